/*
 * Robolectric tests of the moon preview. Each test builds LockScreen with the moon layout and
 * takes its root view as a SharinganView. It then advances the paused main looper by set times and
 * checks the view's angle, speed and bitmap fields. The tests read those fields directly, so they
 * depend on the fields' names and package access.
 */
package bpst.met.sharinganlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SharinganViewTest {
    ActivityController<LockScreen> controller;
    Activity lock;

    // The moon sharingan's preview, as the chooser opens it.
    SharinganView preview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockScreen.class).putExtra("prev", R.layout.moon_layout);
        this.controller = Robolectric.buildActivity(LockScreen.class, intent).setup();
        this.lock = this.controller.get();
        // The layout's root is the first child of the content frame, so moon_layout must have a
        // SharinganView as its root for this cast to hold.
        return (SharinganView) ((ViewGroup) this.lock.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void run(int millis) {
        // The main looper is paused under Robolectric, so the view's posted animation steps run
        // only when the test advances the clock here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(SharinganView view, int action) {
        // Touches at (10, 10) with down time and event time 0 and no meta state; only the action
        // differs between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void previewTurnsTheCircles() {
        SharinganView view = preview();
        float angle1 = view.angle1;
        float angle2 = view.angle2;
        run(500);
        assertNotEquals(angle1, view.angle1, 0f);
        assertNotEquals(angle2, view.angle2, 0f);
        // Once the activity is destroyed, the angle must stay put, so the view is expected to stop
        // its callbacks when the activity goes away.
        this.controller.pause().stop().destroy();
        angle1 = view.angle1;
        run(500);
        assertEquals(angle1, view.angle1, 0f);
    }

    @Test
    public void touchDownTurnsBackToStartThenCloses() {
        SharinganView view = preview();
        run(1000);
        touch(view, MotionEvent.ACTION_DOWN);
        run(1000);
        // After the touch, the circles must end at their start angles (360, 0, 360), the activity
        // must be finishing, and the toZero runnable must no longer be queued.
        assertEquals(360f, view.angle1, 0f);
        assertEquals(0f, view.angle2, 0f);
        assertEquals(360f, view.angle3, 0f);
        assertTrue(this.lock.isFinishing());
        assertFalse(view.handler.hasCallbacks(view.toZero));
    }

    @Test
    public void touchUpResumesTheTurning() {
        SharinganView view = preview();
        run(1000);
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        float angle1 = view.angle1;
        run(1000);
        assertFalse(this.lock.isFinishing());
        // After release, speed1 must be back at 4 and the first circle must be turning again.
        assertEquals(4f, view.speed1, 0f);
        assertNotEquals(angle1, view.angle1, 0f);
    }

    @Test
    public void newSizeRescalesThePictures() {
        SharinganView view = preview();
        // A 240 by 400 layout must scale the moon to width 240, the first circle to 220 and the
        // third circle to 90.
        view.layout(0, 0, 240, 400);
        assertEquals(240, view.moon.getWidth());
        assertEquals(220, view.circle1.getWidth());
        assertEquals(90, view.circle3.getWidth());
    }
}
