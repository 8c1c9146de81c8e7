/*
 * Robolectric tests that drive the community module's topic screens and then check the screen
 * texts or the server-side records read through CommunityPart.of(server.state()). Each test logs
 * in, opens a screen by a message jump code or a JumpUtils call, clicks views and runs pending
 * work with idle() or advance(). It then asserts on texts(...), a toast, or the community state.
 * openTopic starts a topic from a throwaway caller activity with code 500006 and a channelId
 * extra, and openEditor follows the topic's action button into the editor. waitFor polls for
 * answers that come in late, and picked builds a real JPEG file to hand to the photo-taking
 * fragments.
 */
package cn.com.jalmevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.newVersion.topic.ChannelCreateFragment;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.CommunityPart;

/**
 * A topic opened from a message (jump code 500006) shows the channel and its posts, and
 * the user follows it. Its publish button opens the post editor, whose post goes to the
 * topic; an empty post is refused. 所有话题 (the discovery page's 全部话题 entry) lists the topics by
 * group and its search finds a topic by name. A topic's details page takes an application to
 * manage it from a follower; one who does not follow is refused, and a follower unfollows from it
 * (his switch on the topic goes off) and finds a follower among its members. A club's president, an admin of its channel, edits the
 * channel's details from 话题管理 (a name taken refused); a user applies to found a topic from
 * 所有话题 (a name taken refused); code 500004 lists the topics by group; code 500038 opens a
 * channel as an official account, whose fans ranking lists a new follower, its own row showing the
 * tab viewed; a club's president posts a long post with a photo there, sent again after a missing
 * title. A topic's admin pins a post from its more menu (置顶).
 */
@Config(qualifiers = "h2000dp")
public class TopicJobTest extends AppTestCase {

    @Test
    public void aTopicListsItsPostsAndTakesAFollow() throws Exception {
        // The returned user's uid is what the server-side follow check is keyed on at the end.
        UserBean user = loginAs("13800138000");
        Activity topic = openTopic(201);
        List<String> texts = texts(topic);
        // Channel 201's page must show its own name and its own post, but not a post of another
        // channel, so the list is filtered by channel.
        assertTrue(texts.toString(), texts.contains("食堂美食"));
        assertTrue(texts.toString(), texts.contains("三食堂的煲仔饭也不错，排队的人少"));
        assertFalse(texts.toString(), texts.contains("社团招新周，摄影社等你来"));

        // The follow goes to the server asynchronously, so idle() has to run before followsChannel
        // is read; without it the check could see the old state.
        topic.findViewById(R.id.tvFollow).performClick();
        idle();
        assertTrue(CommunityPart.of(server.state()).followsChannel(user.getUid(), 201));
    }

    /** 本校 on a topic keeps the posts of the user's school only. */
    @Test
    public void aTopicsSchoolSwitchKeepsThePostsOfTheUsersSchool() throws Exception {
        loginAs("13800138000");
        // The school is picked before the topic opens, so the 本校 switch has a school to filter by.
        pickSchool("101");
        Activity topic = openTopic(201);
        assertTrue(texts(topic).contains("三食堂的煲仔饭也不错，排队的人少"));
        topic.findViewById(R.id.tvSchool).performClick();
        // The filtered list is reloaded after the click; advancing the clock one second lets that
        // reload land before the post is expected to be gone.
        advance(Duration.ofSeconds(1));
        assertFalse(texts(topic).toString(), texts(topic).contains("三食堂的煲仔饭也不错，排队的人少"));
    }

    @Test
    public void aPostPublishedFromATopicGoesToIt() throws Exception {
        loginAs("13800138000");
        CommunityPart.Community community = CommunityPart.of(server.state());
        // openEditor taps the topic's action button and expects the editor to be started for
        // result with request code 830.
        Activity release = openEditor(openTopic(201));
        ((EditText) release.findViewById(R.id.et_content)).setText("图书馆今晚开到十点");
        click(release, "发布");
        // Exactly one feed may hold the text, so a double submit would fail here, and that feed
        // must belong to channel 201.
        List<Long> posted = community.feedsWith("图书馆今晚开到十点");
        assertEquals(1, posted.size());
        assertEquals(201, community.channelOf(posted.get(0)));
        // On a successful send the editor finishes itself; the empty-post test relies on the
        // opposite.
        assertTrue(release.isFinishing());
        // A freshly opened topic page lists the new post with the relative time 刚刚.
        String listed = texts(openTopic(201)).toString();
        assertTrue(listed, listed.contains("刚刚"));
    }

    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        loginAs("13800138000");
        CommunityPart.Community community = CommunityPart.of(server.state());
        // The same query is counted before and after the click, so the check does not depend on
        // how many posts are seeded.
        int before = community.feedsWith("").size();
        Activity release = openEditor(openTopic(201));
        click(release, "发布");
        assertEquals(before, community.feedsWith("").size());
        // A refused post leaves the editor open, while the successful send finishes it.
        assertFalse(release.isFinishing());
    }

    @Test
    public void allTopicsListsTheGroupsAndFindsATopicByName() throws Exception {
        loginAs("13800138000");
        CommunityPart.of(server.state());
        // A bare Activity, built and set up, serves only as the context the jump starts from;
        // nextForResult takes the started activity and checks request code 813.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBbsAllChannelFragment(caller, 2);
        Activity all = nextForResult(caller, 813);
        List<String> texts = texts(all);
        // The list must show the page title, two group names and a topic of a group, so the groups
        // and their topics both render.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("所有话题", "校园生活", "学习交流", "食堂美食")));

        all.findViewById(R.id.search).performClick();
        Activity search = next(all);
        EditText key = search.findViewById(R.id.et_search);
        key.setText("考研");
        // Firing IME_ACTION_SEARCH on the field stands for the keyboard's search key, which is
        // what starts the search here.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // waitFor does not fail on its own; the assertions after it are what fail if the result
        // never shows.
        waitFor(search, "考研交流");
        texts = texts(search);
        assertTrue(texts.toString(), texts.contains("考研交流"));
        // The search keeps only matching topics, so a topic of another name must be absent.
        assertFalse(texts.toString(), texts.contains("食堂美食"));
    }

    @Test
    public void aFollowerAppliesToManageATopic() throws Exception {
        UserBean user = loginAs("13800138000");
        CommunityPart.Community community = CommunityPart.of(server.state());
        Activity topic = openTopic(201);
        // Tapping the header opens the topic's details page with request code 820.
        topic.findViewById(R.id.rvHead).performClick();
        Activity details = nextForResult(topic, 820);
        // Before the user follows, the apply button only shows a toast and opens no form.
        details.findViewById(R.id.tv_apply_manager).performClick();
        idle();
        assertEquals("关注话题后才能申请管理员", toastText());

        // The topic page is still alive under the details page, so it is used to follow without
        // leaving details.
        topic.findViewById(R.id.tvFollow).performClick();
        idle();
        details.findViewById(R.id.tv_apply_manager).performClick();
        idle();
        // After the follow, the same button starts the application form.
        Activity apply = next(details);
        ((EditText) apply.findViewById(R.id.et_name)).setText("林同学");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) apply.findViewById(R.id.et_apply_reason)).setText("每周都去各个食堂探店");
        click(apply, "提交");
        // The server keeps the application's reason under the channel id and the applicant's uid.
        assertEquals("每周都去各个食堂探店", community.managerApplication(201, user.getUid()));
    }

    @Test
    public void aFollowerUnfollowsATopicFromItsDetails() throws Exception {
        UserBean user = loginAs("13800138000");
        CommunityPart.Community community = CommunityPart.of(server.state());
        // This first topic page is used only to follow; a fresh page is opened afterwards for the
        // details.
        openTopic(201).findViewById(R.id.tvFollow).performClick();
        idle();
        Activity topic = openTopic(201);
        topic.findViewById(R.id.rvHead).performClick();
        Activity details = nextForResult(topic, 820);
        details.findViewById(R.id.tvCannelFollow).performClick();
        // Unfollowing asks for confirmation, and the server changes only after 确定.
        clickInDialog("确定");
        assertFalse(community.followsChannel(user.getUid(), 201));
        // Unfollowing turns the topic's switch off for the user too.
        assertEquals("修改成功", toastText());
        assertFalse(community.switchedOn(201, user.getUid()));
    }

    @Test
    public void aFollowerFindsAnotherAmongTheTopicsMembers() throws Exception {
        // Another account follows first and the main user then logs in, so the member list has
        // someone besides the main user to find.
        CommunityPart.of(server.state());
        loginAs("13900000001");
        openTopic(201).findViewById(R.id.tvFollow).performClick();
        idle();
        loginAs("13800138000");
        Activity topic = openTopic(201);
        topic.findViewById(R.id.rvHead).performClick();
        Activity details = nextForResult(topic, 820);
        details.findViewById(R.id.rlFollowUser).performClick();
        Activity members = next(details);
        members.findViewById(R.id.headerSearch).performClick();
        Activity search = next(members);
        EditText key = search.findViewById(R.id.et_search);
        // A one-character key must find the other follower by a match on part of the name.
        key.setText("林");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(search, "林小满");
        assertTrue(texts(search).toString(), texts(search).contains("林小满"));
    }

    @Test
    public void aClubsPresidentEditsItsTopicFromTopicManagement() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        // This account is used as the admin of channel 203, the only one that reaches 话题管理 from
        // the more menu.
        loginAs("13900000003");
        Activity topic = openTopic(203);
        // The more button opens a dialog, and idle() lets it show before its 话题管理 entry is
        // clicked.
        topic.findViewById(R.id.ibRightMore).performClick();
        idle();
        clickInDialog("话题管理");
        Activity manage = nextForResult(topic, 821);
        manage.findViewById(R.id.tv_edit_channel_ino).performClick();
        Activity details = nextForResult(manage, 820);
        ((EditText) details.findViewById(R.id.etChannelName)).setText("考研交流");
        click(details, "完成");
        assertEquals("该话题名称已存在", toastText());

        ((EditText) details.findViewById(R.id.etChannelName)).setText("摄影社");
        ((EditText) details.findViewById(R.id.etChannelContent)).setText("每周六外拍，新手也欢迎");
        click(details, "完成");
        assertEquals("修改成功", toastText());
        assertEquals("每周六外拍，新手也欢迎", community.channelDesc(203));
    }

    @Test
    public void aUserAppliesToFoundATopic() throws Exception {
        loginAs("13800138000");
        CommunityPart.Community community = CommunityPart.of(server.state());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBbsAllChannelFragment(caller, 2);
        Activity all = nextForResult(caller, 813);
        all.findViewById(R.id.add).performClick();
        Activity create = next(all);
        ((ChannelCreateFragment) ((FragmentActivity) create).getSupportFragmentManager().getFragments().get(0)).onNewIntent(picked());
        // The category is chosen in a dialog: first the group entry, then 完成 to close it.
        create.findViewById(R.id.selectChannelSort).performClick();
        idle();
        clickInDialog("校园生活");
        clickInDialog("完成");
        ((EditText) create.findViewById(R.id.editChannelName)).setText("食堂美食");
        ((EditText) create.findViewById(R.id.editChannelDes)).setText("夜跑路线和配速");
        // An existing topic name is refused at creation with its own wording, 该话题已存在.
        click(create, "完成");
        assertEquals("该话题已存在", toastText());

        ((EditText) create.findViewById(R.id.editChannelName)).setText("夜跑");
        click(create, "完成");
        assertEquals("话题创建成功,正在审核中...", toastText());
        // A new name is only applied for, and is waiting for review, so the check reads
        // channelApplied and not the channel list.
        assertTrue(community.channelApplied("夜跑"));
    }

    @Test
    public void code500004ListsTheTopicsByGroup() throws Exception {
        loginAs("13800138000");
        CommunityPart.of(server.state());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 500004 needs no extras; the discovery page it opens lists the groups with their
        // topics.
        AppMsgJumpUtils.jumpTo(caller, "500004", "", "");
        Activity all = next(caller);
        List<String> texts = texts(all);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("发现频道", "校园生活", "食堂美食", "学习交流", "考研交流")));
        click(all, "考研交流");
        // Tapping a listed topic opens that topic's page, which shows its name.
        assertTrue(texts(next(all)).contains("考研交流"));
    }

    @Test
    public void aFollowerSeesHisRankAmongAnAccountsFans() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean lin = loginAs("13900000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 500038 takes the channel id as a JSON string and opens the channel as an account
        // page with a 动态 tab.
        AppMsgJumpUtils.jumpTo(caller, "500038", "{\"channelId\":\"201\"}", "");
        Activity account = next(caller);
        assertTrue(texts(account).toString(), texts(account).contains("动态"));
        account.findViewById(R.id.tvFollow).performClick();
        idle();
        assertTrue(community.followsChannel(lin.getUid(), 201));

        // The fans list loads late, so it is polled until the new follower's nickname shows.
        account.findViewById(R.id.toFansList).performClick();
        Activity fans = next(account);
        waitFor(fans, "林小满");
        assertTrue(texts(fans).toString(), texts(fans).contains("林小满"));
    }

    /** The fans ranking's own row shows the tab viewed: a post of ten days ago scores this month, not this week. */
    @Test
    public void theFansRankingsOwnRowShowsTheTabViewed() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean lin = loginAs("13900000001");
        // The post is seeded as ten days old before the page opens, so it falls outside the first
        // tab's period but inside the second tab's.
        community.postedDaysAgo(lin.getUid(), 201, "二食堂的早饭换了新师傅", 10);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500038", "{\"channelId\":\"201\"}", "");
        Activity account = next(caller);
        account.findViewById(R.id.tvFollow).performClick();
        idle();
        account.findViewById(R.id.toFansList).performClick();
        Activity fans = next(account);
        waitFor(fans, "林小满");
        // The user's own ranking row is read as the sibling with id tvRanking of viewMyRanking;
        // the loop keeps the last sibling that has that id.
        ViewGroup page = (ViewGroup) fans.findViewById(R.id.viewMyRanking).getParent();
        TextView score = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tvRanking) score = (TextView) page.getChildAt(i);
        }
        // On the first tab the ten-day-old post does not count, so the score is 0.
        assertEquals("0", score.getText().toString());
        ((ViewPager) fans.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        // After switching to tab 1 the same view shows 1, so the own row follows the tab that is
        // being viewed.
        assertEquals("1", score.getText().toString());
    }

    /** A club's president posts a long post with a photo from the official account; sent again after its title was missing, it carries the uploaded photo. */
    @Test
    public void aLongPostSentAgainAfterAMissingTitleCarriesItsUploadedPhoto() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000003");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500038", "{\"channelId\":\"203\"}", "");
        Activity account = next(caller);
        // A second of clock time lets the account page's delayed loading run before its action
        // button is tapped.
        advance(java.time.Duration.ofSeconds(1));
        account.findViewById(R.id.tvAction).performClick();
        // The long-post editor is expected under the request code that
        // JumpUtils.UC_POST_LONG_DIARY_FRAGMENT holds.
        Activity release = nextForResult(account, JumpUtils.UC_POST_LONG_DIARY_FRAGMENT);
        Bundle picked = picked();
        ((BaseFragment) ((FragmentActivity) release).getSupportFragmentManager().getFragments().get(0)).onNewIntent(picked);
        click(release, "发布");
        // The first send has no title and is refused with a toast; the photo stays picked for the
        // next send.
        assertEquals("标题不能为空~", toastText());

        ((EditText) release.findViewById(R.id.longPostTitleET)).setText("银杏大道外拍回顾");
        click(release, "发布");
        // The last of channel 203's photos is the one that was just uploaded, and the post with
        // the new title must be the post that holds it.
        List<String> photos = community.photos(203);
        assertEquals(community.feedsWith("银杏大道外拍回顾"), community.feedsWith(photos.get(photos.size() - 1)));
        // No feed holds the local temp-file path, so the resent post carries the uploaded photo
        // and not the file on the device.
        assertTrue(community.feedsWith(picked.getStringArrayList("key-list").get(0)).isEmpty());
    }

    @Test
    public void aTopicsAdminPinsAPostFromItsMoreMenu() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000003");
        Activity topic = openTopic(203);
        assertTrue(texts(topic).toString(), texts(topic).contains("上周外拍的银杏大道"));
        // The seeded post's id is kept so that its pin state can be read on the server afterwards.
        long post = community.feedsWith("上周外拍的银杏大道").get(0);
        topic.findViewById(R.id.actionMoreIV).performClick();
        idle();
        // The more menu is a PopupWindow, found through the application shadow's latest popup; 置顶
        // is its stickLL view.
        View stick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.stickLL);
        assertTrue("置顶 is not shown to the admin", stick.isShown());
        stick.performClick();
        idle();
        // Pinning is checked on the server through CommunityPart.pinned, not on screen.
        assertTrue(CommunityPart.pinned(community, post));
    }

    /**
     * Polls up to 50 times; each round sleeps 50 ms of real time and advances the looper clock 200
     * ms, so it waits at most about 2.5 s of real time and 10 s of clock time. It returns quietly
     * if the text never shows.
     */
    private static void waitFor(Activity page, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !texts(page).contains(text); i++) {
            Thread.sleep(50);
            advance(java.time.Duration.ofMillis(200));
        }
    }

    private static Bundle picked() throws java.io.IOException {
        // An 8x8 RGB image is written as a real JPEG, so any code that decodes or uploads the file
        // gets valid image bytes.
        File photo = File.createTempFile("topic", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Bundle picked = new Bundle();
        // The path is the only entry under key-list. putStringArrayList needs an ArrayList, so the
        // singleton list is copied into one.
        picked.putStringArrayList("key-list", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
        return picked;
    }

    private Activity openTopic(long channelId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The channel id is put into the JSON as a string, the same form the other jump tests use.
        AppMsgJumpUtils.jumpTo(caller, "500006", "{\"channelId\":\"" + channelId + "\"}", "");
        return next(caller);
    }

    private Activity openEditor(Activity topic) {
        topic.findViewById(R.id.tvAction).performClick();
        // The editor must be started for result with request code 830; nextForResult fails the
        // test otherwise.
        return nextForResult(topic, 830);
    }
}
