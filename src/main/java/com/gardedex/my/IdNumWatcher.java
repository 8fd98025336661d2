/*
 * Android calls onTextChanged before afterTextChanged, so idInput is coloured from the text just
 * stored in the shared owner.hintText.
 */
package com.gardedex.my;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Turns the ID number field red once the text is longer than 18 characters.
 */
class IdNumWatcher implements TextWatcher {

    final Register owner;

    IdNumWatcher(Register owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.idInput.setTextColor(owner.hintText.length() > 18 ? Color.RED : Color.BLACK);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // owner.hintText is also written by PhoneWatcher; each watcher stores its own field's text
        // before reading it.
        owner.hintText = s;
    }
}
