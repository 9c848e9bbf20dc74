/*
 * Builds the chooser's item lists from three parallel arrays and the ownership table. getList
 * covers indexes 0 to 10 and getPremiumList covers index 11 only. Both go through items, which
 * opens the database, looks up each item's bought flag by its id string, and closes the database
 * again. NAMES, PICS and GOOGLE_IDS must keep the same length and order, since one index picks
 * from all three.
 */
package bpst.met.sharinganlockscreen;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FillList {
    // The catalogue: item i has the id i + 1.
    static final int[] NAMES = {R.string.kakashi, R.string.sasuke, R.string.itachi, R.string.shisui, R.string.izuna,
            R.string.smadara, R.string.externalmadara, R.string.externalsasuke, R.string.hikari, R.string.kon,
            R.string.pumpkin, R.string.moon_sharingan_text};
    static final int[] PICS = {R.drawable.sharinganhatake, R.drawable.sasuke, R.drawable.itachi, R.drawable.shisui,
            R.drawable.izuna, R.drawable.madara, R.drawable.madaraexternal, R.drawable.externalsasuke,
            R.drawable.hikari, R.drawable.konsharingan, R.drawable.pumpkin, R.drawable.eye_of_moon};
    static final String[] GOOGLE_IDS = {"kakashi_sharingan", "sasuke_sharingan", "itachi_sharingan",
            "shisui_sharingan", "izuna_sharingan", "madara_sharingan", "external_madara_sharingan",
            "external_sasuke_sharingan", "hikari_sharingan", "kon_sharingan", "pumpkin_sharingan", "moon_sharingan"};
    // The first FREE items are owned from the start; the items from PREMIUM on are the premium list.
    static final int FREE = 3;
    /**
     * GOOGLE_IDS has 12 entries, so PREMIUM = 11 gives 11 ordinary items and 1 premium item (the
     * moon); raising it moves items from the premium list into the ordinary one.
     */
    static final int PREMIUM = 11;

    public static List<SharinganItems> getList(Context context) {
        return items(context, 0, PREMIUM);
    }

    public static List<SharinganItems> getPremiumList(Context context) {
        return items(context, PREMIUM, GOOGLE_IDS.length);
    }

    static List<SharinganItems> items(Context context, int from, int to) {
        List<SharinganItems> items = new ArrayList<>();
        // Name and version match those the tests use ("buyed_content", version 1), so all of them
        // share one file; the first open runs DataBaseHelper.onCreate and seeds the table.
        DataBaseHelper dbHelper = new DataBaseHelper(context, "buyed_content", null, 1);
        SQLiteDatabase base = dbHelper.getReadableDatabase();
        for (int i = from; i < to; i++) {
            Cursor cursor = base.query("buyed_content", new String[]{"sharingan_buyed"}, "sharingan_google_id = ?",
                    new String[]{GOOGLE_IDS[i]}, null, null, null);
            // An id with no row counts as not bought instead of failing, and only the value 1
            // means bought.
            Boolean buyed = cursor.moveToFirst() && cursor.getInt(0) == 1;
            cursor.close();
            // Ids count from 1, so the item at index 1 (sasuke) has id 2, the value the chooser
            // returns for it.
            items.add(new SharinganItems(i + 1, context.getString(NAMES[i]), PICS[i], buyed, GOOGLE_IDS[i]));
        }
        base.close();
        return items;
    }
}
