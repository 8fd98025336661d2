/*
 * Stores the key of the district picked in the ancestral-home spinner as the owner's district
 * name. Unlike the province and city listeners, it starts no further loading, and clearing the
 * selection changes nothing.
 */
package com.gardedex.my.info;

import android.view.View;
import android.widget.AdapterView;

import com.gardedex.model.KeyValuePair;

class AncestralDistrictSelectListener implements AdapterView.OnItemSelectedListener {
    final AncestrahomeUpdate owner;

    AncestralDistrictSelectListener(AncestrahomeUpdate parent) {
      owner = parent;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      owner.districtName = ((KeyValuePair) parent.getItemAtPosition(position)).getKey();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
  }
