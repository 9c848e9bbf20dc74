/*
 * Creates and seeds the SQLite table that records, for each id in FillList.GOOGLE_IDS, whether
 * that item is bought; FillList.items reads it, and the tests read and update the same table
 * directly.
 */
package bpst.met.sharinganlockscreen;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first made, so the seeding happens once; later
        // changes to GOOGLE_IDS or FREE never reach an existing table, and onUpgrade does nothing.
        db.execSQL("create table buyed_content (sharingan_google_id text, sharingan_buyed integer)");
        for (int i = 0; i < FillList.GOOGLE_IDS.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("sharingan_google_id", FillList.GOOGLE_IDS[i]);
            // The first FREE (3) ids start as bought: kakashi, sasuke and itachi get 1, the other
            // nine get 0.
            cv.put("sharingan_buyed", i < FillList.FREE ? 1 : 0);
            db.insert("buyed_content", null, cv);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
