/*
 * Binds a list of goods to a list view that shows them either one per row or two per row, with
 * both row layouts inflated in every item view and one of them hidden. setData supplies the goods
 * and setVisible switches the mode; getCount and getView read the same flag, so the row count and
 * the indexing into the list follow one mode. Each bind loads images through the Universal Image
 * Loader singleton, reads each good's cart count from the ProjectDataManage singleton keyed by
 * goods id, and attaches click listeners. A tap on a cell posts message 6 with the good to the
 * handler given to setHandler. A tap on a cell's add button passes that good to ClutterFunction
 * and then calls the item click callback with 1.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.commodity.HomeRightLIstItemViewClick;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.util.ClutterFunction;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HomeRightAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsListBean.GoodsBean> list;
    private LayoutInflater inflater;
    /**
     * True, the default, gives one good per row through goodsLayout2; false packs two goods per
     * row through goodsLayout1, which changes what a position means in getCount and getView.
     */
    private boolean isShowLoayout = true;
    /**
     * Database handle passed unchanged to ClutterFunction.addGoodsHasLimit when a good is added;
     * this class does not query it itself.
     */
    private DbUtils dbUtils;
    /**
     * Receives the messages sent by LayoutOnClick; it stays null until setHandler is called, so
     * setHandler has to come before the first tap on a cell.
     */
    private Handler handler;
    /**
     * Built once in the constructor and shared by every image request this adapter makes.
     */
    protected DisplayImageOptions options1;

    /**
     * Called with the value 1 after each add to cart, once the good has been passed to
     * ClutterFunction.
     */
    private HomeRightLIstItemViewClick itemViewClick;

    public HomeRightAdapter(Context mContext, DbUtils dbUtils, HomeRightLIstItemViewClick itemViewClick) {
        this.context = mContext;
        inflater = LayoutInflater.from(context);
        this.itemViewClick = itemViewClick;
        this.dbUtils = dbUtils;
        // The same placeholder drawable stands in while loading, for an empty URI and after a
        // failed load; images are cached in memory and on disc, and EXIF data is taken into
        // account when decoding.
        options1 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_frame_icon)
                .showImageForEmptyUri(R.drawable.default_frame_icon)
                .showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).build();
    }

    /**
     * Keeps the given list by reference and refreshes the view; the argument must not be null
     * because its size is read here. An empty list calls notifyDataSetInvalidated, a non-empty one
     * notifyDataSetChanged.
     */
    public void setData(List<GoodsListBean.GoodsBean> list) {
        this.list = list;
        if (list.size() == 0) {
            notifyDataSetInvalidated();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Changing the flag alone would leave the view with a stale row count, so notifyDataSetChanged
     * follows, which makes the list call getCount and getView again.
     */
    public void setVisible(boolean isShowLoayout) {
        this.isShowLoayout = isShowLoayout;
        notifyDataSetChanged();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * In two-per-row mode the count is half the number of goods, rounded up: 5 goods give 5 / 2 +
     * 1 = 3 rows, 4 goods give 2 rows, 0 goods give 0 rows. Without a list it returns 0.
     */
    @Override
    public int getCount() {
        if (list != null) {
            if (isShowLoayout) {
                return list.size() ;
            } else {
                // two goods per row
                if (list.size() % 2 == 0) {
                    return list.size() / 2;
                } else {
                    return list.size() / 2 + 1;
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * Looks the position up directly in the goods list; with no list it returns null.
     */
    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    /**
     * The row position itself serves as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row keeps its ViewHolder in the view's tag, so the findViewById calls in
     * initViews run only when a new row is inflated. Both layouts exist in each row, and the mode
     * decides which one is bound and shown.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, which is what the InflateParams suppression above
            // covers.
            convertView = inflater.inflate(R.layout.goods_home_lv_rightview_item, null);
            holder = new ViewHolder();
            initViews(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // In one-per-row mode the position is the index of the good; the click listener is
        // replaced on every bind, so a recycled row reports the good it now shows.
        if (isShowLoayout) {
            holder.goodsLayout2.setOnClickListener(new LayoutOnClick(list.get(position)));
            setLayoutData(holder, position);
            // Both containers get their visibility set on every bind because a recycled row may
            // last have been shown in the other mode.
            holder.goodsLayout2.setVisibility(View.VISIBLE);
            holder.goodsLayout1.setVisibility(View.GONE);
        } else {
            // In two-per-row mode row p shows the goods at 2p and 2p+1. For row 2 of 5 goods the
            // left cell binds index 4, and the right index 5 is past the end.
            holder.goodsLayoutLeft.setOnClickListener(new LayoutOnClick(list.get(position * 2)));
            setLayoutData1(holder, position * 2);

            // INVISIBLE still takes up its space in the row, unlike GONE; the else branch makes
            // the cell VISIBLE again because a recycled row may have hidden it.
            if (position * 2 + 1 >= list.size()) {
                holder.goodsLayoutRight.setVisibility(View.INVISIBLE);
            } else {
                holder.goodsLayoutRight.setVisibility(View.VISIBLE);
                holder.goodsLayoutRight.setOnClickListener(new LayoutOnClick(list.get(position * 2 + 1)));
                setLayoutData2(holder, position * 2 + 1);
            }

            holder.goodsLayout2.setVisibility(View.GONE);
            holder.goodsLayout1.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Keeps the good captured at bind time and, on tap, sends it to the handler from setHandler as
     * a Message whose what is 6 and whose obj is that good.
     */
    class LayoutOnClick implements View.OnClickListener {

        GoodsListBean.GoodsBean gbean;

        public LayoutOnClick(GoodsListBean.GoodsBean gbean) {
            this.gbean = gbean;
        }

        @Override
        public void onClick(View v) {
            Message message = new Message();
            message.what = 6;
            message.obj = gbean;
            handler.sendMessage(message);
        }
    }

    /**
     * Fills the one-per-row views for the good at position. Any exception on the way is printed
     * and stops the binding at that step, so views not yet reached keep what they held before,
     * possibly from a recycled row.
     */
    private void setLayoutData(ViewHolder holder, final int position) {
        try {
            GoodsListBean.GoodsBean gbean = list.get(position);

            // The tag icon URL goes to the loader as it is, while the title image path below is
            // appended directly to the base path from PersonSharePreference, with nothing inserted
            // between them.
            String url_tag = gbean.getSys_tags_icon();
            if (!TextUtils.isEmpty(url_tag)) {
                holder.iv_goods_tags.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url_tag, holder.iv_goods_tags, options1, animateFirstListener);
            } else {
                holder.iv_goods_tags.setVisibility(View.GONE);
            }
            String url_img = gbean.getTitle_image_path();
            if (!TextUtils.isEmpty(url_img)) {
                holder.iv_goods_img.setVisibility(View.VISIBLE);
                String base_iamge_url = PersonSharePreference.getBaseImagePath();
                ImageLoader.getInstance().displayImage(base_iamge_url + url_img, holder.iv_goods_img, options1, animateFirstListener);
                // Stock status "1" shows the add button and hides the sold-out mark; any other
                // value does the reverse. This check runs only when the good has a title image. A
                // null status counts as a value other than "1".
                if("1".equals(gbean.getStock_status())){
                    holder.sellOutImg.setVisibility(View.GONE);
                    holder.iv_goods_add.setVisibility(View.VISIBLE);
                }else{
                    holder.sellOutImg.setVisibility(View.VISIBLE);
                    holder.iv_goods_add.setVisibility(View.GONE);
                }
            } else {
                // Without a title image the default frame drawable is set directly, without going
                // through the loader.
                holder.iv_goods_img.setVisibility(View.VISIBLE);
                holder.iv_goods_img.setImageResource(R.drawable.default_frame_icon);
            }

            // An empty or null intro hides the intro line instead of showing blank text.
            if (!TextUtils.isEmpty(gbean.getIntro())) {
                holder.tv_goods_intro.setVisibility(View.VISIBLE);
                holder.tv_goods_intro.setText(gbean.getIntro());
            } else {
                holder.tv_goods_intro.setVisibility(View.GONE);
            }
            // Passes the four unsuffixed tag icons, which setGoodsSysTags shows or hides from the
            // good's tag list.
            setGoodsSysTags(gbean.getSys_tags(), holder.teImg, holder.xianImg, holder.jianImg, holder.zengImg);

            holder.tv_goods_title.setText(gbean.getTitle());
            holder.tv_goods_price.setText("￥" + gbean.getPrice());
            // The sales text is the prefix followed by sales volume and price unit joined with no
            // space; a volume of 12 with unit 件 gives "已售 12件".
            holder.tv_goods_sales_vol.setText("已售 " + gbean.getSales_vol() + gbean.getPrice_unit());
            holder.marketPriceTv.setText(gbean.getOffline_price());
            // Draws the market price struck through; setFlags sets the paint's whole flag set to
            // this one flag.
            holder.marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Looks the good up by goods id in the shared cart map: a count above zero is shown as
            // its number, while a missing entry or a zero count shows "0".
            if (ProjectDataManage.getInstance().getListGoods() != null
                    && ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()) != null) {
                if (ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() > 0) {
                    holder.tv_goods_select_count
                            .setText(ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() + "");
                } else {
                    holder.tv_goods_select_count.setText("0");
                }
            } else {
                holder.tv_goods_select_count.setText("0");
            }
            // A second lookup decides visibility: an entry with a non-zero count shows the count
            // and the filled add icon; no entry, or a zero count, hides the count and uses the
            // unfilled icon.
            if (ProjectDataManage.getInstance().getListGoods() != null
                    && ProjectDataManage.getInstance().getListGoods().containsKey(gbean.getGoods_id())) {
                if (ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() != 0) {
                    holder.tv_goods_select_count.setVisibility(View.VISIBLE);
                    holder.iv_goods_add.setImageResource(R.drawable.iv_main_lv_addtocart);
                } else {
                    holder.tv_goods_select_count.setVisibility(View.GONE);
                    holder.iv_goods_add.setImageResource(R.drawable.iv_main_lv_addtocart_un);
                }
            } else{
                holder.tv_goods_select_count.setVisibility(View.GONE);
                holder.iv_goods_add.setImageResource(R.drawable.iv_main_lv_addtocart_un);
            }

            // The captured position indexes the list as it is at tap time, so the add goes to
            // whatever good is then at that index.
            holder.iv_goods_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addShoppingCard(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setLayoutData for the left cell of a two-per-row line, writing to the views
     * ending in 1; position1 is always the even index 2p.
     */
    private void setLayoutData1(ViewHolder holder, final int position1) {
        try {
            GoodsListBean.GoodsBean gbean = list.get(position1);
            String url_tag = gbean.getSys_tags_icon();
            if (!TextUtils.isEmpty(url_tag)) {
                holder.iv_goods_tags1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url_tag, holder.iv_goods_tags1, options1, animateFirstListener);
            } else {
                holder.iv_goods_tags1.setVisibility(View.GONE);
            }
            String url_img = gbean.getTitle_image_path();
            if (!TextUtils.isEmpty(url_img)) {
                holder.iv_goods_img1.setVisibility(View.VISIBLE);
                String base_iamge_url = PersonSharePreference.getBaseImagePath();
                ImageLoader.getInstance().displayImage(base_iamge_url + url_img, holder.iv_goods_img1, options1, animateFirstListener);
                if("1".equals(gbean.getStock_status())){
                    holder.sellOutImg1.setVisibility(View.GONE);
                    holder.iv_goods_add1.setVisibility(View.VISIBLE);
                }else{
                    holder.sellOutImg1.setVisibility(View.VISIBLE);
                    holder.iv_goods_add1.setVisibility(View.GONE);
                }
            } else {
                holder.iv_goods_img1.setVisibility(View.VISIBLE);
                holder.iv_goods_img1.setImageResource(R.drawable.default_frame_icon);
            }

            if (!TextUtils.isEmpty(gbean.getIntro())) {
                holder.tv_goods_intro1.setVisibility(View.VISIBLE);
                holder.tv_goods_intro1.setText(gbean.getIntro());
            } else {
                holder.tv_goods_intro1.setVisibility(View.GONE);
            }
            // Tag icons of the left cell.
            setGoodsSysTags(gbean.getSys_tags(), holder.teImg1, holder.xianImg1, holder.jianImg1, holder.zengImg1);
            holder.tv_goods_title1.setText(gbean.getTitle());
            holder.tv_goods_price1.setText("￥" + gbean.getPrice());
            holder.tv_goods_sales_vol1.setText("已售 " + gbean.getSales_vol() + gbean.getPrice_unit());
            // Left cell's market price, struck through like the one-per-row price.
            holder.marketPriceTv1.setText(gbean.getOffline_price());
            holder.marketPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Same cart count lookup by goods id as in setLayoutData, for the left cell's counter.
            if (ProjectDataManage.getInstance().getListGoods() != null
                    && ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()) != null) {
                if (ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() > 0) {
                    holder.tv_goods_select_count1
                            .setText(ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() + "");
                } else {
                    holder.tv_goods_select_count1.setText("0");
                }
            } else {
                holder.tv_goods_select_count1.setText("0");
            }
            if (ProjectDataManage.getInstance().getListGoods() != null
                    && ProjectDataManage.getInstance().getListGoods().containsKey(gbean.getGoods_id())) {
                if (ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() != 0) {
                    holder.tv_goods_select_count1.setVisibility(View.VISIBLE);
                    holder.iv_goods_add1.setImageResource(R.drawable.iv_main_lv_addtocart);
                } else {
                    holder.tv_goods_select_count1.setVisibility(View.GONE);
                    holder.iv_goods_add1.setImageResource(R.drawable.iv_main_lv_addtocart_un);
                }
            } else{
                holder.tv_goods_select_count1.setVisibility(View.GONE);
                holder.iv_goods_add1.setImageResource(R.drawable.iv_main_lv_addtocart_un);
            }

            // The left cell's add button adds the good at the even index captured here.
            holder.iv_goods_add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addShoppingCard(position1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps again for the right cell, views ending in 2; getView calls it only when the odd
     * index 2p+1 lies inside the list.
     */
    private void setLayoutData2(ViewHolder holder, final int position2) {
        try {
            final GoodsListBean.GoodsBean gbean = list.get(position2);
            String url_tag = gbean.getSys_tags_icon();
            if (!TextUtils.isEmpty(url_tag)) {
                holder.iv_goods_tags2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url_tag, holder.iv_goods_tags2, options1, animateFirstListener);
            } else {
                holder.iv_goods_tags2.setVisibility(View.GONE);
            }
            String url_img = gbean.getTitle_image_path();
            if (!TextUtils.isEmpty(url_img)) {
                holder.iv_goods_img2.setVisibility(View.VISIBLE);
                String base_iamge_url = PersonSharePreference.getBaseImagePath();
                ImageLoader.getInstance().displayImage(base_iamge_url + url_img, holder.iv_goods_img2, options1, animateFirstListener);
                if("1".equals(gbean.getStock_status())){
                    holder.iv_goods_add2.setVisibility(View.VISIBLE);
                    holder.sellOutImg2.setVisibility(View.GONE);
                }else{
                    holder.sellOutImg2.setVisibility(View.VISIBLE);
                    holder.iv_goods_add2.setVisibility(View.GONE);
                }
            } else {
                holder.iv_goods_img2.setVisibility(View.VISIBLE);
                holder.iv_goods_img2.setImageResource(R.drawable.default_frame_icon);
            }

            if (!TextUtils.isEmpty(gbean.getIntro())) {
                holder.tv_goods_intro2.setVisibility(View.VISIBLE);
                // Only this cell appends a line break to the intro, so the right cell's intro text
                // ends with one extra line.
                holder.tv_goods_intro2.setText(gbean.getIntro() + "\n");
            } else {
                holder.tv_goods_intro2.setVisibility(View.GONE);
            }
            // Tag icons of the right cell.
            setGoodsSysTags(gbean.getSys_tags(), holder.teImg2, holder.xianImg2, holder.jianImg2, holder.zengImg2);
            holder.tv_goods_title2.setText(gbean.getTitle());
            holder.tv_goods_price2.setText("￥" + gbean.getPrice());

            holder.tv_goods_sales_vol2.setText("已售 " + gbean.getSales_vol() + gbean.getPrice_unit());
            holder.marketPriceTv2.setText(gbean.getOffline_price());
            holder.marketPriceTv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            if (ProjectDataManage.getInstance().getListGoods() != null
                    && ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()) != null) {
                if (ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() > 0) {
                    holder.tv_goods_select_count2
                            .setText(ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() + "");
                } else {
                    holder.tv_goods_select_count2.setText("0");
                }
            } else {
                holder.tv_goods_select_count2.setText("0");
            }
            if (ProjectDataManage.getInstance().getListGoods() != null
                    && ProjectDataManage.getInstance().getListGoods().containsKey(gbean.getGoods_id())) {
                if (ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() != 0) {
                    holder.tv_goods_select_count2.setVisibility(View.VISIBLE);
                    holder.iv_goods_add2.setImageResource(R.drawable.iv_main_lv_addtocart);
                } else {
                    holder.tv_goods_select_count2.setVisibility(View.GONE);
                    holder.iv_goods_add2.setImageResource(R.drawable.iv_main_lv_addtocart_un);
                }
            } else{
                holder.tv_goods_select_count2.setVisibility(View.GONE);
                holder.iv_goods_add2.setImageResource(R.drawable.iv_main_lv_addtocart_un);
            }
            // The right cell's add button adds the good at the odd index captured here.
            holder.iv_goods_add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addShoppingCard(position2);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides all four icons, then walks the tag strings in order: value 2 shows iv1, 3 shows iv2, 4
     * shows iv3, 5 shows iv4. A null list leaves the four icons as they were.
     */
    private void setGoodsSysTags(List<String> str, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4) {
        if (str != null) {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);

            for (int i = 0; i < str.size(); i++) {
                int tag = 0;
                try {
                    // A string that does not parse leaves tag at 0, which falls to the default
                    // case.
                    tag = Integer.parseInt(str.get(i));
                } catch (Exception e) {
                }
                switch (tag) {
                    case 2:
                        iv1.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        iv2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        iv3.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        iv4.setVisibility(View.VISIBLE);
                        break;
                    // Any other value hides all four again, including icons shown by earlier
                    // entries, so order matters: ["2","5"] shows iv1 and iv4, ["2","9"] shows
                    // none, ["9","2"] shows iv1.
                    default:
                        iv1.setVisibility(View.GONE);
                        iv2.setVisibility(View.GONE);
                        iv3.setVisibility(View.GONE);
                        iv4.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Takes the good at index i from the current list, passes it to
     * ClutterFunction.addGoodsHasLimit with the context, the database handle and false, and only
     * after that calls the item click callback with 1.
     */
    private void addShoppingCard(int i) {
        ClutterFunction.addGoodsHasLimit(context, list.get(i), dbUtils,false);
        itemViewClick.itemViewClickListener(1);
    }

    /**
     * Caches the views of one inflated row: unsuffixed fields belong to the one-per-row layout,
     * fields ending in 1 to the left cell and fields ending in 2 to the right cell of the
     * two-per-row layout.
     */
    static class ViewHolder {
        // 普通layout

        LinearLayout goodsLayout1;
        /**
         * Left and right cells inside goodsLayout1, each given its own click listener in getView.
         */
        LinearLayout goodsLayoutLeft;
        LinearLayout goodsLayoutRight;

        //卖完了
        ImageView sellOutImg;
        ImageView sellOutImg1;
        ImageView sellOutImg2;
        ImageView iv_goods_img;
        ImageView iv_goods_tags;
        ImageView iv_goods_add;

        ImageView iv_goods_img1;
        ImageView iv_goods_tags1;
        ImageView iv_goods_add1;

        ImageView iv_goods_img2;
        ImageView iv_goods_tags2;
        ImageView iv_goods_add2;

        TextView tv_goods_title;
        TextView tv_goods_intro;
        TextView tv_goods_price;
        TextView tv_goods_select_count;
        TextView tv_goods_sales_vol;
        TextView marketPriceTv;

        TextView tv_goods_title1;
        TextView tv_goods_intro1;
        TextView tv_goods_price1;
        TextView tv_goods_select_count1;
        TextView tv_goods_sales_vol1;
        TextView marketPriceTv1;

        TextView tv_goods_title2;
        TextView tv_goods_intro2;
        TextView tv_goods_price2;
        TextView tv_goods_select_count2;
        TextView tv_goods_sales_vol2;
        TextView marketPriceTv2;

        /**
         * The four tag icons of the one-per-row layout, passed to setGoodsSysTags as iv1 to iv4 in
         * this order.
         */
        ImageView teImg;
        ImageView xianImg;
        ImageView jianImg;
        ImageView zengImg;

        ImageView teImg1;
        ImageView xianImg1;
        ImageView jianImg1;
        ImageView zengImg1;

        ImageView teImg2;
        ImageView xianImg2;
        ImageView jianImg2;
        ImageView zengImg2;

        /**
         * Container for one-per-row mode, shown while isShowLoayout is true.
         */
        RelativeLayout goodsLayout2;
    }

    /**
     * Each adapter has its own listener object, but the record of shown URIs is a static list, so
     * it is shared by every adapter in the process.
     */
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Fades a loaded image in over 500 ms the first time its URI completes, and shows it without
     * animation on later loads.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * The synchronized wrapper guards each single add and contains call; contains walks the
         * linked list entry by entry.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap skips both the animation and the record, so a later successful load of
            // the same URI still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Looks up every view of the inflated item layout once per row; each id must exist in
     * goods_home_lv_rightview_item, since a missing one leaves a null field for the binding
     * methods.
     */
    private void initViews(ViewHolder holder, View convertView){
        holder.goodsLayout1 = (LinearLayout) convertView.findViewById(R.id.ll_home_layout1);
        holder.goodsLayout2 = (RelativeLayout) convertView.findViewById(R.id.ll_home_layout2);
        holder.goodsLayoutRight = (LinearLayout) convertView.findViewById(R.id.llyt_home_goodsitem_right);
        holder.goodsLayoutLeft = (LinearLayout) convertView.findViewById(R.id.llyt_home_goodsitem_left);

        holder.sellOutImg = (ImageView) convertView.findViewById(R.id.goods_sell_out_img);
        holder.iv_goods_img = (ImageView) convertView.findViewById(R.id.iv_goods_img);
        holder.iv_goods_tags = (ImageView) convertView.findViewById(R.id.iv_goods_tags);
        holder.iv_goods_add = (ImageView) convertView.findViewById(R.id.iv_goods_add);

        holder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
        holder.tv_goods_intro = (TextView) convertView.findViewById(R.id.tv_goods_intro);
        holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
        holder.tv_goods_select_count = (TextView) convertView.findViewById(R.id.tv_goods_select_count);
        holder.tv_goods_sales_vol = (TextView) convertView.findViewById(R.id.tv_goods_sales_vol);
        holder.marketPriceTv = (TextView) convertView.findViewById(R.id.tv_goods_pricemaker);

        holder.teImg = (ImageView) convertView.findViewById(R.id.goods_listitem_te);
        holder.xianImg = (ImageView) convertView.findViewById(R.id.goods_listitem_xian);
        holder.jianImg = (ImageView) convertView.findViewById(R.id.goods_listitem_jian);
        holder.zengImg = (ImageView) convertView.findViewById(R.id.goods_listitem_zeng);

        holder.sellOutImg1 = (ImageView) convertView.findViewById(R.id.goods_sell_out_img1);
        holder.iv_goods_img1 = (ImageView) convertView.findViewById(R.id.iv_goods_img1);
        holder.iv_goods_tags1 = (ImageView) convertView.findViewById(R.id.iv_goods_tags1);
        holder.iv_goods_add1 = (ImageView) convertView.findViewById(R.id.iv_goods_add1);

        holder.tv_goods_title1 = (TextView) convertView.findViewById(R.id.tv_goods_title1);
        holder.tv_goods_intro1 = (TextView) convertView.findViewById(R.id.tv_goods_intro1);
        holder.tv_goods_price1 = (TextView) convertView.findViewById(R.id.tv_goods_price1);
        holder.tv_goods_select_count1 = (TextView) convertView.findViewById(R.id.tv_goods_select_count1);
        holder.tv_goods_sales_vol1 = (TextView) convertView.findViewById(R.id.tv_goods_sales_vol1);
        holder.marketPriceTv1 = (TextView) convertView.findViewById(R.id.tv_goods_pricemaker1);

        holder.teImg1 = (ImageView) convertView.findViewById(R.id.goods_listitem_te1);
        holder.xianImg1 = (ImageView) convertView.findViewById(R.id.goods_listitem_xian1);
        holder.jianImg1 = (ImageView) convertView.findViewById(R.id.goods_listitem_jian1);
        holder.zengImg1 = (ImageView) convertView.findViewById(R.id.goods_listitem_zeng1);

        holder.sellOutImg2 = (ImageView) convertView.findViewById(R.id.goods_sell_out_img2);
        holder.iv_goods_img2 = (ImageView) convertView.findViewById(R.id.iv_goods_img2);
        holder.iv_goods_tags2 = (ImageView) convertView.findViewById(R.id.iv_goods_tags2);
        holder.iv_goods_add2 = (ImageView) convertView.findViewById(R.id.iv_goods_add2);

        holder.tv_goods_title2 = (TextView) convertView.findViewById(R.id.tv_goods_title2);
        holder.tv_goods_intro2 = (TextView) convertView.findViewById(R.id.tv_goods_intro2);
        holder.tv_goods_price2 = (TextView) convertView.findViewById(R.id.tv_goods_price2);
        holder.tv_goods_select_count2 = (TextView) convertView.findViewById(R.id.tv_goods_select_count2);
        holder.tv_goods_sales_vol2 = (TextView) convertView.findViewById(R.id.tv_goods_sales_vol2);
        holder.marketPriceTv2 = (TextView) convertView.findViewById(R.id.tv_goods_pricemaker2);

        holder.teImg2 = (ImageView) convertView.findViewById(R.id.goods_listitem_te2);
        holder.xianImg2 = (ImageView) convertView.findViewById(R.id.goods_listitem_xian2);
        holder.jianImg2 = (ImageView) convertView.findViewById(R.id.goods_listitem_jian2);
        holder.zengImg2 = (ImageView) convertView.findViewById(R.id.goods_listitem_zeng2);
    }

}
