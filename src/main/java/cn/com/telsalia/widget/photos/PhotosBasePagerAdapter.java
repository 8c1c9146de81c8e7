/*
 * Builds the ViewPager pages of a photo viewer from a list, one page per item. instantiateItem
 * stacks a full-size PhotoView and a PhotosLoadView on a black RelativeLayout, starts the image
 * load for that position and returns the layout itself as the page key. The load result comes back
 * through OnLoadImageListener and switches the load view between spinner, retry text and hidden. A
 * retry tap reruns the same load, and subclasses supply only the image address for each position.
 */
package cn.com.telsalia.widget.photos;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a photo viewer: each page (tagged with its position) holds a PhotoView that loads the
 * picture of getCurrentImgUrl and the load view that shows its state.
 */
public abstract class PhotosBasePagerAdapter<T> extends PagerAdapter {

    public interface OnLoadImageListener {
        void loadResult(boolean result);
    }

    protected Context context;
    protected List<T> list;
    /**
     * Read when a page is built, so pages already on screen keep the listener they were given.
     */
    protected PhotoViewAttacherTouchListener mTouchListener;

    public PhotosBasePagerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Called on every load and reload, so a retry asks again for the address of that position.
     */
    protected abstract String getCurrentImgUrl(int pos);

    public void setTouchListener(PhotoViewAttacherTouchListener touchListener) {
        this.mTouchListener = touchListener;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setTag(position);
        layout.setBackgroundColor(Color.BLACK);
        final PhotoView img = new PhotoView(context);
        img.setPhotoViewAttacherTouchLListener(mTouchListener);
        layout.addView(img, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        final PhotosLoadView loadView = new PhotosLoadView(context);
        layout.addView(loadView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Shows the spinner, then on the result hides the load view (true) or shows only the retry
        // text (false).
        final Runnable load = new Runnable() {
            @Override
            public void run() {
                loadView.setVisible(true, false);
                LoadUtils.loadImage(img, getCurrentImgUrl(position), new OnLoadImageListener() {
                    @Override
                    public void loadResult(boolean result) {
                        loadView.setVisible(false, !result);
                    }
                });
            }
        };
        loadView.setOnReLoadListener(new PhotosLoadView.OnReloadListener() {
            @Override
            public void onReload() {
                load.run();
            }
        });
        // Starts the first load as soon as the page is built, before it is added to the container.
        load.run();
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged rebuilds all pages and loads their
        // images again.
        return POSITION_NONE;
    }
}
