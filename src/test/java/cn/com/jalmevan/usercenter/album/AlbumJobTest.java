/*
 * Exercises the album routes of JumpUtils and the album server link of AppMsgJumpUtils from a bare
 * host activity, checking both the screens and the albums that ProfilePart records. Each test logs
 * in its own seeded account and takes each screen with nextForResult and request code 900, or with
 * next for the link. The first test adds an album as its owner, returns the editor's result to the
 * list, then visits another user's list and one of that user's albums. The last test checks that
 * saving without a name shows a toast, keeps the editor open and stores nothing.
 */
package cn.com.jalmevan.usercenter.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.usercenter.album.vp.AlbumDetailActivity;
import cn.com.jalmevan.usercenter.album.vp.AlbumEditActivity;
import cn.com.jalmevan.usercenter.album.vp.AlbumListActivity;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.ProfilePart;
import server.State;

/**
 * Photo albums. A user's albums open from the profile's album entry (toAlbumListActivity);
 * the owner adds one there; an album opens with its pictures by day, also from a server link
 * (code 500016).
 */
public class AlbumJobTest extends AppTestCase {

    /** The screen the routes are called from, with the user of the phone logged in. */
    private Activity mainAs(String phone) throws Exception {
        // The return value is dropped; only the call matters, and it comes before login.
        ProfilePart.data(server.state());
        loginAs(phone);
        // A plain Activity serves as the caller of the routes; MainActivity is not needed for
        // them.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theOwnerAddsAnAlbumAndAVisitorOpensAnotherUsersAlbumWithItsPictures() throws Exception {
        Activity main = mainAs("13700000001");
        State.Account me = server.state().accountByPhone("13700000001");
        ProfilePart.Data data = ProfilePart.data(server.state());

        JumpUtils.toAlbumListActivity(main, me.uid);
        Activity list = nextForResult(main, 900);
        assertTrue(list instanceof AlbumListActivity);
        click(list, "新建相册");
        Activity edit = nextForResult(list, 900);
        assertTrue(edit instanceof AlbumEditActivity);
        ((EditText) edit.findViewById(R.id.et_album_name)).setText("社团活动");
        // The friends-only option: the server stores it as privacy 3, and the list shows it as
        // 仅好友可见.
        edit.findViewById(R.id.rb_album_friend).performClick();
        click(edit, "保存");
        // Hands the editor's result back to the list, which then shows the new album.
        finishWithResult(list, edit);

        // Both arguments are the user's own uid, so exactly one album, the one just saved, is
        // expected.
        List<ProfilePart.Album> mine = data.albums(me.uid, me.uid);
        assertEquals(1, mine.size());
        assertEquals("社团活动", mine.get(0).name);
        assertEquals(3, mine.get(0).privacy);
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("社团活动", "仅好友可见")));

        State.Account lin = server.state().accountByPhone("13900000001");
        JumpUtils.toAlbumListActivity(main, lin.uid);
        Activity others = nextForResult(main, 900);
        // A visitor's list has no 新建相册 entry.
        assertFalse("only the owner adds albums", texts(others).contains("新建相册"));
        click(others, "毕业旅行");
        Activity detail = nextForResult(others, 900);
        assertTrue(detail instanceof AlbumDetailActivity);
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("毕业旅行"));
        // The day label uses today's date in the dd日 pattern, so this check passes only if the
        // seeded pictures are dated today.
        String today = new SimpleDateFormat("dd日", Locale.CHINA).format(new Date());
        assertTrue("pictures grouped by day: " + texts, texts.contains(today));
    }

    @Test
    public void aServerLinkOpensTheAlbumItNames() throws Exception {
        Activity main = mainAs("13700000002");
        State.Account chen = server.state().accountByPhone("13900000002");
        // The first album's id goes into the link's JSON below, next to its album_name.
        ProfilePart.Album ball = ProfilePart.data(server.state()).albums(chen.uid, null).get(0);

        // Code 500016 carries the album as JSON with album_id and album_name, and the fourth
        // argument is null.
        AppMsgJumpUtils.jumpTo(main, "500016", "{\"album_id\":\"" + ball.id + "\",\"album_name\":\"篮球赛\"}", null);
        Activity detail = next(main);
        assertTrue(detail instanceof AlbumDetailActivity);
        assertTrue(texts(detail).contains("篮球赛"));
    }

    @Test
    public void anAlbumNeedsAName() throws Exception {
        Activity main = mainAs("13700000003");
        // Opens the editor directly, with no album list behind it.
        JumpUtils.toAlbumEditActivity(main);
        Activity edit = nextForResult(main, 900);
        click(edit, "保存");
        assertEquals("请输入相册名称", toastText());
        assertFalse(edit.isFinishing());
        State.Account me = server.state().accountByPhone("13700000003");
        // Nothing is stored for the user after the refused save.
        assertTrue(ProfilePart.data(server.state()).albums(me.uid, me.uid).isEmpty());
    }
}
