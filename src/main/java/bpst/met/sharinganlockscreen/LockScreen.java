/*
 * Shows the layout whose resource id comes in the "prev" extra, and falls back to the moon layout
 * when the intent carries none.
 */
package bpst.met.sharinganlockscreen;

import android.app.Activity;
import android.os.Bundle;

public class LockScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra("prev", R.layout.moon_layout));
    }
}
