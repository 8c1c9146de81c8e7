/*
 * Lists the goods of an order being created, one row per group, where each group has a formatted
 * date, its goods, a note field and an offer-activity line. Callers set the groups with setDatas,
 * and optionally the offers with setYouhuiActivityDatas, before initView hands mDatas to the row
 * adapter. While binding, each row stores its note EditText in mNoteArray by position. getNoteList
 * later reads those fields back in group order. Rows with several goods show a thumbnail strip and
 * a count that opens the full list, rows with one item show its details, and empty groups are
 * hidden.
 */
package cn.com.jalmevan.star.order;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.IStarOrderGoodsShow;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.star.widget.DeliverTimeDialog;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.fullListView.NestFullListView;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StarOrderGoodsInfoFragment<T extends IOrderGoods> extends BaseFragment {

    private NestFullListView mLLContainer;
    /**
     * One entry per group; its index is also the key for that group's note field.
     */
    private List<IStarOrderGoodsShow> mDatas;
    private List<String> mNoteList;
    /**
     * Maps row position to the note EditText; it is filled in onBind and read by getNoteList.
     */
    private SparseArray<EditText> mNoteArray;

    private List<DailyGiftActivityInfoBean> mYouhuiActivityDatas;

    private int deliverWay = 1;
    private SparseArray<TextView> mTimeArray = new SparseArray<>();


    /**
     * Values passed here or through the setters are not stored in the arguments Bundle, so they
     * belong to this instance only.
     */
    public StarOrderGoodsInfoFragment(int deliverWay) {
        this.deliverWay = deliverWay;

    }

    public StarOrderGoodsInfoFragment() {
    }

    /**
     * Returns this so it can be chained; it has to be called before rows bind, because onBind
     * reads the list.
     */
    public StarOrderGoodsInfoFragment setYouhuiActivityDatas(List<DailyGiftActivityInfoBean> youhuiActivityDatas) {
        mYouhuiActivityDatas = youhuiActivityDatas;
        return this;
    }

    /**
     * Must be called before initView, because the adapter is built with whatever mDatas holds at
     * that moment.
     */
    public void setDatas(List<IStarOrderGoodsShow> datas) {
        mDatas = datas;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_order_goods_infos;
    }



    private void showDialog(DeliverTimeDialog deliverTimeDialog) {
        deliverTimeDialog.show();
    }


    /**
     * 实例化控件。
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mLLContainer = findViewById(R.id.breakfast_ll_order_goods_containers);
        mNoteList = new ArrayList<>();
        mNoteArray = new SparseArray<>();
        mLLContainer.setAdapter(new NestFullListViewAdapter<IStarOrderGoodsShow>(R.layout.star_fragment_order_goods_info, mDatas) {
            @Override
            public void onBind(final int pos, final IStarOrderGoodsShow order, final NestFullViewHolder holder) {

                // Same date layout as the detail screen: characters 4–5 and 6–7, the weekday, then
                // the category name. A null date leaves the layout text, and a string shorter than
                // 8 characters throws.
                String date = order.getDate();
                if (null != date) {
                    date = date.substring(4, 6) + "-" + date.substring(6, 8) + "/" + DateUtils.getWeekOfDate(date) + "   " + order.getCategoryName();
                    holder.setText(R.id.breakfast_tv_order_date, date);
                }


                // Binding the same position again replaces the stored field, so the array holds
                // the latest view for each row.
                mNoteArray.put(pos, holder.<EditText>getView(R.id.breakfast_et_order_note));

                final List itemDatas = order.getData();
                if (null != itemDatas) {
                    // More than one item shows the thumbnail strip and a count, exactly one shows
                    // the single-item layout, and none hides the row; a null list leaves the row
                    // as inflated.
                    if (itemDatas.size() > 1) {
                        holder.getConvertView().setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.breakfast_include_goods_item_single, false);
                        holder.setVisible(R.id.breakfast_ll_order_goods_area, true);

                        NestFullListView listView = holder.getView(R.id.breakfast_ll_order_goods_container);

                        listView.setAdapter(new NestFullListViewAdapter<IOrderGoods>(R.layout.breakfast_image_order_goods_info, itemDatas) {
                            @Override
                            public void onBind(int pos, IOrderGoods orderGoods, NestFullViewHolder holder) {
                                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.ivGoods), orderGoods.getGoodsItemPic());
                                holder.setVisible(R.id.tvActTag, orderGoods.isActivityGoods());
                            }
                        });


                        // Shows "共N件" with the item count; the click casts the first item to
                        // GoodsBriefInfoBean for the supplier name and icon, which throws
                        // ClassCastException for any other IOrderGoods type.
                        holder.setText(R.id.breakfast_tv_goods_num, "共" + itemDatas.size() + "件");
                        holder.setOnClickListener(R.id.breakfast_tv_goods_num, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoodsBriefInfoBean o = (GoodsBriefInfoBean) itemDatas.get(0);
                                JumpUtils.toStarGoodsListActivity(
                                        StarOrderGoodsInfoFragment.this.getActivity(),
                                        itemDatas,
                                        o.getSupplier_short_name(),
                                        o.getSupplier_icon()
                                );
                            }
                        });
                        // Resets the text and clears the listener before matching, so a reused row
                        // does not keep the offer of a group it showed earlier.
                        holder.setText(R.id.tvPreferentialAcitivty, "暂无优惠活动");
                        holder.setOnClickListener(R.id.rlPreferentialActivity, null);
                        if (mYouhuiActivityDatas != null && !  mYouhuiActivityDatas.isEmpty()){
                            for (final DailyGiftActivityInfoBean youhuiActivityData : mYouhuiActivityDatas) {
                                // Pairs a group with an offer entry when the group's category name
                                // equals the entry's date value; if several entries match, the
                                // last one's text and click win.
                                if (order.getCategoryName().equals(youhuiActivityData.getDate())) {
                                    List<ActivityGiftGoodsBean> giftGoodsList = youhuiActivityData.getGiftGoodsList();
                                    if (giftGoodsList != null && !giftGoodsList.isEmpty()) {
                                        // Starts with the number of offers, such as "3个优惠活动", then
                                        // each selected gift replaces it with its activity name,
                                        // so with two selected gifts the later one shows.
                                        holder.setText(R.id.tvPreferentialAcitivty, giftGoodsList.size() + "个优惠活动");
                                        holder.setOnClickListener(R.id.rlPreferentialActivity, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                JumpUtils.toBfYhListActivity(mActivity, youhuiActivityData);
                                            }
                                        });
                                        for (ActivityGiftGoodsBean activityGiftGoodsBean : giftGoodsList) {
                                            if (activityGiftGoodsBean.isSelected()){
                                                holder.setText(R.id.tvPreferentialAcitivty,activityGiftGoodsBean.getActivityName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (itemDatas.size() > 0) {
                        holder.getConvertView().setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.breakfast_include_goods_item_single, true);
                        holder.setVisible(R.id.breakfast_ll_order_goods_area, false);

                        ImageView mIVGoodPic = holder.getView(R.id.breakfast_iv_order_goods_pic);
                        TextView mTVGoodTitle = holder.getView(R.id.breakfast_tv_order_goods_title);
                        TextView mTVGoodPrice = holder.getView(R.id.breakfast_tv_order_goods_price);
                        TextView mTVGoodNum = holder.getView(R.id.breakfast_tv_order_goods_num);

                        // The only item in the group, shown in the single-item layout.
                        final IOrderGoods goodsBean = (IOrderGoods) itemDatas.get(0);

                        LoadImgUtils.loadImage(mIVGoodPic, goodsBean.getGoodsItemPic());
                        mTVGoodTitle.setText(goodsBean.getGoodsItemName());
                        mTVGoodNum.setText("X " + goodsBean.getGoodsItemNum());
                        mTVGoodPrice.setText("¥" + goodsBean.getGoodsItemPrice());

                        mIVGoodPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (goodsBean instanceof GoodsBriefInfoBean) {
                                }
                            }
                        });

                        // Same offer matching as in the multi-item branch, reset to the default
                        // text first.
                        holder.setText(R.id.tvPreferentialAcitivty, "暂无优惠活动");
                        holder.setOnClickListener(R.id.rlPreferentialActivity, null);
                        if (mYouhuiActivityDatas != null && !mYouhuiActivityDatas.isEmpty() ){
                            for (final DailyGiftActivityInfoBean youhuiActivityData : mYouhuiActivityDatas) {
                                if (order.getCategoryName().equals(youhuiActivityData.getDate())) {
                                    List<ActivityGiftGoodsBean> giftGoodsList = youhuiActivityData.getGiftGoodsList();
                                    if (giftGoodsList != null && !giftGoodsList.isEmpty()) {
                                        holder.setText(R.id.tvPreferentialAcitivty, giftGoodsList.size() + "个优惠活动");
                                        holder.setOnClickListener(R.id.rlPreferentialActivity, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                JumpUtils.toBfYhListActivity(mActivity, youhuiActivityData);
                                            }
                                        });
                                        for (ActivityGiftGoodsBean activityGiftGoodsBean : giftGoodsList) {
                                            if (activityGiftGoodsBean.isSelected()){
                                                holder.setText(R.id.tvPreferentialAcitivty,activityGiftGoodsBean.getActivityName());
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    } else {
                        // An empty goods list hides the whole row, but its note field is still
                        // stored by position above.
                        holder.getConvertView().setVisibility(View.GONE);
                    }
                }


            }


        });

    }


    /**
     * 获取备注List
     */
    public List<String> getNoteList() {
        // Rebuilds the list on every call, in group order. mNoteList and mNoteArray are created in
        // initView, so this needs the view to exist, and a position whose row was never bound
        // gives a null field and throws. If mDatas is null, the list is returned without being
        // rebuilt.
        if (null != mDatas) {
            mNoteList.clear();
            for (int i = 0; i < mDatas.size(); i++) {
                EditText editText = mNoteArray.get(i);
                mNoteList.add(editText.getText().toString());
            }
        }
        return mNoteList;
    }




}
