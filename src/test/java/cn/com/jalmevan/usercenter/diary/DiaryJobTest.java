/*
 * Every test seeds the profile content with ProfilePart.data, logs in, and opens screens through
 * JumpUtils from a bare Robolectric host activity. nextForResult returns the screen that was
 * started and checks its request code: 4018 for diaries, 4019 for help requests, 4015 for the
 * track, 4021 for schools and UC_LIFE_TRACK_FRAGMENT for my life track. texts then collects what
 * the screen shows. The list and search tests log in with one account and view another account's
 * content. The life-track tests change server data by deleting an entry, or stop and restart the
 * server.
 */
package cn.com.jalmevan.usercenter.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.FriendsPart;
import server.ProfilePart;
import server.State;

/**
 * A user's diaries (toDiaryListActivity), help requests (toTalkListActivity) and both in
 * his track (toTrackActivity), and my
 * life track (toLifeTrackFragment), as the profile menu opens them; his diaries, help requests and
 * track searched by a word; my schools (toUcSchoolListActivity, the menu's school row), one set as the
 * default.
 */
public class DiaryJobTest extends AppTestCase {

    @Test
    public void aUsersDiariesAndHelpRequestsAreListedApartAndTogetherInHisTrack() throws Exception {
        // Seeds the content the screens list; the returned data is not needed in this test.
        ProfilePart.data(server.state());
        loginAs("13700000031");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The account whose content is viewed; it differs from the account logged in above.
        State.Account lin = server.state().accountByPhone("13900000001");

        JumpUtils.toDiaryListActivity(host, lin.uid);
        Activity diaries = nextForResult(host, 4018);
        idle();
        List<String> texts = texts(diaries);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("开学第一周", "认识了新室友，一起去了图书馆。", "今天的晚霞真好看")));
        // The diary list must leave out the help request, and the help-request list below must
        // leave out the diaries, while the track holds both.
        assertFalse(texts.contains("求借一本高等数学上册，周五前还"));

        JumpUtils.toTalkListActivity(host, lin.uid);
        Activity talks = nextForResult(host, 4019);
        idle();
        texts = texts(talks);
        assertTrue(texts.toString(), texts.contains("求借一本高等数学上册，周五前还"));
        assertFalse(texts.contains("今天的晚霞真好看"));

        JumpUtils.toTrackActivity(host, lin.uid);
        Activity track = nextForResult(host, 4015);
        idle();
        texts = texts(track);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("今天的晚霞真好看", "求借一本高等数学上册，周五前还")));
    }

    @Test
    public void myLifeTrackListsWhatIDidAndALongPressDeletesAnEntry() throws Exception {
        // The data is kept so the server's tracks can be read after the deletion.
        ProfilePart.Data data = ProfilePart.data(server.state());
        loginAs("13900000001");
        State.Account me = server.state().accountByPhone("13900000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        JumpUtils.toLifeTrackFragment(host);
        Activity track = nextForResult(host, JumpUtils.UC_LIFE_TRACK_FRAGMENT);
        idle();
        List<String> texts = texts(track);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥1500 15分", "在阿姨饺子馆下单")));

        // Only rows that are laid out are children of the RecyclerView. The entry to delete must
        // therefore be among them, or no long press happens and the dialog check fails.
        RecyclerView list = track.findViewById(R.id.pull_recylerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView detail = row.findViewById(R.id.uc_life_track_item_detail);
            if (detail != null && "在阿姨饺子馆下单".contentEquals(detail.getText())) {
                row.performLongClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Confirming deletes the entry on the server, leaving only the diary track, and a toast
        // reports it.
        dialog.findViewById(R.id.cst_dialog_sure).performClick();
        idle();
        assertEquals(1, data.tracks(me.uid).size());
        assertEquals("发布了日记《开学第一周》", data.tracks(me.uid).get(0).detail);
        assertEquals("删除成功", toastText());
        // The list is read again only after a second has passed.
        advance(Duration.ofSeconds(1));
        assertFalse(texts(track).toString(), texts(track).contains("在阿姨饺子馆下单"));
    }

    /** A kind picked on my life track stays picked after a refresh that fails (no network). */
    @Test
    public void myLifeTrackKeepsThePickedKindAfterAFailedRefresh() throws Exception {
        ProfilePart.data(server.state());
        loginAs("13900000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toLifeTrackFragment(host);
        Activity track = nextForResult(host, JumpUtils.UC_LIFE_TRACK_FRAGMENT);
        idle();
        // The kind picker is opened from "全部" and "俺来买" is picked; animate lets the picker's
        // animation play out between the clicks.
        click(track, "全部");
        animate(track, Duration.ofSeconds(1));
        click(track, "俺来买");
        animate(track, Duration.ofSeconds(1));
        advance(Duration.ofSeconds(1));
        assertFalse(texts(track).toString(), texts(track).contains("在阿姨饺子馆下单"));

        // The port is the text after the last ':' of the server address, so the server can be
        // started again on the same port.
        int port = Integer.parseInt(server.address().substring(server.address().lastIndexOf(':') + 1));
        server.stop();
        // The first refresh runs while the server is stopped and fails. The second runs after the
        // restart, and the picked kind must still filter out the order entry.
        pullDown(track);
        server.start(port);
        pullDown(track);
        List<String> texts = texts(track);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("俺来买", "发布了日记《开学第一周》")));
        assertFalse(texts.toString(), texts.contains("在阿姨饺子馆下单"));
    }

    /** The pull of the list's refresh. */
    private static void pullDown(Activity activity) throws ReflectiveOperationException {
        // SwipeRefreshLayout keeps its listener in the private field mListener, which is read by
        // reflection so onRefresh can be called as a pull would. The call depends on that field
        // name in the library.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.pull_resylerview_srf))).onRefresh();
        advance(Duration.ofSeconds(1));
    }

    /** The list's search box → the search page, the word typed and searched. */
    private Activity search(Activity list, String word) {
        list.findViewById(R.id.diary_list_header_search).performClick();
        Activity search = next(list);
        android.widget.EditText box = search.findViewById(R.id.et_search);
        box.setText(word);
        // Sending IME_ACTION_SEARCH to the box submits the word as the keyboard's search key does.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        return search;
    }

    @Test
    public void aUsersDiariesAndHelpRequestsAreSearchedByAWord() throws Exception {
        ProfilePart.data(server.state());
        loginAs("13700000032");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        State.Account lin = server.state().accountByPhone("13900000001");

        JumpUtils.toDiaryListActivity(host, lin.uid);
        Activity diaries = nextForResult(host, 4018);
        idle();
        // Each search must return only the entries that contain the word; on the track, "晚霞" keeps
        // the diary and drops the help request.
        List<String> texts = texts(search(diaries, "图书馆"));
        assertTrue(texts.toString(), texts.contains("认识了新室友，一起去了图书馆。"));
        assertFalse(texts.toString(), texts.contains("今天的晚霞真好看"));

        JumpUtils.toTalkListActivity(host, lin.uid);
        Activity talks = nextForResult(host, 4019);
        idle();
        texts = texts(search(talks, "高等数学"));
        assertTrue(texts.toString(), texts.contains("求借一本高等数学上册，周五前还"));

        JumpUtils.toTrackActivity(host, lin.uid);
        Activity track = nextForResult(host, 4015);
        idle();
        texts = texts(search(track, "晚霞"));
        assertTrue(texts.toString(), texts.contains("今天的晚霞真好看"));
        assertFalse(texts.toString(), texts.contains("求借一本高等数学上册，周五前还"));
    }

    @Test
    public void oneOfMySchoolsIsSetAsTheDefault() throws Exception {
        ProfilePart.data(server.state());
        loginAs("13700000033");
        State.Account me = server.state().accountByPhone("13700000033");
        // The account's school is changed while holding the state's monitor, so the write is
        // ordered with other code that locks the same object.
        synchronized (server.state()) {
            me.schoolId = "101";
        }
        // An empty UserBean3 is stored as the local user; after the default changes, its entity
        // name must read "南京大学".
        cn.com.jalmevan.usercenter.model.user.UserBean3 user3 = new cn.com.jalmevan.usercenter.model.user.UserBean3();
        cn.com.jalmevan.utils.UserInfoSettingUtils.setUserBean3(user3);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // a class of 南京大学 joined earlier (the class directory's guide)
        FriendsPart.join(server.state(), me.uid, "201_c1_1_2024");

        JumpUtils.toUcSchoolListActivity(host);
        Activity schools = nextForResult(host, 4021);
        idle();
        List<String> texts = texts(schools);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("复旦大学", "默认学校", "南京大学", "设为默认")));
        // Clicking the school's row makes it the default. Both the server account's schoolId and
        // the local user then change to that school.
        click(schools, "南京大学");
        assertEquals("设置默认学校成功~", toastText());
        assertEquals("201", me.schoolId);
        assertEquals("南京大学", cn.com.jalmevan.utils.UserInfoSettingUtils.getUserBean3().getEntityName());
    }
}
