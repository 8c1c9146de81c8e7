/*
 * Drives the mentor module through its router method against the AycPart mentor data in the test
 * server. Each test logs in as the user it needs, enters through enter() and follows the pages the
 * router opens. Where a test depends on another's outcome, it seeds that state directly in the
 * mentors data (roles, task students, recruit and deliver) instead of running the other test. The
 * helpers hand back results as picker, list and editor pages would, and find views by id across
 * the whole tree because several layouts share ids. Assertions read task statuses, scores and
 * comments from the server state as well as from the screen.
 */
package cn.com.jalmevan.ayc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.tutor.AycFirstToTutorFragment;
import cn.com.jalmevan.ayc.tutor.AycPublishTaskFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.AycPart;

/**
 * The older mentor module, from its router method JumpUtils.ToAycMainActivity: a new
 * mentor takes the mentor role, fills in the profile and sends the papers for verification; the
 * seed's mentor publishes a task from the talent pool, which students then see on their home; a student
 * takes the student role, the home lists the mentors' tasks, a task's page opens and the student
 * signs up and hands in the PK task from 我的任务; the mentor picks the student from 我的发布,
 * confirms the work delivered and rates it, which the student sees among the ratings got; once
 * delivered, the student rates the task, and the comment shows on the task's page. A comment
 * without text is refused, and so is the mentor's second rating of a task.
 */
public class MentorJobTest extends AppTestCase {

    /**
     * The seeded task that both the mentor and the student tests act on; it is task "1" in the
     * mentors data.
     */
    private static final String TASK = "新媒体运营实战：一周涨粉计划";

    /** The mentor module's first page, as its router method opens it. */
    private Activity enter() {
        // Calls the router from a bare activity; the first page it starts is the welcome page.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.ToAycMainActivity(caller);
        Activity welcome = next(caller);
        idle();
        return welcome;
    }

    /** The seed's mentor, logged in, on the talent pool (人才库), the mentor's home. */
    private Activity mentorHome() throws Exception {
        // With the seed's mentor logged in, the router leads through one intermediate page to the
        // talent pool.
        loginAs(AycPart.MENTOR_PHONE);
        Activity router = next(enter());
        idle();
        Activity talent = next(router);
        idle();
        assertTrue(texts(talent).toString(), texts(talent).contains("人才库"));
        return talent;
    }

    /** Taps the view of the id that listens to taps, where views of other layouts share the id. */
    private static boolean tapListened(View view, int id) {
        // Depth-first search. Only a view with the id that also has a click listener is tapped,
        // and the first tap ends the search. It returns false when no such view exists, so callers
        // assert on the result.
        if (view.getId() == id && view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapListened(((ViewGroup) view).getChildAt(i), id)) return true;
            }
        }
        return false;
    }

    /** The views of the id, in layout order (a page and its toolbar may share ids). */
    private static List<View> withId(View view, int id, List<View> found) {
        // Collects every match depth-first, parent before children, into the given list and
        // returns that same list.
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withId(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    /** Hands the page the picture that the photo picker returns, as the picker's page does. */
    private static void pickPhoto(Activity page) throws Exception {
        File photo = File.createTempFile("mentor", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Bundle picked = new Bundle();
        picked.putStringArrayList("key-list", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
        ((BaseFragment) ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0)).onNewIntent(picked);
        idle();
    }

    /** Picks the row of the text in a list page opened for a result and hands the result back. */
    private void pick(Activity form, int requestCode, String text) {
        // The list page must have been started for the given request code. The tapped row's choice
        // goes back to the form through finishWithResult.
        Activity list = nextForResult(form, requestCode);
        idle();
        click(list, text);
        finishWithResult(form, list);
    }

    /** Picks the date the picker dialog shown last offers. */
    private static void pickDate() {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Writes the text in an editor page opened for a result, taps 完成 and hands the result back. */
    private void edit(Activity form, int requestCode, String text) {
        // The editor's etContent is filled and its 完成 tapped before the result is handed back, so
        // the form receives the text.
        Activity editor = nextForResult(form, requestCode);
        idle();
        ((EditText) editor.findViewById(R.id.etContent)).setText(text);
        click(editor, "完成");
        finishWithResult(form, editor);
    }

    @Test
    public void aNewMentorFillsInTheProfileAndSendsPapers() throws Exception {
        UserBean user = loginAs("13800000002");
        Activity welcome = enter();
        // The welcome page holds more than one ibNext; the mentor's choice is the second in layout
        // order, while the student tests tap the first, which findViewById returns.
        withId(welcome.getWindow().getDecorView(), R.id.ibNext, new ArrayList<>()).get(1).performClick();
        clickInDialog("确定");
        Activity router = next(welcome);
        idle();
        // no profile yet: the form
        Activity form = next(router);
        idle();
        form.findViewById(R.id.ayc_ll_avatar).performClick();
        // The avatar tap comes before the pick, and pickPhoto hands the photo to the form's first
        // fragment.
        pickPhoto(form);
        ((EditText) form.findViewById(R.id.ayc_et_name)).setText("王老师");
        form.findViewById(R.id.ayc_tv_brief).performClick();
        edit(form, AycFirstToTutorFragment.REQUEST_CODE_FILL_BRIEF, "十年新媒体运营经验");
        form.findViewById(R.id.ayc_tv_industry).performClick();
        pick(form, AycFirstToTutorFragment.REQUEST_CODE_PICK_INDUSTRY, "互联网");
        form.findViewById(R.id.ayc_tv_position).performClick();
        pick(form, AycFirstToTutorFragment.REQUEST_CODE_PICK_POSITION, "运营");
        ((EditText) form.findViewById(R.id.ayc_et_company_name)).setText("青禾传媒有限公司");
        ((EditText) form.findViewById(R.id.ayc_et_company_brief)).setText("青禾传媒");
        ((EditText) form.findViewById(R.id.ayc_et_company_location)).setText("上海");
        ((EditText) form.findViewById(R.id.ayc_et_company_info)).setText("校园新媒体");
        form.findViewById(R.id.ayc_tv_company_scale).performClick();
        // The scale comes from a popup; option rb_scale_2 is stored as scale 20 in the profile, as
        // asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb_scale_2).performClick();
        form.findViewById(R.id.ayc_tv_company_brief).performClick();
        edit(form, AycFirstToTutorFragment.REQUEST_CODE_FILL_COMPANY_BRIEF, "做校园号的传媒公司");
        // Tapping 完成 saves the profile on the server, which then holds the picked position and
        // scale.
        click(form, "完成");
        JsonObject profile = AycPart.mentors(server.state()).mentors.get(user.getUid());
        assertEquals("运营", profile.getAsJsonObject("position").get("name").getAsString());
        assertEquals(20, profile.getAsJsonObject("company").get("scale").getAsInt());

        // the mentor's home, then 师父经历: not verified yet; the papers sent, it is under review
        Activity talent = next(form);
        idle();
        // Two pages follow the form before the talent pool, so two are followed.
        talent = next(talent);
        idle();
        // The right icon's id occurs more than once, so only the copy with a listener is tapped.
        assertTrue(tapListened(talent.getWindow().getDecorView(), R.id.ivAycRight));
        Activity mine = next(talent);
        idle();
        assertTrue(texts(mine).toString(), texts(mine).containsAll(Arrays.asList("王老师", "运营", "青禾传媒有限公司", "去认证")));
        mine.findViewById(R.id.ll_to_auth).performClick();
        idle();
        // The papers page is started for result with request code 1.
        Activity papers = nextForResult(mine, 1);
        idle();
        // Each paper slot is tapped and then given its photo, one slot at a time, so each photo
        // goes to its own slot.
        for (int slot : new int[]{R.id.iv_license, R.id.iv_work_identification}) {
            papers.findViewById(slot).performClick();
            pickPhoto(papers);
        }
        papers.findViewById(R.id.btn_upload).performClick();
        idle();
        // Uploading sets this uid's auth status to 1 in the mentors data. The mine page shows 审核中
        // only after the papers page's result is handed back.
        assertEquals(1, (int) AycPart.mentors(server.state()).authStatus.get(user.getUid()));
        finishWithResult(mine, papers);
        assertTrue(texts(mine).toString(), texts(mine).contains("审核中"));
    }

    @Test
    public void aMentorPublishesATaskThatStudentsSee() throws Exception {
        Activity talent = mentorHome();
        // the page's own publish button (its toolbar holds one of the same id)
        assertTrue(tapListened(talent.getWindow().getDecorView(), R.id.fab_publish));
        Activity form = next(talent);
        idle();
        ((EditText) form.findViewById(R.id.et_title)).setText("校园短视频选题策划");
        form.findViewById(R.id.tv_task_type).performClick();
        // Task type option rb_task_type_2 ends up as subType 102 on the stored task.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb_task_type_2).performClick();
        ((EditText) form.findViewById(R.id.et_task_salary)).setText("200");
        ((EditText) form.findViewById(R.id.et_task_enroll_num)).setText("1");
        ((EditText) form.findViewById(R.id.et_task_signup_num)).setText("5");
        form.findViewById(R.id.tv_city).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb_task_city_2).performClick();
        // The start, end and cut-off dates each take the date the picker offers.
        for (int id : new int[]{R.id.tv_start_time, R.id.tv_end_time, R.id.tv_cut_off_time}) {
            form.findViewById(id).performClick();
            pickDate();
        }
        form.findViewById(R.id.tv_task_description).performClick();
        edit(form, AycPublishTaskFragment.REQUEST_CODE_TASK_DES, "为学校公众号策划三期短视频");
        form.findViewById(R.id.tv_pk_task).performClick();
        edit(form, AycPublishTaskFragment.REQUEST_CODE_TASK_PK, "写出一期短视频的脚本");
        form.findViewById(R.id.btn_publish).performClick();
        idle();
        assertEquals("发布成功", toastText());
        AycPart.MentorTask task = null;
        // Finds the new task by its title; with several matches the loop keeps the last one.
        for (AycPart.MentorTask t : AycPart.mentors(server.state()).tasks.values()) {
            if (t.title.equals("校园短视频选题策划")) task = t;
        }
        assertEquals("写出一期短视频的脚本", task.pk);
        assertEquals(102, task.subType);

        // a student's home lists it
        loginAs("13800000001");
        Activity welcome = enter();
        // Students take the first ibNext, the one findViewById returns.
        welcome.findViewById(R.id.ibNext).performClick();
        clickInDialog("确定");
        Activity home = next(welcome);
        idle();
        click(home, "最新项目");
        Activity newest = next(home);
        idle();
        assertTrue(texts(newest).toString(), texts(newest).contains("校园短视频选题策划"));
    }

    /** The mentor's 我的发布, from the talent pool's user-centre icon → 师父经历. */
    private Activity published() throws Exception {
        Activity talent = mentorHome();
        assertTrue(tapListened(talent.getWindow().getDecorView(), R.id.ivAycRight));
        Activity mine = next(talent);
        idle();
        mine.findViewById(R.id.ll_publish).performClick();
        Activity published = next(mine);
        idle();
        return published;
    }

    @Test
    public void aMentorPicksConfirmsAndRatesTheStudent() throws Exception {
        UserBean student = loginAs("13800000001");
        // the student signed up for the task and handed in its PK task (aStudentJoinsATaskAndRatesIt)
        AycPart.Mentors mentors = AycPart.mentors(server.state());
        // Role 1 for the student and status 201 on task 1 are the state that
        // aStudentJoinsATaskAndRatesIt leaves behind.
        AycPart.MentorTask task = mentors.tasks.get("1");
        mentors.roles.put(student.getUid(), 1);
        task.students.put(student.getUid(), 201);

        Activity published = published();
        click(published, TASK);
        Activity detail = next(published);
        idle();
        click(detail, "挑选门徒");
        Activity pick = next(detail);
        idle();
        click(pick, "用户0001");
        // The button counts the picks against the task's places, here 1 of 1.
        click(pick, "选为门徒(1/1)");
        clickInDialog("确定");
        assertEquals("挑选成功", toastText());
        // Picking moves the student's status on the task from 201 to 301.
        assertEquals(301, (int) task.students.get(student.getUid()));

        // the task under way: the work confirmed delivered, then rated
        published = published();
        click(published, TASK);
        detail = next(published);
        idle();
        click(detail, "确认交付并去评价");
        Activity rating = next(detail);
        idle();
        ((EditText) rating.findViewById(R.id.etContent)).setText("选题很有想法，执行到位");
        ((RatingBar) rating.findViewById(R.id.ratingbar_corporation)).setRating(5);
        rating.findViewById(R.id.btn_publish).performClick();
        idle();
        assertEquals("点评成功", toastText());
        // Confirming delivery and rating move the status to 401, and the five-star rating is
        // stored as a score of 100.
        assertEquals(401, (int) task.students.get(student.getUid()));
        assertEquals(100, (int) task.scores.get(student.getUid()));

        // a second rating of the task is refused
        published = published();
        click(published, TASK);
        detail = next(published);
        idle();
        click(detail, "去评价");
        rating = next(detail);
        idle();
        ((EditText) rating.findViewById(R.id.etContent)).setText("再评一次");
        rating.findViewById(R.id.btn_publish).performClick();
        idle();
        // The server refuses the second rating with a toast.
        assertEquals("已点评过了", toastText());

        // the student sees the mentor's rating: 我的经历 → 收到的评价
        loginAs("13800000001");
        // The student role seeded above sends the router straight to the student's home.
        Activity home = next(enter());
        idle();
        home.findViewById(R.id.ivAycRight).performClick();
        Activity mine = next(home);
        idle();
        mine.findViewById(R.id.tvReview).performClick();
        Activity reviews = next(mine);
        idle();
        assertTrue(texts(reviews).toString(), texts(reviews).contains("选题很有想法，执行到位"));
    }

    @Test
    public void aStudentJoinsATaskAndRatesIt() throws Exception {
        UserBean user = loginAs("13800000001");
        server.state().account(user.getUid()).gender = "男";
        Activity welcome = enter();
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
        // The sign-up dialog's tvSure opens 我的任务 for result with request code 208.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle();
        Activity tasks = nextForResult(detail, 208);
        idle();
        assertTrue(texts(tasks).toString(), texts(tasks).contains("待提交"));
        // The PK answer is typed into the dialog and submitted, and the row moves from 待提交 to 待录取.
        click(tasks, "提交Pk任务");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("推文方案发到 lin@example.com");
        clickInDialog("提交");
        assertTrue(texts(tasks).toString(), texts(tasks).contains("待录取"));

        // the mentor's side (aMentorPicksConfirmsAndRatesTheStudent): the student taken, the work delivered
        AycPart.MentorTask task = AycPart.mentors(server.state()).tasks.get("1");
        // Recruit and then deliver on task 1 in the server state, in that order.
        task.recruit(Collections.singletonList(user.getUid()));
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
        // Publishing without text is refused with a toast, and the task still holds no comment.
        click(rating, "发布");
        assertEquals("请填写评论内容~", toastText());
        assertTrue(task.comments.isEmpty());
        ((EditText) rating.findViewById(R.id.et_content)).setText("林老师讲得很清楚，收获很大");
        for (int id : new int[]{R.id.ratingbar_attitude, R.id.ratingbar_ability, R.id.ratingbar_work}) {
            ((RatingBar) rating.findViewById(id)).setRating(4);
        }
        click(rating, "发布");
        assertEquals("评论成功！", toastText());
        // Rating the task moves the student's status to 501.
        assertEquals(501, (int) task.students.get(user.getUid()));
        // The task list is finished and its result handed to the details page, which then shows
        // the new comment.
        tasks.finish();
        finishWithResult(detail, tasks);
        idle();
        assertTrue(texts(detail).toString(), texts(detail).contains("林老师讲得很清楚，收获很大"));
    }
}
