/*
 * Android calls onTextChanged before afterTextChanged, so phoneInput is coloured from the text
 * just stored in the shared owner.hintText.
 */
package com.gardedex.my;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Turns the phone field red once the text is longer than 11 characters.
 */
class PhoneWatcher implements TextWatcher {

    final Register owner;

    PhoneWatcher(Register owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 12 characters turn phoneInput red, 11 or fewer black; only the length counts, not
        // whether the characters are digits.
        owner.phoneInput.setTextColor(owner.hintText.length() > 11 ? Color.RED : Color.BLACK);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.hintText = s;
    }
}
