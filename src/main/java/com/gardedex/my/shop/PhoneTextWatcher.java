/*
 * Watches ShopApply's phone field. onTextChanged stores the text in owner.phoneText, and
 * afterTextChanged, which Android calls next, reads it back to choose the text color.
 */
package com.gardedex.my.shop;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    
    final ShopApply owner;
    
    PhoneTextWatcher(final ShopApply owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: 12 characters turn the text red; deleting one leaves 11 and turns it black
        // again.
        if (this.owner.phoneText.length() > 11) {
            this.owner.phoneEdit.setTextColor(Color.RED);
        } else {
            this.owner.phoneEdit.setTextColor(Color.BLACK);
        }
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.owner.phoneText = s;
    }
}
