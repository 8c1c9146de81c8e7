/*
 * Logs a seeded account in, stores its UserBean3 and a school, and then drives the mine tab,
 * another user's page and the cover picker of the user's own page, checking both the screen and
 * ProfilePart's server data. mainAs does this shared set-up and must run first in each test,
 * because it also fills the data field that the follow assertions read. The cover test answers the
 * started picker with the path of a real small JPEG, then polls until the account's background is
 * set.
 */
package cn.com.jalmevan.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import server.ProfilePart;
import server.State;

/**
 * The mine tab shows the user's own page (UserCenterFragment, UcMainFragment2022) with his
 * follow and fan counts; another user's page (toOtherUserCenterActivity111, the avatar taps) is
 * followed and unfollowed from its follow button; a photo picked from the album for the cover of my
 * page is uploaded and kept as its cover.
 */
public class UserPageJobTest extends AppTestCase {

    /**
     * Server-side profile data, assigned by mainAs; follows() reports whether the first uid
     * follows the second after the follow button is clicked.
     */
    private ProfilePart.Data data;

    private Activity mainAs(String phone) throws Exception {
        data = ProfilePart.data(server.state());
        UserBean user = loginAs(phone);
        // The login keeps the user's UserBean3 too (LoginPresenter.onLoadUserBean3).
        UserCenterDs.onLoadUserBean3(user.getUid(), user.getLoginToken(), new RequestListner<UserBean3>(UserBean3.class) {
            @Override
            public boolean onSuccess(UserBean3 userBean3) throws Exception {
                UserInfoSettingUtils.setUserBean3(userBean3);
                return super.onSuccess(userBean3);
            }
        });
        // Lets the UserBean3 request complete, so setUserBean3 has run before the main screen
        // starts.
        idle();
        // Stores school 101 before MainActivity opens, the same id the other tests pick.
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        return start(MainActivity.class, null);
    }

    @Test
    public void theMineTabShowsMyPageWithMyCounts() throws Exception {
        Activity main = mainAs("13900000001");
        ((android.view.View) main.findViewById(R.id.main_tab_mine).getParent()).performClick();
        idle();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("林小北"));
        // These counts come from the seeded account: it follows one user and has two followers.
        assertEquals("1", ((TextView) main.findViewById(R.id.tvFollowing)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tvFollower)).getText().toString());
    }

    @Test
    public void anotherUsersPageIsFollowedAndUnfollowed() throws Exception {
        Activity main = mainAs("13700000021");
        State.Account me = server.state().accountByPhone("13700000021");
        State.Account wang = server.state().accountByPhone("13900000003");

        JumpUtils.toOtherUserCenterActivity111(main, wang.uid, "王思雨");
        Activity page = next(main);
        idle();
        assertTrue(texts(page).toString(), texts(page).contains("王思雨"));

        // The same layout toggles the relation: the first click follows and the second unfollows,
        // and each time the button text must match the server record, 已关注 or 关注.
        page.findViewById(R.id.layoutFollow).performClick();
        idle();
        assertTrue(data.follows(me.uid, wang.uid));
        assertEquals("已关注", ((TextView) page.findViewById(R.id.btnFollow)).getText().toString());

        page.findViewById(R.id.layoutFollow).performClick();
        idle();
        assertFalse(data.follows(me.uid, wang.uid));
        assertEquals("关注", ((TextView) page.findViewById(R.id.btnFollow)).getText().toString());
    }

    @Test
    public void aPhotoFromTheAlbumBecomesTheCoverOfMyPage() throws Exception {
        Activity main = mainAs("13700000022");
        State.Account me = server.state().accountByPhone("13700000022");
        // The other-user route is opened with the user's own uid, and the cover tapped below
        // belongs to that page.
        JumpUtils.toOtherUserCenterActivity111(main, me.uid, me.nickname);
        Activity page = next(main);
        idle();
        page.findViewById(R.id.avatar_bg).performClick();
        idle();
        // The dialog opened by the cover tap offers the album entry, which starts the picker for a
        // result.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.photoSelectTV).performClick();
        idle();
        // Keeps the picker intent so the reply below is matched to that same request.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        // The path handed back points to a real 8x8 JPEG written here.
        java.io.File photo = java.io.File.createTempFile("cover", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(photo.getAbsolutePath());
        org.robolectric.Shadows.shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra(SmartMediaPicker.EXTRA_RESULT_PATHS, picked));
        // idle alone does not finish the upload, so this sleeps and idles up to 30 times at 100 ms
        // each, about three seconds in all, and stops as soon as the background field is filled.
        for (int i = 0; i < 30 && me.background.isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        // If the stored background is not an http URL, the failure message shows its value.
        assertTrue(me.background, me.background.startsWith("http"));
    }
}
