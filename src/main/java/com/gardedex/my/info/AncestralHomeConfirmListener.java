/*
 * Handles the confirm tap on the ancestral-home screen by joining the trimmed province, city and
 * district names with commas, as in "P,C,D". It then acts on the integer extra "A" of the intent
 * that started the screen. With 1, the string goes back to the caller as an activity result; with
 * 2, it is sent to the server as a profile update. Any other value, including the default 0 when
 * the extra is absent, does nothing.
 */
package com.gardedex.my.info;

import android.content.Intent;
import android.view.View;

import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

class AncestralHomeConfirmListener implements View.OnClickListener {
  final AncestrahomeUpdate owner;

  AncestralHomeConfirmListener(AncestrahomeUpdate parent) {
    owner = parent;
  }

  @Override
  public void onClick(View v) {
    // 上传省、市、地区信息
    String provinceCityArea = owner.provinceName.trim() + "," + owner.cityName.trim() + ","
        + owner.districtName.trim();

    int a = owner.getIntent().getIntExtra("A", 0);

    switch (a) {
    case 1:
      Intent intent = new Intent();
      intent.putExtra("resultAncestralHome", provinceCityArea);
      // The caller receives result code 2 with the joined string under "resultAncestralHome"; the
      // transition override after finish makes the screen slide out to the right.
      owner.setResult(2, intent);
      owner.finish();
      // 设置动画
      owner.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
      break;
    case 2:
      String memberID = owner.preferences.getString("M_ID");
      String param = "&M_AncestralHome=" + provinceCityArea;
      try {
        owner.showLoading();
        // Every other profile field is sent empty beside M_AncestralHome, and the owner screen
        // handles both the response and any error.
        String requestParam = "M_Id=" + memberID + "&M_NickName=&M_Gender=&M_Age=&M_Email=&M_Address=&M_Years="
            + "&M_Live=&M_Marry=&M_Job=&M_Company=&M_Insurance=&M_Education=&M_Income=&M_politicalStatus="
            + "&M_jobTitle=&M_perfession=&M_avatar=" + param + "&M_LiveAddress=";
        String encodedString = ResponseDecoder.encode(requestParam);
        ApiRequest request = new ApiRequest(owner);
        request.setErrorListener(owner);
        request.setResponseListener(owner);
        request.request("EXMember.ashx", "updateUser", encodedString);
      } catch (Exception e) {
        e.printStackTrace();
      }
      break;
    default:
      break;
    }
  }
}
