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
 * Job 47: the community tab of the main screen shows the entries above the feed and the posts of
 * the user's school, newest first; an entry opens its topic.
 */
@Config(qualifiers = "h2000dp")
public class HomeFeedJobTest extends AppTestCase {

    @Test
    public void theCommunityTabShowsTheSchoolsPostsAndOpensATopic() throws Exception {
        CommunityPart.of(server.state());
        loginAs("13900000002");
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);
        ((View) main.findViewById(R.id.main_tab_community).getParent()).performClick();
        idle();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("学校论坛"));
        assertTrue(texts.toString(), texts.contains("二食堂新出的麻辣香锅，分量很足，推荐！"));
        assertTrue(texts.toString(), texts.contains("图书馆四楼靠窗的位置，下午阳光正好"));
        assertFalse(texts.toString(), texts.contains("社团招新周，摄影社等你来"));

        click(main, "食堂美食");
        Activity topic = next(main);
        assertTrue(texts(topic).toString(), texts(topic).contains("三食堂的煲仔饭也不错，排队的人少"));
    }
}
