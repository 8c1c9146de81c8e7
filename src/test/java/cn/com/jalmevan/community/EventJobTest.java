package cn.com.jalmevan.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.CommunityPart;

/**
 * Job 52: a campus event opened from a message (jump code 500009) shows its title and places
 * taken; the user signs up and takes the last place, after which another user is refused.
 */
@Config(qualifiers = "h2000dp")
public class EventJobTest extends AppTestCase {

    @Test
    public void aUserSignsUpUntilTheEventIsFull() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean first = loginAs("13800138000");
        Activity event = openEvent();
        List<String> texts = texts(event);
        assertTrue(texts.toString(), texts.contains("考研经验分享会"));
        assertTrue(texts.toString(), texts.contains("1/2人"));

        event.findViewById(R.id.rlJoinActiv).performClick();
        idle();
        assertTrue(community.joined(7, first.getUid()));
        assertTrue(texts(event).toString(), texts(event).contains("2/2人"));

        UserBean second = loginAs("13800138001");
        openEvent().findViewById(R.id.rlJoinActiv).performClick();
        idle();
        assertFalse(community.joined(7, second.getUid()));
    }

    private Activity openEvent() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500009", "{\"activty_id\":\"7\"}", "");
        return next(caller);
    }
}
