package cn.com.jalmevan.usercenter.diary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.ProfilePart;
import server.State;

/**
 * Job 15: a user's diaries (toDiaryListActivity) and help requests (toTalkListActivity), as the
 * profile menu opens them.
 */
public class DiaryJobTest extends AppTestCase {

    @Test
    public void aUsersDiariesAndHelpRequestsAreListedApart() throws Exception {
        ProfilePart.data(server.state());
        loginAs("13700000031");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        State.Account lin = server.state().accountByPhone("13900000001");

        JumpUtils.toDiaryListActivity(host, lin.uid);
        Activity diaries = nextForResult(host, 4018);
        idle();
        List<String> texts = texts(diaries);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("开学第一周", "认识了新室友，一起去了图书馆。", "今天的晚霞真好看")));
        assertFalse(texts.contains("求借一本高等数学上册，周五前还"));

        JumpUtils.toTalkListActivity(host, lin.uid);
        Activity talks = nextForResult(host, 4019);
        idle();
        texts = texts(talks);
        assertTrue(texts.toString(), texts.contains("求借一本高等数学上册，周五前还"));
        assertFalse(texts.contains("今天的晚霞真好看"));
    }
}
