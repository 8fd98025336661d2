/*
 * Records the tapped row in Info: the row number as a decimal string in addressIndex, and that
 * row's entry of addressOptions in address.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class AddressSelectListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     AddressSelectListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        info.addressIndex = (new StringBuilder(String.valueOf(i))).toString();
        // A row outside addressOptions throws ArrayIndexOutOfBoundsException.
        info.address = info.addressOptions[i];
    }
}
