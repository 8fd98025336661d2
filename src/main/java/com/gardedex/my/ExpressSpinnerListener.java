/*
 * Keeps ExpressNum.expressCompany in step with the spinner by storing the selected item's
 * toString; when nothing is selected, the last stored value stays.
 */
package com.gardedex.my;

import android.view.View;
import android.widget.AdapterView;

class ExpressSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ExpressNum num;

    ExpressSpinnerListener(ExpressNum num){
        this.num = num;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {
        // 获取物流公司
        num.expressCompany = arg0.getItemAtPosition(arg2).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
