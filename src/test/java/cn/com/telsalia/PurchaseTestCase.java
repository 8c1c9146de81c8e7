package cn.com.telsalia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.telsalia.purchase.main.MainActivity;
import cn.com.telsalia.transaction.shoppingcart.db.PurchaseRealmManager;
import server.State;

/**
 * Support for the purchasing app's tests: the way in from the main app (its user logged in, the
 * main screen's token chain done, the entry with jump code 600009 tapped), the cart of a new
 * install, and the texts and taps of dialogs, which have windows of their own.
 */
public abstract class PurchaseTestCase extends AppTestCase {

    /** The cart lives in the process-wide stand-in Realm; a new install starts without one. */
    @Before
    public void emptyCart() {
        PurchaseRealmManager.getInstance().delAllGoods();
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
        Activity host = start(cn.com.jalmevan.main.MainActivity.class, null);
        assertTrue("the main screen got no purchasing-app token", YijinjingCoreConstant.isLogin);
        AppMsgJumpUtils.jumpTo(host, "600009", null, "易筋经");
        idle();
        Activity opened = next(host);
        assertTrue("code 600009 opened " + opened.getClass(), opened instanceof MainActivity);
        return (MainActivity) opened;
    }

    /** The dialog shown last (a DialogFragment's too). */
    protected static Dialog dialog() {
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
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        idle();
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
