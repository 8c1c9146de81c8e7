/*
 * Exercises push handling. Logging in registers push tokens with the server. A message delivered
 * through MiPushClient while the app's process is marked cached becomes a tray notification. Each
 * test fakes that background state through the shadow ActivityManager before delivering, because
 * the pushes are meant to arrive while the app is in the background. A push's JSON carries
 * description as the notification text, and content.type with content.data names the target. The
 * notification's content intent is then started directly to reach the game screen.
 */
package cn.com.jalmevan.bdpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import cn.com.jalmevan.game.main.JalmevanGameCommonActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.OtherPart;

/**
 * A logged-in phone registers its push token with the server; a push that arrives while
 * the app is in the background shows a notification, and tapping it opens what the push names
 * (here code 500078, a game of the game centre).
 */
public class PushJobTest extends AppTestCase {

    @Test
    public void aPushInTheBackgroundNotifiesAndItsTapOpensTheGame() throws Exception {
        // Logged in as the login screens do on success.
        UserBean user = loginAs("13800000017");
        // loginIn is what sends the push tokens, and idle lets that request reach the server.
        UserInfoSettingUtils.loginIn(user);
        idle();
        JsonObject getui = null;
        // The server may hold tokens of several brands. The one with brand_type 2 is picked, with
        // the last match winning, and it must belong to this student.
        for (JsonObject token : OtherPart.of(server.state()).pushTokens.values()) {
            if (token.get("brand_type").getAsInt() == 2) {
                getui = token;
            }
        }
        assertEquals(user.getUid(), getui.get("user_id").getAsString());

        Context app = RuntimeEnvironment.getApplication();
        // A single process under the app's own package, with importance cached, makes the app look
        // like it is in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        MiPushMessage message = new MiPushMessage();
        // data is itself a JSON string inside the JSON, hence the double escaping; its key_id of
        // 31 names the game.
        message.setContent("{\"description\":\"新游戏上架\",\"content\":{\"type\":\"500078\",\"data\":\"{\\\"key_id\\\":\\\"31\\\"}\"}}");
        MiPushClient.deliver(app, message);
        idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // There must be exactly one notification, and its text is the push's description.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新游戏上架", shadowOf(notification).getContentText().toString());
        // The pending intent's saved intent is started as a tap would start it, and it must open
        // the game screen.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        Activity game = start(tapped);
        assertTrue(game instanceof JalmevanGameCommonActivity);
        idle();
        // Game 31 shows 校园跑酷 on its page.
        assertTrue(texts(game).toString(), texts(game).contains("校园跑酷"));
    }

    /** Two pushes stay in the tray side by side; a tap on the older one opens the older one's game. */
    @Test
    public void theOlderOfTwoPushesOpensItsOwnGame() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        MiPushMessage first = new MiPushMessage();
        first.setContent("{\"description\":\"校园跑酷上架\",\"content\":{\"type\":\"500078\",\"data\":\"{\\\"key_id\\\":\\\"31\\\"}\"}}");
        MiPushClient.deliver(app, first);
        idle();
        // The clock moves on a second between the two deliveries, so the pushes arrive at
        // different times.
        advance(Duration.ofSeconds(1));
        MiPushMessage second = new MiPushMessage();
        second.setContent("{\"description\":\"宿舍消消乐上架\",\"content\":{\"type\":\"500078\",\"data\":\"{\\\"key_id\\\":\\\"32\\\"}\"}}");
        MiPushClient.deliver(app, second);
        idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).size());
        Notification older = null;
        // The older notification is found by its text rather than by its position in the tray.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if ("校园跑酷上架".equals(shadowOf(notification).getContentText().toString())) {
                older = notification;
            }
        }
        Activity game = start(shadowOf(older.contentIntent).getSavedIntent());
        idle();
        // Only the older push's own key_id of 31 leads to 校园跑酷, so a tap that opened the newer
        // push's game would fail here.
        assertTrue(texts(game).toString(), texts(game).contains("校园跑酷"));
    }

    /** Pushes of a type the app does not know are dropped without a notification. */
    @Test
    public void anUnknownPushIsNotShown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        MiPushMessage message = new MiPushMessage();
        // The type 987654 has no target in the app, and data is empty.
        message.setContent("{\"description\":\"?\",\"content\":{\"type\":\"987654\",\"data\":\"\"}}");
        MiPushClient.deliver(app, message);
        idle();
        // Nothing may reach the tray for this push.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
