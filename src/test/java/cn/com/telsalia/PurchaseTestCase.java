package cn.com.telsalia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.telsalia.purchase.main.MainActivity;
import cn.com.telsalia.transaction.shoppingcart.db.PurchaseRealmManager;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import server.State;

/**
 * Support for the purchasing app's tests: the way in from the main app (its user logged in, the
 * main screen's token chain done, the entry with jump code 600009 tapped), the cart and the WeChat
 * of a new install, the texts and taps of dialogs, which have windows of their own, and an idle
 * that also waits for the RxJava io tasks through which the purchasing app starts its requests
 * (a request is not yet on the OkHttp dispatcher while its task waits for an io thread).
 */
public abstract class PurchaseTestCase extends AppTestCase {

    /** The tasks handed to RxJava's io scheduler; each one is disposed once it has run. */
    private static final Set<Disposable> IO_TASKS = ConcurrentHashMap.newKeySet();

    /**
     * The cart lives in the process-wide stand-in Realm and WeChat's presence in a static of its
     * stand-in; a new install starts without a cart, on a phone without WeChat.
     */
    @Before
    public void newInstall() {
        PurchaseRealmManager.getInstance().delAllGoods();
        WXAPIFactory.setWXAppInstalled(false);
        // The handler wraps every io scheduler RxJava hands out, so io tasks scheduled from here
        // on are counted for idle(). Setting it in each test replaces the previous test's handler.
        RxJavaPlugins.setIoSchedulerHandler(io -> new CountingScheduler(io));
    }

    /** Idles (see AppTestCase) until no io task of RxJava waits or runs either. */
    protected static void idle() {
        // The 10 s deadline is real time, counted from the first pass. An io task scheduled with a
        // longer delay, or one that reschedules itself, keeps IO_TASKS from emptying, and the wait
        // ends in the AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass idles the main thread first, because answers from io tasks post work
            // there, and that work may schedule further io tasks.
            AppTestCase.idle();
            // A task leaves the set only once its disposable reports disposed. The set is
            // concurrent, so io threads may add tasks while this runs.
            IO_TASKS.removeIf(Disposable::isDisposed);
            if (IO_TASKS.isEmpty()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("RxJava io tasks still run after 10 s");
            }
            try {
                // A short real sleep lets the io threads run instead of spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the text (see AppTestCase), first scrolling a list of the screen to it if needed. */
    protected static void click(Activity activity, String text) {
        // Lists are scrolled only when the text is not already shown, so a text on screen is never
        // scrolled away.
        if (!texts(activity).contains(text)) {
            scrollTo(activity.getWindow().getDecorView(), activity, text);
        }
        AppTestCase.click(activity, text);
        // Requests started by the tap have been answered before the caller's next step.
        idle();
    }

    /** Scrolls the shown lists under view, row by row, until the text is on screen. */
    private static boolean scrollTo(View view, Activity activity, String text) {
        // Hidden subtrees, such as other tabs, are never scrolled.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            // The count is read on each pass, so rows added while idling (a further page) are
            // scrolled to as well.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                // Rows only exist after the scroll is laid out and bound, so the texts are checked
                // after idling.
                idle();
                if (texts(activity).contains(text)) {
                    return true;
                }
            }
        }
        // Lists nested in rows are searched after the outer list has run out. A miss leaves the
        // outer list at its last row.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollTo(((ViewGroup) view).getChildAt(i), activity, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void advance(Duration time) {
        AppTestCase.advance(time);
        // Work due within the advanced time, and the io tasks it starts, finish before the caller
        // goes on.
        idle();
    }

    @Override
    protected Activity next(Activity from) {
        // A screen started only from a request's answer has been started by the time the next
        // screen is taken.
        idle();
        return super.next(from);
    }

    /**
     * Logs the phone's user in to the main app, opens its main screen (which fetches the
     * purchasing app's token and shop) and taps an entry with jump code 600009, as a home-page
     * entry from the server does; returns the purchasing app's main screen.
     */
    protected MainActivity openPurchasingApp(String phone) throws Exception {
        // A shopkeeper of a school the app has picked, so the main screen asks for none.
        State.School school = server.state().school("201");
        School picked = new School();
        picked.setSchoolId(school.id);
        picked.setSchoolName(school.name);
        UserInfoSettingUtils.setSchoolInfo(picked);
        loginAs(phone);
        // The token form a login leaves (UserInfoSettingUtils.loginIn): the start-up's restore
        // (InitUtils.initUserInfo) encrypts with another key, which the stand-in does not read, so
        // the main screen's user refresh would end the session.
        Constant.loginTokenSecret = AES256Cipher.encrypt(Constant.getLoginToken(), "AES_KEY_PLACEHOLDER");
        // The school and the login must be set before the main screen starts, which is when it
        // fetches the token.
        Activity host = start(cn.com.jalmevan.main.MainActivity.class, null);
        assertTrue("the main screen got no purchasing-app token", YijinjingCoreConstant.isLogin);
        AppMsgJumpUtils.jumpTo(host, "600009", null, "易筋经");
        // The purchasing app's screen opens only after the jump's work has run.
        idle();
        Activity opened = next(host);
        assertTrue("code 600009 opened " + opened.getClass(), opened instanceof MainActivity);
        return (MainActivity) opened;
    }

    /** The dialog shown last (a DialogFragment's too). */
    protected static Dialog dialog() {
        // Only the newest dialog is reached; an older dialog still shown under it is not.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog was shown", dialog);
        return dialog;
    }

    /** The texts on the last dialog, top to bottom. */
    protected static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), out);
        return out;
    }

    /** Taps the text on the last dialog (the nearest view around it that takes taps). */
    protected static void clickInDialog(String text) {
        View view = find(dialog().getWindow().getDecorView(), text);
        assertNotNull("no text \"" + text + "\" on the dialog: " + dialogTexts(), view);
        // Walks up from the text to the first view that takes taps, such as a row holding the
        // text. The window root's parent is not a View, so the walk ends with null there.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("nothing to tap around \"" + text + "\"", view);
        view.performClick();
        idle();
    }

    /** Taps the view of the id on the last dialog. */
    protected static void clickInDialog(int id) {
        View view = dialog().getWindow().getDecorView().findViewById(id);
        assertNotNull("no such view on the dialog", view);
        view.performClick();
        idle();
    }

    /** Taps the row at the position of the list shown on the activity. */
    protected static void clickRow(Activity activity, int position) {
        RecyclerView list = list(activity.getWindow().getDecorView());
        assertNotNull("no list on screen", list);
        // No scrolling happens here, so the row must already be laid out on screen; otherwise no
        // holder is found.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        idle();
    }

    /** Hands the io scheduler's work on and keeps what each task's disposable says. */
    private static final class CountingScheduler extends Scheduler {
        private final Scheduler io;

        CountingScheduler(Scheduler io) {
            this.io = io;
        }

        @Override
        public Worker createWorker() {
            // Each wrapper worker owns one real io worker, so dispose and isDisposed pass straight
            // through.
            final Worker worker = io.createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    Disposable task = worker.schedule(run, delay, unit);
                    // Adding after a task has already run is harmless: its disposable is disposed
                    // already, and idle() drops it.
                    IO_TASKS.add(task);
                    return task;
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }

    private static RecyclerView list(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Only a whole-text match counts; the first one in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
