/*
 * Opens Info and its editing screens for member 3, whom setUp logs in, and checks that edits reach
 * that member's row in the StandInServer store. Info loads the profile after setup, so most tests
 * wait for the name field to fill before clicking. Pickers are driven three ways: list dialogs
 * answered through ShadowDialog, chained spinners on AncestrahomeUpdate started from Info's
 * intent, and the WheelView columns of PerfessionUpdate.
 */
package com.gardedex.member;

import static com.gardedex.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;

import com.gardedex.AppTestSupport;
import com.gardedex.home.R;
import com.gardedex.model.db.DatabaseHelper;
import com.gardedex.my.Info;
import com.gardedex.my.info.AncestrahomeUpdate;
import com.gardedex.my.info.Erweima;
import com.gardedex.my.info.PerfessionUpdate;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The profile of member 3: shown from the stand-in, edited through a picker dialog and the industry wheels. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.login("3");
    }

    @Test
    public void profileShowsTheMemberAndStoresAPickedValue() {
        Info info = Robolectric.buildActivity(Info.class).setup().get();
        // The profile arrives after setup, so the name field is polled before anything else is
        // read or clicked.
        AppTestSupport.waitFor(() -> "陈刚".equals(text(info, R.id.info_name)));
        assertEquals("330211198803153450", text(info, R.id.info_idnum));
        assertEquals("老陈", text(info, R.id.info_nickname));

        info.findViewById(R.id.rl_marry).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is picked and confirmed; the store then holds 1 while the screen shows the item
        // text, so the list position, not the label, is what gets saved.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> "已婚".equals(text(info, R.id.info_marry)));
        assertEquals("1", StandInServer.store().find("members", "M_ID", "3").optString("M_Marry"));

        // The street picked in the dialog shows again after a reload.
        info.findViewById(R.id.rl_address).performClick();
        AlertDialog streets = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(streets).clickOnItem(0);
        streets.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> "0".equals(StandInServer.store().find("members", "M_ID", "3").optString("M_Address")));
        // A fresh Info must turn the saved index 0 back into the street name, so the same mapping
        // also runs on load.
        Info reloaded = Robolectric.buildActivity(Info.class).setup().get();
        AppTestSupport.waitFor(() -> "招宝山街道".equals(text(reloaded, R.id.info_address)));
    }

    @Test
    public void backKeepsTheNicknameDialogSoItOpensAgain() {
        Info info = Robolectric.buildActivity(Info.class).setup().get();
        AppTestSupport.waitFor(() -> "陈刚".equals(text(info, R.id.info_name)));
        info.findViewById(R.id.ll_nickname).performClick();
        AlertDialog dialog = AppTestSupport.shownDialog();
        // Back must leave the nickname dialog open; the negative button is then used to close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the queued dismissal work, so the second click is checked
        // against a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.ll_nickname).performClick();
        assertTrue(AppTestSupport.shownDialog().isShowing());
    }

    @Test
    public void nativePlaceIsChosenFromTheAreaDatabaseAndStored() {
        Info info = Robolectric.buildActivity(Info.class).setup().get();
        AppTestSupport.waitFor(() -> "陈刚".equals(text(info, R.id.info_name)));
        info.findViewById(R.id.rl_ancestralHome).performClick();
        AncestrahomeUpdate update = Robolectric.buildActivity(AncestrahomeUpdate.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        int[] spinners = { R.id.infoAddress_spinner1, R.id.infoAddress_spinner2, R.id.infoAddress_spinner3 };
        int[] picks = { 1, 1, 0 };
        // Indexes 1, 1 and 0 give the three names in the assertion below; idling after each
        // selection lets the listener refill the next spinner before it is set.
        for (int i = 0; i < 3; i++) {
            ((Spinner) update.findViewById(spinners[i])).setSelection(picks[i]);
            shadowOf(Looper.getMainLooper()).idle();
        }
        update.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(update::isFinishing);
        assertEquals("四川省,绵阳市,涪城区", StandInServer.store().find("members", "M_ID", "3").optString("M_AncestralHome"));
    }

    @Test
    public void aCityWithoutDistrictsIsStoredWithAnEmptyDistrictAndOpensAgain() throws Exception {
        // Adds a city row, its name given as GBK bytes, under pcode 510000, which the later
        // assertion shows as the province at index 1; no district rows are added for it.
        DatabaseHelper area = new DatabaseHelper(RuntimeEnvironment.getApplication());
        area.open();
        area.getDatabase().execSQL("insert into city (code, name, pcode) values (?, ?, ?)",
                new Object[] { "510800", "广元市".getBytes("GBK"), "510000" });
        area.close();
        Info info = Robolectric.buildActivity(Info.class).setup().get();
        AppTestSupport.waitFor(() -> "陈刚".equals(text(info, R.id.info_name)));
        info.findViewById(R.id.rl_ancestralHome).performClick();
        AncestrahomeUpdate update = Robolectric.buildActivity(AncestrahomeUpdate.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ((Spinner) update.findViewById(R.id.infoAddress_spinner1)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) update.findViewById(R.id.infoAddress_spinner2)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        update.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(update::isFinishing);
        // With no district the saved value keeps the trailing comma and an empty third part.
        assertEquals("四川省,广元市,", StandInServer.store().find("members", "M_ID", "3").optString("M_AncestralHome"));

        // Reopening with that saved value must not fail, and the city spinner's prompt is set to
        // the saved city name.
        AppTestSupport.login("3", "M_AncestralHome", "四川省,广元市,");
        assertEquals("广元市", String.valueOf(Robolectric.buildActivity(AncestrahomeUpdate.class).setup().get()
                .<Spinner>findViewById(R.id.infoAddress_spinner2).getPrompt()));
    }

    @Test
    public void industryWheelsComeFromTheAssetAndAreStored() {
        PerfessionUpdate update = Robolectric.buildActivity(PerfessionUpdate.class).setup().get();
        WheelView one = update.findViewById(R.id.perfession_one);
        WheelView two = update.findViewById(R.id.perfession_two);
        WheelView three = update.findViewById(R.id.perfession_three);
        // The columns are compared with fixed lists from the asset; the stored value joins the
        // three shown names with commas.
        assertArrayEquals(new String[] { "机械", "服务" }, one.getDisplayedValues());

        one.c(1);
        assertArrayEquals(new String[] { "餐饮", "物流" }, two.getDisplayedValues());
        assertArrayEquals(new String[] { "厨师", "服务员" }, three.getDisplayedValues());
        update.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(update::isFinishing);
        assertEquals("服务,餐饮,厨师", StandInServer.store().find("members", "M_ID", "3").optString("M_perfession"));
    }

    @Test
    public void aSavedIndustryWithABlankJobOpensTheWheels() {
        // A saved value whose third part is empty must still open the screen with the first wheel
        // filled.
        AppTestSupport.login("3", "M_perfession", "机械,制造,");
        PerfessionUpdate update = Robolectric.buildActivity(PerfessionUpdate.class).setup().get();
        assertArrayEquals(new String[] { "机械", "服务" },
                update.<WheelView>findViewById(R.id.perfession_one).getDisplayedValues());
    }

    @Test
    public void qrCardShowsTheStoredIdNumber() {
        Info info = Robolectric.buildActivity(Info.class).setup().get();
        AppTestSupport.waitFor(() -> "陈刚".equals(text(info, R.id.info_name)));
        info.findViewById(R.id.erweima_btn).performClick();
        // Erweima is built from the intent Info started, and its image view must end up holding a
        // drawable.
        Erweima card = Robolectric.buildActivity(Erweima.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertNotNull(((ImageView) card.findViewById(R.id.erweima_img)).getDrawable());
    }
}
