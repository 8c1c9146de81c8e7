package cn.com.jalmevan.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import server.OtherPart;

/**
 * The main screen asks the server for the latest release at start and offers a newer one;
 * a version turned down is not offered again, nor the one the phone runs. The mall's and the
 * purchasing part's update services queue the download and hand to the installer only a package
 * of this app signed as it is.
 */
public class UpdateJobTest extends AppTestCase {

    private static final String APK_URL = "http://localhost/app.apk";
    private static final List<Class<? extends Service>> UPDATE_SERVICES = Arrays.asList(
            cn.com.jalmevan.myshop.update.UpdateService.class, cn.com.telsalia.commony.update.UpdateService.class);

    @Test
    public void aNewerReleaseIsOfferedUntilTurnedDown() throws Exception {
        OtherPart.of(server.state()).release = "11.1.0";
        start(MainActivity.class, null);
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("新版本 11.1.0 已发布，是否前往更新？"));
        prompt.findViewById(R.id.cst_dialog_cancel).performClick();

        ShadowDialog.reset();
        start(MainActivity.class, null);
        idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theReleaseThePhoneRunsIsNotOffered() throws Exception {
        start(MainActivity.class, null);
        idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theUpdateDownloadIsQueued() {
        for (Class<? extends Service> service : UPDATE_SERVICES) {
            long id = startDownload(service);
            assertEquals(APK_URL, shadowOf(downloads().getRequest(id)).getUri().toString());
        }
    }

    @Test
    public void aDownloadThatIsNoPackageOfTheAppIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the public folders lie in the external storage, as on a phone
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        for (Class<? extends Service> service : UPDATE_SERVICES) {
            long id = startDownload(service);
            // the download finishes with an error page in place of the package
            File apk = new File(shadowOf(downloads().getRequest(id)).getDestination().getPath());
            apk.getParentFile().mkdirs();
            Files.write(apk.toPath(), "<html>not found</html>".getBytes(StandardCharsets.UTF_8));
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            idle();
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    /** Starts an update service as its update dialogs do and returns the id of the download it queued. */
    private static long startDownload(Class<? extends Service> service) {
        int queued = downloads().getRequestCount();
        Robolectric.buildService(service, new Intent().putExtra("url", APK_URL)).create().startCommand(0, 1);
        assertEquals(queued + 1, downloads().getRequestCount());
        return queued;
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
