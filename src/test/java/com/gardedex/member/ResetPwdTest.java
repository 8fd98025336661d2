/*
 * Covers the two-step password reset: ResetPwd takes the phone, asks for a code and checks the
 * typed code, then starts NewPwd with the phone as an extra, and NewPwd sends the new password and
 * opens Login. setUp makes sure a member with PHONE exists, and the tests read that same
 * JSONObject afterwards to see whether its W value changed.
 */
package com.gardedex.member;

import static com.gardedex.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardedex.AppTestSupport;
import com.gardedex.home.R;
import com.gardedex.my.Login;
import com.gardedex.my.info.NewPwd;
import com.gardedex.my.info.ResetPwd;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Password reset by SMS code: ResetPwd checks the code, NewPwd sends the new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest {

    private static final String PHONE = "13900000501";
    private JSONObject member;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        member = StandInServer.store().find("members", "M_Phone", PHONE);
        // The member is inserted only when missing, with W set to the double hash of old111, so
        // repeated setups reuse one row.
        if (member == null) {
            member = StandInServer.store().insert("members", "M_ID", new JSONObject().put("M_Phone", PHONE)
                    .put("M_NickName", "阿强").put("W", ResponseDecoder.hash(ResponseDecoder.hash("old111"))));
        }
    }

    /** ResetPwd with the phone filled and a code requested. */
    private ResetPwd requestCode() {
        ResetPwd reset = Robolectric.buildActivity(ResetPwd.class).setup().get();
        type(reset, R.id.resetpwd_txt1, PHONE);
        reset.findViewById(R.id.resetpwd_btn_getCode).performClick();
        // The code button becoming unclickable is taken as the sign the request went out; the
        // tests then read smsCode(PHONE).
        AppTestSupport.waitFor(() -> !reset.findViewById(R.id.resetpwd_btn_getCode).isClickable());
        return reset;
    }

    @Test
    public void resetPasswordBySmsCode() throws Exception {
        ResetPwd reset = requestCode();
        type(reset, R.id.resetpwd_code, StandInServer.store().smsCode(PHONE));
        reset.findViewById(R.id.resetnext_btn).performClick();
        Intent next = shadowOf(reset).getNextStartedActivity();
        assertEquals(PHONE, next.getStringExtra("phone"));

        NewPwd newPwd = Robolectric.buildActivity(NewPwd.class, next).setup().get();
        type(newPwd, R.id.newpwd_pwd, "new222");
        type(newPwd, R.id.newpwd_pwdCon, "new222");
        newPwd.findViewById(R.id.newpwd_btn).performClick();
        AppTestSupport.waitFor(newPwd::isFinishing);

        assertEquals(Login.class.getName(), shadowOf(newPwd).getNextStartedActivity().getComponent().getClassName());
        // The member object fetched in setUp is read again, so this expects the store to update
        // that object in place with the double hash of the new password.
        assertEquals(ResponseDecoder.hash(ResponseDecoder.hash("new222")), member.getString("W"));
    }

    @Test
    public void resetRefusesAWrongCodeAndMismatchedPasswords() throws Exception {
        String before = member.getString("W");
        ResetPwd reset = requestCode();
        // Prefixing x makes the code wrong while keeping its digits; the refusal toast is read
        // without a wait.
        type(reset, R.id.resetpwd_code, "x" + StandInServer.store().smsCode(PHONE));
        reset.findViewById(R.id.resetnext_btn).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());

        // NewPwd is built straight from an intent with the phone extra, so the mismatch check is
        // tested apart from ResetPwd.
        NewPwd newPwd = Robolectric.buildActivity(NewPwd.class, new Intent().putExtra("phone", PHONE)).setup().get();
        type(newPwd, R.id.newpwd_pwd, "new333");
        type(newPwd, R.id.newpwd_pwdCon, "new334");
        newPwd.findViewById(R.id.newpwd_btn).performClick();
        assertEquals("两次密码输入不一样", ShadowToast.getTextOfLatestToast());
        // The refused reset must leave W as it was before the test.
        assertEquals(before, member.getString("W"));
    }

    @Test
    public void aCodeForOnePhoneDoesNotOpenTheResetForAnother() throws Exception {
        ResetPwd reset = requestCode();
        type(reset, R.id.resetpwd_code, StandInServer.store().smsCode(PHONE));
        // The code is right for PHONE but the phone field is changed afterwards, so the code must
        // be checked against the phone now typed and no next screen may start.
        type(reset, R.id.resetpwd_txt1, "13800000001");
        reset.findViewById(R.id.resetnext_btn).performClick();
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
