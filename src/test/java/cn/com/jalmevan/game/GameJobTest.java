package cn.com.jalmevan.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.game.main.JalmevanGameCommonActivity;
import cn.com.jalmevan.game.manager.DownloadManager;
import cn.com.jalmevan.game.utils.FileUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.OtherPart;

/**
 * A game's page (code 500078) shows the game; its button downloads the installer from the
 * server and then hands it to the system installer.
 */
public class GameJobTest extends AppTestCase {

    @Test
    public void downloadsTheGameAndOffersToInstallIt() throws Exception {
        Intent intent = AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500078", "{\"key_id\":\"32\"}", null);
        Activity page = start(intent);
        assertTrue(page instanceof JalmevanGameCommonActivity);
        waitFor(page, "宿舍消消乐");
        TextView button = page.findViewById(R.id.tv_download);
        assertEquals("下载", button.getText().toString());

        button.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!"安装".contentEquals(button.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("安装", button.getText().toString());
        OtherPart.Game game = OtherPart.of(server.state()).games.get(1);
        File apk = new File(FileUtils.getDir("download"), game.packageName + ".apk");
        assertArrayEquals(game.apk, Files.readAllBytes(apk.toPath()));

        button.performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** A game the server does not know leaves the page on its error view. */
    @Test
    public void anUnknownGameShowsTheError() throws Exception {
        Activity page = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500078", "{\"key_id\":\"99\"}", null));
        waitFor(page, "游戏不存在");
    }

    /** A closed game page no longer follows the downloads. */
    @Test
    public void aClosedGamePageStopsFollowingDownloads() throws Exception {
        Field field = DownloadManager.class.getDeclaredField("downloadInfoObservers");
        field.setAccessible(true);
        List<?> observers = (List<?>) field.get(DownloadManager.getInstance());
        int before = observers.size();
        ActivityController<JalmevanGameCommonActivity> page = Robolectric.buildActivity(JalmevanGameCommonActivity.class,
                AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500078", "{\"key_id\":\"32\"}", null)).setup();
        idle();
        assertEquals(before + 1, observers.size());
        page.pause().stop().destroy();
        idle();
        assertEquals(before, observers.size());
    }

    /**
     * Waits (10 s at most) until the page shows the text, letting clock time pass: the answer may
     * reach it just after idle(), and the loading page shows an error 200 ms after it comes.
     */
    private static void waitFor(Activity page, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!texts(page).contains(text) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            advance(Duration.ofMillis(100));
        }
        assertTrue(texts(page).toString(), texts(page).contains(text));
    }
}
