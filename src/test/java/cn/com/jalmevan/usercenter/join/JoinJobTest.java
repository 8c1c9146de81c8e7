/*
 * Walks the courier application: openEntry starts the code-500070 intent, fillForm presses the
 * apply button and fills in the form, pickPhoto fills one of the grid's three photo slots, and the
 * form's next button submits. A photo is delivered by clicking a slot and then handing a Bundle
 * under key-list straight to the first fragment's onNewIntent, in place of the picker's reply. The
 * submitted application is read back from WorkPart.applications by uid, and reopening the entry
 * shows the review state; a form without photos is refused in a dialog.
 */
package cn.com.jalmevan.usercenter.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.WorkPart;

/**
 * A user who is no courier yet opens the courier entry (code 500070) and applies with
 * name, ID number and the three ID photos; the application is then in review.
 */
public class JoinJobTest extends AppTestCase {

    private Activity openEntry() {
        Activity join = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500070", "", "西游侠"));
        idle();
        assertTrue(join.toString(), join instanceof JoinOneActivity);
        return join;
    }

    /**
     * Adds a view's text when it is a TextView, then descends when it is a ViewGroup; the two
     * checks are separate.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Empty when no dialog has been shown or the latest one is no longer showing.
     */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /** Hands the picture that the photo picker returns for the grid's slot. */
    private static void pickPhoto(Activity form, int slot) throws Exception {
        GridView grid = form.findViewById(R.id.gridview);
        // The slot is clicked first, so the photo handed over next belongs to it.
        grid.performItemClick(grid.getChildAt(slot), slot, slot);
        // Each slot gets its own temp file, so the three submitted paths differ.
        File photo = File.createTempFile("id" + slot, ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Bundle picked = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        list.add(photo.getAbsolutePath());
        // key-list is the key under which onNewIntent reads the picked paths.
        picked.putStringArrayList("key-list", list);
        ((JoinTwoFragment<?>) ((FragmentActivity) form).getSupportFragmentManager().getFragments().get(0)).onNewIntent(picked);
        idle();
    }

    /** Opens the application form from the entry and fills name and ID number. */
    private Activity fillForm() {
        Activity join = openEntry();
        TextView apply = join.findViewById(R.id.btn_apply_west_man);
        // A user with no application sees 申请西游侠; after applying, the same button reads 审批中.
        assertEquals("申请西游侠", apply.getText().toString());
        apply.performClick();
        idle();
        Activity form = next(join);
        assertTrue(form.toString(), form instanceof JoinTwoActivity);
        idle();

        ((EditText) form.findViewById(R.id.edit_name_input)).setText("李雷");
        ((EditText) form.findViewById(R.id.et_id)).setText("310101200001011234");
        ((CheckBox) form.findViewById(R.id.starCheckBox)).setChecked(true);
        return form;
    }

    @Test
    public void aStudentAppliesToDeliverAndWaitsForReview() throws Exception {
        String uid = loginAs("13900000076").getUid();
        pickSchool("101");
        Activity form = fillForm();
        // Slots 0 to 2 hold the three ID photos.
        for (int slot = 0; slot < 3; slot++) {
            pickPhoto(form, slot);
        }
        form.findViewById(R.id.btn_apply_next).performClick();
        idle();
        assertEquals("申请请求已经发送成功了", toastText());
        // The application is stored under the applicant's uid.
        WorkPart.Application application = WorkPart.of(server.state()).applications.get(uid);
        assertEquals("李雷", application.name);
        assertEquals("310101200001011234", application.certNo);
        // Three distinct photos are required; a repeated path would make the set smaller.
        assertEquals(3, new java.util.HashSet<>(application.photos).size());

        Activity join = openEntry();
        assertEquals("审批中", ((TextView) join.findViewById(R.id.btn_apply_west_man)).getText().toString());
    }

    @Test
    public void anApplicationWithoutTheIdPhotosIsRefused() throws Exception {
        loginAs("13900000075");
        pickSchool("101");
        Activity form = fillForm();
        // Submitted with no photos picked, so the refusal dialog is what appears.
        form.findViewById(R.id.btn_apply_next).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请上传身份证照片"));
    }
}
