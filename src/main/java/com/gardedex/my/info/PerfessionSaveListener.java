/*
 * Sends the three selected profession values joined by commas, for example "a,b,c", as
 * M_perfession in an updateUser request. All other profile fields are empty except M_Id. Unlike
 * the address and ancestral-home savers, it has no empty check and no try block, so the values are
 * sent as they stand.
 */
package com.gardedex.my.info;

import android.view.View;

import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

class PerfessionSaveListener implements View.OnClickListener {
  final PerfessionUpdate owner;

  PerfessionSaveListener(PerfessionUpdate parent) {
    owner = parent;
  }

  @Override
  public void onClick(View v) {
    String perfession = owner.selectedOne + "," + owner.selectedTwo + "," + owner.selectedThree;
    owner.showLoading();
    String param = "&M_perfession=" + perfession;
    String requestParam =
        "M_Id=" + owner.memberId + "&M_NickName=&M_Gender=&M_Age=&M_Email=&M_Address=&M_Years=&M_Live=&M_Marry=&M_Job="
            + "&M_Company=&M_Insurance=&M_Education=&M_Income=&M_politicalStatus=&M_jobTitle=" + param
            + "&M_avatar=&M_AncestralHome=&M_LiveAddress=";
    String encodedString = ResponseDecoder.encode(requestParam);
    ApiRequest request = new ApiRequest(owner);
    request.setErrorListener(owner);
    request.setResponseListener(owner);
    request.request("EXMember.ashx", "updateUser", encodedString);
  }
}
