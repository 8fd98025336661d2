/*
 * Validates and submits a new password for the phone held by the owner screen. Checks run in this
 * order: both fields are non-empty; a phone is present, and without one the screen closes; the two
 * entries are equal; and the hash of the entry differs from the value stored under M_Pwd in the
 * Remenber preferences. Only then is an updateNewPWD request sent. Exceptions anywhere are printed
 * and dropped.
 */
package com.gardedex.my.info;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

class NewPwdSubmitListener implements View.OnClickListener {
  final NewPwd owner;

  NewPwdSubmitListener(NewPwd newPwd) {
    owner = newPwd;
  }

  @Override
  public void onClick(View v) {
    try {
      String pwd = owner.pwdInput.getText().toString();
      String twicePwd = owner.pwdConfirmInput.getText().toString();
      String loginPwdString =
          owner.getSharedPreferences("Remenber", Context.MODE_PRIVATE).getString("M_Pwd", "");
      // The hash is computed before any check so that one value serves both the comparison with
      // the stored login hash and, once encrypted, the request.
      String hashPwd = ResponseDecoder.hash(pwd);
      if (!"".equals(pwd) && !"".equals(twicePwd)) {
        if (owner.phone.equals("")) {
          Toast.makeText(owner.getApplicationContext(), "出错了", Toast.LENGTH_SHORT).show();
          owner.finish();
        } else {
          if (!pwd.equals(twicePwd)) {
            Toast.makeText(owner, "两次密码输入不一样", Toast.LENGTH_SHORT).show();
          } else {
            if (hashPwd.equals(loginPwdString)) {
              Toast.makeText(owner, "不能与登录密码一样", Toast.LENGTH_SHORT).show();
            } else {
              owner.showLoading();
              String encryptedPwd = ResponseDecoder.encrypt(hashPwd);
              // The request also carries ResponseDecoder.random alongside the phone and the
              // encrypted hash.
              String params =
                  "M_Phone=" + owner.phone + "&M_NewPwd=" + encryptedPwd + "&random=" + ResponseDecoder.random;
              String requestParams = ResponseDecoder.encode(params);
              ApiRequest request = new ApiRequest(owner);
              request.setErrorListener(owner);
              request.setResponseListener(owner);
              request.request("EXMember.ashx", "updateNewPWD", requestParams);
            }
          }
        }
      } else {
        Toast.makeText(owner.getApplicationContext(), "请填写完整", Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
