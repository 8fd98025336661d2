/*
 * Routes each tapped publish entry by position, either to its publish screen or to the login
 * screen when fragment.userId is the empty string. Positions 0 to 5 each map to one screen, and
 * any other position does nothing.
 */
package com.gardedex.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.gardedex.my.Login;
import com.gardedex.publish.AddActivityMessageInfo;
import com.gardedex.publish.AddConsultInfo;
import com.gardedex.publish.AddDesire;
import com.gardedex.publish.AddEschoolDesire;
import com.gardedex.publish.AddTransaction;
import com.gardedex.publish.AddWeekend;
import com.gardedex.util.IntentUtil;

class PublishItemClickListener implements AdapterView.OnItemClickListener {
	final PublishFragment fragment;

	PublishItemClickListener(PublishFragment fragment){
		this.fragment=fragment;
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// every entry requires a logged-in user, otherwise open the login screen
		switch (position) {
		case 0:
			// Only an exact empty string counts as logged out, and any other value opens the
			// publish screen.
			if ("".equals(fragment.userId)) {
				IntentUtil.startActivity(fragment.getActivity(), Login.class);
			} else {
				// Passes the key-value pair type=1, as the AddActivityMessageInfo case does, while
				// AddWeekend gets type=2.
				IntentUtil.startActivity(fragment.getActivity(), AddTransaction.class,
						new String[][] { { "type", "1" } });
			}

			break;
		case 1:
			if ("".equals(fragment.userId)) {
				IntentUtil.startActivity(fragment.getActivity(),
						Login.class);
			} else {
				IntentUtil.startActivity(fragment.getActivity(),
						AddActivityMessageInfo.class,
						new String[][] { { "type", "1" } });
			}

			break;
		case 2:
			if ("".equals(fragment.userId)) {
				IntentUtil.startActivity(fragment.getActivity(), Login.class);
			} else {
				// Positions 2, 3 and 5 open their screens without extras.
				IntentUtil.startActivity(fragment.getActivity(), AddConsultInfo.class);
			}

			break;
		case 3:
			if ("".equals(fragment.userId)) {
				IntentUtil.startActivity(fragment.getActivity(), Login.class);
			} else {
				IntentUtil.startActivity(fragment.getActivity(), AddDesire.class);
			}

			break;
		case 4:
			if ("".equals(fragment.userId)) {
				IntentUtil.startActivity(fragment.getActivity(), Login.class);
			} else {
				IntentUtil.startActivity(fragment.getActivity(), AddWeekend.class,
						new String[][] { { "type", "2" } });
			}
			break;
		case 5:
			if ("".equals(fragment.userId)) {
				IntentUtil.startActivity(fragment.getActivity(), Login.class);
			} else {
				IntentUtil.startActivity(fragment.getActivity(),
						AddEschoolDesire.class);
			}
			break;

		// Any position past 5, or a negative one, lands here and opens nothing.
		default:
			break;
		}
	}
}
