/*
 * Overlays a photo page with its load state: a centred spinner, or a full-size white text that
 * asks for a reload when tapped. setVisible picks which of the two shows and hides the whole view
 * when neither does.
 */
package cn.com.telsalia.widget.photos;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading state of a photo: a spinner while it loads, a "tap to load again" text when it failed.
 */
public class PhotosLoadView extends FrameLayout {

    public interface OnReloadListener {
        void onReload();
    }

    private final ProgressBar progressBar;
    private final TextView reload;
    private OnReloadListener onReloadListener;

    public PhotosLoadView(Context context) {
        this(context, null);
    }

    public PhotosLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        reload = new TextView(context);
        reload.setText("加载失败，点击重新加载");
        reload.setTextColor(Color.WHITE);
        reload.setGravity(Gravity.CENTER);
        // The text fills the view, so a tap anywhere on it asks for a reload.
        addView(reload, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload();
                }
            }
        });
        // A new view starts in the loading state, spinner only.
        setVisible(true, false);
    }

    /**
     * With both flags false the view is GONE and the photo below gets the touches; for example
     * (false, true) after a failed load leaves only the retry text.
     */
    public void setVisible(boolean isProgress, boolean isReload) {
        progressBar.setVisibility(isProgress ? VISIBLE : GONE);
        reload.setVisibility(isReload ? VISIBLE : GONE);
        setVisibility(isProgress || isReload ? VISIBLE : GONE);
    }

    public void setOnReLoadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }
}
