/*
 * Saves the typed residence address. A blank or whitespace-only entry only shows a toast.
 * Otherwise a loading indicator appears and an updateUser request is sent with every profile field
 * empty except M_Id and M_LiveAddress.
 */
package com.gardedex.my.info;

import android.view.View;

import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

class LiveAddressSaveListener implements View.OnClickListener {
  final LiveAddressUpdate owner;

  LiveAddressSaveListener(LiveAddressUpdate parent) {
    owner = parent;
  }

  @Override
  public void onClick(View v) {
    String liveAddress = owner.addressInput.getText().toString().trim();
    if (liveAddress.equals("")) {
      ToastUtil.show(owner, "居住地址不能为空");
    } else {
      try {
        owner.showLoading();
        String params = "M_Id=" + owner.memberId + "&M_NickName=&M_Gender=&M_Age=&M_Email=&M_Address=&M_Years=&M_Live=&M_Marry="
            + "&M_Job=&M_Company=&M_Insurance=&M_Education=&M_Income=&M_politicalStatus=&M_jobTitle=&M_perfession=&M_avatar="
            + "&M_AncestralHome=&M_LiveAddress=" + liveAddress;
        // The whole query string is encoded with ResponseDecoder.encode, and the owner acts as
        // both error and response listener, so the screen itself handles the outcome.
        String requestParams = ResponseDecoder.encode(params);
        ApiRequest request = new ApiRequest(owner);
        request.setErrorListener(owner);
        request.setResponseListener(owner);
        request.request("EXMember.ashx", "updateUser", requestParams);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
