/*
 * Builds dashboard rows from ListItem records: each row decodes the stored image bytes into a
 * bitmap and shows the title. Its checkbox is ticked only when the item's selected string equals
 * "true".
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.socialmedianetwork.R;

import java.util.ArrayList;

import model.ListItem;

/**
 * Dashboard rows: image, title and a checkbox from the stored selection. Each row carries its
 * CheckBox as a tag under R.id.checkBox2 for SelectionPage's click listener.
 */
public class ItemAdapter extends ArrayAdapter<ListItem> {

    public ItemAdapter(Context context, ArrayList<ListItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        ListItem item = getItem(position);
        // The image array must be non-null, since its length is read; the bytes are decoded again
        // on every getView call.
        byte[] image = item.getImage();
        ((ImageView) view.findViewById(R.id.item_image)).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        ((TextView) view.findViewById(R.id.item_title)).setText(item.getTitle());
        CheckBox check = view.findViewById(R.id.checkBox2);
        // Comparing from the literal means a null selected leaves the box unticked rather than
        // throwing; any other value also unticks it, which resets recycled rows.
        check.setChecked("true".equals(item.getSelected()));
        view.setTag(R.id.checkBox2, check);
        return view;
    }
}
