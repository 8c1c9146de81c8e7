/*
 * Shows the same marked-up article format as ArticleLayout, but through a RecyclerView. Text and
 * image pieces are two view types, so holders are recycled. setContent parses the string into
 * allContent and passes it to the adapter, first building the adapter if the view has not been
 * attached yet. Each image holder sizes its ImageView from the URL's _WxH suffix at the screen's
 * shorter side before loading the image.
 */
package cn.com.jalmevan.community.newVersion.widget.article;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleRecyclerView extends RecyclerView {
    /**
     * Shared with the adapter, which is constructed over this same list.
     */
    private List<ArticleContent> allContent = new ArrayList<>();
    private boolean isInit;
    private ArticleAdapter adapter;

    public ArticleRecyclerView(Context context) {
        super(context);
    }

    public ArticleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only once. setContent uses the adapter and sets it up itself if it is called
        // before the view is attached.
        if (!isInit) initView();
        isInit = true;
    }

    private void initView() {
        RecycledViewPool recycledViewPool = getRecycledViewPool();
        //2种type 各数量
        recycledViewPool.setMaxRecycledViews(1, 3);
        // View type 0 is TYPE_TEXT and 1 is TYPE_IMAGE, matching getViewType.
        recycledViewPool.setMaxRecycledViews(0, 3);

        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter = new ArticleAdapter(getContext(), allContent));
    }

    public void setContent(String content) {
        // Parsing matches ArticleLayout.setContent. Only segments that split on [Img] into two or
        // more pieces become images, and empty pieces are skipped. content must not be null.
        removeAllViews();
        allContent.clear();
        content = content.replaceAll("\\[br\\]", "\n");
        String[] contents = content.split("\\[Text\\]");
        String[] imgs;
        //[Img]
        for (int i = 0; i < contents.length; i++) {
            imgs = contents[i].split("\\[Img\\]");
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
        if (!isInit) {
            initView();
            isInit = true;
        }
        // Passes the same list the adapter was constructed over.
        adapter.setList(allContent);
    }

    // 从url的 _宽x高 后缀解析图片尺寸，解析不到时用默认尺寸
    private void resetOneImgLayoutParams(final ImageView img, String url) {
        if (url == null || img == null) return;
        // articleIV must carry RecyclerView.LayoutParams, which holds when it is the item's root
        // view; otherwise this cast throws.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) img.getLayoutParams();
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
            resetLayoutLayoutParams(img, url, layoutParams, getDefaultWidth(), getResources().getDimensionPixelOffset(R.dimen.q800));
        }
    }

    private void resetLayoutLayoutParams(final ImageView img, String url, RecyclerView.LayoutParams layoutParams, int width, int height) {
        final int realW = getDefaultWidth();
        // Example: a shorter side of 1080 and an image of 750x500 give 500 * 1080 / 750 = 720 px
        // of height.
        final int realH = height * realW / width;

        // Inside this class LayoutParams means RecyclerView.LayoutParams. The fixed size sets the
        // row height before the image loads.
        img.setLayoutParams(new LayoutParams(realW, realH));
        LoadImgUtils.loadImageAsFitXY(img, url);
    }

    class ArticleAdapter extends BaseRecyclerViewAdapter<ArticleContent> {

        public ArticleAdapter(Context context, List<ArticleContent> list) {
            super(context, list);
        }

        @Override
        protected int getViewType(int position) {
            // The piece's type becomes the viewType that getHolderByType switches on.
            return list.get(position).type;
        }

        @Override
        protected BaseRecyclerViewHolder<ArticleContent> getViewHolder(Context context, ViewGroup parent, int viewType) {
            return getHolderByType(context, parent, viewType);
        }

        private BaseRecyclerViewHolder getHolderByType(Context context, ViewGroup parent, int viewType) {
            switch (viewType) {
                case ArticleContent.TYPE_IMAGE:
                    return new ImageHolder(context, parent);

                case ArticleContent.TYPE_TEXT:
                    return new TextHolder(context, parent);

                default:
                    break;

            }
            // setContent only creates types 0 and 1, so this branch is not reached with content
            // parsed here.
            return null;
        }

        class TextHolder extends BaseRecyclerViewHolder<ArticleContent> {

            public TextHolder(Context context, ViewGroup parent) {
                super(LayoutInflater.from(context).inflate(R.layout.community_layout_article_item_text, parent, false));
            }

            @Override
            protected void bindData(int position, ArticleContent item) {
                TextView textView = (TextView) findViewById(R.id.articleTV);
                textView.setText(item.content);
            }
        }

        public class ImageHolder extends BaseRecyclerViewHolder<ArticleContent> {

            public ImageHolder(Context context, ViewGroup parent) {
                super(LayoutInflater.from(context).inflate(R.layout.community_layout_article_item_image, parent, false));
            }

            @Override
            protected void bindData(int position, final ArticleContent articleContent) {
                ImageView imageView = (ImageView) findViewById(R.id.articleIV);
                // Runs on every bind, because a recycled holder may still carry the previous
                // image's size.
                resetOneImgLayoutParams(imageView, articleContent.content);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> urls = new ArrayList<>();
                        urls.add(articleContent.content);
                        JumpUtils.toSimplePhotosActivity((Activity) ArticleRecyclerView.this.getContext(), 0, urls);
                    }
                });
            }
        }
    }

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

    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The shorter side of the display is the portrait width, even in landscape.
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }
}
