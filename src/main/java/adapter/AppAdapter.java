package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.socialmedianetwork.R;

import java.util.ArrayList;

import model.AppItem;

/**
 * Grid tiles: each shows its item's image and title.
 */
public class AppAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AppItem> items;

    public AppAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        AppItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.item_image)).setImageResource(item.getImageResId());
        ((TextView) view.findViewById(R.id.item_title)).setText(item.getTitle());
        return view;
    }
}
