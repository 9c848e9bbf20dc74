/*
 * Helpers that the chooser tests share, plus a runnable entry point. launch must be called first.
 * It binds StandInBillingService to the billing intent so the chooser's bind succeeds under
 * Robolectric, starts the launcher activity, and drains the main looper. row and text then read
 * views from that activity's lists.
 */
package bpst.met.sharinganlockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.StandInBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: plays the launcher's part under Robolectric and prints the chooser's rows. It asserts nothing.
@RunWith(RobolectricTestRunner.class)
public class Start {

    // Binds the billing stand-in as Google Play's billing service, then starts the manifest's launcher activity.
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The chooser's bind intent must match this action and package for Robolectric to hand it
        // the given binder.
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", StandInBillingService.class.getName()), new StandInBillingService(app));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Reads the launcher class from the manifest's launch intent, so there is no compile-time
        // reference to the chooser class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // setup has already run onCreate through onResume; idling runs work posted during
        // start-up, such as the service connection callback, before the caller reads the lists.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View row(Activity activity, int list, int position) {
        ListView lv = activity.findViewById(list);
        // Asks the adapter for a fresh row view at that position, with no recycled view, so the
        // row reflects the adapter's current data even if the list never laid it out.
        return lv.getAdapter().getView(position, null, lv);
    }

    static String text(View row, int id) {
        // The id must name a TextView or a subclass of it, such as the is_buy button, or the cast
        // throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch();
        for (int list : new int[]{R.id.lv_sharingans, R.id.lv_premium}) {
            // Prints the ordinary rows first and then the premium rows, the order
            // startPrintsTheTwelveRows relies on.
            for (int i = 0; i < ((ListView) activity.findViewById(list)).getCount(); i++) {
                View row = row(activity, list, i);
                System.out.println(text(row, R.id.sharingan_name) + ": " + text(row, R.id.is_buy));
            }
        }
    }
}
