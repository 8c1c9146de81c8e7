/*
 * Robolectric tests drive the club screens against the server state and check three things:
 * toasts, the texts on screen, and what the server stored. Each test reads the stored state
 * through CommunityPart.of(server.state()), logs in as one or more accounts and opens screens with
 * the app's own jump helpers. It reaches each new screen by starting a bare caller activity and
 * taking the activity that caller started. A screen opened for a result is taken with its request
 * code, and finishWithResult carries a picker's or editor's result back to the screen that asked
 * for it. The club has two ids: org 31 keys membership, applications, roles and departments, while
 * channel 203 keys posts, notices and photos.
 */
package cn.com.jalmevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.vp.club.ClubCreateFragment;
import cn.com.jalmevan.community.vp.club.ClubPhotosFragment;
import cn.com.jalmevan.community.vp.release.ReleaseVoteFragment;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.CommunityPart;

/**
 * A club page opened from a message (jump code 400001) shows the club, its school,
 * members and next event, and its 讨论区 the posts with their authors' schools; a user who is not a member applies to join and the club keeps the application; a
 * member's application is refused, and the club's visitors list him. A manager's publish button offers a vote, whose form opens.
 * The club's president opens its members (成员), creates a department and adds a member to it. A
 * member's publish button opens the post editor, whose post goes to the club. A member
 * uploads a photo from the album to the club's photos (展示图片). The president takes a member out
 * of the club from the member's edit page; its president can't leave it (退出社团). A member reports a club post from an event's talk and
 * the president deletes it from 社团管理 → 举报处理; 社团管理 → 入社通知 opens the club's notice.
 */
@Config(qualifiers = "h2000dp")
public class ClubJobTest extends AppTestCase {

    @Test
    public void aUserAppliesToJoinAClub() throws Exception {
        // The server state is queried after the clicks to see what the screens stored, not what
        // they displayed.
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean user = loginAs("13800138000");
        Activity club = openClub();
        // Texts are gathered from the club's first pager page; the header and next event show
        // there without switching pages.
        List<String> texts = texts(club);
        assertTrue(texts.toString(), texts.contains("摄影社"));
        assertTrue(texts.toString(), texts.contains("复旦大学"));
        assertTrue(texts.toString(), texts.contains("秋季外拍：滨江步道"));
        assertTrue(texts.toString(), texts.contains("今天"));
        ((ViewPager) club.findViewById(R.id.vp_club_main)).setCurrentItem(2);
        idle();
        texts = texts(club);
        assertTrue(texts.toString(), texts.contains("上周外拍的银杏大道"));
        // Each post shows its author's school rather than the club's, so 南京大学 appears next to a
        // club that belongs to 复旦大学.
        assertTrue(texts.toString(), texts.contains("南京大学"));

        club.findViewById(R.id.tv_join_apply).performClick();
        idle();
        // The application is keyed by the org id 31 and the applicant's uid.
        assertTrue(community.appliedToClub(31, user.getUid()));
    }

    @Test
    public void aMemberCannotApplyAgain() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean member = loginAs("13900000001");
        Activity club = openClub();
        // The same button as in the previous test, clicked by an account that is already a member.
        club.findViewById(R.id.tv_join_apply).performClick();
        idle();
        // A member's click stores no application, so the lookup for his uid stays false.
        assertFalse(community.appliedToClub(31, member.getUid()));

        // The header's more button leads to the visitors list; next takes the activity that click
        // started.
        club.findViewById(R.id.user_center_header_fragment_more).performClick();
        Activity visitors = next(club);
        assertTrue(texts(visitors).toString(), texts(visitors).contains("林小满"));
    }

    @Test
    public void aManagerPublishesAVoteAndAMemberVotes() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        // The first login only yields the member's uid for the final assertion; the second login
        // is the account that opens the club and publishes.
        UserBean lin = loginAs("13900000001");
        loginAs("13900000003");
        Activity club = openClub();
        club.findViewById(R.id.tv_release).performClick();
        // The publish button opens a chooser dialog; its llVote entry starts the vote form, which
        // is taken under request code 811.
        ShadowDialog.getLatestDialog().findViewById(R.id.llVote).performClick();
        Activity form = nextForResult(club, 811);
        assertTrue(texts(form).contains("发布投票"));
        ((EditText) form.findViewById(R.id.et_content)).setText("下次外拍去哪里");
        android.widget.ListView options = form.findViewById(R.id.lv_vote);
        // Each of the first two option rows gets a photo. getChildAt only reaches rows already
        // laid out, which the tall h2000dp screen allows for.
        for (int i = 0; i < 2; i++) {
            options.getChildAt(i).findViewById(R.id.iv_option_image).performClick();
            ((ReleaseVoteFragment) ((FragmentActivity) form).getSupportFragmentManager().getFragments().get(0)).onNewIntent(picked());
            idle();
        }
        click(form, "发布");
        assertEquals("发布成功", toastText());
        List<Long> votes = community.votesTitled("下次外拍去哪里");
        // Exactly one vote with this title must exist, so repeated publishing or a failed publish
        // both fail here.
        assertEquals(1, votes.size());

        // Logging back in as the member makes him the voter on the vote page.
        loginAs("13900000001");
        Activity vote = openVote(votes.get(0));
        assertTrue(texts(vote).toString(), texts(vote).contains("下次外拍去哪里"));
        // No option is chosen before voting, so the ballot goes to option index 0. As the only
        // ballot, it makes that option show 100%.
        vote.findViewById(R.id.tv_vote).performClick();
        idle();
        assertEquals("投票成功！", toastText());
        assertEquals(Integer.valueOf(0), community.choice(votes.get(0), lin.getUid()));
        assertTrue(texts(vote).toString(), texts(vote).contains("100%"));
    }

    @Test
    public void theAuthorDeletesHisVote() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000003");
        // The vote titled 社团招新海报选哪张 is already in the server state; its id is looked up rather
        // than hard-coded.
        Activity vote = openVote(community.votesTitled("社团招新海报选哪张").get(0));
        assertTrue(texts(vote).toString(), texts(vote).contains("社团招新海报选哪张"));
        vote.findViewById(R.id.img_detail_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        idle();
        // After deletion no vote with the title remains, and the detail page finishes itself.
        assertTrue(community.votesTitled("社团招新海报选哪张").isEmpty());
        assertTrue(vote.isFinishing());
    }

    @Test
    public void thePresidentEditsTheNoticeAndTheDescription() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000003");
        Activity club = openClub();
        // The notice editor reuses the et_club_desc field id for the notice text, so the same
        // lookup serves both editors below.
        club.findViewById(R.id.tv_info_edit).performClick();
        Activity notice = next(club);
        EditText text = notice.findViewById(R.id.et_club_desc);
        assertEquals("本周六上午九点光华楼前集合外拍", text.getText().toString());
        text.setText("本周六改到下午两点集合");
        click(notice, "完成");
        assertEquals("修改成功", toastText());
        // The list for channel 203 holds only the new text, so saving replaces the notice instead
        // of adding a second one.
        assertEquals(Collections.singletonList("本周六改到下午两点集合"), CommunityPart.notices(community, 203));

        // The more button opens a dialog whose tv_club_manage entry leads to club management.
        club.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_club_manage).performClick();
        Activity manage = next(club);
        manage.findViewById(R.id.tv_club_edit).performClick();
        Activity edit = next(manage);
        ((EditText) edit.findViewById(R.id.et_club_desc)).setText("每周六外拍，器材可以借");
        click(edit, "完成");
        assertEquals("修改成功", toastText());
        // Unlike the notice, the description is stored against the org id 31.
        assertEquals("每周六外拍，器材可以借", CommunityPart.clubDescription(community, 31));
    }

    @Test
    public void thePresidentOpensTheJoinNoticeFromClubManagement() throws Exception {
        loginAs("13900000003");
        Activity club = openClub();
        club.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_club_manage).performClick();
        Activity manage = next(club);
        manage.findViewById(R.id.tv_club_join_notice).performClick();
        Activity notice = next(manage);
        // The join notice from management shows the same stored notice text the info editor
        // loaded.
        assertEquals("本周六上午九点光华楼前集合外拍", ((EditText) notice.findViewById(R.id.et_club_desc)).getText().toString());
    }

    @Test
    public void aStudentAppliesToFoundAClub() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump code 500002 with empty payloads opens the club home.
        AppMsgJumpUtils.jumpTo(caller, "500002", "", "");
        Activity home = next(caller);
        home.findViewById(R.id.new_create_club).performClick();
        Activity create = next(home);
        create.findViewById(R.id.iv_club_logo).performClick();
        ((ClubCreateFragment) ((FragmentActivity) create).getSupportFragmentManager().getFragments().get(0)).onNewIntent(picked());
        create.findViewById(R.id.llayout_club_type).performClick();
        // The type picker runs under request 850; finishWithResult hands the clicked type back to
        // the create form.
        Activity types = nextForResult(create, 850);
        click(types, "体育运动");
        finishWithResult(create, types);
        create.findViewById(R.id.layout_club_school_name).performClick();
        // The school picker uses request 851 and returns its choice the same way.
        Activity schools = nextForResult(create, 851);
        click(schools, "复旦大学");
        finishWithResult(create, schools);
        ((EditText) create.findViewById(R.id.et_club_name)).setText("徒步社");
        ((EditText) create.findViewById(R.id.et_club_desc)).setText("周末一起走遍城市的公园");
        click(create, "完成");
        assertEquals("你的申请工作人员会尽快审核，请耐心等待", toastText());
        // Founding a club records an application under its name; the toast says staff review it.
        assertTrue(community.clubApplied("徒步社"));
    }

    @Test
    public void thePresidentCreatesADepartmentAndAddsAMember() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean lin = loginAs("13900000001");
        loginAs("13900000003");
        Activity club = openClub();
        club.findViewById(R.id.layout_club_member).performClick();
        // The members page is opened for result under request 850 and lists the club's members by
        // name.
        Activity org = nextForResult(club, 850);
        assertTrue(texts(org).toString(), texts(org).contains("林小满"));

        // The banner's right button opens a dialog; clickInDialog picks its entry by text.
        org.findViewById(R.id.app_top_banner_right_layout).performClick();
        clickInDialog("创建部门");
        Activity create = nextForResult(org, 852);
        ((EditText) create.findViewById(R.id.et_department_name)).setText("外拍组");
        click(create, "完成");
        assertEquals("创建成功", toastText());
        // A new department starts with no members.
        assertTrue(community.departmentMembers(31, "外拍组").isEmpty());
        // Carrying the create screen's result back makes the members page list the new department.
        finishWithResult(org, create);
        assertTrue(texts(org).toString(), texts(org).contains("外拍组"));

        click(org, "外拍组");
        Activity department = nextForResult(org, 850);
        department.findViewById(R.id.app_top_banner_right_layout).performClick();
        clickInDialog("添加成员");
        Activity add = nextForResult(department, 854);
        // Clicking the name selects the member; 完成 then submits the selection.
        click(add, "林小满");
        click(add, "完成");
        assertEquals("添加成功", toastText());
        assertTrue(community.departmentMembers(31, "外拍组").contains(lin.getUid()));
    }

    @Test
    public void aMemberPostsToTheClub() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000001");
        Activity club = openClub();
        club.findViewById(R.id.tv_release).performClick();
        // The member's publish button goes straight to the post editor under request 830, with no
        // chooser dialog as for the manager.
        Activity release = nextForResult(club, 830);
        ((EditText) release.findViewById(R.id.et_content)).setText("周六外拍我带两块反光板");
        click(release, "发布");
        List<Long> posted = community.feedsWith("周六外拍我带两块反光板");
        assertEquals(1, posted.size());
        // The new post lands in channel 203, the channel that openClub passed in its payload.
        assertEquals(203, community.channelOf(posted.get(0)));
    }

    @Test
    public void aMemberUploadsAPhotoToTheClub() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000001");
        Activity club = openClub();
        club.findViewById(R.id.tv_photo_edit).performClick();
        Activity photos = next(club);
        assertTrue(texts(photos).toString(), texts(photos).contains("展示图片"));
        // An 8x8 JPEG written to a temp file gives the upload a real image file.
        File photo = File.createTempFile("club", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Bundle picked = new Bundle();
        // The path goes under key-list as a one-element list, the shape onNewIntent reads as the
        // album's selection.
        picked.putStringArrayList("key-list", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
        ((ClubPhotosFragment) ((FragmentActivity) photos).getSupportFragmentManager().getFragments().get(0)).onNewIntent(picked);
        idle();
        assertEquals("上传成功", toastText());
        // Two photos means the one already stored for channel 203 plus the upload.
        assertEquals(2, community.photos(203).size());
    }

    @Test
    public void thePresidentRemovesAMember() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean lin = loginAs("13900000001");
        loginAs("13900000003");
        Activity club = openClub();
        club.findViewById(R.id.layout_club_member).performClick();
        Activity org = nextForResult(club, 850);
        RecyclerView rows = org.findViewById(R.id.pull_recylerview);
        // Only rows laid out as children of the RecyclerView are searched, so the member must
        // appear within the tall screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_user_name);
            // Rows without a tv_user_name view are skipped by the null check.
            if (name != null && "林小满".contentEquals(name.getText())) {
                rows.getChildAt(i).findViewById(R.id.iv_edit).performClick();
            }
        }
        // If no row matched, no edit page was started for request 853 and this step fails.
        Activity manage = nextForResult(org, 853);
        manage.findViewById(R.id.tv_kick_from_club).performClick();
        clickInDialog("确定");
        assertEquals("成功", toastText());
        // A removed member has no role left in org 31, so the lookup returns null.
        assertNull(community.clubRole(31, lin.getUid()));
    }

    @Test
    public void thePresidentCannotLeaveTheClub() throws Exception {
        UserBean president = loginAs("13900000003");
        Activity club = openClub();
        club.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_club).performClick();
        assertEquals("社长不可以退出社团哦", toastText());
        // A fresh read of the state shows the president's role unchanged at 2.
        assertEquals(Integer.valueOf(2), CommunityPart.of(server.state()).clubRole(31, president.getUid()));
    }

    @Test
    public void thePresidentDeletesAReportedPostFromReportHandling() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000001");
        // The post's id is read first so that its report and deletion can be checked later.
        long feedId = community.feedsWith("上周外拍的银杏大道").get(0);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump code 500009 opens an event page; the payload key activty_id is spelled as the code
        // expects, and event 8's talk holds the club post.
        AppMsgJumpUtils.jumpTo(caller, "500009", "{\"activty_id\":\"8\"}", "");
        Activity event = next(caller);
        ((ViewPager) event.findViewById(R.id.club_activity_vp)).setCurrentItem(1);
        idle();
        // The member's view of the talk shows no 忽略 control.
        assertFalse(texts(event).contains("忽略"));
        click(event, "上周外拍的银杏大道");
        // The post opens under request 801 as the older detail page with a more menu.
        Activity detail = nextForResult(event, 801);
        detail.findViewById(R.id.img_detail_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        Activity report = next(detail);
        click(report, "不实信息");
        click(report, "提交");
        // The report stays open until a manager acts on it.
        assertTrue(CommunityPart.reportOpen(community, feedId));

        loginAs("13900000003");
        Activity club = openClub();
        club.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_club_manage).performClick();
        Activity manage = next(club);
        manage.findViewById(R.id.tv_manage_report).performClick();
        Activity reports = next(manage);
        assertTrue(texts(reports).toString(), texts(reports).contains("许青禾"));
        // Deleting from the report list removes the post and closes its report.
        reports.findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals("已删除该帖子", toastText());
        assertFalse(community.exists(feedId));
        assertFalse(CommunityPart.reportOpen(community, feedId));
    }

    /**
     * Builds the Bundle that the album would deliver for one picked photo: a fresh 8x8 JPEG temp
     * file whose absolute path is the only entry of the key-list string list.
     */
    private static Bundle picked() throws java.io.IOException {
        File photo = File.createTempFile("club", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Bundle picked = new Bundle();
        picked.putStringArrayList("key-list", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
        return picked;
    }

    /**
     * Opens the vote detail page for the given id, passed as a string, from a bare caller and
     * takes it under request 800.
     */
    private Activity openVote(long id) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBbsVoteDetailFragment(caller, String.valueOf(id), false);
        return nextForResult(caller, 800);
    }

    @Test
    public void theClubHomeListsTheUsersClub() throws Exception {
        loginAs("13900000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500002", "", "");
        Activity home = next(caller);

        // The home's new_myclub entry lists the clubs of the logged-in member with each club's
        // school.
        home.findViewById(R.id.new_myclub).performClick();
        Activity mine = next(home);
        assertTrue(texts(mine).toString(), texts(mine).contains("摄影社"));
        assertTrue(texts(mine).toString(), texts(mine).contains("复旦大学"));
    }

    /**
     * Opens club 31's page through jump code 400001, whose JSON payload carries both the channel
     * id 203 and the org id 31.
     */
    private Activity openClub() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "400001", "{\"channel_id\":\"203\",\"org_id\":\"31\"}", "");
        return next(caller);
    }

    @Test
    public void aVoteCarriedBackToItsListKeepsItsData() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000003");
        Activity vote = openVote(community.votesTitled("社团招新海报选哪张").get(0));
        // Pressing back sets the result intent that the page hands to the vote list.
        vote.onBackPressed();
        idle();
        // Writing the intent to a Parcel and reading it back puts the VoteInfoBean through its
        // Parcelable write and read, as happens when a result crosses processes.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        org.robolectric.Shadows.shadowOf(vote).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        android.content.Intent result = android.content.Intent.CREATOR.createFromParcel(parcel);
        // The extras class loader must be set before reading, or the bean class could not be
        // resolved from the parcel.
        result.setExtrasClassLoader(getClass().getClassLoader());
        cn.com.jalmevan.community.model.vote.VoteInfoBean bean = result.getParcelableExtra("key-bean");
        assertEquals("社团招新海报选哪张", bean.getTitle());
    }
}
