package cn.com.jalmevan.usercenter.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;

/**
 * Job 76: a user who is no courier yet opens the courier entry (code 500070) and applies with
 * name, ID number and the three ID photos.
 */
public class JoinJobTest extends AppTestCase {

    private Activity openEntry() {
        Activity join = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "500070", "", "西游侠"));
        idle();
        assertTrue(join.toString(), join instanceof JoinOneActivity);
        return join;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void anApplicationWithoutTheIdPhotosIsRefused() throws Exception {
        loginAs("13900000076");
        pickSchool("101");
        Activity join = openEntry();
        TextView apply = join.findViewById(R.id.btn_apply_west_man);
        assertEquals("申请西游侠", apply.getText().toString());
        apply.performClick();
        idle();
        Activity form = next(join);
        assertTrue(form.toString(), form instanceof JoinTwoActivity);
        idle();

        ((EditText) form.findViewById(R.id.edit_name_input)).setText("李雷");
        ((EditText) form.findViewById(R.id.et_id)).setText("310101200001011234");
        ((CheckBox) form.findViewById(R.id.starCheckBox)).setChecked(true);
        form.findViewById(R.id.btn_apply_next).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请上传身份证照片"));
    }
}
