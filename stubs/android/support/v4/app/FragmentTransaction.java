// Stands in for the support library's FragmentTransaction (android.support.v4.app.FragmentTransaction,
// shortened member names), handing the work on to the platform's android.app.FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {
	private final android.app.FragmentTransaction transaction;

	FragmentTransaction(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** hide */
	public FragmentTransaction a(Fragment fragment) {
		transaction.hide(fragment);
		return this;
	}

	/** show */
	public FragmentTransaction b(Fragment fragment) {
		transaction.show(fragment);
		return this;
	}

	/** commit */
	public int a() {
		return transaction.commit();
	}
}
