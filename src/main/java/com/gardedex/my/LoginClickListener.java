/*
 * Logs in from the Login screen. It reads the phone and password, and when both are non-empty it
 * posts a login request to EXMember.ashx whose responses and errors go back to the Login activity;
 * otherwise it shows a toast.
 */
package com.gardedex.my;

import android.view.View;

import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

class LoginClickListener implements View.OnClickListener {

    final Login login;

    LoginClickListener(Login login){
        this.login = login;
    }

    @Override
    public void onClick(View v) {

        // 获取账户名和密码
        String phone = login.phoneInput.getText().toString();
        String pwd = login.pwdInput.getText().toString();
        // Only the empty string is rejected here, so a password made only of spaces passes.
        if (!"".equals(phone) && !"".equals(pwd)) {
            login.phone = phone;
            try {
                login.showLoading();
                // The encoded password is kept on the activity, and checkCode is the hash of that
                // encoded value, not of the raw input.
                login.password = ResponseDecoder.encodePassword(pwd);
                // 执行登录请求
                String checkCode = ResponseDecoder.hashPassword(login.password);//处理后的密码
                String randomSeed = ResponseDecoder.randomSeed;//随机数

                // The form body is built by hand; with phone 123 it reads
                // M_phone=123&M_Pwd=<checkCode>&random=<seed>, and it goes through buildParams
                // before posting.
                String postParams = "M_phone=" + phone
                        + "&M_Pwd=" + checkCode + "&random=" + randomSeed;

                String params = ResponseDecoder.buildParams(postParams);
                ApiRequest request = new ApiRequest(login);
                request.setErrorListener(login);
                request.setResponseListener(login);
                request.post("EXMember.ashx", "login", params);

            } catch (Exception e) {
                // Any exception from encoding, hashing or sending is only printed.
                e.printStackTrace();
            }
        } else {
            // 账号或密码为空
            ToastUtil.show(login, "账户名和密码不能为空");
        }

    }

}
