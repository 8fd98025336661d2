/*
 * Drives the Login, MainActivity and AvatarActivity screens under Robolectric against the
 * StandInServer store, and checks the member fields saved in the info preferences that
 * AppTestSupport.info() returns. The login helper only types and clicks, so each test then waits
 * on isFinishing or on a toast before it asserts. The logout test seeds a member with
 * AppTestSupport.login, opens the My tab, confirms the logout dialog, and checks both the stored
 * fields and the refreshed header.
 */
package com.gardedex.member;

import static com.gardedex.AppTestSupport.info;
import static com.gardedex.AppTestSupport.pressPositive;
import static com.gardedex.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.MainActivity;
import com.gardedex.home.R;
import com.gardedex.my.Login;
import com.gardedex.my.info.AvatarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Log in, log out and the avatar: the member's state as the My tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        StandInServer.store().versionCode = 1;
    }

    /**
     * Builds a fully set up Login, types both fields and clicks login, then returns at once
     * without waiting for the reply.
     */
    private static Login login(String phone, String pwd) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(pwd);
        login.findViewById(R.id.login_btn_login).performClick();
        return login;
    }

    @Test
    public void logInStoresTheMember() {
        Login login = login("13800000001", "abc123");
        // The test takes the activity finishing as the sign that the login went through and the
        // member fields were saved.
        AppTestSupport.waitFor(login::isFinishing);

        assertEquals("1", info().getString("M_ID", ""));
        assertEquals("小周", info().getString("M_NickName", ""));
        assertEquals("1", info().getString("M_avatar", ""));
        assertEquals("13800000001", info().getString("M_Phone", ""));
    }

    @Test
    public void logInRefusesEmptyFieldsWrongPasswordAndUnknownPhone() {
        // An empty password is refused on the spot: the toast is read right after the click, with
        // no wait.
        login("13800000001", "");
        assertEquals("账户名和密码不能为空", ShadowToast.getTextOfLatestToast());

        Login wrong = login("13800000001", "abc124");
        // These refusals come back from the server later, so their toasts are awaited rather than
        // read at once.
        waitForToast("用户名或密码不正确");
        Login unknown = login("13899999999", "abc123");
        waitForToast("手机号不存在");
        assertTrue(!wrong.isFinishing() && !unknown.isFinishing());
        assertEquals("", info().getString("M_ID", ""));
    }

    @Test
    public void logOutFromMyTabClearsTheMember() {
        AppTestSupport.login("1", "M_NickName", "小周", "M_avatar", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.am_ll_my).performClick();
        assertEquals("小周", ((TextView) main.findViewById(R.id.fmh_name)).getText().toString());

        main.findViewById(R.id.fm_layout5).performClick();
        pressPositive();

        assertEquals("", info().getString("M_ID", ""));
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The header is read again only after a pause and resume, which the test relies on to make
        // the My tab reload from the cleared info.
        controller.pause().resume();
        assertEquals("未登录", ((TextView) main.findViewById(R.id.fmh_name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.fm_layout5).getVisibility());
    }

    @Test
    public void avatarChoiceIsStored() {
        AppTestSupport.login("3");
        AvatarActivity avatar = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        avatar.findViewById(R.id.imageview_avatar_t4).performClick();
        AppTestSupport.waitFor(avatar::isFinishing);

        // Clicking the fourth avatar image must store 4 both on member 3 in the StandInServer
        // store and in the local info.
        assertEquals("4", StandInServer.store().find("members", "M_ID", "3").optString("M_avatar"));
        assertEquals("4", info().getString("M_avatar", ""));
    }
}
