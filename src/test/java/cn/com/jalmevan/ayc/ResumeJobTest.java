/*
 * Drives the résumé screens of the jobs part end to end in Robolectric. Each test taps real views,
 * then checks both the screen text and the server state held by AycPart or ProfilePart. Every test
 * logs in first and then calls addPage, which goes through resume itself, so each flow starts from
 * a fresh chain of activities. Lists are checked only after finishWithResult hands an editor's
 * result back to them. Some tests reopen the résumé at the end to see that the saved entry
 * survives a fresh load.
 */
package cn.com.jalmevan.ayc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.usercenter.album.vp.AlbumDetailFragment;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.AycPart;
import server.ProfilePart;

/**
 * From the jobs home's menu the student opens the résumé, goes to adding to it and adds a
 * skill, which the skill list and the résumé's data then hold; and adds a work experience up to
 * now, which its list and the résumé then show, and an education with the degree picked from its
 * list; adds a language under 个人成绩, which its list shows, and deletes it again; adds two job
 * wishes and makes the second the default; adds a work to the 作品集 and a photo to the 职场展示.
 */
public class ResumeJobTest extends AppTestCase {

    /** The student's résumé, from the jobs home's menu. */
    private Activity resume() {
        // A bare activity serves only as the caller for the jump. Code 1004 with an empty data
        // string leads first to an entry screen and then to the jobs home, hence the two next
        // calls.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1004", "", "俺有才");
        Activity entry = next(caller);
        idle();
        Activity home = next(entry);
        idle();
        // The banner's right button opens a menu dialog, so the latest dialog is read right after
        // the click; its tvBlog item starts the résumé.
        home.findViewById(R.id.app_top_banner_right_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBlog).performClick();
        Activity resume = next(home);
        idle();
        // The résumé must show the phone number used by loginAs in every test, which ties it to
        // the logged-in student; on failure the message lists all texts.
        assertTrue(texts(resume).toString(), texts(resume).contains("13800000001"));
        return resume;
    }

    /** The résumé's page for adding to it. */
    private Activity addPage() {
        Activity resume = resume();
        // ivRight opens a menu dialog, and that dialog's tvAdd item starts the adding page.
        resume.findViewById(R.id.ivRight).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tvAdd).performClick();
        Activity add = next(resume);
        idle();
        return add;
    }

    @Test
    public void aStudentAddsASkillToTheRésumé() throws Exception {
        UserBean user = loginAs("13800000001");
        Activity add = addPage();
        add.findViewById(R.id.llSkill).performClick();
        Activity skills = next(add);
        idle();
        // The add row is read by position: child 0 must be the text field and child 1 the button
        // that adds its text, so reordering that layout breaks this test.
        ViewGroup addLayout = skills.findViewById(R.id.editAddLayout);
        ((EditText) addLayout.getChildAt(0)).setText("Java");
        addLayout.getChildAt(1).performClick();
        idle();
        assertTrue(texts(skills).toString(), texts(skills).contains("Java"));
        // The skill must also reach the server, as the first skill of the blog kept under the
        // student's uid.
        assertEquals("Java", AycPart.data(server.state()).blogs.get(user.getUid()).skills.get(0).name);
    }

    @Test
    public void aStudentAddsAWorkExperienceUpToNow() throws Exception {
        UserBean user = loginAs("13800000001");
        Activity add = addPage();
        add.findViewById(R.id.llWorkExp).performClick();
        Activity list = next(add);
        idle();
        // click finds a view by its shown text; the list's 添加 starts the editor as the next
        // activity.
        click(list, "添加");
        Activity editor = nextForResult(list, 1002);
        idle();
        ((EditText) editor.findViewById(R.id.etProName)).setText("蓝鲸科技");
        ((EditText) editor.findViewById(R.id.etRole)).setText("实习生");
        // Confirming the begin-time picker without turning it keeps whatever date it opens on, and
        // this test never checks that date.
        editor.findViewById(R.id.llBeginTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Cancelling the end-time picker is how up to now is chosen: the editor then shows 至今, and
        // the saved entry has end -1.
        editor.findViewById(R.id.llEndTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(texts(editor).toString(), texts(editor).contains("至今"));
        click(editor, "保存");
        // Saving finishes the editor and writes the entry to the server before any result reaches
        // the list.
        assertTrue(editor.isFinishing());
        AycPart.WorkExp work = AycPart.data(server.state()).blogs.get(user.getUid()).work.get(0);
        assertEquals("实习生", work.title);
        assertEquals(-1, work.end);
        // Hands the editor's result back to the list, which shows 蓝鲸科技 only after this and an
        // idle.
        finishWithResult(list, editor);
        idle();
        assertTrue(texts(list).toString(), texts(list).contains("蓝鲸科技"));
        // A fresh résumé, reached again through the whole menu path, must show the company too.
        assertTrue(texts(resume()).contains("蓝鲸科技"));
    }

    @Test
    public void aStudentAddsAnEducationWithItsDegree() throws Exception {
        UserBean user = loginAs("13800000001");
        Activity add = addPage();
        add.findViewById(R.id.llEduExp).performClick();
        Activity list = next(add);
        idle();
        click(list, "添加");
        Activity editor = nextForResult(list, 1004);
        idle();
        ((EditText) editor.findViewById(R.id.etProName)).setText("复旦大学");
        ((EditText) editor.findViewById(R.id.etRole)).setText("计算机");
        // The degree row opens a choice dialog after an idle, and clickInDialog picks 本科 by its
        // text.
        editor.findViewById(R.id.llDegree).performClick();
        idle();
        clickInDialog("本科");
        editor.findViewById(R.id.llBeginTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        editor.findViewById(R.id.llEndTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        click(editor, "保存");
        assertTrue(editor.isFinishing());
        AycPart.EduExp edu = AycPart.data(server.state()).blogs.get(user.getUid()).edu.get(0);
        assertEquals("本科", edu.degree);
        assertEquals(-1, edu.end);
        finishWithResult(list, editor);
        idle();
        // The two screens join major and degree in opposite orders with two spaces between them:
        // the list shows 计算机  本科, while the résumé shows 本科  计算机.
        assertTrue(texts(list).toString(), texts(list).contains("计算机  本科"));
        assertTrue(texts(resume()).contains("本科  计算机"));
    }

    @Test
    public void aStudentAddsALanguageAndDeletesIt() throws Exception {
        UserBean user = loginAs("13800000001");
        Activity add = addPage();
        add.findViewById(R.id.llSelfScore).performClick();
        Activity scores = next(add);
        idle();
        // Languages sit one level deeper than the other sections: the add page, then 个人成绩, then
        // its language row.
        scores.findViewById(R.id.rlLanguage).performClick();
        Activity list = next(scores);
        idle();
        click(list, "添加");
        Activity editor = nextForResult(list, 1007);
        idle();
        ((EditText) editor.findViewById(R.id.etName)).setText("英语");
        ((EditText) editor.findViewById(R.id.etLevel)).setText("CET-6");
        click(editor, "保存");
        assertTrue(editor.isFinishing());
        // Languages are kept as raw JSON objects, and the level typed into etLevel is stored under
        // level_exam.
        assertEquals("CET-6", AycPart.data(server.state()).blogs.get(user.getUid()).languages.get(0).get("level_exam").getAsString());
        finishWithResult(list, editor);
        assertTrue(texts(list).toString(), texts(list).contains("英语"));

        // Tapping the listed language opens the same editor for that entry, so its delete button
        // can remove it.
        click(list, "英语");
        editor = nextForResult(list, 1007);
        idle();
        editor.findViewById(R.id.btnDelete).performClick();
        idle();
        assertTrue(editor.isFinishing());
        // The delete reaches the server before the editor's result is handed back, leaving the
        // student's language list empty.
        assertTrue(AycPart.data(server.state()).blogs.get(user.getUid()).languages.isEmpty());
        finishWithResult(list, editor);
        assertFalse(texts(list).toString(), texts(list).contains("英语"));
    }

    /** Adds a job wish from the wishes page: a work type, then a position from its list. */
    private void addWish(Activity wishes, int workType, String position) {
        // Each wish starts from 添加 on the wishes page and ends back there, so this can be called
        // again for a second wish.
        click(wishes, "添加");
        Activity form = nextForResult(wishes, 1009);
        idle();
        form.findViewById(R.id.llWorkType).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // The work type is picked by the view id the caller gives, and it is applied only with
        // tvFinish.
        types.findViewById(workType).performClick();
        types.findViewById(R.id.tvFinish).performClick();
        form.findViewById(R.id.llJobLike).performClick();
        // The position comes from a separate picker activity, whose result is handed back to the
        // form before 保存 is pressed.
        Activity picker = nextForResult(form, 1001);
        idle();
        click(picker, position);
        finishWithResult(form, picker);
        click(form, "保存");
        assertTrue(form.isFinishing());
        // Once the form's result reaches the wishes page, that page is ready for the next wish.
        finishWithResult(wishes, form);
    }

    @Test
    public void aStudentAddsJobWishesAndPicksTheDefault() throws Exception {
        UserBean user = loginAs("13800000001");
        Activity add = addPage();
        add.findViewById(R.id.llJoblike).performClick();
        Activity wishes = next(add);
        idle();
        addWish(wishes, R.id.tvQuanZhi, "Android开发");
        addWish(wishes, R.id.tvShiXi, "新媒体运营");
        // kept is read once and checked again after the default changes, so the asserts expect the
        // server to reorder this same list. At this point the first wish added sits first.
        List<JsonObject> kept = AycPart.data(server.state()).blogs.get(user.getUid()).wishes;
        assertEquals("Android开发", kept.get(0).get("job_type_sub").getAsString());
        // With two wishes, the page labels one 默认求职意向 and offers 设为默认 for the other.
        assertTrue(texts(wishes).toString(), texts(wishes).contains("默认求职意向") && texts(wishes).contains("设为默认"));

        // Making the second wish the default moves it to the front of the list. The work type
        // picked with tvShiXi is stored there as job_category 2.
        click(wishes, "设为默认");
        assertEquals("新媒体运营", kept.get(0).get("job_type_sub").getAsString());
        assertEquals(2, (int) kept.get(0).get("job_category").getAsInt());
    }

    /** 作品集 on the add page: a work added with 添加 is listed there. */
    @Test
    public void aStudentAddsAWorkToHisPortfolio() throws Exception {
        UserBean user = loginAs("13800000001");
        Activity add = addPage();
        // llPost opens the works list, and its 添加 opens a release screen titled 添加作品.
        add.findViewById(R.id.llPost).performClick();
        Activity works = nextForResult(add, 1005);
        idle();
        click(works, "添加");
        Activity release = nextForResult(works, 838);
        assertTrue(texts(release).toString(), texts(release).contains("添加作品"));
        ((EditText) release.findViewById(R.id.et_content)).setText("毕业设计：校园二手交易平台");
        click(release, "发布");
        // After the publish toast, the post must be the student's first post on the server,
        // holding the typed text.
        assertEquals("发布成功", toastText());
        assertEquals("毕业设计：校园二手交易平台", AycPart.data(server.state()).blogs.get(user.getUid()).posts.get(0).content);
        finishWithResult(works, release);
        idle();
        // Once the release screen's result returns, the works list shows the post's text.
        assertTrue(texts(works).toString(), texts(works).contains("毕业设计：校园二手交易平台"));
    }

    /** 职场展示 on the add page: a photo picked in the résumé's album is published into it. */
    @Test
    public void aStudentAddsAPhotoToHisJobShow() throws Exception {
        UserBean user = loginAs("13800000001");
        Activity add = addPage();
        add.findViewById(R.id.llJobShow).performClick();
        Activity album = nextForResult(add, 900);
        idle();
        // Both the album's title 职场展示 and its upload prompt must be shown.
        assertTrue(texts(album).toString(), texts(album).containsAll(java.util.Arrays.asList("职场展示", "上传职场照片")));
        // An 8 by 8 RGB image is written as JPEG to a temp file, so the picked path points at a
        // real, decodable picture.
        File photo = File.createTempFile("show", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Bundle picked = new Bundle();
        // The picked paths travel in a list under key-list. This bundle goes straight to
        // onNewIntent of the album's first fragment, which then starts the release screen.
        picked.putStringArrayList("key-list", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
        ((AlbumDetailFragment) ((FragmentActivity) album).getSupportFragmentManager().getFragments().get(0)).onNewIntent(picked);
        Activity release = nextForResult(album, 837);
        ((EditText) release.findViewById(R.id.et_content)).setText("实习时做的活动海报");
        click(release, "发布");
        idle();
        assertEquals("发布成功", toastText());
        AycPart.Blog blog = AycPart.data(server.state()).blogs.get(user.getUid());
        // The photo lands in the profile album whose id the blog keeps as jobShowAlbum, and that
        // album then holds exactly one picture.
        assertEquals(1, ProfilePart.data(server.state()).album(blog.jobShowAlbum).pictures.size());
        finishWithResult(album, release);
        idle();
        // The album lists the new photo under its day, formatted like 07日 for the seventh, so
        // today's day must appear.
        String today = new SimpleDateFormat("dd日", Locale.CHINA).format(new Date());
        assertTrue(texts(album).toString(), texts(album).contains(today));
    }
}
