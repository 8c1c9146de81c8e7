package cn.zalbetix.base.middle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zalbetix.base.common.widget.dialog.AppProgressBar;
import cn.zalbetix.base.middle.mvp.PageStatus;

/**
 * Covers a page while it has nothing to show: a spinner while it first loads, "no data" (or the
 * page's own view, setNoDataViewById) when empty, and a message to tap for reloading after a
 * network or server error. Hidden in the other states.
 */
public class PageHintView extends FrameLayout {

    public interface OnReloadListener {
        void onReload();

        /** A page that can refresh its data in place overrides this. */
        default void onRefresh() {
        }
    }

    private final AppProgressBar loadingView;
    private final TextView messageView;
    private View noDataView;
    private OnReloadListener onReloadListener;

    public PageHintView(Context context) {
        super(context);
        // White and clickable, so while shown it hides the page beneath and takes its touches.
        setBackgroundColor(Color.WHITE);
        setClickable(true);

        loadingView = new AppProgressBar(context);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The normal state hides the view until a status says otherwise.
        showStatus(PageStatus.STATUS_NORMAL);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    /**
     * Uses the layout as the "no data" view and gives it back, so the page can fill it in.
     */
    public View setNoDataViewById(int layoutId) {
        // Only one custom no-data view is kept: a second call replaces the first.
        if (noDataView != null) {
            removeView(noDataView);
        }
        // Inflated against this view for its layout params, but attached only by addView below.
        noDataView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // Hidden until STATUS_ERROR_NO_DATA is shown.
        noDataView.setVisibility(GONE);
        addView(noDataView);
        return noDataView;
    }

    public void showStatus(PageStatus status) {
        // Everything is reset first, so no child or click handler of the previous state is left
        // behind.
        loadingView.setVisibility(GONE);
        messageView.setVisibility(GONE);
        messageView.setOnClickListener(null);
        if (noDataView != null) {
            noDataView.setVisibility(GONE);
        }
        // Shown here; the default case hides it again for states with nothing to cover.
        setVisibility(VISIBLE);
        switch (status) {
            case STATUS_LOADING_REFRESH:
                loadingView.setVisibility(VISIBLE);
                break;
            case STATUS_ERROR_NO_DATA:
                if (noDataView != null) {
                    noDataView.setVisibility(VISIBLE);
                } else {
                    // The default text is used only when no custom no-data view was set.
                    showMessage("暂无数据", false);
                }
                break;
            case STATUS_ERROR_NET:
                showMessage("网络不给力，点击重新加载", true);
                break;
            case STATUS_ERROR_SERVER:
                showMessage("加载失败，点击重新加载", true);
                break;
            // Any other status, such as STATUS_SUCCESS or STATUS_NORMAL, uncovers the page.
            default:
                setVisibility(GONE);
                break;
        }
    }

    private void showMessage(String message, boolean reload) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
        // Only error messages reload on a tap; "no data" stays unclickable because showStatus
        // cleared the listener.
        if (reload) {
            messageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the message appeared
                    // still works.
                    if (onReloadListener != null) {
                        onReloadListener.onReload();
                    }
                }
            });
        }
    }
}
