/*
 * Renders each goods row from the inherited mList with its images, prices, sold count and the
 * quantity already in the cart, plus minus, plus and select controls. The cart quantity is not
 * read from the row's bean but from the shared goods map in ProjectDataManage, keyed by goods id.
 * The minus button lowers that count and the category total, the plus button hands the row to
 * ClutterFunction.addGoodsHasLimit, and each change is reported to the HomeRightLIstItemViewClick
 * listener as 1 or -1. Toggling a row's selection stores the bean in the shared map and database
 * and posts an EventUpdateAllSelect saying whether every row is now selected.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.commodity.HomeRightLIstItemViewClick;
import cn.com.jalmevan.activity.user.beans.event.EventUpdateAllSelect;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.util.ClutterFunction;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.roundedimageview.RoundedImageView;

import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class ShoppingCarAdapter extends TAdapter<GoodsListBean.GoodsBean> {

    /**
     * Kept for the add handler, which passes it to ClutterFunction.addGoodsHasLimit.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * The holder is a field, not a local. The select-state listener therefore updates the tapped
     * view itself rather than reading this field.
     */
    ViewHolder holder;
    /**
     * Told 1 after an add or a selection change and -1 after a decrement.
     */
    private HomeRightLIstItemViewClick itemViewClick;
    /**
     * Persists the changed goods bean after a decrement or a selection toggle.
     */
    private DbUtils dbUtils;

    public ShoppingCarAdapter(Context mContext, DbUtils dbUtils, HomeRightLIstItemViewClick itemViewClick) {
        super(mContext);
        context = mContext;
        inflater = LayoutInflater.from(context);
        this.itemViewClick = itemViewClick;
        this.dbUtils = dbUtils;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only for a new row; recycled rows reuse the holder kept
        // in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.goods_home_lv_rightgwc_item, null);
            holder = new ViewHolder();
            holder.iv_goods_img = (RoundedImageView) convertView.findViewById(R.id.iv_goods_img);
            holder.iv_goods_tags = (android.widget.ImageView) convertView.findViewById(R.id.iv_goods_tags);
            holder.iv_goods_reduction = (android.widget.ImageView) convertView.findViewById(R.id.iv_goods_reduction);
            holder.iv_goods_add = (android.widget.ImageView) convertView.findViewById(R.id.iv_goods_add);

            holder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
            holder.tv_goods_intro = (TextView) convertView.findViewById(R.id.tv_goods_intro);
            holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.tv_goods_offlineprice = (TextView) convertView.findViewById(R.id.tv_goods_offlineprice);
            holder.tv_goods_select_count = (TextView) convertView.findViewById(R.id.tv_goods_select_count);

            holder.tv_goods_sales_vol = (TextView) convertView.findViewById(R.id.tv_goods_sales_vol);
            holder.iv_select_state = (android.widget.ImageView) convertView.findViewById(R.id.iv_select_state);

            // The selection icon is made visible once, when the row is created.
            holder.iv_select_state.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding is printed, and the row is returned with whatever was bound
        // before the failure.
        try {
            final GoodsListBean.GoodsBean gbean = mList.get(position);
            String url_tag = gbean.getSys_tags_icon();
            // The tag icon is hidden when there is no URL, so a recycled row does not keep the
            // previous row's icon.
            if (!TextUtils.isEmpty(url_tag)) {
                holder.iv_goods_tags.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url_tag, holder.iv_goods_tags, options1, animateFirstListener);
            } else {
                holder.iv_goods_tags.setVisibility(View.GONE);
            }
            String url_img = gbean.getTitle_image_path();
            if (!TextUtils.isEmpty(url_img)) {
                holder.iv_goods_img.setVisibility(View.VISIBLE);
                // The stored image path is relative and is prefixed with the base path from
                // preferences; for example, a base ending in "/img/" and a path of "a.jpg" load
                // "/img/a.jpg".
                String base_iamge_url = PersonSharePreference.getBaseImagePath();
                ImageLoader.getInstance()
                        .displayImage(base_iamge_url + url_img, holder.iv_goods_img,
                                options1, animateFirstListener);
            } else {
                // With no image path the row still shows the image view, filled with the default
                // drawable.
                holder.iv_goods_img.setVisibility(View.VISIBLE);
                holder.iv_goods_img.setImageResource(R.drawable.default_frame_icon);
            }
            if (!TextUtils.isEmpty(gbean.getIntro())) {
                holder.tv_goods_intro.setVisibility(View.VISIBLE);
                holder.tv_goods_intro.setText(gbean.getIntro());
            } else {
                holder.tv_goods_intro.setVisibility(View.GONE);
            }
            holder.tv_goods_title.setText(gbean.getTitle());
            // The text is built as the escaped currency prefix, the price, the escaped unit
            // character, a slash and the price unit, so a price of 12 with unit "kg" ends in "12",
            // the unit character, "/kg".
            holder.tv_goods_price.setText("" + "\uffe5" + gbean.getPrice() + "" + "\u5143" + "/" + gbean.getPrice_unit());

            if (!TextUtils.isEmpty(gbean.getOffline_price())) {

                holder.tv_goods_offlineprice.setVisibility(View.VISIBLE);
                holder.tv_goods_offlineprice.setText("\uffe5" + gbean.getOffline_price() + "\u5143" + "/" + gbean.getPrice_unit());
                // The offline price is drawn with the strike-through paint flag.
                holder.tv_goods_offlineprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            } else {
                holder.tv_goods_offlineprice.setVisibility(View.GONE);
            }
            // The sold-count text joins the escaped prefix, a space and the sales volume, followed
            // directly by the price unit.
            holder.tv_goods_sales_vol.setText("\u5DF2\u552E" + " " + gbean.getSales_vol() + gbean.getPrice_unit());

            // Shows the count from the shared map for this goods id; a missing map, a missing
            // entry or a count of 0 or less all show "0".
            if (ProjectDataManage.getInstance().getListGoods() != null && ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()) != null && ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() > 0) {
                holder.tv_goods_select_count.setText("" + ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount());
            } else {
                holder.tv_goods_select_count.setText("0");
            }
            // Minus is live only when the map holds this id with a nonzero count; otherwise the
            // disabled drawable is set and the listener is cleared, so a recycled row cannot keep
            // an old handler.
            if (ProjectDataManage.getInstance().getListGoods() != null && ProjectDataManage.getInstance().getListGoods().containsKey(gbean.getGoods_id()) && ProjectDataManage.getInstance().getListGoods().get(gbean.getGoods_id()).getGoodsCount() != 0) {

                holder.iv_goods_reduction.setImageResource(R.drawable.shopping_car_subtract_dbg);
                holder.iv_goods_reduction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is looked up again by position, and the map is checked again,
                        // at click time, because the counts may have changed since the row was
                        // bound.
                        GoodsListBean.GoodsBean gds = mList.get(position);
                        if (ProjectDataManage.getInstance().getListGoods().containsKey(gds.getGoods_id()) && ProjectDataManage.getInstance().getListGoods().get(gds.getGoods_id()).getGoodsCount() != 0) {
                            GoodsListBean.GoodsBean _gds = ProjectDataManage.getInstance().getListGoods().get(gds.getGoods_id());
                            // The item count and its category total in getCategorys drop together;
                            // for example, a count of 3 in a category totalling 5 becomes 2 and 4.
                            _gds.setGoodsCount(_gds.getGoodsCount() - 1);
                            ProjectDataManage.getInstance().getCategorys().put(gds.getCategory_id(), ProjectDataManage.getInstance().getCategorys().get(gds.getCategory_id()) - 1);
                            itemViewClick.itemViewClickListener(-1);
                            try {
                                // If saving fails, the error is only printed and the in-memory
                                // counts stay decremented.
                                dbUtils.saveOrUpdate(_gds);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } else {
                holder.iv_goods_reduction.setImageResource(R.drawable.shopping_car_subtract_enable);
                holder.iv_goods_reduction.setOnClickListener(null);
            }
            holder.iv_goods_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told 1 without checking whether addGoodsHasLimit actually
                    // added the item.
                    ClutterFunction.addGoodsHasLimit(context, mList.get(position), dbUtils, false);
                    itemViewClick.itemViewClickListener(1);
                }

            });
            // The icon follows the bean's is_shopping_car flag, which marks the row as selected.
            if (gbean.isIs_shopping_car()) {
                holder.iv_select_state.setImageResource(R.drawable.choose_focus);
            } else {
                holder.iv_select_state.setImageResource(R.drawable.choose_nomal);
            }
            holder.iv_select_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("info", "====select_map.get(position)=" + gbean.isIs_shopping_car());
                    // The state is flipped first, and the icon is then set from the new state.
                    gbean.setIs_shopping_car(!gbean.isIs_shopping_car());
                    ((android.widget.ImageView) v).setImageResource(gbean.isIs_shopping_car() ? R.drawable.choose_focus : R.drawable.choose_nomal);
                    // Stops at the first unselected row, so is_all stays true only when every row
                    // in mList is selected after this toggle.
                    boolean is_all = true;
                    for (int i_item = 0; i_item < mList.size(); i_item++) {
                        if (!mList.get(i_item).isIs_shopping_car()) {
                            is_all = false;
                            break;
                        }
                    }
                    try {
                        // Puts the bean into the shared map under its goods id, replacing any
                        // entry there, and then saves it.
                        ProjectDataManage.getInstance().getListGoods().put(gbean.getGoods_id(), gbean);
                        dbUtils.saveOrUpdate(gbean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The all-selected result goes out on the default EventBus to any subscriber.
                    EventUpdateAllSelect eus = new EventUpdateAllSelect();
                    if (is_all) {
                        eus.setIs_all(true);
                    } else {
                        eus.setIs_all(false);
                    }
                    EventBus.getDefault().post(eus);
                    itemViewClick.itemViewClickListener(1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Sets every row's flag only on the in-memory beans, leaving the shared map and database
     * untouched, and then redraws the list.
     */
    public void setCheckAllSelect(boolean select) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setIs_shopping_car(select);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches one row's views so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView tv_goods_title;
        TextView tv_goods_intro;
        TextView tv_goods_price;
        TextView tv_goods_offlineprice;
        TextView tv_goods_select_count;
        TextView tv_goods_sales_vol;
        RoundedImageView iv_goods_img;
        android.widget.ImageView iv_goods_tags;
        android.widget.ImageView iv_goods_reduction;
        android.widget.ImageView iv_goods_add;
        android.widget.ImageView iv_select_state;
    }
}
