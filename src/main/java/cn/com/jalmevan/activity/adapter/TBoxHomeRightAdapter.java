/*
 * Lays out a goods list two per row in a list view: row i shows goods 2i on the left and goods
 * 2i+1 on the right, and the right cell is hidden when the list runs out. Each cell shows the
 * image, name, price, sold count and stock state. It also shows the quantity already in the cart,
 * read from the TboxDataCenter map, which is keyed by the goods id as a string. Tapping a cell
 * sends the bean to the handler given to setHandler. Tapping its add button adds one unit through
 * TboxDataCenter, when a GoodsActionListener is set and stock allows, and then reports the goods
 * index to the listener. Until setData supplies a list, getCount reports no rows.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TBoxHomeRightAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TBoxGoodsBean> list;
    /**
     * Passed on to TboxDataCenter.changeTBoxGoods when an add button is tapped.
     */
    private DbUtils dbUtils;
    /**
     * Receives selectCount(goodsIndex, 1) after each accepted add tap; while it is null, add taps
     * change nothing at all.
     */
    private GoodsActionListener listener;
    /**
     * Gets a message with what = 6 and the tapped bean as obj from LayoutOnClick; while it is
     * null, cell taps do nothing.
     */
    private Handler handler;

    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public TBoxHomeRightAdapter(Context mContext, DbUtils dbUtils) {
        this.context = mContext;
        inflater = LayoutInflater.from(context);
        this.dbUtils = dbUtils;

    }

    /**
     * Shows default_frame_icon while loading, for an empty URI and on failure, and caches images
     * in memory and on disk.
     */
    protected DisplayImageOptions options1 = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_frame_icon)
            .showImageForEmptyUri(R.drawable.default_frame_icon)
            .showImageOnFail(R.drawable.default_frame_icon)
            .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
            .build();

    /**
     * Keeps the caller's list reference and redraws; getCount and both bind methods index straight
     * into it.
     */
    public void setData(List<TBoxGoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setVisible(boolean isShowLoayout) {

        notifyDataSetChanged();

    }

    public void setHandler(Handler handler) {
        this.handler = handler;

    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and its views looked up only when no recycled view is offered;
        // otherwise the holder stored in the view's tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.goods_home_tbox_lv_item, null);
            holder = new ViewHolder();
            initViews(holder, convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // Maps the row position to the goods index of its left cell, so row 2 starts at goods 4.
        // Because getCount rounds up, start always falls inside the list.
        int start = position * 2;
        // Click listeners are set again on every bind, because a recycled row may have shown other
        // goods before.
        holder.goodsLayoutLeft.setOnClickListener(new LayoutOnClick(list.get(start)));// 开始跳转到详情页面
        setLayoutData1(holder, start);
        if ((start + 1) >= list.size()) { // 表示不足2个（大于位置的肯定不存在，等于的话，其实只有一个，其实大于的也不存在了）
            // Example: with 5 goods, row 2 has start 4 and start + 1 = 5 ≥ 5, so only the left
            // cell shows. INVISIBLE, unlike GONE, still reserves the right cell's space in the
            // row.
            holder.goodsLayoutRight.setVisibility(View.INVISIBLE);
        } else {
            holder.goodsLayoutRight.setVisibility(View.VISIBLE);
            holder.goodsLayoutRight.setOnClickListener(new LayoutOnClick(list
                    .get(start + 1)));// 开始跳转到详情页面
            setLayoutData2(holder, start + 1);

        }
        holder.goodsLayout1.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * Binds the left cell to the goods at list index position; this index, not the row index, is
     * what selectCount later receives. An exception while binding is printed and the rest of the
     * cell keeps whatever it showed before. The add button's click code runs later, outside this
     * try.
     */
    private void setLayoutData1(final ViewHolder holder, final int position) {
        try {
            final TBoxGoodsBean tBoxGoodsBean = list.get(position);
            String url_img = tBoxGoodsBean.getImage_path();
            // An empty image path shows the default icon instead of loading the bare base path.
            if (!TextUtils.isEmpty(url_img)) {
                holder.iv_goods_img1.setVisibility(View.VISIBLE);
                // The return value is discarded; the URL is built from the static SMALLIMAGEPATH
                // that is read right after this call.
                PersonSharePreference.getBaseImagePath();
                ImageLoader.getInstance().displayImage(
                        PersonSharePreference.SMALLIMAGEPATH
                                + url_img,
                        holder.iv_goods_img1, options1, animateFirstListener);
            } else {
                holder.iv_goods_img1.setVisibility(View.VISIBLE);
                holder.iv_goods_img1
                        .setImageResource(R.drawable.default_frame_icon);
            }
            // The add button shows only when stock is above zero, otherwise the sold-out mark
            // takes its place.
            if (tBoxGoodsBean.getStock() > 0) {
                holder.sellOutImg1.setVisibility(View.GONE);
                holder.iv_goods_add1.setVisibility(View.VISIBLE);
            } else {
                holder.sellOutImg1.setVisibility(View.VISIBLE);
                holder.iv_goods_add1.setVisibility(View.GONE);
            }

            holder.tv_goods_title1.setText(tBoxGoodsBean.getGoods_name());
            holder.tv_goods_price1.setText("￥" + tBoxGoodsBean.getPrice());
            holder.tv_goods_sales_vol1.setText("已售 "
                    + tBoxGoodsBean.getSales_hit() + " 件");

            // The count text is the stored buy_num only when the map has an entry for this id with
            // buy_num above zero; in every other case it is "0".
            if (TboxDataCenter.getInstance().getTboxListGoods() != null
                    && TboxDataCenter.getInstance().getTboxListGoods()
                            .get("" + tBoxGoodsBean.getGoods_id()) != null
                    && TboxDataCenter.getInstance().getTboxListGoods()
                            .get("" + tBoxGoodsBean.getGoods_id()).getBuy_num() > 0) {
                holder.tv_goods_select_count1.setText(""
                        + TboxDataCenter.getInstance().getTboxListGoods()
                                .get("" + tBoxGoodsBean.getGoods_id())
                                .getBuy_num());
            } else {
                holder.tv_goods_select_count1.setText("0");
            }

            // The count badge is hidden and the inactive add icon is used when there is no map, no
            // entry for this id, or buy_num is exactly 0. Any other entry shows the badge and the
            // active icon.
            if (TboxDataCenter.getInstance().getTboxListGoods() == null
                    || !TboxDataCenter
                            .getInstance()
                            .getTboxListGoods()
                            .containsKey(
                                    "" + tBoxGoodsBean.getGoods_id())
                    || TboxDataCenter.getInstance().getTboxListGoods()
                            .get("" + tBoxGoodsBean.getGoods_id())
                            .getBuy_num() == 0) {
                holder.tv_goods_select_count1.setVisibility(View.GONE);
                holder.iv_goods_add1
                        .setImageResource(R.drawable.iv_main_lv_addtocart_un);
            } else {
                holder.tv_goods_select_count1.setVisibility(View.VISIBLE);
                holder.iv_goods_add1
                        .setImageResource(R.drawable.iv_main_lv_addtocart);

            }

            // The handler captures this bind's bean and index, and a later bind of the recycled
            // row replaces it.
            holder.iv_goods_add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        // The current cart count is read back from the badge text, with empty text
                        // counted as 0. It therefore reflects the value set at the last bind.
                        int number = Integer
                                .parseInt(TextUtils.isEmpty(holder.tv_goods_select_count1
                                        .getText().toString()) ? "0"
                                        : holder.tv_goods_select_count1.getText()
                                                .toString());
                        // Caps the cart at the stock. With stock 3 and the badge showing 3 the tap
                        // is ignored; with it showing 2, one unit is added. The cart is changed
                        // before the listener is told.
                        if (number < tBoxGoodsBean.getStock()) {
                            TboxDataCenter
                                    .getInstance()
                                    .changeTBoxGoods(context,
                                            tBoxGoodsBean,
                                            dbUtils, 1);
                            listener.selectCount(position, 1);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the right cell with the views ending in 2, in the same steps setLayoutData1 uses for
     * the left cell, including the exception handling and the stock cap on the add button.
     */
    private void setLayoutData2(final ViewHolder holder, final int position) {
        try {
            final TBoxGoodsBean tBoxGoodsBean = list.get(position);
            String url_img = tBoxGoodsBean.getImage_path();
            if (!TextUtils.isEmpty(url_img)) {
                holder.iv_goods_img2.setVisibility(View.VISIBLE);
                PersonSharePreference.getBaseImagePath();
                ImageLoader.getInstance().displayImage(
                        PersonSharePreference.SMALLIMAGEPATH
                                + url_img,
                        holder.iv_goods_img2, options1, animateFirstListener);
            } else {
                holder.iv_goods_img2.setVisibility(View.VISIBLE);
                holder.iv_goods_img2
                        .setImageResource(R.drawable.default_frame_icon);
            }
            // The same stock rule as the left cell: the add button shows when stock is above zero,
            // the sold-out mark otherwise.
            if (tBoxGoodsBean.getStock() > 0) {
                holder.iv_goods_add2.setVisibility(View.VISIBLE);
                holder.sellOutImg2.setVisibility(View.GONE);
            } else {
                holder.sellOutImg2.setVisibility(View.VISIBLE);
                holder.iv_goods_add2.setVisibility(View.GONE);
            }

            holder.tv_goods_title2.setText(tBoxGoodsBean.getGoods_name());
            holder.tv_goods_price2.setText("￥" + tBoxGoodsBean.getPrice());
            holder.tv_goods_sales_vol2.setText("已售 "
                    + tBoxGoodsBean.getSales_hit() + " 件");

            // The badge text rule is the same as the left cell's: buy_num when above zero for this
            // id, otherwise "0".
            if (TboxDataCenter.getInstance().getTboxListGoods() != null
                    && TboxDataCenter.getInstance().getTboxListGoods()
                            .get("" + tBoxGoodsBean.getGoods_id()) != null
                    && TboxDataCenter.getInstance().getTboxListGoods()
                            .get("" + tBoxGoodsBean.getGoods_id()).getBuy_num() > 0) {
                holder.tv_goods_select_count2.setText(""
                        + TboxDataCenter.getInstance().getTboxListGoods()
                                .get("" + tBoxGoodsBean.getGoods_id())
                                .getBuy_num());
            } else {
                holder.tv_goods_select_count2.setText("0");
            }

            if (TboxDataCenter.getInstance().getTboxListGoods() == null
                    || !TboxDataCenter
                            .getInstance()
                            .getTboxListGoods()
                            .containsKey(
                                    "" + tBoxGoodsBean.getGoods_id())
                    || TboxDataCenter.getInstance().getTboxListGoods()
                            .get("" + tBoxGoodsBean.getGoods_id())
                            .getBuy_num() == 0) {
                holder.tv_goods_select_count2.setVisibility(View.GONE);
                holder.iv_goods_add2
                        .setImageResource(R.drawable.iv_main_lv_addtocart_un);
            } else {
                holder.tv_goods_select_count2.setVisibility(View.VISIBLE);
                holder.iv_goods_add2
                        .setImageResource(R.drawable.iv_main_lv_addtocart);

            }

            holder.iv_goods_add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        int number = Integer
                                .parseInt(TextUtils.isEmpty(holder.tv_goods_select_count2
                                        .getText().toString()) ? "0"
                                        : holder.tv_goods_select_count2.getText()
                                                .toString());
                        // The same stock cap as the left add button: the count read from the badge
                        // must stay below the stock.
                        if (number < tBoxGoodsBean.getStock()) {
                            TboxDataCenter
                                    .getInstance()
                                    .changeTBoxGoods(context,
                                            tBoxGoodsBean,
                                            dbUtils, 1);
                            listener.selectCount(position, 1);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every child view once per inflated row. Views ending in 1 belong to the left cell
     * and those ending in 2 to the right cell.
     */
    private void initViews(ViewHolder holder, View convertView) {
        holder.goodsLayout1 = (LinearLayout) convertView
                .findViewById(R.id.ll_home_layout1);
        holder.goodsLayoutRight = (LinearLayout) convertView
                .findViewById(R.id.llyt_home_goodsitem_right);
        holder.goodsLayoutLeft = (LinearLayout) convertView
                .findViewById(R.id.llyt_home_goodsitem_left);
        holder.sellOutImg1 = (ImageView) convertView
                .findViewById(R.id.goods_sell_out_img1);
        holder.iv_goods_img1 = (ImageView) convertView
                .findViewById(R.id.iv_goods_img1);
        holder.iv_goods_tags1 = (ImageView) convertView
                .findViewById(R.id.iv_goods_tags1);
        holder.iv_goods_add1 = (ImageView) convertView
                .findViewById(R.id.iv_goods_add1);
        holder.tv_goods_title1 = (TextView) convertView
                .findViewById(R.id.tv_goods_title1);
        holder.tv_goods_intro1 = (TextView) convertView
                .findViewById(R.id.tv_goods_intro1);
        holder.tv_goods_price1 = (TextView) convertView
                .findViewById(R.id.tv_goods_price1);
        holder.tv_goods_select_count1 = (TextView) convertView
                .findViewById(R.id.tv_goods_select_count1);
        holder.tv_goods_sales_vol1 = (TextView) convertView
                .findViewById(R.id.tv_goods_sales_vol1);
        holder.sellOutImg2 = (ImageView) convertView
                .findViewById(R.id.goods_sell_out_img2);
        holder.iv_goods_img2 = (ImageView) convertView
                .findViewById(R.id.iv_goods_img2);
        holder.iv_goods_tags2 = (ImageView) convertView
                .findViewById(R.id.iv_goods_tags2);
        holder.iv_goods_add2 = (ImageView) convertView
                .findViewById(R.id.iv_goods_add2);
        holder.tv_goods_title2 = (TextView) convertView
                .findViewById(R.id.tv_goods_title2);
        holder.tv_goods_intro2 = (TextView) convertView
                .findViewById(R.id.tv_goods_intro2);
        holder.tv_goods_price2 = (TextView) convertView
                .findViewById(R.id.tv_goods_price2);
        holder.tv_goods_select_count2 = (TextView) convertView
                .findViewById(R.id.tv_goods_select_count2);
        holder.tv_goods_sales_vol2 = (TextView) convertView
                .findViewById(R.id.tv_goods_sales_vol2);
    }

    @Override
    public int getCount() {
        // Rounds up to whole rows of two: 4 goods give 2 rows, 5 give 3, and no list gives 0.
        return list != null ? (list.size() % 2 == 0 ? list.size() / 2
                : (list.size() / 2 + 1)) : 0;
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one goods bean per bind, so a tap reports the goods shown at that moment.
     */
    class LayoutOnClick implements View.OnClickListener {

        TBoxGoodsBean gbean;

        public LayoutOnClick(TBoxGoodsBean bean) {
            gbean = bean;
        }

        @Override
        public void onClick(View v) {
            if (handler != null) {
                Message hm = new Message();
                // Carries what = 6 and the bean as obj; the receiving handler decides what to do
                // with them.
                hm.what = 6;
                hm.obj = gbean;
                handler.sendMessage(hm);
            }
        }

    }

    /**
     * Caches one row's views: the three layouts and a parallel set of views for the left (1) and
     * right (2) cells.
     */
    static class ViewHolder {
        LinearLayout goodsLayout1;
        LinearLayout goodsLayoutRight;
        LinearLayout goodsLayoutLeft;
        ImageView sellOutImg1;
        ImageView iv_goods_img1;
        ImageView iv_goods_tags1;
        ImageView iv_goods_add1;
        TextView tv_goods_title1;
        TextView tv_goods_intro1;
        TextView tv_goods_price1;
        TextView tv_goods_select_count1;
        TextView tv_goods_sales_vol1;
        ImageView sellOutImg2;
        ImageView iv_goods_img2;
        ImageView iv_goods_tags2;
        ImageView iv_goods_add2;
        TextView tv_goods_title2;
        TextView tv_goods_intro2;
        TextView tv_goods_price2;
        TextView tv_goods_select_count2;
        TextView tv_goods_sales_vol2;
    }

    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static and shared by every instance of this adapter. It is a separate list from the one
         * kept by the pager adapter's own nested listener.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                // A URI fades in over 500 ms only the first time it finishes loading; after that
                // it appears at once.
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    public GoodsActionListener getListener() {
        return listener;
    }

    public void setGoodsActionListener(GoodsActionListener listener) {
        this.listener = listener;

    }

    /**
     * Called with the goods' list index and an act of 1 after one unit is added through an add
     * button.
     */
    public interface GoodsActionListener {
        void selectCount(int position, int act);
    }
}
