/*
 * Returns the tapped goods type to the screen that started the picker, then closes the picker.
 */
package com.gardedex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GoodsTypeItemClickListener implements AdapterView.OnItemClickListener {
    final MyGoodsTypeActivity activity;

    GoodsTypeItemClickListener(MyGoodsTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reuses the picker's own launch intent as the result carrier. The code and name go in as
        // strings, through + "".
        Intent intent = activity.getIntent();
        intent.putExtra("Id", ((GoodsType) activity.goodsTypes.get(position)).getTypeCode() + "");
        intent.putExtra("Name", ((GoodsType) activity.goodsTypes.get(position)).getTypeName() + "");
        // Result code 10 is what the caller sees in onActivityResult.
        activity.setResult(10, intent);
        activity.finish();

    }
}
