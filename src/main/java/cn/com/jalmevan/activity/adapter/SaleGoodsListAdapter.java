/*
 * Binds goods beans into rows in one of two modes fixed at construction: listType 1 for sold-out
 * goods and any other value for goods on sale. Images load through Universal Image Loader with a
 * placeholder. Each URI fades in only the first time it loads in the process, because the record
 * of shown URIs is static. The adapter never changes the data itself. Each tap on the shelf-action
 * button, and each price entered in the change-price dialog, is passed to the GoodsActionListener
 * set by setGoodsActionListener, along with the row position.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.SaleGoodsListBean;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 商品列表适配器
 */
public class SaleGoodsListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SaleGoodsListBean.SaleGoodsBean> list;
    /**
     * Only the exact value 1 selects the sold-out layout in getView. Every other value binds the
     * on-sale layout.
     */
    private int listType = 0;//lst list type. 0 is  在售；1 is 售完；

    /**
     * 构造商品适配器
     *
     * @param mContext
     * @param listType 商品列表的类型：0是在售，1是售完
     */
    public SaleGoodsListAdapter(Context mContext, int listType) {
        this.context = mContext;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listType = listType;
        // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_frame_icon) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_frame_icon)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_frame_icon) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();//构建完成
    }

    @Override
    public int getCount() {
        // With no data set yet this reports zero rows, so getView is not asked to bind before
        // setData is called.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is simply the position, so ids are not stable across data changes.
        return arg0;
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void setData(List<SaleGoodsListBean.SaleGoodsBean> list) {
        // The list is kept by reference and is not copied. Calling setData(null) empties the view
        // through getCount.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 切换显示状态
     *
     */
    public void setVisible(boolean isShowLoayout) {
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.temple_manager_ground_action_item, null);
            holder = new ViewHolder();
            holder.root_layout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            holder.iv_goods_img = (ImageView) convertView.findViewById(R.id.iv_goods_img);
            holder.goods_sell_out_img = (ImageView) convertView.findViewById(R.id.goods_sell_out_img);
            holder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);

            holder.goods_ground_layout = (LinearLayout) convertView.findViewById(R.id.goods_ground_layout);
            holder.goods_sale_count = (TextView) convertView.findViewById(R.id.goods_sale_count);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goods_price_change = (ImageView) convertView.findViewById(R.id.goods_price_change);

            holder.goods_sold_out_layout = (LinearLayout) convertView.findViewById(R.id.goods_sold_out_layout);
            holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.goods_sale_count2 = (TextView) convertView.findViewById(R.id.goods_sale_count2);
            holder.tv_goods_price2 = (TextView) convertView.findViewById(R.id.tv_goods_price2);

            holder.iv_goods_ground_action = (ImageView) convertView.findViewById(R.id.iv_goods_ground_action);
            holder.tv_goods_select_count_layout = (RelativeLayout) convertView.findViewById(R.id.tv_goods_select_count_layout);
            holder.iv_goods_reduction = (ImageView) convertView.findViewById(R.id.iv_goods_reduction);
            holder.tv_goods_select_count = (TextView) convertView.findViewById(R.id.tv_goods_select_count);
            holder.iv_goods_add = (ImageView) convertView.findViewById(R.id.iv_goods_add);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Padding is converted from 5dp to pixels with rounding. For example, a density of 1.5
        // gives (int)(7.5 + 0.5) = 8 px, and a density of 2.0 gives (int)(10.5) = 10 px.
        if (position == 0) {
            float scale = context.getResources().getDisplayMetrics().density;
            int padding = (int) (5.0f * scale + 0.5f);
            holder.root_layout.setPadding(padding, padding, padding, padding);
        }
        final SaleGoodsListBean.SaleGoodsBean saleGoodsBean = list.get(position);

        String img_path = saleGoodsBean.getImage_path();
        if (!TextUtils.isEmpty(img_path)) {
            holder.iv_goods_img.setVisibility(View.VISIBLE);
            PersonSharePreference.getBaseImagePath();
            // The URL is SMALLIMAGEPATH followed directly by the bean's image path, with no
            // separator added.
            ImageLoader.getInstance().displayImage(PersonSharePreference.SMALLIMAGEPATH + img_path, holder.iv_goods_img, options,
                    animateFirstListener);
        } else {
            // An empty or null path sets the placeholder directly, without going through the image
            // loader.
            holder.iv_goods_img.setVisibility(View.VISIBLE);
            holder.iv_goods_img.setImageResource(R.drawable.default_frame_icon);
        }

        // The sold-out badge depends only on stock being exactly 0, not on listType. The else
        // branch clears it on recycled rows.
        if (saleGoodsBean.getStock() == 0) {
            holder.goods_sell_out_img.setVisibility(View.VISIBLE);
        } else {
            holder.goods_sell_out_img.setVisibility(View.GONE);
        }

        holder.tv_goods_title.setText(saleGoodsBean.getItem_name());

        // Sold-out mode shows the price with a currency prefix, swaps the shelf button image, and
        // attaches no price-change handler.
        if (listType == 1) {
            //售完的
            holder.goods_sold_out_layout.setVisibility(View.VISIBLE);
            holder.goods_ground_layout.setVisibility(View.GONE);
            holder.tv_goods_price2.setVisibility(View.GONE);//售完没有权重价
            holder.tv_goods_price.setText("￥ " + saleGoodsBean.getPrice());
            holder.goods_sale_count2.setText("已售" + saleGoodsBean.getSales_hit() + "件" + "  剩余库存" + saleGoodsBean.getStock() + "件");
            holder.iv_goods_ground_action.setImageResource(R.drawable.goods_sold_out);
        } else {
            holder.goods_sold_out_layout.setVisibility(View.GONE);
            holder.goods_ground_layout.setVisibility(View.VISIBLE);
            holder.tv_goods_price2.setVisibility(View.GONE);
            // The on-sale price is shown as the bare value, converted to a string with no currency
            // sign.
            holder.goods_price.setText(saleGoodsBean.getPrice() + "");
            holder.goods_sale_count.setText("已售" + saleGoodsBean.getSales_hit() + "件" + "  剩余库存" + saleGoodsBean.getStock() + "件");
            // The dialog is given the current name and price. Only a String result is forwarded,
            // with the row position, and the bean is not updated here, so the caller has to
            // refresh the data.
            holder.goods_price_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //在售商品改价
                    DialogOrWindowUtil.showAppChangePriceWindow(context, saleGoodsBean.getItem_name(), saleGoodsBean.getPrice() + "", new DialogOrWindowUtil.OnDialogCallBackListener() {
                        @Override
                        public void execute(Object obj) {
                            if (obj instanceof String) {
                                String price = (String) obj;
                                if (listener != null) {
                                    listener.changeGoodsPrice(position, price);
                                }
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
            });
        }

        // listType is passed along so the receiver can tell whether the row's goods are being
        // taken off sale or put back.
        holder.iv_goods_ground_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.groundAction(position, listType);
                }
            }
        });

        return convertView;
    }

    /**
     * displayedImages is static and synchronized, so every adapter instance shares it. A URI that
     * has faded in once in the process appears without animation afterwards.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        //使用线程安全的list存入已显示过的图片uri
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {


            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;

                // A null bitmap skips this check, so a failed load does not mark its URI as
                // displayed.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    //设置图片淡入的动画时间
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    //将图片的uri保存到displayedImages中
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * One holder per inflated row, kept in the view tag. It holds the views for both the on-sale
     * and the sold-out layout, and getView toggles between them.
     */
    static class ViewHolder {
        RelativeLayout root_layout;//跟布局
        ImageView iv_goods_img;//图片
        ImageView goods_sell_out_img;//售罄
        TextView tv_goods_title;//标题

        LinearLayout goods_ground_layout;//在售时，显示销量和价格的布局
        TextView goods_sale_count;//在售时，商品销量
        TextView goods_price;//在售时，商品价格
        ImageView goods_price_change;//在售时，商品改价

        LinearLayout goods_sold_out_layout;//售完时，显示销量和价格的布局
        TextView tv_goods_price;//售完时，商品价格
        TextView goods_sale_count2;//售完时，商品销量
        TextView tv_goods_price2;//售完时，商品权重价

        ImageView iv_goods_ground_action;//上,下架
        RelativeLayout tv_goods_select_count_layout;
        ImageView iv_goods_reduction;//减号
        TextView tv_goods_select_count;//数量
        ImageView iv_goods_add;//加号
    }

    /**
     * A new listener object is made per adapter, but its record of shown URIs is the shared static
     * list.
     */
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    protected DisplayImageOptions options;

    /**
     * This may stay null. Each callback site checks for null and then does nothing.
     */
    private GoodsActionListener listener;
    private PopupWindow changePopupWindow;
    private TextView cost_price;
    private int position;

    /**
     * Callbacks receive the row position within the list given to setData, so the receiver has to
     * index the same list.
     */
    public interface GoodsActionListener {
        /**
         * 上、下架商品
         *
         * @param position
         * @param listType //lst list type. 0 is 在售；1 is 售完；
         */
        public void groundAction(int position, int listType);

        /**
         * 修改商品价格
         *
         * @param position
         * @param price    修改后的商品价格
         */
        public void changeGoodsPrice(int position, String price);
    }

    public GoodsActionListener getListener() {
        return listener;
    }

    public void setGoodsActionListener(GoodsActionListener listener) {
        this.listener = listener;
    }

}
