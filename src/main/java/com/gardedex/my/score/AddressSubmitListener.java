/*
 * Checks the typed address on click, then signs it together with the person id and timestamp. It
 * sends it on a new background thread and leaves the reply to the activity's handler.
 */
package com.gardedex.my.score;

import android.view.View;

import com.gardedex.request.AddPersonAddressRequest;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

final class AddressSubmitListener
  implements View.OnClickListener
{
  final AddPersonAddress addressActivity;

  AddressSubmitListener(AddPersonAddress paramAddPersonAddress)
  {
    this.addressActivity = paramAddPersonAddress;
  }

  public void onClick(View paramView)
  {
    String str1 = this.addressActivity.addressInput.getText().toString();
    // Only an exactly empty string is rejected; an address made only of spaces passes.
    if (str1.equals(""))
    {
      ToastUtil.showToast(this.addressActivity, "居住地址不能为空");
    }
    else
    {
      String str2 = this.addressActivity.personId;
      this.addressActivity.showLoading();
      // The signed string is joined with underscores, so id "12", address "Main St" and timestamp
      // "T" give "12_Main St_T" before encoding; the result is also kept on the activity's text
      // field.
      this.addressActivity.text = ResponseDecoder.encode(str2 + "_" + str1 + "_" + this.addressActivity.timestamp);
      new Thread(new AddPersonAddressRequest(this.addressActivity.handler, Base64Encoder.encode(str2.getBytes()), Base64Encoder.encode(str1.getBytes()), this.addressActivity.timestamp, this.addressActivity.text)).start();
    }
  }
}
