/*
 * Tests the older community pages: the event form with its sponsor form, the theme page, the
 * school channel page, and the comment page. The pages are opened through message jumps and
 * JumpUtils routes from a blank caller activity. A child page's result is handed back to its
 * parent with finishWithResult. Each test then checks what the server state stored (events,
 * sponsor requests, posts and their channels) and what the parent page shows afterwards.
 */
package cn.com.jalmevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.activities.RequestAddBean;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.CommunityPart;

/**
 * The older community pages where the program has a place for them. A club manager's
 * publish button (code 400001's club page) opens the older event form (ReleaseActivityActivity),
 * whose type list comes from the stand-in; its 赞助信息 row opens the sponsor form
 * (ActivityEditSponsorFragment) whose answer goes out with the event; an event without a title
 * is refused before it is sent. A theme's page (router toBbsChannelThemeFragment)
 * lists its channel's posts and its 发布 posts to that channel; the school channel page (router
 * toChannelSchoolFragment, as a post's channel tag calls it) shows the forum, its areas and their
 * posts, and its 发布 posts to the forum, the page showing the new post when it comes back. A
 * post's comment page (router toAdCommentFragment) closes on back when the post was deleted.
 */
@Config(qualifiers = "h2000dp")
public class OlderCommunityPagesJobTest extends AppTestCase {

    @Test
    public void aClubManagerReleasesAnEventAskingForSponsors() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000003");
        // The account 13900000003 manages club 31, so the club page offers the release button.
        Activity release = openEventForm();
        ((EditText) release.findViewById(R.id.et_activity_title)).setText("秋季外拍");
        ((EditText) release.findViewById(R.id.et_content)).setText("去植物园拍银杏");
        release.findViewById(R.id.llayout_activity_type).performClick();
        idle();
        // Confirming the type dialog without changing it takes its first type, 讲座, which the form
        // then shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(texts(release).toString(), texts(release).contains("讲座"));
        // The start date is two days ahead and the end date three, so the end always comes after
        // the start.
        pickDay(release, R.id.llayout_activity_start_time, 2);
        pickDay(release, R.id.llayout_activity_end_time, 3);
        ((EditText) release.findViewById(R.id.et_activity_address)).setText("植物园东门");
        ((EditText) release.findViewById(R.id.et_activity_person_count)).setText("20");

        release.findViewById(R.id.llayout_activity_business_info).performClick();
        // The sponsor form is taken through nextForResult with 834.
        Activity sponsor = nextForResult(release, 834);
        ((EditText) sponsor.findViewById(R.id.et_need)).setText("两台反光板");
        sponsor.findViewById(R.id.tv_sponsor_money).performClick();
        idle();
        // The money range is picked from a dialog, and the form shows it as "资金: 500-1000元".
        clickInDialog("500-1000元");
        assertTrue(texts(sponsor).contains("资金: 500-1000元"));
        click(sponsor, "完成");
        // Hands the sponsor form's result back to the event form, which sends it together with the
        // event.
        finishWithResult(release, sponsor);

        click(release, "发布");
        // Exactly one event with this title must be stored; the sponsor request is looked up by
        // that event's id.
        List<Long> events = CommunityPart.eventsTitled(community, "秋季外拍");
        assertEquals(1, events.size());
        JsonObject asked = CommunityPart.sponsorRequest(community, events.get(0));
        assertEquals("两台反光板", asked.get("demand").getAsString());
        // The range 500-1000元 is sent as money_type 2.
        assertEquals(2, asked.get("money_type").getAsInt());
        assertTrue(release.isFinishing());
    }

    /**
     * Opening the sponsor form again must show the range already chosen and send it back
     * unchanged.
     */
    @Test
    public void theSponsorFormOpenedAgainKeepsItsMoneyRange() throws Exception {
        CommunityPart.of(server.state());
        loginAs("13900000003");
        Activity release = openEventForm();
        release.findViewById(R.id.llayout_activity_business_info).performClick();
        Activity sponsor = nextForResult(release, 834);
        sponsor.findViewById(R.id.tv_sponsor_money).performClick();
        idle();
        clickInDialog("500-1000元");
        click(sponsor, "完成");
        finishWithResult(release, sponsor);

        release.findViewById(R.id.llayout_activity_business_info).performClick();
        Activity again = nextForResult(release, 834);
        assertTrue(texts(again).contains("资金: 500-1000元"));
        click(again, "完成");
        // The answer is read from the result intent under "key-bean"; its money_type must still be
        // 2.
        RequestAddBean answer = shadowOf(again).getResultIntent().getParcelableExtra("key-bean");
        assertEquals(Integer.valueOf(2), answer.getMoney_type());
    }

    @Test
    public void anEventWithoutATitleIsNotSent() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000003");
        Activity release = openEventForm();
        ((EditText) release.findViewById(R.id.et_content)).setText("去植物园拍银杏");
        click(release, "发布");
        assertEquals("活动主题不能为空", toastText());
        // A refused form stores nothing, not even an event with an empty title, and stays open.
        assertTrue(CommunityPart.eventsTitled(community, "").isEmpty());
        assertFalse(release.isFinishing());
    }

    @Test
    public void aThemeListsItsChannelsPostsAndTakesANewOne() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13800138000");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens theme 4, 食堂美食, through the router.
        JumpUtils.toBbsChannelThemeFragment(caller, 4, "食堂美食");
        Activity theme = next(caller);
        assertTrue(texts(theme).toString(), texts(theme).contains("三食堂的煲仔饭也不错，排队的人少"));

        click(theme, "发布");
        Activity release = nextForResult(theme, 830);
        ((EditText) release.findViewById(R.id.et_content)).setText("四食堂的早餐开到十点");
        click(release, "发布");
        List<Long> posted = community.feedsWith("四食堂的早餐开到十点");
        // A post made from theme 4 is stored under channel 201.
        assertEquals(201, community.channelOf(posted.get(0)));
        // Once the result comes back, the theme page must show the new post.
        finishWithResult(theme, release);
        assertTrue(texts(theme).toString(), texts(theme).contains("四食堂的早餐开到十点"));
    }

    @Test
    public void theSchoolChannelListsThePostsOfItsAreasAndTakesANewOne() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000002");
        School school = new School();
        school.setSchoolId("101");
        // The entity id is set along with the school id; the channel page shows the school name.
        school.setEntityId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The channel arrives as "channel_300", and the new post below is stored under channel
        // 300.
        JumpUtils.toChannelSchoolFragment(caller, "channel_300");
        Activity channel = next(caller);
        List<String> texts = texts(channel);
        assertTrue(texts.toString(), texts.contains("复旦大学"));
        assertTrue(texts.toString(), texts.contains("失物招领"));
        assertTrue(texts.toString(), texts.contains("谢谢你那天在图书馆借我的伞"));

        click(channel, "发布");
        Activity release = nextForResult(channel, 830);
        ((EditText) release.findViewById(R.id.et_content)).setText("图书馆门口的长椅上有人落了一把伞");
        click(release, "发布");
        List<Long> posted = community.feedsWith("图书馆门口的长椅上有人落了一把伞");
        // Exactly one post with this text is stored, with the toast "发布成功~".
        assertEquals(1, posted.size());
        assertEquals(300, community.channelOf(posted.get(0)));
        assertEquals("发布成功~", toastText());
        finishWithResult(channel, release);
        assertTrue(texts(channel).toString(), texts(channel).contains("图书馆门口的长椅上有人落了一把伞"));
    }

    @Test
    public void theCommentsOfADeletedPostCloseOnBack() throws Exception {
        loginAs("13800138000");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Feed "999999" is not in the server state, so back must finish the page.
        JumpUtils.toAdCommentFragment(caller, "999999", true);
        Activity comments = nextForResult(caller, 801);
        comments.onBackPressed();
        assertTrue(comments.isFinishing());
    }

    private Activity openEventForm() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The club page is opened from the jump for channel 203 and club 31; its release button
        // opens a dialog whose activity entry starts the event form with 815.
        AppMsgJumpUtils.jumpTo(caller, "400001", "{\"channel_id\":\"203\",\"org_id\":\"31\"}", "");
        Activity club = next(caller);
        club.findViewById(R.id.tv_release).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llActivity).performClick();
        return nextForResult(club, 815);
    }

    /** Opens the time row's picker and takes the day that many days ahead. */
    private static void pickDay(Activity form, int row, int daysAhead) {
        // The picker is the latest dialog, the one this click opens.
        form.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The date counts from the current clock, so the test does not depend on a fixed day.
        Calendar day = Calendar.getInstance();
        // Calendar rolls over month and year; 30 January plus 3 days gives 2 February.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.tv_confirm).performClick();
        idle();
    }
}
