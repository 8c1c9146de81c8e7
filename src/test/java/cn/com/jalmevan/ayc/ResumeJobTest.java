package cn.com.jalmevan.ayc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.AycPart;

/**
 * Job 65: from the jobs home's menu the student opens the résumé, goes to adding to it and adds a
 * skill, which the skill list and the résumé's data then hold.
 */
public class ResumeJobTest extends AppTestCase {

    @Test
    public void aStudentAddsASkillToTheRésumé() throws Exception {
        UserBean user = loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1004", "", "俺有才");
        Activity entry = next(caller);
        idle();
        Activity home = next(entry);
        idle();
        home.findViewById(R.id.app_top_banner_right_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBlog).performClick();
        Activity resume = next(home);
        idle();
        assertTrue(texts(resume).toString(), texts(resume).contains("13800000001"));

        resume.findViewById(R.id.ivRight).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tvAdd).performClick();
        Activity add = next(resume);
        idle();
        add.findViewById(R.id.llSkill).performClick();
        Activity skills = next(add);
        idle();
        ViewGroup addLayout = skills.findViewById(R.id.editAddLayout);
        ((EditText) addLayout.getChildAt(0)).setText("Java");
        addLayout.getChildAt(1).performClick();
        idle();
        assertTrue(texts(skills).toString(), texts(skills).contains("Java"));
        assertEquals("Java", AycPart.data(server.state()).blogs.get(user.getUid()).skills.get(0).name);
    }
}
