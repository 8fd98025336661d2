// Stands in for the support library's FragmentActivity (android.support.v4.app.FragmentActivity,
// shortened member names), handing the work on to the platform's android.app.Activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	/** The fragment manager of this activity (getSupportFragmentManager). */
	public FragmentManager e() {
		return new FragmentManager(getFragmentManager());
	}
}
