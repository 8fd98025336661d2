/*
 * Drives Register under Robolectric: fillForm types the phone, asks for an SMS code, waits until
 * the StandInServer store has issued it, then types it and the other fields. Each test then
 * presses register and checks either the toast, the started Login screen and the saved member, or
 * that no member row appears for a refused form. Form checks are read straight after the click,
 * while the duplicate phone is awaited as a toast because it comes back from the server.
 */
package com.gardedex.member;

import static com.gardedex.AppTestSupport.type;
import static com.gardedex.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.gardedex.AppTestSupport;
import com.gardedex.home.R;
import com.gardedex.my.Login;
import com.gardedex.my.Register;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Sign-up with an SMS code and the checks Register makes before it sends. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private Register register;

    @Before
    public void setUp() {
        AppTestSupport.server();
        register = Robolectric.buildActivity(Register.class).setup().get();
    }

    /** Asks for a code for phone and fills in every field; returns the code the stand-in issued. */
    private String fillForm(String phone, String idNum, String pwd, String pwd2) {
        type(register, R.id.register_phone, phone);
        register.findViewById(R.id.register_btn_getCode).performClick();
        // Both conditions are awaited: the store must hold a code for this phone and the button
        // text must begin with 请等待, which shows the countdown started.
        AppTestSupport.waitFor(() -> StandInServer.store().smsCode(phone) != null
                && ((Button) register.findViewById(R.id.register_btn_getCode)).getText().toString().startsWith("请等待"));
        String code = StandInServer.store().smsCode(phone);
        type(register, R.id.register_Code, code);
        type(register, R.id.register_name, "王芳");
        type(register, R.id.register_IDNum, idNum);
        type(register, R.id.register_nickname, "芳芳");
        type(register, R.id.register_pwd, pwd);
        type(register, R.id.register_confirmPwd, pwd2);
        return code;
    }

    @Test
    public void registerWithSmsCodeStoresTheMember() throws Exception {
        fillForm("13900000401", "330211199505051231", "secret1", "secret1");
        register.findViewById(R.id.register_btn_reg).performClick();
        AppTestSupport.waitFor(register::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Login.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        JSONObject member = StandInServer.store().find("members", "M_Phone", "13900000401");
        assertEquals("330211199505051231", member.getString("M_IdNum"));
        assertEquals("芳芳", member.getString("M_NickName"));
        // The saved W value must equal the password hashed twice with ResponseDecoder.hash, rather
        // than the plain password.
        assertEquals(ResponseDecoder.hash(ResponseDecoder.hash("secret1")), member.getString("W"));
    }

    @Test
    public void registerRefusesIncompleteFormsAndMismatchedPasswords() {
        type(register, R.id.register_phone, "13900000402");
        register.findViewById(R.id.register_btn_reg).performClick();
        // With only the phone typed the form is refused before any request, so the toast is read
        // at once.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());

        fillForm("13900000402", "330211199505051231", "secret1", "secret2");
        register.findViewById(R.id.register_btn_reg).performClick();
        assertEquals("俩次密码输入不一样", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.store().find("members", "M_Phone", "13900000402"));
    }

    @Test
    public void registerRefusesAnIdNumberTheValidatorRejects() {
        // This number differs from the one accepted in the first test only in its last digit, 2
        // instead of 1, so the check digit is what the validator rejects.
        fillForm("13900000403", "330211199505051232", "secret1", "secret1");
        register.findViewById(R.id.register_btn_reg).performClick();
        assertEquals("身份证号码校验位不正确", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.store().find("members", "M_Phone", "13900000403"));
    }

    @Test
    public void registerRefusesAPhoneAlreadyRegistered() {
        // 13800000002 already belongs to a member in the store; the refusal comes from the server,
        // so the toast is awaited and no member with the new ID number may be saved.
        fillForm("13800000002", "51010619880808456X", "secret1", "secret1");
        register.findViewById(R.id.register_btn_reg).performClick();
        waitForToast("手机号已存在");
        assertNull(StandInServer.store().find("members", "M_IdNum", "51010619880808456X"));
    }
}
