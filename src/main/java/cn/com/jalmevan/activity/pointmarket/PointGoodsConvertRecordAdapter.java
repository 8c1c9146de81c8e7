/*
 * Adapts a list of exchange records into rows that show the item image, title, order number, time
 * and a status badge. setData swaps in a new list and redraws. getView reuses rows through a
 * ViewHolder and loads each image with Universal Image Loader from the stored base image path plus
 * the record's relative path. A fade-in plays only the first time a given image URI finishes
 * loading, tracked in a static list that every adapter instance shares.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TimeUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PointGoodsConvertRecordAdapter extends BaseAdapter {
    /**
     * Null until setData is called, and getCount reports 0 then, so getView is not asked for rows.
     */
    private List<ConvertRecordBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Uses the same default frame icon for loading, missing URI and failure, and caches images in
     * memory and on disc.
     */
    protected DisplayImageOptions options;
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public PointGoodsConvertRecordAdapter(Context mContext) {
        this.context = mContext;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The options are built once per adapter and reused for every row's image request.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_frame_icon)
                .showImageForEmptyUri(R.drawable.default_frame_icon)
                .showImageOnFail(R.drawable.default_frame_icon)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount() {
        return (null != list ? list.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<ConvertRecordBean> list) {
        // Keeps the caller's list itself, so later changes to that list appear after the next
        // notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setVisible(boolean isShowLoayout){
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with no parent, which is why the InflateParams lint warning is suppressed;
            // the ListView sets the row's layout params when it adds the row.
            convertView = inflater.inflate(R.layout.point_goods_convert_record_item, null);
            holder = new ViewHolder();
            holder.record_goods_img = (ImageView) convertView.findViewById(R.id.record_goods_img);
            holder.record_goods_name = (TextView) convertView.findViewById(R.id.record_goods_name);
            holder.record_order_id = (TextView) convertView.findViewById(R.id.record_order_id);
            holder.record_order_time = (TextView) convertView.findViewById(R.id.record_order_time);
            holder.img_record_status = (ImageView) convertView.findViewById(R.id.img_record_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Safe only while list is non-null, which holds whenever getCount is above 0.
        ConvertRecordBean recordBean = list.get(position);
        String img_path = recordBean.getTitle_image_path();
        if (!TextUtils.isEmpty(img_path)) {
            holder.record_goods_img.setVisibility(View.VISIBLE);
            // The base path and image path are joined as they are, with no separator added, so one
            // of them must supply the slash.
            String base_iamge_url = PersonSharePreference.getBaseImagePath();
            ImageLoader.getInstance().displayImage(base_iamge_url + img_path, holder.record_goods_img, options, animateFirstListener);
        } else {
            // The default icon is set explicitly because a recycled row may still show the image
            // of the row it last held.
            holder.record_goods_img.setVisibility(View.VISIBLE);
            holder.record_goods_img.setImageResource(R.drawable.default_frame_icon);
        }
        holder.record_goods_name.setText(recordBean.getTitle());
        holder.record_order_id.setText("订单号：" + recordBean.getOrder_id());
        // create_time is in seconds; appending "000" to its decimal text multiplies by 1000 for
        // milliseconds, so 1500000000 becomes 1500000000000.
        holder.record_order_time.setText(TimeUtils.getTime(Long.valueOf(String.valueOf(recordBean.getCreate_time()) + "000")));
        // Called for every row, so a recycled row's badge is always reset to match this record's
        // status.
        showStatusImg(holder.img_record_status, recordBean.getStatus());
        return convertView;
    }

    //显示状态图片-- 8 兑换成功 4 兑换中 2 取消兑换
    private void showStatusImg(ImageView imageView, int status) {
        // Made visible first because a recycled row may carry a badge hidden for an earlier
        // status. Statuses other than 8, 4 and 2 use INVISIBLE, so the badge keeps its space and
        // the row layout does not shift.
        imageView.setVisibility(View.VISIBLE);
        if (status == 8) {
            imageView.setImageResource(R.drawable.convert_success);
        } else if (status == 4) {
            imageView.setImageResource(R.drawable.convert_ing);
        } else if (status == 2) {
            imageView.setImageResource(R.drawable.convert_cancel);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches the row's child views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        TextView record_goods_name;// 名称
        TextView record_order_id;// 订单号名称
        TextView record_order_time;
        ImageView record_goods_img;
        ImageView img_record_status;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static, so it is shared by all adapters and grows by one entry for each distinct URI.
         * The synchronized list makes each single call thread-safe, but the contains-then-add pair
         * is not atomic.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Null bitmaps are skipped, so a failed or empty result gets no fade and is not
            // recorded.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Fades the bitmap in over 500 milliseconds; later loads of the same URI show
                    // it without the animation.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
