/*
 * Checks the community tab of the main screen and the pages it opens. The setup logs in, stores a
 * school for the user, and then starts the main activity and switches to the community tab. Each
 * test reads the texts shown, clicks an entry by its label, and checks the page it opens: the
 * topic page, or the anonymous wall and its post editor.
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
 * anonymous wall, whose posts show no author, and its publish button the post editor.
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
        // This post is in the server state but must not be on this tab.
        assertFalse(texts.toString(), texts.contains("社团招新周，摄影社等你来"));

        click(main, "食堂美食");
        Activity topic = next(main);
        assertTrue(texts(topic).toString(), texts(topic).contains("三食堂的煲仔饭也不错，排队的人少"));
    }

    @Test
    public void theAnonymousWallHidesWhoPosted() throws Exception {
        Activity main = openCommunityTab();
        // An anonymous post is shown only on the wall, never in the tab's feed.
        assertFalse(texts(main).contains("期末周压力好大，有没有一起自习的"));
        click(main, "匿名");
        Activity wall = next(main);
        List<String> texts = texts(wall);
        assertTrue(texts.toString(), texts.contains("期末周压力好大，有没有一起自习的"));
        assertTrue(texts.toString(), texts.contains("匿名同学"));
        // 周一鸣 must not appear on the wall, because the wall shows 匿名同学 instead of the poster's
        // name.
        assertFalse(texts.toString(), texts.contains("周一鸣"));
        wall.findViewById(R.id.publishTV).performClick();
        // The publish button opens the editor through nextForResult with 830.
        assertTrue(texts(nextForResult(wall, 830)).contains("发布新鲜事"));
    }

    private Activity openCommunityTab() throws Exception {
        CommunityPart.of(server.state());
        loginAs("13900000002");
        // The school is stored before MainActivity starts, so the feed loads for school 101.
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);
        ((View) main.findViewById(R.id.main_tab_community).getParent()).performClick();
        // idle lets the tab load its entries and posts before the texts are read.
        idle();
        return main;
    }
}
