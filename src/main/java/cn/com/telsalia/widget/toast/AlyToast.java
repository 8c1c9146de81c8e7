/*
 * Gives the app static toast calls backed by one CstToast, created on first use from the context
 * stored by init. Each show method passes its arguments to one CstToast method and catches any
 * exception, printing it instead of letting it reach the caller. The helper methods pick a fixed
 * image resource and route to the vertical or horizontal show.
 */
package cn.com.telsalia.widget.toast;

import android.content.Context;
import android.text.TextUtils;

import cn.com.bravenix.R;

/**
 * Description：全局复用同一个自定义Toast，避免频繁打开/隐藏Toast而导致跳闪
 */
public class AlyToast {
    /**
     * Created lazily by initCstToast and kept for the life of the process.
     */
    private static CstToast mCstToast;
    private static Context mContext;

    /**
     * Must run before the first show: CstToast reads the application context from this context,
     * and a null context throws inside the try, so the toast is skipped instead of shown.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Always returns true, so the callers' if tests pass whenever creation did not throw.
     */
    private static boolean initCstToast() {
        if (mCstToast == null) {
            mCstToast = new CstToast(mContext);
        }
        return true;
    }

    /**
     * 按指定类型展示图片与文字
     */
    public static synchronized void show(final int type, final int imgRes, final String toastTextStr, final String hintStr) {
        try {
            if (initCstToast()) {
                // CstToast.setContent puts the image above the text for type 1 and beside it for
                // any other type.
                mCstToast.setContent(type, imgRes, toastTextStr, hintStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过指定图片与文字进行展示，横向排列
     */
    public static synchronized void show(final int imgRes, final String toastTextStr, final String hintStr) {
        try {
            if (initCstToast()) {
                mCstToast.setHorizontalContent(imgRes, toastTextStr, hintStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过指定图片与文字进行展示，横向排列
     */
    public static synchronized void show(final int imgRes, final String toastTextStr) {
        try {
            if (initCstToast()) {
                mCstToast.setHorizontalContent(imgRes, toastTextStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示纯文字
     */
    public static synchronized void show(final String toastTextStr) {
        try {
            if (initCstToast()) {
                mCstToast.setHorizontalContent(toastTextStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示纯图片
     */
    public static synchronized void show(final int imgRes) {
        try {
            if (initCstToast()) {
                mCstToast.setHorizontalContent(imgRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过指定图片与文字进行展示，图片在文字上边
     */
    public static synchronized void showUpImgDownText(final int imgRes, final String toastTextStr) {
        try {
            if (initCstToast()) {
                mCstToast.setVerticalContent(imgRes, toastTextStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 操作成功提示
     */
    public static void showSuccessToast(final String warning) {
        try {
            // Null or empty warnings show nothing.
            if (initCstToast() && !TextUtils.isEmpty(warning)) {
                // Goes through the synchronized showUpImgDownText, so the image sits above the
                // text.
                showUpImgDownText(R.drawable.app_toast_success, warning);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 警告提示
     */
    public static void showWarningToast(final String warning) {
        try {
            if (initCstToast() && !TextUtils.isEmpty(warning)) {
                // Uses the two-argument horizontal show, image beside the text.
                show(R.drawable.app_toast_failure, warning);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络错误 提示框
     */
    public static void showNoNetworkToast() {
        try {
            if (initCstToast()) {
                // The message comes from a string resource, read through the stored context.
                show(R.drawable.app_toast_failure,
                        mContext.getString(R.string.app_network_exception));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNoDataToast() {
        try {
            initCstToast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLoadFailureToast() {
        try {
            initCstToast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
