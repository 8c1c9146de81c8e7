package cn.com.jalmevan.ayc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.AycPart;

/**
 * Job 67, the older mentor module, from its router method JumpUtils.ToAycMainActivity: a student
 * takes the student role, the home lists the mentors' tasks, a task's page opens and the student
 * signs up and hands in the PK task from 我的任务; once the mentor has taken the student and
 * delivered (the mentor's side, the test's call), the student rates the task, and the comment
 * shows on the task's page. A comment without text is refused.
 */
public class MentorJobTest extends AppTestCase {

    private static final String TASK = "新媒体运营实战：一周涨粉计划";

    @Test
    public void aStudentJoinsATaskAndRatesIt() throws Exception {
        UserBean user = loginAs("13800000001");
        server.state().account(user.getUid()).gender = "男";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.ToAycMainActivity(caller);
        Activity welcome = next(caller);
        idle();
        welcome.findViewById(R.id.ibNext).performClick();
        clickInDialog("确定");
        Activity home = next(welcome);
        idle();
        assertTrue(texts(home).toString(), texts(home).contains(TASK));
        // no answer of a mentor yet: no red point on the message icon
        assertEquals(View.GONE, home.findViewById(R.id.redPoint).getVisibility());

        click(home, TASK);
        Activity detail = next(home);
        idle();
        click(detail, "立即报名");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        Activity tasks = nextForResult(detail, 208);
        idle();
        assertTrue(texts(tasks).toString(), texts(tasks).contains("待提交"));
        click(tasks, "提交Pk任务");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("推文方案发到 lin@example.com");
        clickInDialog("提交");
        assertTrue(texts(tasks).toString(), texts(tasks).contains("待录取"));

        // the mentor's side: the student is taken and the work delivered
        AycPart.MentorTask task = AycPart.mentors(server.state()).tasks.get("1");
        task.recruit();
        task.deliver();

        home.findViewById(R.id.ivAycRight).performClick();
        Activity mine = next(home);
        idle();
        click(mine, "我的任务");
        Activity myTasks = next(mine);
        idle();
        click(myTasks, "去评价");
        Activity rating = nextForResult(myTasks, 212);
        idle();
        click(rating, "发布");
        assertEquals("请填写评论内容~", toastText());
        assertTrue(task.comments.isEmpty());
        ((EditText) rating.findViewById(R.id.et_content)).setText("林老师讲得很清楚，收获很大");
        for (int id : new int[]{R.id.ratingbar_attitude, R.id.ratingbar_ability, R.id.ratingbar_work}) {
            ((RatingBar) rating.findViewById(id)).setRating(4);
        }
        click(rating, "发布");
        assertEquals("评论成功！", toastText());
        assertEquals(501, (int) task.students.get(user.getUid()));
        tasks.finish();
        finishWithResult(detail, tasks);
        idle();
        assertTrue(texts(detail).toString(), texts(detail).contains("林老师讲得很清楚，收获很大"));
    }
}
