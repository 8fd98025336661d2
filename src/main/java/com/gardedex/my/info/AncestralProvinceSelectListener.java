/*
 * Handles a province pick by storing the item's key as the owner's province name. It then passes
 * the item's value to both the owner's city loader and its district loader, so the lower lists
 * refresh from the province choice.
 */
package com.gardedex.my.info;

import android.view.View;
import android.widget.AdapterView;

import com.gardedex.model.KeyValuePair;

class AncestralProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final AncestrahomeUpdate owner;

    AncestralProvinceSelectListener(AncestrahomeUpdate parent) {
      owner = parent;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // 获取省份名、下级市的id
      owner.provinceName = ((KeyValuePair) parent.getItemAtPosition(position)).getKey();
      String provinceID = ((KeyValuePair) parent.getItemAtPosition(position)).getValue();
      owner.loadCities(provinceID);
      owner.loadDistricts(provinceID);
    }

    // 当啥都没选择的时候的处理
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
  }
