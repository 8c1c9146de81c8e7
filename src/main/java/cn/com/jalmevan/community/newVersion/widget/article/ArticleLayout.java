/*
 * Shows an article written with [br], [Text] and [Img] markers as a sequence of child views.
 * setContent clears the old views, splits the string into ordered text and image pieces, and
 * initView adds one TextView or ImageView per piece. Each image is sized from a _WxH suffix in its
 * URL, scaled to the screen's shorter side, and opens a photo viewer when tapped.
 */
package cn.com.jalmevan.community.newVersion.widget.article;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将带有[Text] [Img] 标识的文章展示到控件中
 */
public class ArticleLayout extends LinearLayout {
    /**
     * Parsed pieces in display order; each setContent call rebuilds it.
     */
    private List<ArticleContent> allContent = new ArrayList<>();

    public ArticleLayout(Context context) {
        super(context);
    }

    public ArticleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * content must not be null. Example: "Hi[Text]a_4x3.jpg[Img]b.jpg" splits into "Hi" and
     * "a_4x3.jpg[Img]b.jpg". The second part splits into two images, and "Hi" becomes text.
     */
    public void setContent(String content) {
        removeAllViews();
        allContent.clear();
        // Replaced before splitting so that line breaks survive inside text pieces.
        content = content.replaceAll("\\[br\\]", "\n");
        String[] contents = content.split("\\[Text\\]");
        String[] imgs;
        //[Img]
        for (int i = 0; i < contents.length; i++) {
            imgs = contents[i].split("\\[Img\\]");
            // Only a segment that splits into two or more pieces yields images. A single piece is
            // text, and empty pieces, such as text between adjacent markers, are skipped.
            if (imgs.length > 1) {
                for (int j = 0; j < imgs.length; j++) {
                    if (!imgs[j].isEmpty() && !"".equals(imgs[j])) {
                        allContent.add(new ArticleContent(ArticleContent.TYPE_IMAGE, imgs[j]));
                    }
                }

            } else if (imgs.length == 1) {
                if (!imgs[0].isEmpty() && !"".equals(imgs[0])) {
                    allContent.add(new ArticleContent(ArticleContent.TYPE_TEXT, imgs[0]));
                }
            }
        }
        initView();
    }

    private void initView() {
        for (int i = 0; i < allContent.size(); i++) {
            ArticleContent item = allContent.get(i);
            if (item.type == ArticleContent.TYPE_TEXT) {
                setTextContent(item.content);
            } else if (item.type == ArticleContent.TYPE_IMAGE) {
                setImageContent(item.content);
            }
        }
        // Children were added in piece order, so the article reads in order top to bottom.
        requestLayout();
    }

    private void setTextContent(String s) {
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Left and top margins use q75; right and bottom use q47.
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.q75),
                (int) getResources().getDimension(R.dimen.q75),
                (int) getResources().getDimension(R.dimen.q47),
                (int) getResources().getDimension(R.dimen.q47));
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.rgb(74, 74, 74));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(s);
        addView(textView);
    }

    private void setImageContent(final String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The params must be set before sizing, because resetOneImgLayoutParams returns early when
        // they are null.
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        resetOneImgLayoutParams(imageView, url);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives a one-item list that opens at index 0.
                List<String> urls = new ArrayList<>();
                urls.add(url);
                JumpUtils.toSimplePhotosActivity((Activity) getContext(), 0, urls);
            }
        });
    }

    /**
     * One parsed piece: type is TYPE_TEXT or TYPE_IMAGE, and content is the text or the image URL.
     */
    class ArticleContent {
        static final int TYPE_TEXT = 0;
        static final int TYPE_IMAGE = 1;
        int type;
        String content;

        public ArticleContent(int type, String content) {
            this.type = type;
            this.content = content;
        }
    }

    private void resetOneImgLayoutParams(final ImageView img, String url) {
        if (url == null || img == null) return;
        LayoutParams layoutParams = (LayoutParams) img.getLayoutParams();
        if (layoutParams == null) return;
        boolean handled = false;
        String[] split = url.split("_");
        if (split.length == 2) {
            String[] size = split[1].replace(".jpg", "").replace(".jpeg", "").replace(".png", "").replace(".gif", "").split("x");
            if (size.length == 2) {
                int w = NumberUtils.getInt(size[0]);
                int h = NumberUtils.getInt(size[1]);
                if (w > 0 && h > 0) {
                    resetLayoutLayoutParams(img, url, layoutParams, w, h);
                    handled = true;
                }
            }
        }
        if (!handled) {
            // In the default branch the width equals realW, so the scaled height comes out as
            // exactly q800.
            resetLayoutLayoutParams(img, url, layoutParams, getDefaultWidth(), getResources().getDimensionPixelOffset(R.dimen.q800));
        }
    }

    private void resetLayoutLayoutParams(final ImageView img, String url, LayoutParams layoutParams, int width, int height) {
        final int realW = getDefaultWidth();
        // Keeps the aspect ratio at the screen's shorter side. Example: a shorter side of 1080 and
        // an image of 750x500 give 500 * 1080 / 750 = 720. Multiplying first keeps integer
        // division from dropping precision early.
        final int realH = height * realW / width;

        LoadImgUtils.getBitmap(getContext(), url, new LoadImgUtils.LoadBitmapCallBack() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The bitmap is scaled to exactly realW by realH, and the WRAP_CONTENT ImageView
                // takes that size. If loading fails, app_default is shown.
                img.setImageBitmap(Bitmap.createScaledBitmap(bitmap, realW, realH, true));
            }

            @Override
            public void onBitmapNotFound() {
                img.setImageResource(R.drawable.app_default);
            }
        });

    }

    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The shorter side of the display is the portrait width, even in landscape.
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }
}
