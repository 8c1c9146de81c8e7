/*
 * Walks the student side of the jobs module in one test. It opens the jobs home through jump code
 * 1004 from a bare activity, checks the listed jobs and applies for one. It then reads the details
 * pages of a part-time job and an internship against the seeded AycPart data.
 */
package cn.com.jalmevan.ayc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.student.Detail.AycDetailActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.AycPart;

/**
 * The jobs home (jump code 1004) loads the enum lists and opens the student home, which
 * lists the suggested jobs; a job opens its details, where the student applies. A part-time job's
 * details show its views, hours, places and address.
 */
public class JobSearchJobTest extends AppTestCase {

    @Test
    public void theJobsHomeListsJobsAndAStudentAppliesForOne() throws Exception {
        // The applicant recorded on j2 must be this uid.
        UserBean user = loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1004", "", "俺有才");
        Activity entry = next(caller);
        idle();
        // The jump reaches the home through an entry page, so two pages are followed.
        Activity home = next(entry);
        idle();
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.contains("Android开发工程师"));
        assertTrue(texts.toString(), texts.contains("兼职"));

        click(home, "Android开发工程师");
        Activity details = next(home);
        idle();
        assertTrue(details instanceof AycDetailActivity);
        assertTrue(texts(details).toString(), texts(details).contains("蓝鲸科技"));
        details.findViewById(R.id.send_message1).performClick();
        idle();
        // The application is confirmed by a toast and by the uid in the job's applicants on the
        // server.
        assertEquals("发送成功", toastText());
        assertTrue(AycPart.data(server.state()).jobs.get("j2").applicants.contains(user.getUid()));

        // Each details page is opened from the same home page, which stays beneath them.
        click(home, "咖啡店周末店员");
        List<String> partTime = texts(next(home));
        // The details must have loaded without the page's 数据处理异常 text.
        assertTrue(partTime.toString(), partTime.contains("咖啡店周末店员") && !partTime.contains("数据处理异常"));
        // the part-time job's views, hours of the day, places and address
        assertTrue(partTime.toString(), partTime.containsAll(java.util.Arrays.asList(
                "浏览:1次", "09:00--18:00", "5人", "上海市杨浦区大学路88号")));
        click(home, "产品运营实习生");
        List<String> internship = texts(next(home));
        // The internship's duration reads 1个月.
        assertTrue(internship.toString(), internship.contains("1个月"));
    }
}
