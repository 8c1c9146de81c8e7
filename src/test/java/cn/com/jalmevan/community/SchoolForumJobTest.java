/*
 * Robolectric tests that walk the school forum through the app's own jump code against a simulated
 * server whose state CommunityPart builds and later reads back. Each test logs in a phone number,
 * opens a fresh forum with openForum, then clicks views and checks either the page texts or the
 * server's records. Forms open as activities started for result with code 830, and a form's banner
 * right layout sends it; idle() then lets the request settle before anything is read back. A test
 * that reopens the forum gets a new activity, so it sees the server's latest state.
 */
package cn.com.jalmevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.CommunityPart;

/**
 * The school forum (jump code 500062) shows the user's school with its category tabs; the
 * love wall lists its confessions by the two nicknames, and opens the forms for a clue and a new
 * confession; lost and found lists its notices. A user with no school is told to pick one. A clue
 * given to a confession through its 我要提供线索 form reaches its writer: 我的表白 lists the
 * confession with its clue count, which opens the clue. A forum without categories offers no
 * post form, as a post needs one.
 */
@Config(qualifiers = "h2000dp")
public class SchoolForumJobTest extends AppTestCase {

    @Test
    public void theForumOfTheUsersSchoolShowsItsLoveWallAndLostAndFound() throws Exception {
        // CommunityPart.of is called before login even though its result is not kept; every test
        // that expects the seeded forum does this, and the no-school test alone leaves it out.
        CommunityPart.of(server.state());
        loginAs("13900000002");
        Activity forum = openForum();
        List<String> texts = texts(forum);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("匿名表白墙", "二手交易", "失物招领")));
        assertTrue(texts.toString(), texts.contains("谢谢你那天在图书馆借我的伞"));
        assertTrue(texts.toString(), texts.contains("穿白衬衫的你"));
        forum.findViewById(R.id.tv_send_clue).performClick();
        // The clue form uses the same request code 830 as the post forms opened from the publish
        // dialog.
        assertTrue(texts(nextForResult(forum, 830)).contains("我要提供线索"));
        forum.findViewById(R.id.publishTV).performClick();
        // The publish button shows a dialog, so its love-wall entry is taken from the latest
        // dialog, not from the forum.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_post_love).performClick();
        Activity love = nextForResult(forum, 830);
        assertTrue(texts(love).contains("发布匿名表白墙"));
        ((EditText) love.findViewById(R.id.et_content)).setText("每天在操场看到你跑步");
        ((EditText) love.findViewById(R.id.et_own_name)).setText("隔壁班的");
        ((EditText) love.findViewById(R.id.et_target_name)).setText("跑步的你");
        // Clicking the banner's right layout sends the confession; idle() must come first so the
        // post exists before a new forum loads its list.
        love.findViewById(R.id.app_top_banner_right_layout).performClick();
        idle();
        // A freshly opened forum is read because the first one still shows the list it loaded
        // before the post.
        List<String> wall = texts(openForum());
        assertTrue(wall.toString(), wall.contains("跑步的你") && !wall.contains("周一鸣"));
        // texts still holds the first read of the forum, which was on the love-wall tab, so the
        // lost-and-found notice is not among it yet.
        assertFalse(texts.toString(), texts.contains("在二食堂捡到一张校园卡，失主请联系我"));

        // Switching the original forum to the 失物招领 tab loads its notices into the same activity.
        click(forum, "失物招领");
        texts = texts(forum);
        assertTrue(texts.toString(), texts.contains("在二食堂捡到一张校园卡，失主请联系我"));
    }

    @Test
    public void aUserWithNoSchoolIsAskedToPickOne() throws Exception {
        loginAs("13800138000");
        Activity forum = openForum();
        // The page's answer may come just after idle(); let clock time pass while waiting.
        for (int i = 0; i < 100 && !texts(forum).contains("请先选择你的学校"); i++) {
            Thread.sleep(50);
            advance(java.time.Duration.ofMillis(100));
        }
        assertTrue(texts(forum).toString(), texts(forum).contains("请先选择你的学校"));
    }

    @Test
    public void aClueToAConfessionReachesItsWriter() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        // The confession's id is looked up on the server by its text, so the clue can be checked
        // against the record itself.
        long love = community.feedsWith("谢谢你那天在图书馆借我的伞").get(0);
        loginAs("13900000002");
        Activity forum = openForum();
        forum.findViewById(R.id.tv_send_clue).performClick();
        Activity clue = nextForResult(forum, 830);
        ((EditText) clue.findViewById(R.id.et_content)).setText("那天三楼借伞的是计算机系的同学");
        clue.findViewById(R.id.app_top_banner_right_layout).performClick();
        idle();
        assertEquals("发布成功~", toastText());
        // The clue is stored under that confession's id as a one-item list, which shows the post
        // went to the right confession.
        assertEquals(java.util.Arrays.asList("那天三楼借伞的是计算机系的同学"), community.clues(love));

        // The second login is the confession's writer, who then finds the clue from the forum.
        loginAs("13900000001");
        forum = openForum();
        click(forum, "我的表白");
        Activity mine = next(forum);
        assertTrue(texts(mine).toString(), texts(mine).contains("谢谢你那天在图书馆借我的伞"));
        // 线索1 is the clue-count label of that confession; one clue gives 1, and clicking it opens
        // the clue list.
        click(mine, "线索1");
        Activity clues = next(mine);
        assertTrue(texts(clues).toString(), texts(clues).contains("那天三楼借伞的是计算机系的同学"));
    }

    @Test
    public void aForumWithoutCategoriesOffersNoPostForm() throws Exception {
        // Categories are cleared before the forum opens, so the page never gets any.
        CommunityPart.of(server.state()).clearCategories();
        loginAs("13900000002");
        Activity forum = openForum();
        forum.findViewById(R.id.publishTV).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes if no dialog was made, the latest one is hidden, or it lacks the love-wall entry;
        // any of these means no post form is reachable.
        assertTrue(dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.tv_post_love) == null);
    }

    /**
     * A blank host activity is built for each call, so every forum is opened from the same jump
     * code 500062 with an empty JSON object.
     */
    private Activity openForum() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500062", "{}", "");
        return next(caller);
    }
}
