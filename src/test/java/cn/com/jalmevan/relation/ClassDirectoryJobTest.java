package cn.com.jalmevan.relation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.Arrays;

import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.FriendsPart;
import server.ProfilePart;
import server.State;

/**
 * Job 57: "my school" on the friends home shows the school and the year the user joined; the
 * year's page lists its members. Without one the page offers to join a school.
 */
public class ClassDirectoryJobTest extends AppTestCase {

    @Test
    public void mySchoolShowsTheJoinedYearWhosePageListsItsMembers() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = loginAs("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        FriendsPart.join(server.state(), me.getUid(), "102_c1_1_2024");
        FriendsPart.join(server.state(), chen.uid, "102_c1_1_2024");

        Activity school = openMySchool();
        assertTrue(texts(school).toString(), texts(school).contains("同济大学"));
        click(school, "计算机学院 2024级本科");
        Activity year = next(school);
        assertTrue(texts(year).toString(), texts(year).containsAll(Arrays.asList("陈一鸣", "林小北")));
    }

    @Test
    public void withoutASchoolThePageOffersToJoinOne() throws Exception {
        loginAs("13900000001");
        Activity school = openMySchool();
        assertTrue(texts(school).toString(), texts(school).contains("尚未加入任何学校"));
        click(school, "加入学校");
        assertTrue(nextForResult(school, 708) instanceof FriendCommonActivity);
    }

    private Activity openMySchool() {
        Activity main = start(MainActivity.class, null);
        JumpUtils.toFriendFuckMainActivity(main);
        Activity home = next(main);
        click(home, "我的学校");
        return next(home);
    }
}
