/*
 * Stores service records in one SQLite table: addRecord renders a Drawable to PNG bytes and
 * inserts a row, getAllItems reads every row ordered by id, and updateSelected rewrites one row's
 * status by id. SQLiteOpenHelper creates the table the first time the database is opened.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * The app's records: one row per service, with its image as PNG bytes. status holds the
 * dashboard selection as "true" or "false".
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "records.db";
    private static final String TABLE = "records";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so ordering by id in getAllItems returns rows in insertion
        // order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, "
                + "image BLOB, status TEXT, color TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addRecord(String title, String status, Drawable image, String colorCode, String url) {
        // The bitmap takes the drawable's intrinsic size; a drawable without one reports -1, and
        // createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        image.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        image.draw(canvas);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("image", bytes.toByteArray());
        values.put("status", status);
        values.put("color", colorCode);
        values.put("url", url);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Columns in order: id, title, image, status, color, url.
     */
    public Cursor getAllItems() {
        return getReadableDatabase().query(TABLE, new String[]{"id", "title", "image", "status", "color", "url"},
                null, null, null, null, "id");
    }

    /**
     * The id is passed as a bound argument; an id that matches no row updates nothing.
     */
    public void updateSelected(String id, String selected) {
        ContentValues values = new ContentValues();
        values.put("status", selected);
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{id});
    }
}
