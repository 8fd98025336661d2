/*
 * Handles a city pick in the ancestral-home spinner by storing the chosen item's key as the
 * owner's city name. It then hands the item's value to the owner's district loader.
 */
package com.gardedex.my.info;

import android.view.View;
import android.widget.AdapterView;

import com.gardedex.model.KeyValuePair;

class AncestralCitySelectListener implements AdapterView.OnItemSelectedListener {
    final AncestrahomeUpdate owner;

    AncestralCitySelectListener(AncestrahomeUpdate parent) {
      owner = parent;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      owner.cityName = ((KeyValuePair) parent.getItemAtPosition(position)).getKey();
      String cityID = ((KeyValuePair) parent.getItemAtPosition(position)).getValue();
      owner.loadDistricts(cityID);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
  }
