/*
 * Robolectric tests that open each page the way the program does and check what it shows, what it
 * stores on the server and where it goes next. Each test logs in and seeds the server state
 * through AppTestCase helpers, then reads the page's texts and views or the server state. The
 * logged-out cases only check that a login page is started. The h2000dp qualifier gives a tall
 * screen, so long pages lay out more of their views at once.
 */
package cn.com.jalmevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import cn.com.jalmevan.alybuy.breakfast.BfGoodsDetailPreviewActivity;
import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.login.register.RegisterAddSchoolActivity;
import cn.com.jalmevan.usercenter.setting.collection.CollectionActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.myshop.main.launch.LaunchActivity;
import cn.com.jalmevan.myshop.shop.mode.ShopInfoBean;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.State;
import server.TakeoutPart;

/**
 * The single pages brought into the build, each opened from the place the program has
 * for it: the breakfast goods preview from the meal pre-order list, a review written
 * straight from a shop (TakeoutJumpUtils), the mall's invite-VIP page from its 我的 tab
 * with its rules dialog, the mall's shop info page (its router method), the mall's launch
 * screen (manifest), the collection page (JumpUtils.toCollectionActivity), the add-school page after
 * sign-up (JumpUtils.toRegisterAddSchoolActivity) and the IM's message receiver (manifest).
 */
@Config(qualifiers = "h2000dp")
public class SinglePagesJobTest extends AppTestCase {

    @Test
    public void aDishOfTheMealListOpensItsPreview() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500049", "", "");
        Activity page = next(caller);
        idle();
        // The dish name is a TextView inside its row; walking up reaches the nearest ancestor with
        // a click listener, the row itself.
        View row = find(page.getWindow().getDecorView(), "宫保鸡丁饭");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity preview = nextForResult(page, 1103);
        idle();
        assertTrue(preview instanceof BfGoodsDetailPreviewActivity);
        assertTrue(texts(preview).toString(), texts(preview).containsAll(Arrays.asList("宫保鸡丁饭", "¥12.00", "已售210份")));
        ((View) find(preview.getWindow().getDecorView(), "宫保鸡丁饭").getParent().getParent()).performClick();
        idle();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aReviewIsWrittenStraightFromAShop() throws Exception {
        loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TakeoutJumpUtils.toTakeoutDirectCommentFragment(caller, "1", false);
        Activity page = nextForResult(caller, 5006);
        idle();
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("写点评", "发布")));
        // Publishing with no text stops at the toast and sends nothing, which the size check below
        // confirms.
        click(page, "发布");
        assertEquals("请写下您的评价~", toastText());
        ((EditText) page.findViewById(R.id.edittext_shop)).setText("饺子皮薄馅大");
        click(page, "发布");
        TakeoutPart.Shop shop = TakeoutPart.of(server.state()).shops.get(1);
        // Each stored review holds the writer's uid at [0] and its text at [1].
        assertEquals(1, shop.directReviews.size());
        assertEquals("饺子皮薄馅大", shop.directReviews.get(0)[1]);
        assertEquals(server.state().accountByPhone("13800000001").uid, shop.directReviews.get(0)[0]);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aReviewFromAShopAsksALoggedOutUserToLogIn() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TakeoutJumpUtils.toTakeoutDirectCommentFragment(caller, "1", false);
        // Logged out, the only page started is a login page.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void theCollectionPageShowsTheUsersCollection() throws Exception {
        loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toCollectionActivity(caller);
        Activity page = next(caller);
        idle();
        assertTrue(page instanceof CollectionActivity);
        // No line of the program collects a post, so the stand-in's collection is empty.
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("我的收藏", "暂无数据")));
    }

    @Test
    public void theCollectionPageAsksALoggedOutUserToLogIn() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toCollectionActivity(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void theMallsInviteVipPageShowsTheUserAndItsRules() throws Exception {
        Activity mall = openMall();
        // The account is found by the app's current token, so the nickname checked belongs to
        // whoever openMall logged in.
        State.Account user = server.state().accountByToken(MyShopCoreConstant.loginToken);
        click(mall, "我的");
        mall.findViewById(R.id.imgVip).performClick();
        Activity invite = next(mall);
        idle();
        // An account just created has earned nothing and recommended no one.
        assertTrue(texts(invite).toString(), texts(invite).containsAll(Arrays.asList("邀请好友开通会员", user.nickname, "¥0.00", "已推荐0人")));
        click(invite, "邀请规则");
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邀请规则"));
        clickInDialog("知道了");
        // The rules dialog closes after 知道了.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theShopInfoPageShowsTheShopAndItsKeeper() throws Exception {
        Activity mall = openMall();
        click(mall, "我的"); // loads the member, as the own-shop pages that open this one have
        ShopInfoBean shop = new ShopInfoBean();
        shop.setName("小林的店");
        shop.setIntro("好物分享");
        // Written out in full because the imported JumpUtils is a different class of the same
        // name.
        cn.com.jalmevan.myshop.utils.jump.JumpUtils.toShopInfoFragment(mall, shop);
        Activity info = nextForResult(mall, 304);
        idle();
        // Name and intro come from the bean passed in, not from the server.
        assertTrue(texts(info).toString(), texts(info).containsAll(Arrays.asList("店铺资料", "小林的店", "好物分享", "店铺名称")));
    }

    @Test
    public void theMallsLaunchScreenGoesOnToTheMallOnceThePhoneStateMayBeRead() throws Exception {
        // Sets up a logged-in user with a school before the launch screen starts.
        openMall();
        SPSaveUtils.setAppFirstLaunch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LaunchActivity launch = start(LaunchActivity.class, null);
        // The clock is moved on two seconds before checking where the launch screen went.
        advance(Duration.ofSeconds(2));
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("cn.com.jalmevan.myshop.main.MainActivity", started.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void theMallsLaunchScreenStopsWhenThePhoneStateIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LaunchActivity launch = start(LaunchActivity.class, null);
        advance(Duration.ofSeconds(2));
        // Robolectric shows no system permission prompt, so the refusal is handed to the page by
        // calling its callback directly.
        launch.onRequestPermissionsResult(0x501, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // On refusal the page shows its own dialog with 去打开 and stays open.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去打开"));
        assertFalse(launch.isFinishing());
    }

    @Test
    public void aSchoolIsAddedAfterSignUp() throws Exception {
        // The account object is kept so the saved school can be read from it afterwards.
        State.Account me = server.state().createAccount("13800000031");
        loginAs("13800000031");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toRegisterAddSchoolActivity(caller);
        Activity page = nextForResult(caller, 3003);
        assertTrue(page instanceof RegisterAddSchoolActivity);
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("完善资料", "跳过", "完成")));
        // 完成 stays disabled until a school is picked.
        assertFalse(page.findViewById(R.id.completeTV).isEnabled());

        page.findViewById(R.id.addSchoolIV).performClick();
        GuideBean picked = new GuideBean();
        picked.setValue("101");
        picked.setLabel("选的学校");
        // Hands back the picker's result; the Parcelable cast selects the Parcelable overload of
        // putExtra.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("key-other", (android.os.Parcelable) picked));
        idle();
        String name = server.state().school("101").name;
        // The shown name is the server's name for "101", not the label in the returned bean.
        assertEquals(name, ((TextView) page.findViewById(R.id.schoolNameTV)).getText().toString());
        click(page, "完成");
        assertEquals("101", me.schoolId);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void aMessageOfTheImIsShownAsANotification() throws Exception {
        loginAs("13800000001");
        // The rebuilt IM's database manager may still hold an earlier test's (closed) database.
        cn.com.jalmevan.im.imservie.rebuild.ImDBManager.instance = null;
        MsgDialogBean notice = new MsgDialogBean();
        notice.setChatType(3);
        notice.setDid("notice_1");
        notice.setName("系统通知");
        notice.setContent("您的订单已送达");
        Context app = RuntimeEnvironment.getApplication();
        // setPackage makes the broadcast explicit, which Android requires for a receiver declared
        // in the manifest to get a custom action on current versions.
        app.sendBroadcast(new Intent("cn.com.jalmevan.MESSAGE_ACTION").setPackage(app.getPackageName()).putExtra("key-bean", notice));
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, built from the bean's name and content.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("系统通知", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的订单已送达", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView whose text matches exactly; returns null when
        // none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The mall's home, opened from the main screen of a logged-in user with a school. */
    private Activity openMall() throws Exception {
        State.School school = server.state().school("201");
        School picked = new School();
        // The same school goes into the app's local settings and onto the server account below, so
        // both sides agree.
        picked.setSchoolId(school.id);
        picked.setSchoolName(school.name);
        UserInfoSettingUtils.setSchoolInfo(picked);
        server.state().createAccount("13800000002").schoolId = school.id;
        loginAs("13800000002");
        UserInfoSettingUtils.loginIn(UserInfoSettingUtils.getUserBean());
        Activity host = start(cn.com.jalmevan.main.MainActivity.class, null);
        // The mall is entered from the main screen with the title 麦店严选; the page it starts is the
        // mall returned below.
        AppMsgJumpUtils.jumpTo(host, "600001", null, "麦店严选");
        idle();
        Activity mall = next(host);
        idle();
        return mall;
    }
}
