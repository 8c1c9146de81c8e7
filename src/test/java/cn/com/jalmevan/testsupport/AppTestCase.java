package cn.com.jalmevan.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.impl.WorkManagerImpl;

import com.lidroid.xutils.HttpUtils_2;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import io.realm.Realm;

import cn.com.jalmevan.Config;
import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.dao.DbHelper;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imservie.manager.ImDBManager;
import cn.com.jalmevan.money.AYJPayUtil;
import cn.com.jalmevan.im.imservie.manager.ImMsgFillManager;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.okhttp.OkHttpUtils;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.InitUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import server.StandInServer;
import server.State;

/**
 * Shared support for the app's Robolectric tests; extend it.
 * <ul>
 * <li>Each test gets a new server stand-in ({@link #server}, fresh seed) at one address that
 * "jalmevan.server" names for the whole run, and app state as on a new install: the session
 * fields of Constant and its kin are set back, EventBus and the older screens' stack start
 * empty, the cart database and its cache are made anew (Robolectric renews the Application and
 * its preferences itself); the user has accepted the privacy rules, so the start-up work they
 * gate has run.</li>
 * <li>{@link #loginAs} logs a user in (account and token on the stand-in, user loaded by the app);
 * {@link #pickSchool} saves a school as picked before.</li>
 * <li>{@link #launch()} starts the launcher activity of the manifest, {@link #start} any activity
 * with an intent as the app's router builds it, {@link #next} the activity that one started
 * (the one it started for a result: {@link #nextForResult}), {@link #finishWithResult} hands a
 * finished activity's result back to its caller.</li>
 * <li>{@link #idle()} runs the main looper until the app is quiet: HTTP calls run on real threads
 * and post their results; it waits until none runs and nothing is due. {@link #advance} lets
 * clock time pass (countdowns), {@link #animate} with the window drawn (drawers). {@link #texts}
 * lists the texts on screen, {@link #click} taps one ({@link #clickInDialog} in the dialog shown
 * last), {@link #toastText} reads the latest toast, {@link #screenshot} draws one (under
 * {@code @GraphicsMode(NATIVE)}).</li>
 * </ul>
 * <pre>
 * public class SchoolTest extends AppTestCase {
 *     &#64;Test public void picks() {
 *         MainActivity main = start(MainActivity.class, null);
 *         Activity picker = nextForResult(main, 123);
 *         assertTrue(texts(picker).contains("选择当前位置"));
 *     }
 * }
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Holds the non-final static fields of STATE_CLASSES with the values the first test in the
     * sandbox found. Later tests are set back to these values.
     */
    private static final Map<Field, Object> FIRST_STATE = new HashMap<>();
    private static final Class<?>[] STATE_CLASSES = {Constant.class, UserInfoSettingUtils.class,
            MyShopCoreConstant.class, YijinjingCoreConstant.class, AuthUtils.class, UserInfoUtils.class,
            AYJPayUtil.class};
    private static int port;

    /** The stand-in of this test, at the address that "jalmevan.server" names. */
    protected StandInServer server;
    private final Map<Activity, ShadowActivity.IntentForResult> forResults = new HashMap<>();

    @Before
    public void startApp() throws Exception {
        server = new StandInServer();
        System.setProperty("jalmevan.server", server.start(port));
        // The port is the text after the last ':' of the address.
        port = Integer.parseInt(server.address().substring(server.address().lastIndexOf(':') + 1));
        // Statics are set back before agreePrivacyRules runs its start-up work, so that work
        // starts from the first test's values.
        resetStatics();
        resetEventBus();
        // Activities left over from the previous test are finished, so the app's stack starts
        // empty.
        AppActivities.finishAllActivities();
        agreePrivacyRules();
    }

    /**
     * The user has accepted the privacy rules and seen the guide, as on a phone where the app ran
     * before: the flags are set and the start-up work the rules held back runs (InitUtils).
     */
    private static void agreePrivacyRules() {
        AppSettingUtils.setHasReadRule(true);
        AppSettingUtils.setFistLoadApp(false);
        InitUtils.setDebug(Config.isDebug);
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        server.stop();
        // Singletons that hold this test's database or context are made anew by the next
        // Application.
        Field dbHelper = DbHelper.class.getDeclaredField("dbHelper");
        dbHelper.setAccessible(true);
        // A null static lets the next getter build a new helper on the next test's context.
        dbHelper.set(null, null);
        ShopCartCache.instance = null;
        // The IM managers keep the DAOs of this test's (now closed) database.
        for (Class<?> manager : new Class<?>[]{ImDBManager.class, ImSyncManager.class, ImMsgFillManager.class,
                GroupBeanManager.class, BaseUserBeanManager.class}) {
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        DBManager.getInstance().logout();
        forgetWorkManager();
        emptyRealm();
    }

    /**
     * The Realm stand-in keeps its objects in memory, where a phone keeps them in the app's files:
     * a new install (the next test) starts with them empty (the carts of the scan, breakfast,
     * lunch and purchase screens).
     */
    private static void emptyRealm() throws ReflectiveOperationException {
        Field stores = Realm.class.getDeclaredField("STORES");
        stores.setAccessible(true);
        Map<?, ?> map = (Map<?, ?>) stores.get(null);
        // Only each store's tables are emptied; the stores themselves stay in STORES.
        synchronized (map) {
            for (Object store : map.values()) {
                Field tables = store.getClass().getDeclaredField("tables");
                tables.setAccessible(true);
                ((Map<?, ?>) tables.get(store)).clear();
            }
        }
    }

    /**
     * Lets the next Application initialise WorkManager anew, as a new process does (the
     * Application initialises it once; its instance is static). Tests that do not extend this
     * class call it after each test too.
     */
    public static void forgetWorkManager() throws ReflectiveOperationException {
        // Both static instances must be cleared. If either were left, the next Application's
        // initialisation would find the old instance, bound to the last test's context.
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field workManager = WorkManagerImpl.class.getDeclaredField(name);
            workManager.setAccessible(true);
            workManager.set(null, null);
        }
    }

    // ---- activities ----

    /** Starts the activity that the manifest marks as the launcher. */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest must mark a launcher activity.
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    /** Starts cls with the extras, as JumpUtils does (component in the app's package). */
    protected <T extends Activity> T start(Class<T> cls, Bundle extras) {
        // The intent names only the component; extras are added when given.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        return cls.cast(start(intent));
    }

    /** Creates, starts and resumes the activity that the intent names, then idles. */
    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) {
        try {
            // The component must name an activity class in the build; any other class fails as an
            // AssertionError.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() creates, starts and resumes the activity and makes it visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // Idles so that requests fired at creation have answered before the test looks.
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("not in the build: " + intent.getComponent(), e);
        }
    }

    /** Starts the next activity that from started (also from the application context). */
    protected Activity next(Activity from) {
        // Each call takes the intent off the queue, so a second call gets the next started
        // activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // The app also starts activities from the application context, and those queue on the
            // application's shadow.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    /** Starts the activity that from started for the request code. */
    protected Activity nextForResult(Activity from, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no activity was started for a result", started);
        // A different request code fails the test at once.
        if (started.requestCode != requestCode) {
            throw new AssertionError("started for request " + started.requestCode + ", not " + requestCode);
        }
        Activity child = start(started.intent);
        // Kept so that finishWithResult can give the caller the same request code.
        forResults.put(child, started);
        return child;
    }

    /** Hands the result that child finished with to caller, which started it for a result. */
    protected void finishWithResult(Activity caller, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        // The child must have called finish. Its result code and intent are read from its shadow,
        // and it must have come from nextForResult.
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).callOnActivityResult(forResults.get(child).requestCode, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    // ---- user ----

    /**
     * Logs the user of the phone in, as the app finds a user who logged in on an earlier run: the
     * stand-in makes the account (once) and a token, the app loads the user with its own request
     * (UserCenterDs.onLoadUserInfo), keeps it and restores the session from it (InitUtils).
     */
    protected UserBean loginAs(String phone) throws Exception {
        // The account is made only on the first login with this phone, and every call makes a new
        // token.
        State.Account account = server.state().accountByPhone(phone);
        if (account == null) {
            account = server.state().createAccount(phone);
        }
        final String token = server.state().login(account);
        final UserBean[] loaded = new UserBean[1];
        // The user request carries the token encrypted with AES256Cipher.
        UserCenterDs.onLoadUserInfo(account.uid, AES256Cipher.encrypt(token, "AES_KEY_PLACEHOLDER"),
                new RequestListner<UserBean>(UserBean.class) {
                    @Override
                    public boolean onSuccess(UserBean userBean) throws Exception {
                        // The token is set before super.onSuccess, so the user the listener passes
                        // on carries this token.
                        userBean.setLoginToken(token);
                        loaded[0] = userBean;
                        return super.onSuccess(userBean);
                    }
                });
        // The answer comes on an HTTP thread. idle waits for it and for the result it posts.
        idle();
        // Null here means the request failed or did not answer within idle's 10 s.
        assertNotNull("the stand-in gave no user", loaded[0]);
        UserInfoSettingUtils.setUserBean(loaded[0], 0);
        // Restores the session from the saved user, as at app start.
        InitUtils.initUserInfo();
        return loaded[0];
    }

    /** The user picked this school of the stand-in's seed on an earlier run (no picker at start). */
    protected void pickSchool(String schoolId) {
        School school = new School();
        school.setSchoolId(schoolId);
        school.setSchoolName(server.state().school(schoolId).name);
        UserInfoSettingUtils.setSchoolInfo(school);
    }

    // ---- time and threads ----

    /**
     * Runs the main looper until no HTTP call of the app runs (okhttp, and xUtils' HttpUtils_2 of
     * the older screens), no AsyncTask works and no task is due (10 s at most).
     */
    protected static void idle() {
        // After 10 s the test fails as still busy.
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // Five quiet rounds in a row are needed, 20 ms apart (about 100 ms). A call ending on its
        // own thread can post its result just after one check looked quiet.
        while (quiet < 5) {
            // Runs what is due first, so results posted by finished calls are handled in this
            // round.
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                    || OkHttpUtils.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() > 0
                    || HttpUtils_2.runningCallsCount() > 0
                    || asyncTasksBusy()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            // Any busy sign starts the count over.
            quiet = busy ? 0 : quiet + 1;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app is still busy after 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Work of AsyncTasks runs or waits on their pool (the login saves its user on one). */
    private static boolean asyncTasksBusy() {
        // Work running on the pool and work waiting in its queue both count as busy.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /** Lets the given clock time pass on the main looper, running what falls due, then idles. */
    protected static void advance(Duration time) {
        // Moves the looper's clock, running delayed tasks as they fall due. idle then waits for
        // any calls those tasks start.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        idle();
    }

    /**
     * Lets time pass frame by frame while the activity's window is drawn, as a screen does:
     * animations that move as they are drawn (a drawer sliding open, a scroller) run to their end.
     */
    protected static void animate(Activity activity, Duration time) {
        View decor = activity.getWindow().getDecorView();
        // At least 1 × 1, because a bitmap cannot have zero width or height, as before the window
        // is laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        // One draw per 16 ms step, about 60 frames a second. For example, 300 ms gives 19 frames
        // (0, 16, … 288).
        for (long passed = 0; passed < time.toMillis(); passed += 16) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        idle();
    }

    // ---- screen ----

    /** The texts of the shown text views of the activity's window, top to bottom. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views are left out together with all they hold, and so are empty texts.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the shown text as a user does: the nearest view with a click listener around it, or
     * the row of a list that holds it; then idles.
     */
    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown text in the dialog shown last (a CstDialog, an AlertDialog ...), then idles. */
    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog was shown", dialog);
        click(dialog.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        // Takes the first shown TextView, depth-first, whose whole text equals the given text.
        TextView found = find(root, text);
        assertNotNull("no text \"" + text + "\" on screen", found);
        View view = found;
        while (view != null) {
            ViewParent parent = view.getParent();
            // A view held by a list gets an item click, even when it has click listeners of its
            // own.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
            // Climbs the parents. Reaching the top with nothing to tap leaves view null, which
            // fails below.
            view = parent instanceof View ? (View) parent : null;
        }
        assertNotNull("nothing to tap around \"" + text + "\"", view);
        idle();
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, also of one the app drew itself (AlyToast); null if none. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with no view is a plain text toast. A drawn one (AlyToast) gives all its texts
        // joined by spaces.
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> out = new ArrayList<>();
        collectAll(toast.getView(), out);
        return out.isEmpty() ? null : String.join(" ", out);
    }

    private static void collectAll(View view, List<String> out) {
        // Unlike collect, isShown is not checked here.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file (real pixels need @GraphicsMode(NATIVE)). */
    protected static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates missing parent folders. PNG is lossless, so the quality value 100 has no effect.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ---- app state ----

    /**
     * Sets the static session fields of the app back to the values the first test found, since
     * static fields outlive a test in the same sandbox.
     */
    private static void resetStatics() throws IllegalAccessException {
        // The first call, with the map empty, records the values, and every later call restores
        // them.
        boolean first = FIRST_STATE.isEmpty();
        for (Class<?> cls : STATE_CLASSES) {
            for (Field field : cls.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Only non-final static fields are recorded or restored.
                if (!Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                    continue;
                }
                field.setAccessible(true);
                if (first) {
                    FIRST_STATE.put(field, field.get(null));
                } else if (FIRST_STATE.containsKey(field)) {
                    field.set(null, FIRST_STATE.get(field));
                }
            }
        }
    }

    private static void resetEventBus() throws ReflectiveOperationException {
        // With defaultInstance cleared, the next EventBus.getDefault() builds a new bus.
        // Subscribers registered by the last test's screens are then gone.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
