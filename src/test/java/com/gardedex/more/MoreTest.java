/*
 * Robolectric tests drive MoreActivity through the update check, the download after an accepted
 * offer, clearing the cache and opening About. Each test builds a fresh activity. The server's
 * version code or the cache directory's contents are set before the activity is built or clicked,
 * because those values decide which dialog, toast or size text appears.
 */
package com.gardedex.more;

import static com.gardedex.AppTestSupport.shownDialog;
import static com.gardedex.AppTestSupport.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.gardedex.AppTestSupport;
import com.gardedex.home.R;
import com.gardedex.my.AboutusActivity;
import com.gardedex.my.MoreActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.StandInServer;

/** The More screen: update check and download, clearing the cache, About. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Runs before each test. It prepares the server through AppTestSupport and reports external
     * storage as mounted, so code that checks Environment's storage state finds it available.
     */
    @Before
    public void setUp() {
        AppTestSupport.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void offeredUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Version code 2 leads to the download offer here. Version code 1, in
        // noUpdateSaysUpToDate, leads to the up-to-date toast instead.
        StandInServer.store().versionCode = 2;
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.checkUpdate_layout).performClick();
        // The offer is shown 100 ms after the reply.
        AppTestSupport.waitFor(() -> {
            // Each poll moves the main looper clock forward by 100 ms, so a message posted with
            // that delay gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shownDialog() != null;
        });
        assertEquals("检测到新版本,是否下载更新", shadowOf(shownDialog()).getMessage().toString());
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Accepting the offer starts the download, and the wait ends once the activity has started
        // its next activity.
        AppTestSupport.waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        Intent install = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer intent must carry the package-archive MIME type and point at a file whose
        // bytes match the server's update file exactly.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(StandInServer.store().file("download/" + StandInServer.store().updateFile),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void noUpdateSaysUpToDate() {
        StandInServer.store().versionCode = 1;
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.checkUpdate_layout).performClick();
        waitForToast("当前已是最新版本");
    }

    @Test
    public void cacheIsEmptiedAfterConfirming() throws Exception {
        // A 2048-byte file in the cache directory must show as 2048 / 1024 = 2.00, with two
        // decimals and a KB suffix.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        TextView size = more.findViewById(R.id.cacheclear_size);
        assertEquals("2.00KB", size.getText().toString());

        more.findViewById(R.id.cacheclear_layout).performClick();
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work started by the confirm button finish; after that
        // the file is gone and the size reads 0B.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void aboutOpensFromMore() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.aboutus_layout).performClick();
        assertEquals(AboutusActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}
