/*
 * Robolectric tests of the old job board, reached only through a delivered push notification. Each
 * test stores a school, delivers a notification-opened push through JPushInterface and starts the
 * activity the application launched. It then idles until that launch screen finishes and takes the
 * MainActivity it opened. The side menu's 招聘 entry then shows the board; the tests switch its
 * lists, open its pages and check the texts they show. openJobBoard repeats that path for the
 * tests that begin on the board, and one test instead follows a second push to the old home and
 * checks the notification an incoming image message posts.
 */
package cn.com.jalmevan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.commodity.HomeActivity;
import cn.com.jalmevan.activity.other.LanuchActivity;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;

/**
 * The old job board. Only an opened push of the old generation reaches it: JPushReceiver
 * starts LanuchActivity when no old screen is open, which checks the version and opens the old
 * MainActivity; its menu row 2 shows CaiFragment, whose lists come from the job board (&lt;server&gt;/kj).
 */
public class JobBoardJobTest extends AppTestCase {

    @Test
    public void anOpenedPushLeadsToTheJobBoardOfStudentsAndPositions() throws Exception {
        // The school and the first-show flag are stored before the push, so the launch flow runs
        // with them already in place.
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        PersonSharePreference.setFirstShow(true);

        Bundle push = new Bundle();
        // The push's extra JSON names the page messageCenter with an empty item.
        push.putString(JPushInterface.EXTRA_EXTRA, "{\"page\":\"messageCenter\",\"item\":\"\"}");
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_OPENED, push);
        idle();
        // The push starts an activity through the application; start() builds and runs it from
        // that intent.
        Activity lanuch = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(lanuch instanceof LanuchActivity);
        // The launch screen finishes itself after its checks; the loop idles until then, for at
        // most eight seconds of real time.
        long end = System.currentTimeMillis() + 8000;
        while (!lanuch.isFinishing() && System.currentTimeMillis() < end) {
            idle();
        }
        MainActivity main = (MainActivity) next(lanuch);

        // The title icon opens the side menu, and half a second of animation lets it open fully
        // before 招聘 is clicked.
        main.findViewById(R.id.title_iv).performClick();
        animate(main, Duration.ofMillis(500));
        click(main, "招聘");
        // The board opens on its list of students, who are shown with what they offer.
        assertTrue(texts(main).toString(), texts(main).containsAll(Arrays.asList("陈同学", "家教老师", "林同学")));

        // tv_cai_shop switches to the list of positions, which replaces the students, so a
        // student's name must be gone.
        main.findViewById(R.id.tv_cai_shop).performClick();
        idle();
        assertTrue(texts(main).toString(), texts(main).containsAll(Arrays.asList("校园大使", "星火教育", "120~150元/日", "3K~5K/月")));
        assertFalse(texts(main).contains("陈同学"));
    }

    /** An image chat message that comes while the old home (an opened push's page) is open. */
    @Test
    public void anImageMessageOnTheOldHomePostsANotification() throws Exception {
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        PersonSharePreference.setFirstShow(true);
        Bundle push = new Bundle();
        // This push names the page home instead of messageCenter.
        push.putString(JPushInterface.EXTRA_EXTRA, "{\"page\":\"home\",\"item\":\"\"}");
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_OPENED, push);
        idle();
        Activity lanuch = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        long end = System.currentTimeMillis() + 8000;
        while (!lanuch.isFinishing() && System.currentTimeMillis() < end) {
            idle();
        }
        // The first push passes through the launch screen into MainActivity.
        assertTrue(next(lanuch) instanceof MainActivity);

        // The same push delivered again, with the old screen now open, starts HomeActivity
        // directly.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_OPENED, push);
        idle();
        Activity home = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(home instanceof HomeActivity);

        // The image message gets an empty body and only a nickName attribute, which is the sender
        // shown in the notification.
        EMMessage image = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        image.addBody(new MessageBody() {
        });
        image.setAttribute("nickName", "陈同学");
        EMChatManager.getInstance().getConversation("u9").addMessage(image);
        // The message is added to a conversation first and then announced through an ordered
        // new-message broadcast carrying its msgid.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(
                new Intent(EMChatManager.getInstance().getNewMessageBroadcastAction()).putExtra("msgid", image.getMsgId()), null);
        idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with id 1000 shows the nickname followed by a colon and no text, since
        // the message is an image.
        assertEquals("陈同学:", shadowOf(shadowOf(notifications).getNotification(1000)).getContentText());
    }

    /** The job board's 俺要培训 page: a tab tapped while its categories have not come keeps it open. */
    @Test
    public void aTrainingTabTappedWithoutItsCategoriesKeepsThePageOpen() throws Exception {
        MainActivity main = openJobBoard();
        // The training page opens from the board's ll_train button.
        main.findViewById(R.id.ll_train).performClick();
        Activity train = next(main);
        // tv_album is tapped right away, before any idle(), so its categories cannot have loaded
        // yet.
        train.findViewById(R.id.tv_album).performClick();
        idle();
        // The tap must neither close the page nor leave it, so its title still shows.
        assertFalse(train.isFinishing());
        assertTrue(texts(train).toString(), texts(train).contains("俺要培训"));
    }

    /** The board's 兼职 button opens the part-time list, whose talents show their tags. */
    @Test
    public void thePartTimeTalentsShowTheirTags() throws Exception {
        MainActivity main = openJobBoard();
        // The 兼职 button opens the part-time list as a new activity, and idle() lets its data
        // arrive.
        main.findViewById(R.id.index_promotion_btn).performClick();
        idle();
        Activity part = next(main);
        idle();
        // A talent's row shows its tags next to the name.
        assertTrue(texts(part).toString(), texts(part).containsAll(Arrays.asList("陈同学", "认真", "数学")));
    }

    /** A signed-in user, on the board through its person button, taps a position: its detail opens. */
    @Test
    public void aPositionTappedOnTheBoardOpensItsDetail() throws Exception {
        // This test logs in first; the other board tests run signed out.
        loginAs("13800000001");
        MainActivity main = openJobBoard();
        // After the person button, tv_cai_shop brings back the positions list, and rl_left opens a
        // position's detail.
        main.findViewById(R.id.home_title_personinfo).performClick();
        idle();
        main.findViewById(R.id.tv_cai_shop).performClick();
        idle();
        main.findViewById(R.id.rl_left).performClick();
        Activity detail = next(main);
        // The detail shows the price with 天 as its unit, where the board's list showed 日.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("校园大使", "星火教育", "120~150元/天")));
    }

    /** On the board's 兼职 list, its first position tapped opens that position's detail. */
    @Test
    public void aPartTimePositionTappedOpensItsOwnDetail() throws Exception {
        MainActivity main = openJobBoard();
        main.findViewById(R.id.index_promotion_btn).performClick();
        idle();
        Activity part = next(main);
        idle();
        // Clicking the first position's title opens its detail, which must show that same position
        // and employer.
        click(part, "校园大使");
        Activity detail = next(part);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("校园大使", "星火教育")));
    }

    /**
     * Runs the push path of the first test and returns MainActivity with the board's students list
     * showing; the caller then taps the board's buttons.
     */
    private MainActivity openJobBoard() throws Exception {
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        PersonSharePreference.setFirstShow(true);
        Bundle push = new Bundle();
        push.putString(JPushInterface.EXTRA_EXTRA, "{\"page\":\"messageCenter\",\"item\":\"\"}");
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_OPENED, push);
        idle();
        Activity lanuch = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        long end = System.currentTimeMillis() + 8000;
        while (!lanuch.isFinishing() && System.currentTimeMillis() < end) {
            idle();
        }
        MainActivity main = (MainActivity) next(lanuch);
        main.findViewById(R.id.title_iv).performClick();
        animate(main, Duration.ofMillis(500));
        click(main, "招聘");
        return main;
    }
}
