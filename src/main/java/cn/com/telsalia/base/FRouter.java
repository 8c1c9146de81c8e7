/*
 * Builds a navigation card from a path and starts the matching screen. Callers go through
 * getInstance().build(path), chain with* calls that fill the card's own Bundle and flags, and
 * finish with one of the navigation overloads, which all end in open. open asks ARouter's
 * LogisticsCenter to complete a Postcard for the path and turns it into an Intent by route type.
 * When the host Activity reads the card back, the Parcelable methods restore path, extras, flags
 * and timeout in the order they were written.
 */
package cn.com.telsalia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.com.telsalia.utils.LogUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;

import java.io.Serializable;

/**
 * Opens the purchasing app's pages by path, looked up in ARouter's route table. An Activity route
 * starts that Activity with the extras; a Fragment route starts a host Activity (CommonActivity,
 * or the one given) that carries this card under "FRouter" next to the extras, and the host makes
 * the Fragment from it. A card is Parcelable so that it can travel in the intent.
 */
public class FRouter implements Parcelable {

    public static final String KEY = "FRouter";

    /**
     * Has a null path and works only as the factory that build is called on.
     */
    private static final FRouter INSTANCE = new FRouter(null);

    private final String path;
    private Bundle extras = new Bundle();
    private int flags;
    /**
     * Kept through the parcel and exposed by getTimeout; open does not read it.
     */
    private int timeout = 300;

    private FRouter(String path) {
        this.path = path;
    }

    public static FRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the receiver's state: every call starts a fresh card with empty extras and flags 0,
     * so chained with* calls never touch the shared instance.
     */
    public FRouter build(String path) {
        return new FRouter(path);
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Copies every entry in, so a key already present is overwritten. A null bundle leaves the
     * extras unchanged.
     */
    public FRouter with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public FRouter withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public FRouter withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public FRouter withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public FRouter withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public FRouter withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /**
     * Replaces any earlier value rather than adding to it; open applies it only when it is
     * nonzero.
     */
    public FRouter withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * A request code of -1 makes open use plain startActivity.
     */
    public void navigation(Context context) {
        open(context, CommonActivity.class, -1);
    }

    /**
     * Opens the page for a result, delivered to the activity's onActivityResult.
     */
    public void navigation(Activity activity, int requestCode) {
        open(activity, CommonActivity.class, requestCode);
    }

    /**
     * The given host is used only for Fragment routes; an Activity route starts its own
     * destination.
     */
    public void navigation(Activity activity, Class<? extends Activity> hostActivity) {
        open(activity, hostActivity, -1);
    }

    private void open(Context context, Class<? extends Activity> host, int requestCode) {
        if (context == null) {
            return;
        }
        // The group is the first path segment, worked out by groupOf. For example, "/order/detail"
        // gives the group "order".
        Postcard postcard = new Postcard(path, groupOf(path));
        try {
            // completion fills in the route type and destination. If no route exists, it throws,
            // and the failure is logged and nothing is started.
            LogisticsCenter.completion(postcard);
        } catch (Exception e) {
            LogUtils.e("FRouter", "no page for " + path + ": " + e.getMessage());
            return;
        }
        Intent intent;
        if (postcard.getType() == RouteType.ACTIVITY) {
            intent = new Intent(context, postcard.getDestination());
        } else if (postcard.getType() == RouteType.FRAGMENT) {
            intent = new Intent(context, host);
            // For a Fragment route the whole card, extras included, goes under KEY, and the extras
            // are also copied as top-level extras below, so the host can read them either way.
            intent.putExtra(KEY, this);
        } else {
            LogUtils.e("FRouter", path + " is no page");
            return;
        }
        intent.putExtras(extras);
        if (flags != 0) {
            // setFlags replaces the intent's flags, which is why it runs before
            // FLAG_ACTIVITY_NEW_TASK is added; done the other way, NEW_TASK would be lost.
            intent.setFlags(flags);
        }
        // Starting an Activity from a context that is not an Activity, such as the Application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A request code with a context that is not an Activity falls back to startActivity, so no
        // result comes back.
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Examples: "/order/detail" gives "order". "/order" has no second slash (indexOf returns -1)
     * and gives null. "//x" has end 1 and gives null. "order/x" does not start with a slash and
     * gives null.
     */
    private static String groupOf(String path) {
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        int end = path.indexOf('/', 1);
        return end > 1 ? path.substring(1, end) : null;
    }

    // ---- Parcelable ----

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel must read these four values back in exactly this order: path, extras,
        // flags, timeout.
        dest.writeString(path);
        dest.writeBundle(extras);
        dest.writeInt(this.flags);
        dest.writeInt(timeout);
    }

    public static final Creator<FRouter> CREATOR = new Creator<FRouter>() {
        @Override
        public FRouter createFromParcel(Parcel in) {
            FRouter router = new FRouter(in.readString());
            // Reading with this class's loader lets the bundle unpack Parcelable or Serializable
            // values that are the app's own classes.
            router.extras = in.readBundle(FRouter.class.getClassLoader());
            router.flags = in.readInt();
            router.timeout = in.readInt();
            return router;
        }

        @Override
        public FRouter[] newArray(int size) {
            return new FRouter[size];
        }
    };
}
