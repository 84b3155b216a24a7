/*
 * Fills grid cells from a list of AppItem: getView reuses a recycled cell or inflates grid_item,
 * then sets the cell's image from the item's drawable resource id and its title text.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.socialmedianetwork.R;

import java.util.ArrayList;

import model.AppItem;

/**
 * Grid tiles: each shows its item's image and title.
 */
public class AppAdapter extends ArrayAdapter<AppItem> {

    public AppAdapter(Context context, ArrayList<AppItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a cell the grid is recycling, so no inflation is needed; both
        // the image and the title are set on every call, so no stale content from an earlier item
        // stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.grid_item, parent, false);
        AppItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.item_image)).setImageResource(item.getImageResId());
        ((TextView) view.findViewById(R.id.item_title)).setText(item.getTitle());
        return view;
    }
}
