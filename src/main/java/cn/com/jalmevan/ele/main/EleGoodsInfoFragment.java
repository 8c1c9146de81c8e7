/*
 * Shows the goods of one order under a header built from the date string and the meal type. With
 * two or more goods it shows a strip of thumbnails and an item count; with exactly one it shows a
 * single card. initView reads the date every time it runs, so setDate has to be called before the
 * view is built. setDatas has to be called before then too, or the goods areas keep their layout
 * defaults. getRemark later reads the note field that initView looks up.
 */
package cn.com.jalmevan.ele.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.fullListView.NestFullListView;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;

import java.util.List;

public class EleGoodsInfoFragment<T extends IOrderGoods> extends BaseFragment {
    /**
     * A value of 1 picks the lunch label in the header; any other value picks the dinner label.
     */
    private int orderType;

    /**
     * Read only in initView. When it is null, initView leaves both goods areas as the layout
     * defines them.
     */
    private List<IOrderGoods> mDatas;

    private String date;
    /**
     * Stays null until initView runs, and getRemark depends on it.
     */
    EditText editText;

    public void setDate(String date) {
        this.date = date;
    }

    public EleGoodsInfoFragment(int orderType) {
        this.orderType = orderType;
    }

    public void setDatas(List<IOrderGoods> result) {
        this.mDatas = result;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_goodsinfo_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editText = findViewById(R.id.breakfast_et_order_note);
        View goodsSingle = findViewById(R.id.breakfast_include_goods_item_single);
        LinearLayout goodsMulti = findViewById(R.id.breakfast_ll_order_goods_area);
        TextView tv_goods_num = findViewById(R.id.breakfast_tv_goods_num);
        NestFullListView nestedView = findViewById(R.id.breakfast_ll_order_goods_container);

        StringBuilder sBuilder = new StringBuilder();
        // The date needs at least eight characters. Characters 4–5 and 6–7 become the first two
        // parts, so a yyyyMMdd-shaped value gives MM-dd/, then the weekday from DateUtils, three
        // spaces and the meal label.
        sBuilder.append(date.substring(4, 6))
                .append("-").append(date.substring(6, 8))
                .append("/")
                .append(DateUtils.getWeekOfDate(date))
                .append("   ")
                .append(orderType == 1 ? "午餐" : "晚餐");
        TextView tv_order_date = findViewById(R.id.breakfast_tv_order_date);
        NoNullUtils.setText(tv_order_date, sBuilder.toString());

        if (mDatas != null) {
            // With two or more goods, the single card is hidden and the strip gets one thumbnail
            // per item, with the activity tag shown only for activity goods.
            if (mDatas.size() > 1) {
                setVisible(goodsSingle, false);
                setVisible(goodsMulti, true);
                nestedView.setAdapter(new NestFullListViewAdapter<IOrderGoods>
                        (R.layout.breakfast_image_order_goods_info, mDatas) {
                    @Override
                    public void onBind(int pos, IOrderGoods bean, NestFullViewHolder holder) {
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.ivGoods), bean.getGoodsItemPic());
                        holder.setVisible(R.id.tvActTag, bean.isActivityGoods());
                    }
                });
                // The count shows the number of entries in the list, not the summed quantities.
                NoNullUtils.setText(tv_goods_num, "共" + mDatas.size() + "件");
                setOnClickListener(tv_goods_num, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list entries must be GoodsBriefInfoBeanListEntity here, because the
                        // first one is cast to read the supplier name and picture passed to the
                        // goods list screen together with the whole list.
                        GoodsBriefInfoBeanListEntity entity = (GoodsBriefInfoBeanListEntity) mDatas.get(0);
                        JumpUtils.toStarGoodsListActivity(getActivity(), mDatas, entity.getSupplierShortName(), entity.getPicAddr());
                    }
                });
            } else if (mDatas.size() > 0) {
                // With exactly one item, the single card shows its picture, its name, its quantity
                // after "X " and its price after "¥".
                setVisible(goodsSingle, true);
                setVisible(goodsMulti, false);
                ImageView iv_goods_pic = findViewById(R.id.breakfast_iv_order_goods_pic);
                TextView tv_goods_title = findViewById(R.id.breakfast_tv_order_goods_title);
                TextView tv_goods_price = findViewById(R.id.breakfast_tv_order_goods_price);
                // A different view from tv_goods_num in the outer scope; it shows
                // the quantity, not the item count.
                TextView tv_order_goods_num = findViewById(R.id.breakfast_tv_order_goods_num);
                // Declared final so that the click listener below can capture it.
                final IOrderGoods iOrderGoods = mDatas.get(0);
                LoadImgUtils.loadImage(iv_goods_pic, iOrderGoods.getGoodsItemPic());
                tv_goods_title.setText(iOrderGoods.getGoodsItemName());
                tv_order_goods_num.setText("X " + iOrderGoods.getGoodsItemNum());
                tv_goods_price.setText("¥" + iOrderGoods.getGoodsItemPrice());
                iv_goods_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iOrderGoods instanceof GoodsBriefInfoBean) {
                        } else {
                        }

                    }
                });

            } else {
                // An empty list hides both goods areas.
                setVisible(goodsSingle, false);
                setVisible(goodsMulti, false);
            }
        }

    }

    /**
     * Returns the text currently typed into the note field. It is valid only after initView has
     * assigned editText.
     */
    public String getRemark() {
        return editText.getText().toString();
    }
}
