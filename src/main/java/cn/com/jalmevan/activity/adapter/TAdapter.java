/*
 * Gives the older list adapters a shared row store and two view builders. Subclasses hand rows in
 * through setList, or by setting mList, and their getView calls textRow or imageCell. Those
 * builders reuse the recycled view when it has the right type and otherwise create one. Count,
 * item and id come straight from mList, with the position as the id. The constructor builds three
 * sets of image-loader options once per adapter; imageCell uses options.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.BaseAdapter;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older list adapters: the rows are mList; options, options1 and options2 are the
 * image options of goods pictures, small pictures and round avatars.
 */
public abstract class TAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts empty, so getCount and getItem work before any rows are set.
     */
    protected List<T> mList = new ArrayList<T>();
    protected DisplayImageOptions options;
    protected DisplayImageOptions options1;
    protected DisplayImageOptions options2;
    /**
     * One listener object is shared by every picture cell of this adapter.
     */
    protected ImageLoadingListener animateFirstListener = new AppMain.AnimateFirstDisplayListener();

    public TAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // The plain options differ only in their placeholder drawable: the frame icon for options,
        // the default icon for options1.
        options = AppMain.getOpetion(R.drawable.default_frame_icon, 0);
        options1 = AppMain.getOpetion(R.drawable.default_icon, 0);
        // For avatars, the same head picture shows while loading, for an empty URI and on failure.
        // Bitmaps are cached in memory and on disk. RGB_565 takes 2 bytes a pixel instead of 4.
        // Corners are rounded with a 100 px radius.
        options2 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_userheadview)
                .showImageForEmptyUri(R.drawable.default_userheadview)
                .showImageOnFail(R.drawable.default_userheadview)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(100))
                .build();
    }

    /** A plain text row, made once and reused. */
    protected TextView textRow(View convertView, CharSequence text) {
        // A null convertView, or one of another type, fails the instanceof test, so a new TextView
        // is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // 10 dp becomes pixels by screen density; at density 2.0 this is 20 px on each side.
        // Padding and text are set on every call because a reused row keeps its old values.
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        return row;
    }

    /** A picture cell of the given size in dp, made once and reused; the picture is loaded from url. */
    protected ImageView imageCell(View convertView, String url, int sizeDp) {
        // As with textRow, a reused view is taken only if it is already an ImageView.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        // The cast truncates. Example: 60 dp at density 1.5 gives 90 px, and at density 3 gives
        // 180 px.
        int size = (int) (sizeDp * mContext.getResources().getDisplayMetrics().density);
        // AbsListView.LayoutParams are used because the cell sits directly in a list or grid; the
        // cell is square.
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Always uses options, the frame placeholder, whatever the caller shows; options1 and
        // options2 serve only subclasses.
        ImageLoader.getInstance().displayImage(url, cell, options, animateFirstListener);
        return cell;
    }

    /** Replaces the rows (null gives none) and redraws. */
    public void setList(List<T> list) {
        // The given list is kept, not copied; notifyDataSetChanged makes the attached view read
        // the rows again.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        // Guards against a null mList that a subclass may assign directly.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException when the position is outside the list.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
