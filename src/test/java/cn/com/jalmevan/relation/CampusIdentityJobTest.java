/*
 * Walks the campus identity guide from the main screen: its school, college and year steps, then
 * its class and may-know steps. It uses a fixed location, granted permissions and the fake
 * server's friends and profile data. Each step is opened for a result, and a choice is made on a
 * picker page. finishWithResult then hands that choice back to the step that asked, so the steps
 * must run in this order. Each test ends by reading joined orgs, groups or follow relations back
 * from the server state.
 */
package cn.com.jalmevan.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.ContactsContract;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.FriendsPart;
import server.ProfilePart;
import server.State;

/**
 * The campus identity guide (JumpUtils.toFriendGuideActivity, as the end of registration
 * and the profile's school entry open it): the school nearest to the user, then a college, a
 * degree and a year of entry; the user joins that year's organisation.
 */
public class CampusIdentityJobTest extends AppTestCase {

    /**
     * The location is passed through system properties that outlive a test. They are cleared after
     * each one so that no later test sees a place.
     */
    @After
    public void forgetLocation() {
        System.clearProperty("jalmevan.location.lat");
        System.clearProperty("jalmevan.location.lng");
    }

    @Test
    public void theGuideJoinsTheYearOfACollegeOfTheNearestSchool() throws Exception {
        UserBean me = loginAs("13900000001");
        // The fixed place makes the expected school the nearest one, so the school list offers it.
        System.setProperty("jalmevan.location.lat", "31.2840");
        System.setProperty("jalmevan.location.lng", "121.5010");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Activity main = start(MainActivity.class, null);
        JumpUtils.toFriendGuideActivity(main);
        Activity guide = nextForResult(main, 703);
        guide.findViewById(R.id.etSchoolName).performClick();
        Activity schools = nextForResult(guide, 701);
        click(schools, "同济大学");
        // The picked school reaches the guide only through this result, so it must come before
        // btnNext is pressed.
        finishWithResult(guide, schools);

        guide.findViewById(R.id.btnNext).performClick();
        Activity college = nextForResult(guide, 702);
        college.findViewById(R.id.etSchoolName).performClick();
        Activity colleges = nextForResult(college, 702);
        click(colleges, "计算机学院");
        finishWithResult(college, colleges);

        college.findViewById(R.id.btnNext).performClick();
        Activity year = nextForResult(college, 701);
        click(year, "本科");
        year.findViewById(R.id.etSchoolName).performClick();
        idle();
        // The entry years follow the clock, so the expected year is worked out the same way. Last
        // year's entry is picked, and the expected org id ends in that year.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        clickInDialog((thisYear - 1) + "级");
        year.findViewById(R.id.btnNext).performClick();
        idle();
        assertEquals(Collections.singletonList("102_c1_1_" + (thisYear - 1)),
                FriendsPart.of(server.state()).joined(me.getUid()));
    }

    /**
     * The guide's class step (JumpUtils.toFriendGuideFourActivity, as the guide opens it after the
     * year): the classes of the year; the user picks one and joins it and its group chat.
     */
    @Test
    public void theClassStepJoinsAClassOfTheYear() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = loginAs("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        // Another account joins the year and creates the class. The step then has a class to list,
        // and the user joins an existing group.
        FriendsPart.join(server.state(), chen.uid, "102_c1_1_2024");
        String myClass = FriendsPart.createClass(server.state(), chen.uid, "102_c1_1_2024", "3班");
        Activity main = start(MainActivity.class, null);
        // Starts the class step directly with a year, that year's org id and a flag, skipping the
        // earlier steps.
        JumpUtils.toFriendGuideFourActivity(main, "2024", "102_c1_1_2024", true);
        Activity step = next(main);
        click(step, "3班");
        step.findViewById(R.id.btnYes).performClick();
        idle();
        assertTrue(FriendsPart.of(server.state()).joined(me.getUid()).contains(myClass));
        // The user's first group is the class's group chat, which bears its name.
        assertTrue(FriendsPart.of(server.state()).groupsOf(me.getUid()).get(0).name.equals("3班"));
    }

    /**
     * The guide's end (JumpUtils.toBbsMayKnowUserFragment, 添加好友): the people the user may know,
     * a classmate with why, all ticked; 关注 follows them.
     */
    @Test
    public void afterTheGuideTheUserFollowsAClassmateHeMayKnow() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = loginAs("13900000001");
        State.Account wang = server.state().accountByPhone("13900000003");
        FriendsPart.join(server.state(), wang.uid, "102_c1_1_2024");
        FriendsPart.createClass(server.state(), wang.uid, "102_c1_1_2024", "3班");
        // The contacts provider from PhoneContactsJobTest is registered, with contacts and
        // location granted, before the may-know page opens.
        Robolectric.setupContentProvider(PhoneContactsJobTest.Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = start(MainActivity.class, null);
        JumpUtils.toFriendGuideFourActivity(main, "2024", "102_c1_1_2024", true);
        Activity step = next(main);
        click(step, "3班");
        step.findViewById(R.id.btnYes).performClick();
        idle();
        // Joining the class moves on to the may-know page, which is opened for a result.
        Activity mayKnow = nextForResult(step, 814);
        idle();
        assertTrue(texts(mayKnow).toString(), texts(mayKnow).containsAll(Arrays.asList("王思雨", "同班同学")));
        click(mayKnow, "关注");
        assertEquals("关注成功", toastText());
        // The same relation value that the other follow tests expect after a follow.
        assertEquals(3, ProfilePart.data(server.state()).relation(me.getUid(), wang.uid));
    }
}
