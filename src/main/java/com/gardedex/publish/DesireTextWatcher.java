/*
 * Colours AddDesire's phone input by length. onTextChanged stores the new text in pendingTitle,
 * and afterTextChanged turns the phone text red above 11 characters and black otherwise, e.g. red
 * at 12.
 */
package com.gardedex.publish;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class DesireTextWatcher implements TextWatcher {
    final AddDesire desire;

    DesireTextWatcher(AddDesire desire) {
       this.desire=desire;
    }
	@Override
	public void afterTextChanged(Editable s) {
		if (desire.pendingTitle.length() > 11)
		    desire.phoneInput.setTextColor(Color.RED);
		else
			desire.phoneInput.setTextColor(Color.BLACK);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		desire.pendingTitle=s;
	}

}
