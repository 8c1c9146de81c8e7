/*
 * Renders an order's goods as one row per IOrderGoodsShow group, using each group's category name
 * as a date string, and collects a note typed for each row. The adapter is built in initView over
 * the list held in mDatas at that moment, so setDatas has to be called before the view is created.
 * Each row shows either a strip of pictures with a count for several goods, or full details for a
 * single item. In both cases the row looks up the gift activities whose date matches, to label and
 * link the discount line. Each row's note EditText is stored by position in mNoteArray, so
 * getNoteList can read the notes back in row order.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.IOrderGoodsShow;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.fullListView.NestFullListView;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BreakfastOrderGoodsInfoFragment<T extends IOrderGoods> extends BaseFragment {

    private NestFullListView mLLContainer;
    private List<IOrderGoodsShow> mDatas;
    /**
     * Maps a row position to that row's note EditText; it is filled while rows bind and read by
     * getNoteList for positions 0 to mDatas.size()-1.
     */
    private SparseArray<EditText> mNoteArray;
    /**
     * Receives the note texts in row order when getNoteList runs.
     */
    private List<String> mNoteList;
    /**
     * Gift activity info per day; a row matches an entry when the row's category name equals the
     * entry's date.
     */
    private List<DailyGiftActivityInfoBean> mYouhuiActivityDatas;

    /**
     * Returns this so the call can be chained right after construction, e.g. new
     * BreakfastOrderGoodsInfoFragment().setYouhuiActivityDatas(list).
     */
    public BreakfastOrderGoodsInfoFragment setYouhuiActivityDatas(List<DailyGiftActivityInfoBean> youhuiActivityDatas) {
        mYouhuiActivityDatas = youhuiActivityDatas;
        return this;
    }

    /**
     * This same list object is handed to the adapter in initView, so it must be set before the
     * view is built.
     */
    public void setDatas(List<IOrderGoodsShow> datas) {
        mDatas = datas;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_order_goods_infos;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLLContainer = (NestFullListView) findViewById(R.id.breakfast_ll_order_goods_containers);

        // Both holders are recreated on every initView, so notes gathered by an earlier view are
        // not carried over.
        mNoteList = new ArrayList<>();
        mNoteArray = new SparseArray<>();

        // Outer adapter with one item layout per order group; the nested picture adapter and the
        // click handlers are created anew on each bind.
        mLLContainer.setAdapter(new NestFullListViewAdapter<IOrderGoodsShow>(R.layout.breakfast_fragment_order_goods_info, mDatas) {
            @Override
            public void onBind(final int pos, IOrderGoodsShow iOrderGoodsShow, NestFullViewHolder holder) {
                // The category name carries the day as text; if DateUtils cannot parse it, the
                // date label is left untouched.
                Date date = DateUtils.string2Date(iOrderGoodsShow.getCategoryName());
                if (date != null) {
                    holder.setText(R.id.breakfast_tv_order_date, DateUtils.date2String(date) + "  " + DateUtils.getWeekOfDate(date));
                }
                // Stored on every bind, so rebinding a position replaces its earlier EditText
                // entry.
                mNoteArray.put(pos, (EditText) holder.getView(R.id.breakfast_et_order_note));
                // Unchecked cast: the group's data is treated as a list of IOrderGoods; a null
                // list leaves the row as it is.
                final List<IOrderGoods> iOrderGoodsShowData = (List<IOrderGoods>) iOrderGoodsShow.getData();
                if (iOrderGoodsShowData != null) {
                    // More than one item: hide the single-item block and show the picture strip
                    // with a count.
                    if (iOrderGoodsShowData.size() > 1) {
                        holder.getConvertView().setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.breakfast_include_goods_item_single, false);
                        holder.setVisible(R.id.breakfast_ll_order_goods_area, true);

                        final NestFullListView mLLOrderContainer = (NestFullListView) holder.getView(R.id.breakfast_ll_order_goods_container);
                        // The nested list binds only each item's picture and shows its activity
                        // tag when the item is an activity good.
                        mLLOrderContainer.setAdapter(new NestFullListViewAdapter<IOrderGoods>(R.layout.breakfast_image_order_goods_info, iOrderGoodsShowData) {

                            @Override
                            public void onBind(int pos, IOrderGoods iOrderGoods, NestFullViewHolder holder) {

                                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.ivGoods), iOrderGoods.getGoodsItemPic());
                                holder.setVisible(R.id.tvActTag, iOrderGoods.isActivityGoods());
                            }
                        });

                        // Count label, e.g. three items give 共3件; tapping it opens the full goods
                        // list with that count.
                        holder.setText(R.id.breakfast_tv_goods_num, "共" + iOrderGoodsShowData.size() + "件");
                        holder.setOnClickListener(R.id.breakfast_tv_goods_num, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toBreakfastGoodsListActivity(getActivity(), iOrderGoodsShowData, iOrderGoodsShowData.size());
                            }
                        });
                        //处理活动
                        holder.setText(R.id.tvPreferentialAcitivty, "暂无优惠活动");
                        // Reset to the default text and no click handler first, because a reused
                        // row may still hold an earlier bind's activity, and only a matching date
                        // sets them again.
                        holder.setOnClickListener(R.id.rlPreferentialActivity, null);

                        // For each activity whose date equals this row's category name: with 2
                        // gift entries the label reads 2个优惠活动, but a selected entry replaces it
                        // with that activity's name; if several are selected, the last one in list
                        // order wins.
                        if (mYouhuiActivityDatas != null && !mYouhuiActivityDatas.isEmpty()) {
                            for (final DailyGiftActivityInfoBean bean : mYouhuiActivityDatas) {
                                if (iOrderGoodsShow.getCategoryName().equals(bean.getDate())) {
                                    List<ActivityGiftGoodsBean> giftGoodsList = bean.getGiftGoodsList();
                                    if (giftGoodsList != null && !giftGoodsList.isEmpty()) {
                                        holder.setText(R.id.tvPreferentialAcitivty, giftGoodsList.size() + "个优惠活动");
                                        holder.setOnClickListener(R.id.rlPreferentialActivity, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                JumpUtils.toBfYhListActivity(mActivity, bean);
                                            }
                                        });

                                        for (ActivityGiftGoodsBean activityGiftGoodsBean : giftGoodsList) {
                                            if (activityGiftGoodsBean.isSelected()) {
                                                holder.setText(R.id.tvPreferentialAcitivty, activityGiftGoodsBean.getActivityName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (iOrderGoodsShowData.size() > 0) {
                        // Exactly one item: show the detailed single-item layout with picture,
                        // name, quantity and price instead of the strip.
                        holder.getConvertView().setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.breakfast_include_goods_item_single, true);
                        holder.setVisible(R.id.breakfast_ll_order_goods_area, false);

                        final ImageView iv = (ImageView) holder.getView(R.id.breakfast_iv_order_goods_pic);
                        TextView tvTitle = (TextView) holder.getView(R.id.breakfast_tv_order_goods_title);
                        TextView tvPrice = (TextView) holder.getView(R.id.breakfast_tv_order_goods_price);
                        TextView tvNum = (TextView) holder.getView(R.id.breakfast_tv_order_goods_num);

                        final IOrderGoods iOrderGoods = iOrderGoodsShowData.get(0);


                        LoadImgUtils.loadImage(iv, iOrderGoods.getGoodsItemPic());
                        tvTitle.setText(iOrderGoods.getGoodsItemName());
                        // e.g. a quantity of 2 at price 3.5 shows X 2 and ¥3.5.
                        tvNum.setText("X " + iOrderGoods.getGoodsItemNum());
                        tvPrice.setText("¥" + iOrderGoods.getGoodsItemPrice());

                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (iOrderGoods instanceof GoodsBriefInfoBean) {
                                }
                            }
                        });
                        //处理活动
                        holder.setText(R.id.tvPreferentialAcitivty, "暂无优惠活动");
                        // Same activity labelling as the multi-item branch: reset first, then
                        // overridden by an entry with a matching date.
                        holder.setOnClickListener(R.id.rlPreferentialActivity, null);

                        if (mYouhuiActivityDatas != null && !mYouhuiActivityDatas.isEmpty()) {
                            for (final DailyGiftActivityInfoBean bean : mYouhuiActivityDatas) {
                                if (iOrderGoodsShow.getCategoryName().equals(bean.getDate())) {
                                    List<ActivityGiftGoodsBean> giftGoodsList = bean.getGiftGoodsList();
                                    if (giftGoodsList != null && !giftGoodsList.isEmpty()) {
                                        holder.setText(R.id.tvPreferentialAcitivty, giftGoodsList.size() + "个优惠活动");
                                        holder.setOnClickListener(R.id.rlPreferentialActivity, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                JumpUtils.toBfYhListActivity(mActivity, bean);
                                            }
                                        });

                                        for (ActivityGiftGoodsBean activityGiftGoodsBean : giftGoodsList) {
                                            if (activityGiftGoodsBean.isSelected()) {
                                                holder.setText(R.id.tvPreferentialAcitivty, activityGiftGoodsBean.getActivityName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty group hides the whole row.
                        holder.getConvertView().setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Reads each row's note in position order, e.g. two rows give their two notes in order. Every
     * position up to mDatas.size()-1 must have been bound, so that mNoteArray holds its EditText.
     */
    public List<String> getNoteList() {
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                EditText et = mNoteArray.get(i);
                mNoteList.add(et.getText().toString());
            }
        }
        return mNoteList;
    }
}
