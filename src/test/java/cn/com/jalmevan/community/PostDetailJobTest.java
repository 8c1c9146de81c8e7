package cn.com.jalmevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.comment.BaseCommentActivity;
import cn.com.jalmevan.community.newVersion.base.comment.BaseCommentLayout;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.CommunityPart;

/**
 * Job 49: a post opened from a message (jump code 500059) shows its text and comments; the user
 * likes it and comments on it, and the stand-in keeps both. A post that is gone closes its page;
 * a tag of a post opens the tag's page with the posts that carry it (job 55).
 */
@Config(qualifiers = "h2000dp")
public class PostDetailJobTest extends AppTestCase {

    @Test
    public void aPostOpenedFromAMessageTakesALikeAndAComment() throws Exception {
        loginAs("13800138000");
        CommunityPart.Community community = CommunityPart.of(server.state());
        long feedId = community.feedsWith("麻辣香锅").get(0);
        Activity detail = openPost(feedId);
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("二食堂新出的麻辣香锅，分量很足，推荐！"));
        assertTrue(texts.toString(), texts.contains("明天就去试试"));

        detail.findViewById(R.id.postLikeBtn).performClick();
        idle();
        assertEquals(1, community.likes(feedId));

        detail.findViewById(R.id.toCommentTV).performClick();
        Activity box = nextForResult(detail, 803);
        assertTrue(box instanceof BaseCommentActivity);
        BaseCommentLayout layout = box.findViewById(R.id.commentLayout);
        layout.getEtInput().setText("周五一起去");
        layout.getBtSend().performClick();
        idle();
        finishWithResult(detail, box);
        assertTrue(community.comments(feedId).contains("周五一起去"));
        assertTrue(texts(detail).toString(), texts(detail).contains("周五一起去"));
        assertTrue(texts(detail).toString(), texts(detail).toString().contains("刚刚"));
    }

    @Test
    public void aDeletedPostClosesItsPage() throws Exception {
        loginAs("13800138000");
        Activity detail = openPost(999);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aTagOfAPostListsThePostsThatCarryIt() throws Exception {
        loginAs("13800138000");
        Activity detail = openPost(CommunityPart.of(server.state()).feedsWith("麻辣香锅").get(0));
        click(detail, "食堂测评");
        Activity tag = next(detail);
        List<String> texts = texts(tag);
        assertTrue(texts.toString(), texts.contains("#食堂测评"));
        assertTrue(texts.toString(), texts.contains("二食堂新出的麻辣香锅，分量很足，推荐！"));
        assertFalse(texts.toString(), texts.contains("社团招新周，摄影社等你来"));
    }

    private Activity openPost(long feedId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500059", "{\"feedId\":\"" + feedId + "\"}", "");
        return next(caller);
    }
}
