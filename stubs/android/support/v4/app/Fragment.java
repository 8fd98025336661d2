// Stands in for the support library's Fragment (android.support.v4.app.Fragment, shortened member names),
// handing the work on to the platform's android.app.Fragment.
package android.support.v4.app;

import android.view.View;

public class Fragment extends android.app.Fragment {

	/** The activity this fragment is attached to (getActivity). */
	public FragmentActivity b() {
		return (FragmentActivity) getActivity();
	}

	/** Called each time the fragment resumes; subclasses reload what may have changed meanwhile. */
	public void f() {
	}

	@Override
	public void onResume() {
		super.onResume();
		f();
	}

	/** registerForContextMenu on the given view. */
	public void a(View view) {
		registerForContextMenu(view);
	}
}
