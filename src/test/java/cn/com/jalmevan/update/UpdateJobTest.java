/*
 * Drives MainActivity under Robolectric against a server state whose latest release is set per
 * test, and checks the update prompt by its whole message text and its cancel button. The first
 * test sets a release, starts the main screen, cancels the prompt, then clears ShadowDialog and
 * starts again to prove the turned-down version is not offered a second time.
 */
package cn.com.jalmevan.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import server.OtherPart;

/**
 * The main screen asks the server for the latest release at start and offers a newer one;
 * a version turned down is not offered again, nor the one the phone runs.
 */
public class UpdateJobTest extends AppTestCase {

    @Test
    public void aNewerReleaseIsOfferedUntilTurnedDown() throws Exception {
        OtherPart.of(server.state()).release = "11.1.0";
        start(MainActivity.class, null);
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("新版本 11.1.0 已发布，是否前往更新？"));
        prompt.findViewById(R.id.cst_dialog_cancel).performClick();

        // Without this reset getLatestDialog would still return the cancelled prompt, and the null
        // check below would fail whatever the app did.
        ShadowDialog.reset();
        start(MainActivity.class, null);
        idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theReleaseThePhoneRunsIsNotOffered() throws Exception {
        // No release is set here, so the server state's default release must not produce any
        // prompt.
        start(MainActivity.class, null);
        idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * Collects the strings of every TextView in the tree, depth-first, so a message can be matched
     * whole; views that are neither a TextView nor a ViewGroup add nothing.
     */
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
