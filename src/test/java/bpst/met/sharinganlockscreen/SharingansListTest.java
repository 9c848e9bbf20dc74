/*
 * Robolectric tests of the sharingan chooser and its purchases. Each test starts the launcher
 * activity through Start.launch, with the billing service bound. It then reads list rows through
 * the adapter, clicks their buttons, and checks the result intent, the ownership table and the row
 * texts. Purchases are played by hand in buy: the chooser only asks for an intent sender, so the
 * test itself must open the purchase screen and return its result.
 */
package bpst.met.sharinganlockscreen;

import static bpst.met.sharinganlockscreen.Start.launch;
import static bpst.met.sharinganlockscreen.Start.row;
import static bpst.met.sharinganlockscreen.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.vending.billing.StandInPurchaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharingansListTest {

    @After
    public void unpaid() {
        // StandInPurchaseActivity keeps its answer in a static field that outlives the test, so a
        // paid answer left set would make the next test's purchases succeed.
        StandInPurchaseActivity.answerPaid(false);
    }

    static SQLiteDatabase base() {
        // Uses the same name and version as FillList.items, so this opens the chooser's own table,
        // creating and seeding it if needed.
        return new DataBaseHelper(RuntimeEnvironment.getApplication(), "buyed_content", null, 1).getWritableDatabase();
    }

    static int buyed(String googleId) {
        Cursor cursor = base().rawQuery("select sharingan_buyed from buyed_content where sharingan_google_id = ?",
                new String[]{googleId});
        // An id with no row leaves the cursor before the first row, and getInt then throws.
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    // Clicks the row's button, then plays the host: opens the purchase screen it asked for and hands back its answer.
    static void buy(Activity list, int lv, int position) {
        row(list, lv, position).findViewById(R.id.is_buy).performClick();
        // The click is expected to have started an intent sender with request code 1001;
        // Robolectric records the request instead of launching anything.
        ShadowActivity.IntentSenderRequest request = shadowOf(list).getLastIntentSenderRequest();
        assertEquals(1001, request.requestCode);
        // The sender wraps the PendingIntent from StandInBillingService.getBuyIntent, whose saved
        // intent names StandInPurchaseActivity and carries the sku and payload.
        Intent screen = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        // create runs onCreate, where the purchase screen sets its result and finishes at once.
        Activity purchase = Robolectric.buildActivity(StandInPurchaseActivity.class, screen).create().get();
        // Delivers that result to the chooser, as the host would after the purchase screen closes.
        shadowOf(list).callOnActivityResult(1001, shadowOf(purchase).getResultCode(), shadowOf(purchase).getResultIntent());
    }

    @Test
    public void startPrintsTheTwelveRows() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures System.out with autoflush so that Start.start's println output lands in the
        // buffer; the finally puts the real stream back even if start throws.
        System.setOut(new PrintStream(printed, true));
        try {
            new Start().start();
        } finally {
            System.setOut(out);
        }
        // Each row prints as "name: button text", the 11 ordinary rows first and then the one
        // premium row, so index 11 is the moon.
        String[] rows = printed.toString().trim().split("\n");
        assertEquals(12, rows.length);
        assertEquals("Kakashi: Bought", rows[0]);
        assertEquals("Moon sharingan: Buy", rows[11]);
    }

    @Test
    public void chooserShowsFreeAsBoughtAndSoldAsBuy() throws Exception {
        Activity list = launch();
        // 11 ordinary rows and 1 premium row follow from PREMIUM = 11 with 12 ids; index 2
        // (itachi) is the last free item and index 3 the first one sold.
        assertEquals(11, ((ListView) list.findViewById(R.id.lv_sharingans)).getCount());
        assertEquals(1, ((ListView) list.findViewById(R.id.lv_premium)).getCount());
        assertEquals("Itachi", text(row(list, R.id.lv_sharingans, 2), R.id.sharingan_name));
        assertEquals("Bought", text(row(list, R.id.lv_sharingans, 2), R.id.is_buy));
        assertEquals("Shisui", text(row(list, R.id.lv_sharingans, 3), R.id.sharingan_name));
        assertEquals("Buy", text(row(list, R.id.lv_sharingans, 3), R.id.is_buy));
        assertEquals("Buy", text(row(list, R.id.lv_premium, 0), R.id.is_buy));
        assertNotNull(((ImageView) row(list, R.id.lv_premium, 0).findViewById(R.id.sharingan_image)).getDrawable());
    }

    @Test
    public void ownedSharinganEndsChooserWithItsId() throws Exception {
        Activity list = launch();
        row(list, R.id.lv_sharingans, 1).findViewById(R.id.is_buy).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Row 1 is sasuke, free from the start, so its click returns id 2 (its index plus one).
        assertEquals(2, shadowOf(list).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void ownedMoonEndsChooserWithItsLayout() throws Exception {
        // Marks the moon as owned directly in the table before launch, so the premium row's click
        // takes the owned path instead of a purchase.
        base().execSQL("update buyed_content set sharingan_buyed = 1 where sharingan_google_id = ?", new Object[]{"moon_sharingan"});
        Activity list = launch();
        row(list, R.id.lv_premium, 0).findViewById(R.id.is_buy).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(R.layout.moon_layout, shadowOf(list).getResultIntent().getIntExtra("premium_layout", 0));
    }

    @Test
    public void unpaidPurchaseChangesNothing() throws Exception {
        Activity list = launch();
        // Index 3 is shisui, the first item that is not free; the purchase screen answers
        // cancelled unless answerPaid(true) was called.
        buy(list, R.id.lv_sharingans, 3);
        assertEquals(0, buyed("shisui_sharingan"));
        assertEquals("Buy", text(row(list, R.id.lv_sharingans, 3), R.id.is_buy));
    }

    @Test
    public void paidPurchaseMarksTheSkuBought() throws Exception {
        // Set before launch so that both purchases in this test are answered paid; unpaid resets
        // it afterwards.
        StandInPurchaseActivity.answerPaid(true);
        Activity list = launch();
        buy(list, R.id.lv_sharingans, 4);
        buy(list, R.id.lv_premium, 0);
        assertEquals(1, buyed("izuna_sharingan"));
        assertEquals(1, buyed("moon_sharingan"));
        // Shisui is never bought here and must stay 0, so a purchase marks only its own sku.
        assertEquals(0, buyed("shisui_sharingan"));
        assertEquals("Bought", text(row(list, R.id.lv_sharingans, 4), R.id.is_buy));
        assertEquals("Bought", text(row(list, R.id.lv_premium, 0), R.id.is_buy));
    }

    @Test
    public void purchaseDataThatIsNotJsonShowsToast() throws Exception {
        Activity list = launch();
        // A RESULT_OK answer whose purchase data is a bare sku string, not JSON, must show a toast
        // and leave the table unchanged.
        shadowOf(list).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "shisui_sharingan"));
        assertEquals("Failed to parse purchase data.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, buyed("shisui_sharingan"));
    }

    @Test
    public void moonRowOpensItsPreview() throws Exception {
        Activity list = launch();
        row(list, R.id.lv_premium, 0).performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(LockScreen.class.getName(), preview.getComponent().getClassName());
        assertEquals(R.layout.moon_layout, preview.getIntExtra("prev", 0));
        ListView premium = list.findViewById(R.id.lv_premium);
        // A selection must open the same preview as a click; the id argument 12 matches the moon's
        // item id (index 11 plus one).
        premium.getOnItemSelectedListener().onItemSelected(premium, null, 0, 12);
        assertEquals(R.layout.moon_layout, shadowOf(list).getNextStartedActivity().getIntExtra("prev", 0));
    }
}
