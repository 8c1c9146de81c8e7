/*
 * Logging wrapper over android.util.Log that writes only while Constant.isDebug is true. Every
 * method also skips an empty tag or message, and the overloads taking a Throwable also skip when
 * it is null. Overloads with a TAG parameter log under the caller's tag; the rest use the static
 * default, which setTag can replace. Nothing is returned and nothing is thrown for skipped calls,
 * so callers cannot tell whether a line was written.
 */
package cn.com.zaltavik.behavior;

import android.text.TextUtils;
import android.util.Log;

class L {
    /**
     * Default tag for the overloads without a tag parameter.
     */
    private static String TAG = "aly_behavior";

    /**
     * Null or empty input keeps the previous tag, so the tag can never become empty.
     */
    public static void setTag(String tag) {
        if (!TextUtils.isEmpty(tag))
            TAG = tag;
    }


    /**
     * The TAG parameter shadows the static field, so this group ignores setTag and logs under
     * whatever tag the caller passes.
     */
    public static void i(String TAG, String msg) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg)) {
                // Reached only when both gates pass; e.g. L.i("x", "") with isDebug true writes
                // nothing.
                Log.i(TAG, msg);
            }
        }
    }

    public static void d(String TAG, String msg) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg)) {
                Log.d(TAG, msg);
            }
        }
    }

    public static void v(String TAG, String msg) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg)) {
                Log.v(TAG, msg);
            }
        }
    }

    /**
     * Error messages are hidden too while isDebug is false, so with the default flag no level
     * produces output.
     */
    public static void e(String TAG, String msg) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg)) {
                Log.e(TAG, msg);
            }
        }
    }

    public static void w(String TAG, String msg) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg)) {
                Log.w(TAG, msg);
            }
        }
    }


    /**
     * With a Throwable, a null tr drops the whole message instead of logging it without a stack
     * trace.
     */
    public static void i(String TAG, String msg, Throwable tr) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg) && tr != null) {
                Log.i(TAG, msg, tr);
            }
        }
    }

    public static void d(String TAG, String msg, Throwable tr) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg) && tr != null) {
                Log.d(TAG, msg, tr);
            }
        }
    }

    public static void v(String TAG, String msg, Throwable tr) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg) && tr != null) {
                Log.v(TAG, msg, tr);
            }
        }
    }

    public static void e(String TAG, String msg, Throwable tr) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg) && tr != null) {
                Log.e(TAG, msg, tr);
            }
        }
    }

    public static void w(String TAG, String msg, Throwable tr) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg) && tr != null) {
                Log.w(TAG, msg, tr);
            }
        }
    }


    /**
     * These use the static TAG; e.g. after setTag("net"), L.i("ok") logs "ok" under tag "net" when
     * isDebug is true.
     */
    public static void i(String msg) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(msg)) {
                Log.i(TAG, msg);
            }
        }
    }

    public static void d(String msg) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(msg)) {
                Log.d(TAG, msg);
            }
        }
    }

    public static void v(String msg) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(msg)) {
                Log.v(TAG, msg);
            }
        }
    }

    public static void e(String msg) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(msg)) {
                Log.e(TAG, msg);
            }
        }
    }

    public static void w(String msg) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(msg)) {
                Log.w(TAG, msg);
            }
        }
    }


    /**
     * Same rule as the tagged Throwable group: a null tr or empty msg writes nothing, under the
     * static TAG.
     */
    public static void i(String msg, Throwable tr) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(msg) && tr != null) {
                Log.i(TAG, msg, tr);
            }
        }
    }

    public static void d(String msg, Throwable tr) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(msg) && tr != null) {
                Log.d(TAG, msg, tr);
            }
        }
    }

    public static void v(String msg, Throwable tr) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(msg) && tr != null) {
                Log.v(TAG, msg, tr);
            }
        }
    }

    public static void e(String msg, Throwable tr) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(msg) && tr != null) {
                Log.e(TAG, msg, tr);
            }
        }
    }

    public static void w(String msg, Throwable tr) {
        if (Constant.isDebug) {
            if (!TextUtils.isEmpty(msg) && tr != null) {
                Log.w(TAG, msg, tr);
            }
        }
    }
}
