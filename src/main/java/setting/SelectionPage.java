/*
 * Shows every stored item as a checkable list and lets the user toggle each item's selection.
 * onCreate loads all rows into items and passes that list to the adapter. The click listener reads
 * items by list position, so the list order must match the adapter's row order. A toggle writes
 * the new "true"/"false" string to both the in-memory item and the database, then flips the row's
 * checkbox.
 */
package setting;

import adapter.ItemAdapter;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torletor.socialmedianetwork.R;

import java.util.ArrayList;

import database.DatabaseHelper;

import model.ListItem;

public class SelectionPage extends Activity {
    private ListView listView;

    private ItemAdapter adapter;
    private DatabaseHelper database;
    private ArrayList<ListItem> items;
    private ListItem selected;

    // region Load SQLite data
    private ArrayList<ListItem> loadData(){
        ArrayList<ListItem> returnArray = new ArrayList<>();
        // The helper is created here and kept in the database field, and the click listener uses
        // it later, so loadData must run before any click is handled, as onCreate ensures.
        this.database = new DatabaseHelper(this);
        Cursor cursor = database.getAllItems();

        // An empty result closes the cursor and returns an empty list, so the list view shows no
        // rows.
        if (cursor.getCount() == 0) {
            cursor.close();
            return returnArray;
        }

        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position, not by name, and passed in the order 0, 2, 3, 1,
                // 4, so the constructor's argument order must follow the query's column order;
                // changing either one breaks the mapping.
                returnArray.add(new ListItem(
                        cursor.getString(0),
                        cursor.getBlob(2),
                        cursor.getString(3),
                        cursor.getString(1),
                        cursor.getString(4)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return returnArray;
    }
    // endregion

    // region Load Ad
    private void loadAd() {
        // ad_view must exist in activity_selection_page, which is why this runs only after
        // setContentView.
        AdView ad=(AdView)findViewById(R.id.ad_view);
        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd(request);
    }
    // endregion


    // region Overridden methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_selection_page);

        items = loadData();
        listView = findViewById(R.id.listView);

        // Items load procedore
        adapter = new ItemAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Toggles the clicked item's selection and stores it in the database
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row's CheckBox comes from the view's tag under the checkBox2 key, not from
                // findViewById, so every row view handed out by the adapter must carry that tag.
                CheckBox check = (CheckBox) view.getTag(R.id.checkBox2);
                selected = items.get(position);
                boolean bool;

                // The current box state decides the new value: a checked box becomes "false" and
                // an unchecked box becomes "true", stored as strings. The write is keyed by the
                // item's id, so the in-memory item and the stored row stay in step.
                if (check.isChecked()) {
                    bool = false;
                    selected.setSelected("false");
                    database.updateSelected(selected.getId(), "false");
                } else {
                    bool = true;
                    selected.setSelected("true");
                    database.updateSelected(selected.getId(), "true");
                }

                // The box is flipped only after both the item and the database hold the new value.
                check.setChecked(bool);
            }
        });

        // Load Ad
        loadAd();
    }
    // endregion
}
