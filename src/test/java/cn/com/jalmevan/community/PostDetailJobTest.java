/*
 * Robolectric tests of the post pages, reached in three ways. Jump code 500059 opens a post by
 * feed id; an event's talk (code 500009, tab 1) opens the older detail page under request 801;
 * JumpUtils helpers open the theme list and the long-post page. Each test logs in, acts through
 * buttons, the more-menu dialog or the comment box, and checks the result through CommunityPart
 * and the page's texts or finishing state. The comment box runs as its own activity under request
 * 803, and finishWithResult returns it to the post page so the page shows the new comment.
 */
package cn.com.jalmevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.comment.BaseCommentActivity;
import cn.com.jalmevan.community.newVersion.base.comment.BaseCommentLayout;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.CommunityPart;

/**
 * A post opened from a message (jump code 500059) shows its text and comments; the user
 * likes it and comments on it, and the stand-in keeps both. A post that is gone closes its page;
 * a tag of a post opens the tag's page with the posts that carry it. The older post
 * page, opened from a post of an event's talk (code 500009, 活动讨论): the user collects the post
 * and reports it; its owner deletes it. A post of a theme's list is shared to a WeChat friend and
 * counted. The long-post page's emoji button comments on the post.
 */
@Config(qualifiers = "h2000dp")
public class PostDetailJobTest extends AppTestCase {

    @Test
    public void aPostOpenedFromAMessageTakesALikeAndAComment() throws Exception {
        loginAs("13800138000");
        CommunityPart.Community community = CommunityPart.of(server.state());
        // Posts are looked up by part of their text, so the id does not have to be known in
        // advance.
        long feedId = community.feedsWith("麻辣香锅").get(0);
        Activity detail = openPost(feedId);
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("二食堂新出的麻辣香锅，分量很足，推荐！"));
        assertTrue(texts.toString(), texts.contains("明天就去试试"));

        detail.findViewById(R.id.postLikeBtn).performClick();
        idle();
        // One like from this user makes the post's count 1.
        assertEquals(1, community.likes(feedId));

        detail.findViewById(R.id.toCommentTV).performClick();
        // The comment button starts BaseCommentActivity under request 803 rather than showing an
        // inline box.
        Activity box = nextForResult(detail, 803);
        assertTrue(box instanceof BaseCommentActivity);
        BaseCommentLayout layout = box.findViewById(R.id.commentLayout);
        layout.getEtInput().setText("周五一起去");
        layout.getBtSend().performClick();
        idle();
        // Returning the box's result makes the post page show the new comment with the 刚刚
        // timestamp.
        finishWithResult(detail, box);
        assertTrue(community.comments(feedId).contains("周五一起去"));
        assertTrue(texts(detail).toString(), texts(detail).contains("周五一起去"));
        assertTrue(texts(detail).toString(), texts(detail).toString().contains("刚刚"));
    }

    /** The long-post page's emoji button opens the comment box on the post itself. */
    @Test
    public void theLongPostPagesEmojiButtonCommentsOnThePost() throws Exception {
        loginAs("13800138000");
        CommunityPart.Community community = CommunityPart.of(server.state());
        long feedId = community.feedsWith("麻辣香锅").get(0);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the long-content page for the same post through JumpUtils.
        JumpUtils.toLongContentDetailFragment(caller, feedId);
        Activity detail = next(caller);
        detail.findViewById(R.id.emojiCheckIV).performClick();
        // The emoji button opens the same comment box under request 803, tied to this post.
        Activity box = nextForResult(detail, 803);
        BaseCommentLayout layout = box.findViewById(R.id.commentLayout);
        layout.getEtInput().setText("看着就好吃");
        layout.getBtSend().performClick();
        idle();
        assertTrue(community.comments(feedId).contains("看着就好吃"));
    }

    @Test
    public void aDeletedPostClosesItsPage() throws Exception {
        loginAs("13800138000");
        // The test relies on 999 matching no stored post; the page finishes itself when the post
        // cannot be loaded.
        Activity detail = openPost(999);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aTagOfAPostListsThePostsThatCarryIt() throws Exception {
        loginAs("13800138000");
        Activity detail = openPost(CommunityPart.of(server.state()).feedsWith("麻辣香锅").get(0));
        // The tag text on the post opens the tag's page.
        click(detail, "食堂测评");
        Activity tag = next(detail);
        List<String> texts = texts(tag);
        assertTrue(texts.toString(), texts.contains("#食堂测评"));
        assertTrue(texts.toString(), texts.contains("二食堂新出的麻辣香锅，分量很足，推荐！"));
        // The club post lacks the tag, so the tag page leaves it out.
        assertFalse(texts.toString(), texts.contains("社团招新周，摄影社等你来"));
    }

    @Test
    public void anEventTalksPostIsCollectedAndReportedFromItsPage() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean user = loginAs("13800138000");
        long feedId = community.feedsWith("复习资料").get(0);
        Activity detail = openTalkPost();
        // The 详情 title identifies the older detail page.
        assertTrue(texts(detail).toString(), texts(detail).contains("详情"));

        detail.findViewById(R.id.img_detail_more).performClick();
        // The more dialog's tv_collect entry stores a collect for this user and post.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect).performClick();
        idle();
        assertTrue(community.collected(feedId, user.getUid()));

        detail.findViewById(R.id.img_detail_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        Activity report = next(detail);
        click(report, "不实信息");
        click(report, "提交");
        assertEquals("举报成功", toastText());
        assertEquals("不实信息", community.reports.get(0).reason);
        // The report is stored as reason plus a reference of the form post_ followed by the feed
        // id; index 0 is the first stored report.
        assertEquals("post_" + feedId, community.reports.get(0).ref);
        assertTrue(report.isFinishing());
    }

    @Test
    public void theOwnerDeletesHisPostFromItsPage() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13900000001");
        long feedId = community.feedsWith("复习资料").get(0);
        Activity detail = openTalkPost();
        detail.findViewById(R.id.img_detail_more).performClick();
        // For the post's owner the tv_collect slot of the menu reads 删除 and deletes instead of
        // collecting.
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        idle();
        assertFalse(community.exists(feedId));
        // After deletion the post is gone from the server and its page finishes.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aThemesPostIsSharedToAWeChatFriend() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13800138000");
        long feedId = community.feedsWith("煲仔饭").get(0);
        // Storage permissions are granted up front so that the share flow's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity theme = openTheme();
        theme.findViewById(R.id.rlShare).performClick();
        idle();
        clickInDialog("微信好友");
        // The last share went to the WeChat friends platform and was counted once for the post.
        assertEquals(Wechat.NAME, ShareSDK.getLastSharePlatform());
        assertEquals(1, community.shares(feedId));
    }

    private Activity openTheme() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the theme list for channel 4 with the title 食堂美食.
        JumpUtils.toBbsChannelThemeFragment(caller, 4, "食堂美食");
        return next(caller);
    }

    private Activity openTalkPost() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Event 7's talk holds the post about the review materials.
        AppMsgJumpUtils.jumpTo(caller, "500009", "{\"activty_id\":\"7\"}", "");
        Activity event = next(caller);
        ((ViewPager) event.findViewById(R.id.club_activity_vp)).setCurrentItem(1);
        idle();
        click(event, "分享会的复习资料会发电子版吗？");
        // Tapping the post in the talk list opens its detail page under request 801.
        return nextForResult(event, 801);
    }

    private Activity openPost(long feedId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The feed id is placed into the JSON payload as a string value.
        AppMsgJumpUtils.jumpTo(caller, "500059", "{\"feedId\":\"" + feedId + "\"}", "");
        return next(caller);
    }
}
