/*
 * Robolectric tests of the main screen's community tab. openCommunityTab logs in, sets the user's
 * school to 101 / 复旦大学 and switches MainActivity to the tab; each test then reads the tab's texts
 * or follows a click from it. The forward test skips the UI: it sends the forward and delete
 * requests straight through the app's network interface. It then refreshes the list from the test
 * side by finding a shown text, climbing to the SwipeRefreshLayout that holds it and calling that
 * layout's refresh listener.
 */
package cn.com.jalmevan.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.CommunityPart;

/**
 * The community tab of the main screen shows the entries above the feed and the posts of
 * the user's school, newest first; an entry opens its topic. The anonymous entry opens the
 * anonymous wall, whose posts show no author, and its publish button the post editor. A forward
 * of a post deleted since shows the post no more.
 */
@Config(qualifiers = "h2000dp")
public class HomeFeedJobTest extends AppTestCase {

    @Test
    public void theCommunityTabShowsTheSchoolsPostsAndOpensATopic() throws Exception {
        Activity main = openCommunityTab();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("学校论坛"));
        assertTrue(texts.toString(), texts.contains("二食堂新出的麻辣香锅，分量很足，推荐！"));
        assertTrue(texts.toString(), texts.contains("图书馆四楼靠窗的位置，下午阳光正好"));
        // The club post is not on the school feed, so the feed holds school posts only.
        assertFalse(texts.toString(), texts.contains("社团招新周，摄影社等你来"));

        // The 食堂美食 entry above the feed opens that topic's own list.
        click(main, "食堂美食");
        Activity topic = next(main);
        assertTrue(texts(topic).toString(), texts(topic).contains("三食堂的煲仔饭也不错，排队的人少"));
    }

    @Test
    public void theAnonymousWallHidesWhoPosted() throws Exception {
        Activity main = openCommunityTab();
        // Anonymous posts are kept off the main feed; they show only on the wall.
        assertFalse(texts(main).contains("期末周压力好大，有没有一起自习的"));
        click(main, "匿名");
        Activity wall = next(main);
        List<String> texts = texts(wall);
        assertTrue(texts.toString(), texts.contains("期末周压力好大，有没有一起自习的"));
        assertTrue(texts.toString(), texts.contains("匿名同学"));
        // The wall shows 匿名同学 in place of the author's name, and the real name appears nowhere on
        // the page.
        assertFalse(texts.toString(), texts.contains("周一鸣"));
        wall.findViewById(R.id.publishTV).performClick();
        // The wall's publish button opens the general post editor under request 830.
        assertTrue(texts(nextForResult(wall, 830)).contains("发布新鲜事"));
    }

    /** My post forwarded, then deleted: after a refresh the forward no longer shows the post. */
    @Test
    public void aForwardOfADeletedPostNoLongerShowsIt() throws Exception {
        CommunityPart.Community c = CommunityPart.of(server.state());
        String post = "二食堂新出的麻辣香锅，分量很足，推荐！";
        long id = c.feedsWith(post).get(0);
        Activity main = openCommunityTab();
        // The forward is sent as the logged-in user, and its text 转给大家 later locates it on screen.
        send(cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils.getForwardFeed(String.valueOf(id), "转给大家"));
        pullDown(main, post);
        // The forward shows the original author's name and text joined by one space as a single
        // text.
        assertTrue(texts(main).toString(), texts(main).contains("周一鸣 " + post));

        send(cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils.getDeleteFeed(String.valueOf(id)));
        pullDown(main, "转给大家");
        // The whole text list is turned into a string, so even part of the post's text anywhere on
        // screen fails the check.
        assertFalse(texts(main).toString(), texts(main).toString().contains(post));
    }

    /**
     * Sends a request through the app's network interface with an empty String listener, so the
     * response goes unread; idle lets the request's queued work finish.
     */
    private static void send(cn.com.jalmevan.net.RequestParem request) {
        cn.com.jalmevan.net.NetInterfaceFactory.getNetInterface().doRequest(request,
                new cn.com.jalmevan.net.request.RequestListner<String>(String.class) {});
        idle();
    }

    /** The pull of the list that shows the text. */
    private static void pullDown(Activity activity, String text) throws ReflectiveOperationException {
        // The text must be shown inside a SwipeRefreshLayout; the loop climbs parents until it
        // reaches one.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout)) {
            view = (View) view.getParent();
        }
        // The layout's listener is the private field mListener, read by reflection so onRefresh
        // runs without a swipe gesture.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        // Advancing the clock one second lets the refresh's delayed work run before texts are
        // read.
        advance(java.time.Duration.ofSeconds(1));
    }

    /**
     * Depth-first search that returns the first TextView whose text contains the given string, or
     * null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private Activity openCommunityTab() throws Exception {
        CommunityPart.of(server.state());
        loginAs("13900000002");
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        // The saved school decides which school's posts the feed loads.
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);
        ((View) main.findViewById(R.id.main_tab_community).getParent()).performClick();
        idle();
        return main;
    }
}
