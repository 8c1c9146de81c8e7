package cn.zalbetix.base.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.zalbetix.base.common.utils.debug.LogUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Opens pages by path. A path is looked up in ARouter's route table (the same table that
 * ARouter.build(path) calls use). An Activity route starts that Activity; a Fragment route starts
 * a host Activity (by default CommonActivity, or the one named in navigation) with the Fragment's
 * class name in "key-fragment-name" next to the extras. A route whose extra flags hold
 * NEED_LOGIN first asks the login listener, and goes on only when it answers true.
 */
public class FRouter {

    /**
     * Route flag (RouteMeta extra) of the pages that need a logged-in user.
     */
    public static final int NEED_LOGIN = 1;

    private static final String DEFAULT_HOST = CommonActivity.class.getName();

    public interface OnInterceptLoginListener {
        /**
         * @return true to go on to the page
         */
        boolean interceptLogin(Context context);
    }

    /**
     * There is one router per process, so the login listener is shared. Setting a new one replaces
     * the old one.
     */
    private static final FRouter INSTANCE = new FRouter();

    private OnInterceptLoginListener onInterceptLoginListener;

    public static FRouter getInstance() {
        return INSTANCE;
    }

    public void setOnInterceptLoginListener(OnInterceptLoginListener listener) {
        // A null listener turns the login check off, and NEED_LOGIN routes then open directly.
        this.onInterceptLoginListener = listener;
    }

    public Card build(String path) {
        return new Card(path);
    }

    /**
     * A page request: the path, its extras and flags.
     */
    public static class Card {
        private final Postcard postcard;

        Card(String path) {
            // The route is only looked up at navigation, so an unknown path is first noticed
            // there.
            postcard = ARouter.getInstance().build(path);
        }

        public Card withString(String key, String value) {
            postcard.withString(key, value);
            return this;
        }

        public Card withInt(String key, int value) {
            postcard.withInt(key, value);
            return this;
        }

        public Card withLong(String key, long value) {
            postcard.withLong(key, value);
            return this;
        }

        public Card withBoolean(String key, boolean value) {
            postcard.withBoolean(key, value);
            return this;
        }

        public Card withParcelable(String key, Parcelable value) {
            postcard.withParcelable(key, value);
            return this;
        }

        public Card withSerializable(String key, Serializable value) {
            postcard.withSerializable(key, value);
            return this;
        }

        public Card withStringArrayList(String key, ArrayList<String> value) {
            postcard.withStringArrayList(key, value);
            return this;
        }

        public Card withFlags(int flags) {
            // These flags replace the intent's own flags rather than adding to them.
            postcard.withFlags(flags);
            return this;
        }

        public Card withTransition(int enterAnim, int exitAnim) {
            postcard.withTransition(enterAnim, exitAnim);
            return this;
        }

        /**
         * The route's dialog page, made with the extras as its arguments but not shown; null when
         * the path is unknown.
         */
        public Object navigationDialogFragment(Context context) {
            try {
                // completion fills in the destination and type from the route table. It throws for
                // an unknown path.
                LogisticsCenter.completion(postcard);
                // The destination needs a public no-argument constructor. If it is not a Fragment,
                // the cast fails and the method returns null.
                Fragment fragment = (Fragment) postcard.getDestination().getConstructor().newInstance();
                fragment.setArguments(postcard.getExtras());
                return fragment;
            } catch (Exception e) {
                LogUtils.e("FRouter", "no dialog page for " + postcard.getPath() + ": " + e.getMessage());
                return null;
            }
        }

        public void navigation(Context context) {
            // A requestCode of -1 means a plain start with no result.
            INSTANCE.open(context, this, DEFAULT_HOST, -1);
        }

        public void navigation(Context context, String hostActivityName) {
            INSTANCE.open(context, this, hostActivityName, -1);
        }

        public void navigation(Context context, Class<? extends Activity> hostActivity) {
            INSTANCE.open(context, this, hostActivity.getName(), -1);
        }

        /**
         * Opens the page for a result, delivered to the activity's onActivityResult.
         */
        public void navigation(Activity activity, int requestCode) {
            // Only an Activity gets a result. A BaseFragmentActivity passes it on to its page when
            // the code fits in 16 bits.
            INSTANCE.open(activity, this, DEFAULT_HOST, requestCode);
        }

        public void navigation(int requestCode, Activity activity, String hostActivityName) {
            INSTANCE.open(activity, this, hostActivityName, requestCode);
        }
    }

    private void open(Context context, Card card, String hostActivityName, int requestCode) {
        Postcard postcard = card.postcard;
        try {
            LogisticsCenter.completion(postcard);
        } catch (Exception e) {
            LogUtils.e("FRouter", "no page for " + postcard.getPath() + ": " + e.getMessage());
            return;
        }
        // The check applies only when the NEED_LOGIN bit is set. For example, extra 3 is checked
        // and extra 2 is not.
        if ((postcard.getExtra() & NEED_LOGIN) != 0 && onInterceptLoginListener != null
                && !onInterceptLoginListener.interceptLogin(context)) {
            return;
        }
        Intent intent;
        if (postcard.getType() == RouteType.ACTIVITY) {
            intent = new Intent(context, postcard.getDestination());
        } else if (postcard.getType() == RouteType.FRAGMENT) {
            intent = new Intent();
            // A null or empty host name falls back to CommonActivity.
            intent.setClassName(context, TextUtils.isEmpty(hostActivityName) ? DEFAULT_HOST : hostActivityName);
            // Activity routes ignore hostActivityName.
            intent.putExtra(CommonActivity.KEY_FRAGMENT_NAME, postcard.getDestination().getName());
        } else {
            LogUtils.e("FRouter", postcard.getPath() + " is no page");
            return;
        }
        // Extras are added after the name, so an extra with the key key-fragment-name replaces it.
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            // setFlags clears every flag set earlier. NEW_TASK is added afterwards so that it
            // survives.
            intent.setFlags(postcard.getFlags());
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A request code is honoured only with an Activity. Otherwise the page opens plainly and
        // no result comes back.
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        // Postcard leaves both animations at -1 when withTransition was not called. This call has
        // to follow the start to take effect.
        if (context instanceof Activity && (postcard.getEnterAnim() != -1 || postcard.getExitAnim() != -1)) {
            ((Activity) context).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
        }
    }
}
