/*
 * Shows a total point value and a month-grouped list of point records that it fetches from the
 * network. initSuccessView wires the header buttons, a scroll listener that tints the header, and
 * the outer RecyclerView, then calls onReloadData. onReloadData calls requestRecordList, and on
 * success setData stores the response, writes the total and passes the month list to
 * RecordAdapter. Each month row's CardViewHolder owns a nested CommonAdapter that renders that
 * month's individual records. The stored response is also read by the right-hand header button,
 * which does nothing until a request has succeeded.
 */
package cn.com.jalmevan.server;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.databinding.ServerFragmentVipLevelDetailRecordBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.point.model.VipRecordData;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;

import java.util.List;

public class UserVipLevelDetailRecordFragment extends BaseBindingLoadingFragment<ServerFragmentVipLevelDetailRecordBinding> {
    private RecordAdapter recordAdapter;
    /**
     * Last successful response, or null until one arrives. The right-hand button reads its title,
     * so a null check guards that path.
     */
    private VipRecordData mVipRecordData;

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        removeTopbanner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The colour string has a 00 alpha byte, so the status-bar colour is fully transparent and
        // the header layout shows through it.
        BarUtils.setStyle(mActivity,true,true, Color.parseColor("#00ffffff"));
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.server_fragment_vip_level_detail_record;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.ivTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        mBinding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard skips the dialog while the first request is still pending or after it
                // has failed, because mVipRecordData is only set in setData.
                if (mVipRecordData!=null){
                    JalmevanHintDialogFragment.newInstance("成长值说明",mVipRecordData.getTitle(),null).show(getChildFragmentManager(),"hint");
                }
            }
        });
        NoNullUtils.setText(mBinding.tvTopCenter, "成长值明细");
        mBinding.scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is in pixels of vertical scroll. For example, scrollY 201 turns
                // the header white and 200 turns it transparent again, so the header flips each
                // time the view crosses that line in either direction.
                if (scrollY > 200) {
                    setBackground(mBinding.cstTopLayout, R.color.white);
                } else {
                    setBackground(mBinding.cstTopLayout, R.color.transparent);
                }
            }
        });
        mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no list and gets its rows from setData. It must exist before
        // onReloadData runs, because a successful response calls recordAdapter.setList.
        recordAdapter = new RecordAdapter(mActivity,null);
        mBinding.rvRecord.setAdapter(recordAdapter);
        onReloadData();
    }

    /**
     * Builds the request parameters through PointRequestParamUtils and has the base listener parse
     * the body as VipRecordData. On success, setData fills the screen before super.onSuccess runs,
     * and that call's return value is passed back unchanged.
     */
    private void requestRecordList(){
        RequestParem request = PointRequestParamUtils.getUserVipRecordList();
        IonNetInterface.get().doRequest(request, new BaseFragment.LodingRequestListner<VipRecordData>(VipRecordData.class) {
            @Override
            public boolean onSuccess(VipRecordData data) throws Exception {
                setData(data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }
    /**
     * Replaces the stored response, sets the total point text and hands the month list to the
     * outer adapter. It relies on mBinding and recordAdapter, which initSuccessView creates first.
     */
    private void setData(VipRecordData data){
        mVipRecordData = data;
        mBinding.tvPointAll.setText(data.getPoint());
        recordAdapter.setList(data.getList());
    }

    /**
     * Each call sends a fresh request with no check for one already in flight. If two requests
     * overlap, every one that succeeds calls setData, and the last to succeed decides what is
     * shown.
     */
    @Override
    public void onReloadData() {
        requestRecordList();
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }

    /**
     * Outer adapter with one row per month. getViewType always returns 0, so every row uses
     * CardViewHolder.
     */
    public class RecordAdapter extends BaseRecyclerViewAdapter<VipRecordData.VipRecordMonthBean> {
        public RecordAdapter(Context context, List<VipRecordData.VipRecordMonthBean> list) {
            super(context, list);
        }


        @Override
        protected BaseRecyclerViewHolder<VipRecordData.VipRecordMonthBean> getViewHolder(Context context,
                                                                                         ViewGroup parent, int viewType) {
            // The item layout is inflated with a null parent, so any layout_ attributes on its
            // root are not resolved against the RecyclerView.
            return new CardViewHolder(inflater.inflate(R.layout.point_item_vip_month_record_list, null,
                    false));
        }

        @Override
        protected int getViewType(int position) {
            return 0;
        }

        /**
         * Holds one month row. The nested record adapter is built once per holder and reused every
         * time the holder is bound to a different month.
         */
        private class CardViewHolder extends BaseRecyclerViewHolder<VipRecordData.VipRecordMonthBean> {
            TextView monthNameTV;
            TextView monthPointTV;
            RecyclerView mRecordRv;
            private CommonAdapter<VipRecordData.VipRecordBean> commonAdapter;

            public CardViewHolder(View itemView) {
                super(itemView);
                itemView.setBackgroundResource(R.color.transparent);
                // Binds one record row: the remark, the point and the creation time are written as
                // plain text.
                commonAdapter = new CommonAdapter<VipRecordData.VipRecordBean>(RecordAdapter.this.context, null, R.layout.point_item_vip_record_list) {
                    @Override
                    public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, final VipRecordData.VipRecordBean bean) {
                        holder.setText(R.id.tv_name, bean.getRemark());
                        holder.setText(R.id.tv_point, bean.getPoint());
                        holder.setText(R.id.tv_time, bean.getCreatedAt());
                        // A status of exactly 1 gets one fixed point colour and a hidden status
                        // label. Any other status gets a second colour and shows the label only
                        // when it has text.
                        if (bean.getStatus() == 1) {
                            holder.setTextColor(R.id.tv_point, Color.parseColor("#FF72BB50"));
                            holder.setVisible(R.id.tv_status, false);
                        } else {
                            holder.setTextColor(R.id.tv_point, Color.parseColor("#FFFF9B00"));
                            // The label is hidden again when the message is empty, so a recycled
                            // row does not keep a message from an earlier record.
                            if (!NoNullUtils.isEmpty(bean.getStatusMsg())) {
                                holder.setVisible(R.id.tv_status, true);
                                holder.setText(R.id.tv_status, bean.getStatusMsg());
                            }else{
                                holder.setVisible(R.id.tv_status, false);
                            }
                        }

                    }
                };
            }


            @Override
            protected void bindData(int position, final VipRecordData.VipRecordMonthBean vipRecordMonthBean) {
                // A null month bean is skipped entirely. A month with a null or empty record list
                // still shows its name and point, but its nested list is hidden.
                if (vipRecordMonthBean != null) {
                    if (!NoNullUtils.isEmptyOrNull(vipRecordMonthBean.getList())) {
                        getmRecordRv().setVisibility(View.VISIBLE);
                        // The same adapter is attached again before its data is replaced, then
                        // setDatas loads this month's records.
                        getmRecordRv().setAdapter(getCommonAdapter());
                        getCommonAdapter().setDatas(vipRecordMonthBean.getList());
                    }else {
                        getmRecordRv().setVisibility(View.GONE);
                    }
                    NoNullUtils.setText(getMonthNameTV(), vipRecordMonthBean.getMonth());
                    NoNullUtils.setText(getMonthPointTV(),vipRecordMonthBean.getPoint());
                }
            }

            /**
             * The nested list is looked up only when isNeedNew reports that the cached field needs
             * fetching. At that moment it also gets a vertical layout manager, built from the
             * fragment's activity, and the holder's adapter.
             */
            public RecyclerView getmRecordRv() {
                if (isNeedNew(mRecordRv)) {
                    mRecordRv = findViewById(R.id.rv_record);
                    mRecordRv.setLayoutManager(new LinearLayoutManager(mActivity));
                    mRecordRv.setAdapter(commonAdapter);
                }
                return mRecordRv;
            }

            public TextView getMonthNameTV() {
                if (isNeedNew(monthNameTV)) {
                    monthNameTV = findViewById(R.id.tv_monthName);
                }
                return monthNameTV;
            }

            public TextView getMonthPointTV() {
                if (isNeedNew(monthPointTV)) {
                    monthPointTV = findViewById(R.id.tv_point);
                }
                return monthPointTV;
            }

            public CommonAdapter<VipRecordData.VipRecordBean> getCommonAdapter() {
                return commonAdapter;
            }

        }
    }
}
