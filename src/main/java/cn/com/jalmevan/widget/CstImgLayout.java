/*
 * Lays out up to nine image tiles inside a RelativeLayout, sizing and placing them by how many
 * URLs are passed to setImgs. Every constructor runs init, which derives tile widths from the
 * available width and margins, creates nine hidden children (bare image views, or image views
 * wrapped in RelativeLayouts in intro mode) and builds the press animations. setImgs picks one of
 * four placement routines for a count of 1, 2, 4 or any other. Each routine sets visibility and
 * layout params, then setImg loads a URL and wires a click that animates the tile and then
 * notifies the listener. A single image outside all-small mode is instead sized from dimensions
 * encoded in its URL and loaded as a bitmap that is scaled or cropped.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.env.ImgConfig;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.List;

public class CstImgLayout extends RelativeLayout {

    /**
     * Number of child tiles initView creates; setImgs drops URLs beyond this count, and every
     * placement routine loops over exactly this many children.
     */
    private final int MAX_NUM = 9;
    private final int SPECIFIC_NUM_1 = 1;
    private final int SPECIFIC_NUM_2 = 2;
    private final int SPECIFIC_NUM_4 = 4;
    private int MAX_WIDTH;
    /**
     * Tile widths in pixels for each layout mode, all computed in setALLSmallDisplay; outside
     * all-small mode oneWidth is one gap wider than the others.
     */
    private int oneWidth;
    private int twoWidth;
    private int otherWidth;
    private int fourWidth;
    private int margin;
    private int rightMargin;
    private int leftMargin;
    private int bottomMargin;
    private int topMargin;
    /**
     * Gap between tiles in pixels, converted from imgMarginDp only when setALLSmallDisplay runs.
     */
    private int imgMargin;
    /**
     * Posts the release animation on the thread that constructed the view.
     */
    private Handler handler = new Handler();
    private ScaleAnimation downAnim;
    private ScaleAnimation upAnim;
    /**
     * Column count for the grid layouts; setFour and setOther take the row from child index
     * divided by this value and the column from the remainder.
     */
    private int rowNum = 3;
    private OnChlidItemClickListener onChlidItemClickListener;
    /**
     * While true, image positions above 1 map to the child one index higher, because the
     * four-image layout leaves child 2 hidden.
     */
    private boolean isFour;
    private int imgMarginDp = 4;
    /**
     * Height-to-width ratios per mode, used only when all-small mode is off; the setters just
     * store them, so they take effect on the next setImgs.
     */
    private float onRatio = 0.67f;
    private float twoRatio = 1.0f;
    private float fourRatio = 0.67f;
    private float otherRation = 1.0f;
    private boolean isNeedIntro;
    private boolean isALLSmallDisplay = false;
    /**
     * Width in pixels from the real_width attribute; zero makes setALLSmallDisplay fall back to
     * the screen width.
     */
    private int realWidth;
    private final int R_1 = 1;
    private final float R_13 = 1.33f;
    private final float R_3 = 3;
    /**
     * P_W fixes the width of a single image resized by resetLayoutLayoutParams, whatever tile
     * width was computed.
     */
    private final int P_W = DisplayUtils.getQToPx(R.dimen.q640);
    private final int P_H = DisplayUtils.getQToPx(R.dimen.q640);

    public CstImgLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Only this constructor reads XML attributes; the others keep margins at 0 and rowNum at 3.
     * need_intro is read only when all_margin is not positive, so with all_margin set, intro mode
     * has to be enabled through setNeedIntro.
     */
    public CstImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CstImgLayout);
        margin = typedArray.getDimensionPixelSize(R.styleable.CstImgLayout_all_margin, 0);
        // Default side margin of 15 dp; at density 3, dip2px gives (int)(45 + 0.5) = 45 pixels.
        int defaultValue = dip2px(15);
        if (margin > 0) {
            topMargin = margin;
            bottomMargin = margin;
            rightMargin = margin;
            leftMargin = margin;
        } else {
            isNeedIntro = typedArray.getBoolean(R.styleable.CstImgLayout_need_intro, false);
            leftMargin = typedArray.getDimensionPixelSize(R.styleable.CstImgLayout_left_margin, defaultValue);
            rightMargin = typedArray.getDimensionPixelSize(R.styleable.CstImgLayout_right_margin, defaultValue);
            bottomMargin = typedArray.getDimensionPixelSize(R.styleable.CstImgLayout_bottom_margin, defaultValue);
            topMargin = typedArray.getDimensionPixelSize(R.styleable.CstImgLayout_top_margin, defaultValue);
        }
        rowNum = typedArray.getInteger(R.styleable.CstImgLayout_row_num, 3);
        realWidth = typedArray.getDimensionPixelOffset(R.styleable.CstImgLayout_real_width, 0);
        typedArray.recycle();
        // init runs after the attributes are read because the widths it derives depend on the
        // margins and realWidth.
        init();
    }

    public CstImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CstImgLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Stored only; imgMargin is recomputed from it on the next setALLSmallDisplay call, and tiles
     * use the new gap after the following setImgs.
     */
    public void setImgMarginDp(int imgMarginDp) {
        this.imgMarginDp = imgMarginDp;
    }

    public void setOneRatio(float ratio) {

        this.onRatio = ratio;
    }

    public void setTwoRatio(float ratio) {

        this.twoRatio = ratio;
    }

    public void setFourRatio(float ratio) {

        this.fourRatio = ratio;
    }

    public void setOtherRatio(float ratio) {

        this.otherRation = ratio;
    }

    public void setNeedIntro(boolean isNeedIntro) {

        this.isNeedIntro = isNeedIntro;
        // Rebuilding the children discards views added through addView or addImgIntroView and the
        // layout params from an earlier setImgs, so images must be set again afterwards.
        removeAllViews();
        initView();
    }

    public void setALLSmallDisplay(boolean allSmallDisplay) {

        this.isALLSmallDisplay = allSmallDisplay;

        // Recomputes every tile width, so calling it again also applies a gap changed through
        // setImgMarginDp.
        int realWidth = this.realWidth > 0 ? this.realWidth : getResources().getDisplayMetrics().widthPixels;
        MAX_WIDTH = realWidth - leftMargin - rightMargin;
        imgMargin = DisplayUtils.dip2px(imgMarginDp);

        if (isALLSmallDisplay) {
            // Three tiles and two gaps fill the inner width; e.g. realWidth 1080, side margins of
            // 45 and imgMargin 12 give (1080 - 90 - 24) / 3 = 322 per tile, integer division
            // dropping any remainder.
            otherWidth = oneWidth = twoWidth = fourWidth = (realWidth - leftMargin - rightMargin - imgMargin * 2) / 3;
        } else {
            otherWidth = twoWidth = fourWidth = (realWidth - leftMargin - rightMargin - imgMargin * 2) / 3;
            // With those numbers a single image gets 322 + 12 = 334 pixels when all-small mode is
            // off.
            oneWidth = twoWidth + imgMargin;
        }
    }

    public int getMax() {
        return MAX_NUM;
    }

    /**
     * @param position    图片的位置
     * @param v           需要添加的布局
     * @param layoutParam params
     */
    public void addImgIntroView(int position, View v, RelativeLayout.LayoutParams layoutParam) {
        // Position is an image index; in the four-image layout image 2 lives in child 3 and image
        // 3 in child 4.
        if (isFour && position > SPECIFIC_NUM_1) {
            position += 1;
        }
        // Only wrapper RelativeLayouts, which initView builds in intro mode, can take the extra
        // view; for anything else or an out-of-range position the call does nothing.
        if (isNeedIntro && getChildCount() > position && v != null) {
            View view = getChildAt(position);
            if (view != null && view instanceof RelativeLayout) {
                ((RelativeLayout) view).addView(v, layoutParam);
            }
        }
    }

    public void addView(int position, View v, RelativeLayout.LayoutParams layoutParam) {
        // Same position mapping as addImgIntroView but without the intro check; it still adds only
        // to a child that is a RelativeLayout.
        if (isFour && position > SPECIFIC_NUM_1) {
            position += 1;
        }
        if (getChildCount() > position && v != null) {
            View view = getChildAt(position);
            if (view != null && view instanceof RelativeLayout) {
                ((RelativeLayout) view).addView(v, layoutParam);
            }
        }
    }

    private void init() {

        // Widths must exist before any setImgs call sizes tiles from them.
        setALLSmallDisplay(isALLSmallDisplay);
        initView();
        // Press shrinks the tile to 98 percent about its centre and release grows it back;
        // fill-after holds each end state until the next animation or clearAnimation.
        downAnim = new ScaleAnimation(1.0f, 0.98f, 1.0f, 0.98f, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        upAnim = new ScaleAnimation(0.98f, 1.0f, 0.98f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        downAnim.setFillAfter(true);
        downAnim.setDuration(100);
        downAnim.setInterpolator(new AccelerateInterpolator());
        upAnim.setFillAfter(true);
        upAnim.setDuration(100);
        upAnim.setInterpolator(new AccelerateInterpolator());
    }

    private void initView() {
        if (isNeedIntro) {
            // Each wrapper holds the rounded image at index 0, which is where setImg looks for the
            // ImageView in intro mode.
            for (int i = 0; i < MAX_NUM; i++) {
                RelativeLayout layout = new RelativeLayout(getContext());
                layout.setVisibility(GONE);
                RoundImageView img = new RoundImageView(getContext());
                img.setType(1);
                img.setBorderRadius(10);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setId(i);
                layout.addView(img, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                addView(layout);
            }
        } else {
            for (int i = 0; i < MAX_NUM; i++) {
                RoundImageView img = new RoundImageView(getContext());
                img.setType(1);
                img.setBorderRadius(10);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setVisibility(GONE);
                // Ids equal child indexes; setFour and setOther read the previous child's id for
                // their ALIGN_TOP and ALIGN_BOTTOM rules.
                img.setId(i);
                addView(img);
            }
        }
    }

    public void setImgs(List<String> list) {
        List<String> subList = null;
        // A null or empty list hides the whole view and leaves the children as they were.
        if (list != null && !list.isEmpty()) {
            if (list.size() > MAX_NUM) {
                // URLs beyond nine are dropped into a copy, leaving the caller's list untouched.
                subList = new ArrayList<String>(list.subList(0, MAX_NUM));
            } else {
                subList = list;
            }
            setVisibility(View.VISIBLE);
            // Cleared before dispatch so a previous four-image layout does not shift positions for
            // a different count.
            isFour = false;
            // Counts of 3 and 5 through 9 share the grid routine; only 1, 2 and 4 have their own
            // placement.
            switch (subList.size()) {
                case SPECIFIC_NUM_1:
                    setOne(subList);
                    break;
                case SPECIFIC_NUM_2:
                    setTwo(subList);
                    break;
                case SPECIFIC_NUM_4:
                    setFour(subList);
                    break;
                default:
                    setOther(subList);
                    break;
            }
        } else {
            setVisibility(View.GONE);
        }
        // The routines change existing layout params in place rather than calling setLayoutParams,
        // so a layout pass is requested explicitly.
        requestLayout();
    }

    // 添加单张图片时的逻辑
    private void setOne(List<String> list) {
        int length = MAX_NUM;
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
        // In all-small mode the tile is square; otherwise, e.g. oneWidth 334 with ratio 0.67 gives
        // (int) 223.78 = 223 pixels high.
        LayoutParams params = (LayoutParams) getChildAt(0).getLayoutParams();
        params.width = oneWidth;
        if (isALLSmallDisplay) {
            params.height = oneWidth;
        } else {
            params.height = (int) (params.width * onRatio);
        }
        params.rightMargin = 0;
        // Outside all-small mode setImg goes on to replace the image view's width and height with
        // a size derived from its URL.
        setImg(list, 0, getChildAt(0));
    }

    private void setTwo(List<String> list) {
        for (int i = 0; i < MAX_NUM; i++) {
            if (i == 0 || SPECIFIC_NUM_1 == i) {
                getChildAt(i).setVisibility(View.VISIBLE);
                LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
                params.width = twoWidth;
                if (isALLSmallDisplay) {
                    // In all-small mode oneWidth equals twoWidth, so both tiles are square.
                    params.height = oneWidth;
                } else {
                    params.height = (int) (params.width * twoRatio);
                }

                if (SPECIFIC_NUM_1 == i) {
                    // The second tile starts one tile width plus one gap from the left edge, e.g.
                    // 322 + 12 = 334 with the widths above.
                    params.leftMargin = imgMargin + twoWidth;
                }
                setImg(list, i, getChildAt(i));
            } else {
                getChildAt(i).setVisibility(View.GONE);
            }

        }
    }

    /**
     * The four-image layout fills children 0, 1, 3 and 4 and leaves child 2 hidden, so with rowNum
     * 3 the images form a 2 x 2 block instead of 3 + 1. This sets isFour, and setImgs clears it
     * before any other layout.
     */
    private void setFour(List<String> list) {
        isFour = true;
        for (int i = 0; i < MAX_NUM; i++) {
            // 渲染布局,1.先设置可见与不可见,2.设置布局参数,3.渲染图片
            if (i == 0 || SPECIFIC_NUM_1 == i || 3 == i || 4 == i) {
                getChildAt(i).setVisibility(View.VISIBLE);
                LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
                params.width = fourWidth;
                if (isALLSmallDisplay) {
                    params.height = oneWidth;
                } else {
                    params.height = (int) (fourWidth * fourRatio);
                }
                params.rightMargin = imgMargin;
                // With rowNum 3, children 3 and 4 fall in row 1: topMargin is one height plus gap,
                // and leftMargin is 0 for child 3 and fourWidth + imgMargin for child 4.
                if (i - rowNum >= 0) {
                    params.leftMargin = 0;
                    params.topMargin = (imgMargin + params.height) * (i / rowNum);
                    params.leftMargin = (fourWidth + imgMargin) * (i % rowNum);
                } else if (i > 0) {
                    // Child 1 stays in row 0, one column right and aligned to child 0's top and
                    // bottom.
                    int previousId = getChildAt(i - 1).getId();
                    params.leftMargin = (fourWidth + imgMargin) * (i % rowNum);
                    params.addRule(RelativeLayout.ALIGN_TOP, previousId);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, previousId);
                }
                // Maps children 3 and 4 back to images 2 and 3, the inverse of the shift in
                // addView.
                setImg(list, i > 1 ? i - 1 : i, getChildAt(i));
            } else {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void setOther(List<String> list) {
        int length = list.size();
        for (int i = 0; i < MAX_NUM; i++) {
            if (i < length) {
                getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                getChildAt(i).setVisibility(View.GONE);
            }
            // 图片显示
            if (i < length) {
                LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
                params.width = otherWidth;
                if (isALLSmallDisplay) {
                    params.height = oneWidth;
                } else {
                    params.height = (int) (otherWidth * otherRation);
                }
                // The last column of each row drops its right margin; with rowNum 3 that is
                // children 2, 5 and 8.
                if (i % rowNum == rowNum - 1) {
                    params.rightMargin = 0;
                } else {
                    params.rightMargin = imgMargin;
                }

                // Later rows are placed by absolute margins; e.g. child 7 with rowNum 3 gets
                // topMargin 2 × (height + gap) and leftMargin 1 × (width + gap).
                if (i - rowNum >= 0) {
                    params.leftMargin = 0;
                    params.topMargin = (imgMargin + params.height) * (i / rowNum);
                    params.leftMargin = (otherWidth + imgMargin) * (i % rowNum);
                } else if (i > 0) {
                    int previousId = getChildAt(i - 1).getId();
                    params.leftMargin = (otherWidth + imgMargin) * (i % rowNum);
                    params.addRule(RelativeLayout.ALIGN_TOP, previousId);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, previousId);
                }
                setImg(list, i, getChildAt(i));
            }
        }
    }

    private void setImg(final List<String> list, final int position, final View view) {
        ImageView imgView = null;
        // In intro mode the view that is tapped and animated is the wrapper, and the image is its
        // first child.
        if (!isNeedIntro && view instanceof ImageView) {
            imgView = (ImageView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0) instanceof ImageView) {
                imgView = (ImageView) viewGroup.getChildAt(0);
            }
        }
        if (imgView != null) {
            // The list size equals the tile count here and selects the thumbnail variant; a single
            // image outside all-small mode goes to resetOneImgLayoutParams, which sizes and loads
            // it itself.
            switch (list.size()) {
                case SPECIFIC_NUM_1:
                    if (isALLSmallDisplay) {
                        LoadImgUtils.loadImgbreviary4(imgView, list.get(position));
                    } else {
                        resetOneImgLayoutParams(imgView, list.get(position));
                    }
                    break;
                case SPECIFIC_NUM_2:
                    LoadImgUtils.loadImgbreviary2(imgView, list.get(position));
                    break;
                case SPECIFIC_NUM_4:
                    LoadImgUtils.loadImgbreviary4(imgView, list.get(position));
                    break;
                default:
                    LoadImgUtils.loadImgbreviaryMulti(imgView, list.get(position));
                    break;
            }
            imgView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Release starts after 100 ms, the press duration; 20 ms later the animation
                    // is cleared and the listener, read at that moment, gets the image position
                    // and the shown list.
                    view.startAnimation(downAnim);
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            view.startAnimation(upAnim);
                        }
                    }, 100);
                    view.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            view.clearAnimation();
                            if (onChlidItemClickListener != null) {
                                onChlidItemClickListener.onClick(position, list);
                            }
                        }
                    }, 100 + 20);
                }
            });
        }
    }

    private int dip2px(float dpValue) {

        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnChildItemClickListener(OnChlidItemClickListener listener) {
        this.onChlidItemClickListener = listener;
    }

    private void resetOneImgLayoutParams(final ImageView img, final String url) {
        if (url == null || img == null)
            return;
        LayoutParams params = (LayoutParams) img.getLayoutParams();
        if (params == null) {
            return;
        }
        int w = 0;
        int h = 0;
        boolean isParseSize = false;
        String strMsg = url;
        // e.g. "pic_800x600.jpg" splits into two parts; stripping the extension leaves "800x600",
        // read as width 800 and height 600. A URL without exactly one underscore skips parsing.
        String[] split = strMsg.split("_");
        int splitLength = split.length;
        if (splitLength == 2) {
            String middleStr = split[1];
            middleStr = middleStr.replace(".jpg", "");
            middleStr = middleStr.replace(".jpeg", "");
            middleStr = middleStr.replace(".png", "");
            middleStr = middleStr.replace(".gif", "");
            String[] twoStrs = middleStr.split("x");
            if (twoStrs.length == 2) {
                w = NumberUtils.getInt(twoStrs[0]);
                h = NumberUtils.getInt(twoStrs[1]);
                if (w > 0 && h > 0) {
                    isParseSize = true;
                    resetLayoutLayoutParams(img, url, params, w, h);
                }
            }
        }
        // Without a positive parsed size the image is treated as a square of oneWidth, which lands
        // in the equal-ratio branch.
        if (!isParseSize) {
            int imageWidth = oneWidth;
            int imageHeight = oneWidth;
            resetLayoutLayoutParams(img, url, params, imageWidth, imageHeight);
        }
    }

    private void resetLayoutLayoutParams(final ImageView img, final String url, LayoutParams params, final int w, final int h) {

        int imageWidth = params.width;
        int imageHeight = params.height;
        boolean isLImg = false;
        boolean isCrop = false;// 超过比例是否裁切
        // Both aspect ratios are computed once, then checked in order: strongly wide, strongly
        // tall, square, mildly wide, mildly tall.
        float rWidth = (float) w * 1 / h;
        float rHeight = (float) h * 1 / w;
        String modeStr = "";
        // e.g. 800 × 600 gives rWidth 1.333, at least R_13, so the tile is P_W wide and 0.7 × P_W
        // high, and the suffix uses the source width 800.
        if (rWidth >= R_13) {
            imageWidth = P_W;
            imageHeight = (int) (imageWidth * 0.7);
            modeStr = getSuffix("w", w);
            img.setImageResource(R.drawable.app_default);
        } else if (rHeight >= R_13) {
            imageWidth = P_W;
            imageHeight = (int) (imageWidth * R_13);
            modeStr = getSuffix("h", h);
        } else if (rWidth == 1) {
            imageWidth = P_W;
            imageHeight = imageWidth;
            modeStr = getSuffix("h", imageWidth);
            img.setImageResource(R.drawable.app_default);
        } else if (rWidth >= 1) {
            imageWidth = P_W;
            imageHeight = (imageWidth * h) / w;
            modeStr = getSuffix("w", imageWidth);
            img.setImageResource(R.drawable.app_default);
        } else if (rHeight >= 1) {
            imageWidth = P_W;
            imageHeight = (imageWidth * h) / w;
            modeStr = getSuffix("w", imageWidth);
        }

        // 比例达到 3 及以上的长图需要裁切
        if (rHeight >= R_3) {
            isCrop = true;
        } else if (rWidth >= R_3) {
            img.setImageResource(R.drawable.app_long_img_default);
            isCrop = true;
            isLImg = true;
        }
        // These overwrite the params setOne set, so the single tile takes the URL-derived size.
        params.width = imageWidth;
        params.height = imageHeight;

        final ImageView dImg = img;
        final boolean dIsCrop = isCrop;
        final boolean dIsToast = isLImg;
        final int dImageWidth = imageWidth;// 根据不同的模式,设置不同的宽度
        final int dImageHeight = imageHeight;
        // The size suffix is appended to the URL; a loaded bitmap is cropped for long images and
        // otherwise scaled to exactly the computed size, and a missing one shows the matching
        // placeholder.
        LoadImgUtils.getBitmap(getContext(), url + modeStr, new LoadImgUtils.LoadBitmapCallBack() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (dIsCrop) {
                    Bitmap bitmap1 = getCropBitmap(bitmap, dImageWidth, dImageHeight);
                    img.setImageBitmap(bitmap1);
                } else {
                    Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, dImageWidth, dImageHeight, true);
                    img.setImageBitmap(bitmap1);
                }
            }

            @Override
            public void onBitmapNotFound() {
                if (dIsToast) {
                    dImg.setImageResource(R.drawable.app_long_img_default);
                } else {
                    dImg.setImageResource(R.drawable.app_default);
                }
            }
        });
    }

    // 按图片配置生成尺寸后缀
    public static String getSuffix(String type, int size) {
        // AUTO and BIG use the size as given and SMALL halves it with integer division, e.g. size
        // 640 and type "w" give "@640w" or "@320w"; any other state yields no suffix.
        ImgConfig.State imConfigState = ImgConfig.getImConfigState();
        if (imConfigState == ImgConfig.State.AUTO) {
            return "@" + size + type;
        } else if (imConfigState == ImgConfig.State.SMALL) {
            return "@" + size / 2 + type;
        } else if (imConfigState == ImgConfig.State.BIG) {
            return "@" + size + type;
        } else
            return "";
    }

    private Bitmap getCropBitmap(Bitmap srcBitmap, int dstWidth, int dstHeight) {
        // Returns null for a null source or a non-positive target size.
        if (srcBitmap == null || dstWidth <= 0 || dstHeight <= 0) {
            return null;
        }
        int srcHeight = srcBitmap.getHeight();
        int srcWidth = srcBitmap.getWidth();
        if (dstWidth > dstHeight) {
            int dstHeight2 = (srcHeight / dstHeight) * dstWidth;
            int y = (srcWidth - dstHeight2) / 2;
            return dstHeight2 == 0 || srcHeight == 0 || y + srcHeight > srcHeight || 0 + dstHeight2 > srcWidth ? srcBitmap : Bitmap.createBitmap(srcBitmap, 0, y, dstHeight2, srcHeight, null, true);
        } else {
            // For a target at least as tall as wide, a centred full-width band is cut whose height
            // is the target height times the whole-number width ratio; e.g. source 1280 × 5000 and
            // target 640 × 851 give 2 × 851 = 1702 rows from y 1649. The source is returned
            // unchanged if the band is empty or longer than the source.
            int dstWidth2 = (srcWidth / dstWidth) * dstHeight;
            int y = (srcHeight - dstWidth2) / 2;
            return srcWidth == 0 || dstWidth2 == 0 || y + dstWidth2 > srcHeight ? srcBitmap : Bitmap.createBitmap(srcBitmap, 0, y, srcWidth, dstWidth2, null, true);
        }

    }

    /**
     * Receives the image index, after the four-image mapping, and the list setImg was given, which
     * may be the truncated copy.
     */
    public interface OnChlidItemClickListener {

        void onClick(int position, List<String> list);
    }
}
