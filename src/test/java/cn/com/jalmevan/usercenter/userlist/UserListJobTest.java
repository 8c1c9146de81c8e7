/*
 * Drives the user-list, visitor and other-user pages against the profile part of the test server.
 * loggedIn seeds the profile data, logs in with the given number, keeps the server account and the
 * data handle in fields, and returns a bare host activity. Tests seed relations directly on the
 * data, open a page from the host, and check both the rows' texts and the server's relation after
 * each click. idle runs the pending requests between a click and its check.
 */
package cn.com.jalmevan.usercenter.userlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.ProfilePart;
import server.State;

/**
 * A user's fans and follows (the counts on the profile page open them,
 * toUserListActivity), following from a row; the visitors of one's own page
 * (toVisitorListActivity); on another user's page (toOtherUserCenterActivity111), its more button
 * opens who may see whom (UserPermissionSettingFragment), and from there his remark name
 * (RemarkFragment).
 */
public class UserListJobTest extends AppTestCase {

    /**
     * Set by loggedIn, which every test calls first, so this is null before that.
     */
    private State.Account me;
    /**
     * Used both to seed relations before a page opens and to check them on the server after a
     * click.
     */
    private ProfilePart.Data data;

    private Activity loggedIn(String phone) throws Exception {
        data = ProfilePart.data(server.state());
        loginAs(phone);
        me = server.state().accountByPhone(phone);
        // A plain activity set up by Robolectric, used only as the starting point for the jump
        // helpers.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The follow button of the row that shows the name. */
    private static TextView stateOfRow(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.pull_recylerview);
        // Only rows currently laid out as children of the RecyclerView are searched. A name that
        // is not laid out fails the test, with the page's texts in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView nameView = row.findViewById(R.id.user_list_item_name);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return row.findViewById(R.id.user_list_item_state);
            }
        }
        throw new AssertionError("no row of " + name + ": " + texts(screen));
    }

    @Test
    public void aUsersFansShowTheirRelationAndOneIsFollowedFromHisRow() throws Exception {
        Activity host = loggedIn("13700000011");
        State.Account lin = server.state().accountByPhone("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        State.Account wang = server.state().accountByPhone("13900000003");
        // Makes the second seeded user a follower of the logged-in user, so following him back
        // makes the relation mutual.
        data.follow(chen.uid, me.uid);

        JumpUtils.toUserListActivity(host, "粉丝列表", lin.uid, true, 2);
        // The list is started for a result with request code 3012; nextForResult returns it.
        Activity fans = nextForResult(host, 3012);
        List<String> texts = texts(fans);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("粉丝列表(2)", "陈一鸣", "王思雨", "复旦大学")));
        // The logged-in user does not follow this fan yet, so the row offers to follow.
        assertEquals("关注", stateOfRow(fans, "王思雨").getText().toString());

        stateOfRow(fans, "王思雨").performClick();
        idle();
        assertTrue(data.follows(me.uid, wang.uid));
        assertEquals("已关注", stateOfRow(fans, "王思雨").getText().toString());

        stateOfRow(fans, "陈一鸣").performClick();
        idle();
        assertEquals("he follows me already: now both", "相互关注", stateOfRow(fans, "陈一鸣").getText().toString());

        // A click on a mutual row unfollows: the row drops back to "关注" and the server no longer
        // holds the follow.
        stateOfRow(fans, "陈一鸣").performClick();
        idle();
        assertEquals("关注", stateOfRow(fans, "陈一鸣").getText().toString());
        assertFalse(data.follows(me.uid, chen.uid));
    }

    @Test
    public void myVisitorsAreListedWithTheLatestFirst() throws Exception {
        Activity host = loggedIn("13700000012");
        State.Account lin = server.state().accountByPhone("13900000001");
        State.Account wang = server.state().accountByPhone("13900000003");
        // Visits are recorded in this order, so the later visitor is expected first in the list.
        data.visit(wang.uid, me.uid);
        data.visit(lin.uid, me.uid);

        JumpUtils.toVisitorListActivity(host, me.uid);
        Activity visitors = next(host);
        List<String> texts = texts(visitors);
        assertTrue(texts.toString(), texts.contains("访客"));
        // The indexOf >= 0 check guards against a missing name. Without it a missing name would
        // pass, since -1 is less than any index.
        assertTrue(texts.toString(), texts.indexOf("林小北") >= 0 && texts.indexOf("林小北") < texts.indexOf("王思雨"));

        // The seeded visits are expected under the today label.
        assertTrue(texts.toString(), texts.contains("今天"));
    }

    @Test
    public void fromAnotherUsersPageIHideMyselfFromHimAndGiveHimARemarkName() throws Exception {
        Activity host = loggedIn("13700000013");
        State.Account wang = server.state().accountByPhone("13900000003");
        JumpUtils.toOtherUserCenterActivity111(host, wang.uid, "王思雨");
        Activity page = next(host);
        idle();
        // The view with this id serves as the other user's page more button.
        page.findViewById(R.id.ivUploadPost).performClick();
        Activity settings = next(page);
        idle();
        CheckBox hideMe = settings.findViewById(R.id.watchMeCB);
        assertFalse(hideMe.isChecked());
        hideMe.performClick();
        idle();
        // Ticking the box records permission type 1 from the logged-in user toward the other user
        // on the server.
        assertTrue(data.permission(me.uid, wang.uid, 1));
        // The box must stay checked and enabled after the request has completed.
        assertTrue(hideMe.isChecked() && hideMe.isEnabled());

        settings.findViewById(R.id.modifyUserNameLL).performClick();
        Activity remark = next(settings);
        idle();
        click(remark, "保存");
        // Saving an unchanged remark is refused with this toast.
        assertEquals("备注名未做任何变动~", toastText());
        ((EditText) remark.findViewById(R.id.uc_remark_et)).setText("小王");
        click(remark, "保存");
        idle();
        assertEquals("小王", data.remark(me.uid, wang.uid));
    }
}
