/*
 * Loads and displays the full detail of one delivery order inside a data-binding layout.
 * getSuccessLayoutByView inflates the binding, initSuccessView wires the call dialog and starts
 * loadDetail, and onReloadData repeats the same request. A successful response is bound to the
 * layout and kept in mTakeoutOrderDetailBean for the dialog. It also fills the creation time, the
 * goods list and the status text. The dialog reads the shop and delivery numbers from that stored
 * bean, so it does not open before the first successful load.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.databinding.TakeoutSendorderDetailinfoFragmentBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutSendorderDetailBean;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

public class TakeoutSendOrderDetailInfoFragment extends BaseLodingFragment {
    private String mOrderId;
    /**
     * The last successfully loaded detail; it is null until the first load and is replaced by each
     * reload.
     */
    private TakeoutSendorderDetailBean mTakeoutOrderDetailBean;
    private MyDialog myDialog;
    /**
     * Set in getSuccessLayoutByView; initSuccessView and loadDetail use it without a null check,
     * so they rely on that method having run first.
     */
    TakeoutSendorderDetailinfoFragmentBinding mBinding;

    public static TakeoutSendOrderDetailInfoFragment getInstance(String id) {
        TakeoutSendOrderDetailInfoFragment takeoutSendOrderDetailFragment = new
                TakeoutSendOrderDetailInfoFragment();
        Bundle bundle = new Bundle();
        // Stored under the same "key-id" key that onCreate reads back.
        bundle.putString("key-id", id);
        takeoutSendOrderDetailFragment.setArguments(bundle);
        return takeoutSendOrderDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderId = getArguments().getString("key-id");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        // Returning 0 here, together with inflateSuccessViewById returning false, means the
        // content view comes from getSuccessLayoutByView rather than from a layout id.
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout scuccessRootView) {
        mBinding = TakeoutSendorderDetailinfoFragmentBinding.inflate(mInflater);
        return mBinding.getRoot();
    }

    @Override
    public void onReloadData() {
        loadDetail();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvReminderslip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone numbers are only known once the detail has loaded
                if (mTakeoutOrderDetailBean == null) {
                    return;
                }
                // The dialog is created once and reused, and a fresh layout with both numbers is
                // inflated on every click.
                if (myDialog == null) {
                    myDialog = new MyDialog(mActivity);
                }
                View layout = mInflater.inflate(R.layout.takeout_dialog_phone, null);
                TextView shoptel = layout.findViewById(R.id.tvShopTel);
                TextView deliverel = layout.findViewById(R.id.tvDeliverTel);
                TextView tvSure = layout.findViewById(R.id.tvSure);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                    }
                });
                shoptel.setText(mTakeoutOrderDetailBean.getShopTel());
                deliverel.setText(mTakeoutOrderDetailBean.getDeliveryTel());
                shoptel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is read from the stored bean at tap time, not copied when the
                        // dialog opened.
                        RunTimePermissionUtils.onCall(mActivity, mTakeoutOrderDetailBean.getShopTel());
                    }
                });
                deliverel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RunTimePermissionUtils.onCall(mActivity, mTakeoutOrderDetailBean.getDeliveryTel());
                    }
                });
                myDialog.showCenter(layout);
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        RequestParem requestParem = ReqParamUtils.getTakeOutSendOrderDetail(mOrderId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutSendorderDetailBean>(TakeoutSendorderDetailBean.class) {
            @Override
            public boolean onSuccess(final TakeoutSendorderDetailBean takeoutOrderDetailBean) throws Exception {
                // The whole bean is bound for the layout expressions and then stored so the call
                // dialog can use it.
                mBinding.setData(takeoutOrderDetailBean);
                mTakeoutOrderDetailBean = takeoutOrderDetailBean;
                // The creation time passes through Long.valueOf before it is formatted as
                // year-month-day hour-minute-second; a value it cannot parse throws out of
                // onSuccess.
                mBinding.tvCreateTime.setText(TimeUtils.getStrDate(Long.valueOf(takeoutOrderDetailBean.getOrderCreateTime()), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
                // A new adapter is built on each successful load, so a reload replaces the
                // previous goods list rather than appending to it.
                CommonAdapter<TakeoutSendorderDetailBean.OrderGoodsEntity> orderGoodsAdpater = new CommonAdapter<TakeoutSendorderDetailBean.OrderGoodsEntity>(mActivity, takeoutOrderDetailBean.getOrderGoods(),
                        R.layout.takeout_item_sendorder_goods) {
                    @Override
                    public void convert(ViewHolder holder, TakeoutSendorderDetailBean.OrderGoodsEntity orderGoodsEntity,
                                        int position) {
                        // Rows may be recycled, so every field, colour and visibility is set on
                        // each bind, in both branches below.
                        holder.getConvertView().setBackgroundResource(R.color.white);
                        holder.setText(R.id.tvGoodName, orderGoodsEntity.getTitle());
                        holder.setText(R.id.tvGoodNum, "x" + orderGoodsEntity.getNumber());
                        holder.setText(R.id.tvGoodPrice, "¥" + orderGoodsEntity.getSalePrice());
                        TextView tvOriginPrice = (TextView) holder.getView(R.id.tvGoodOriginPrice);
                        // Example: sale price 12.5 with no original amount shows "¥12.5" in grey
                        // and hides the original-price view while keeping its space. With an
                        // original amount of 15, the price turns red and "¥15" appears struck
                        // through beside it.
                        if (TextUtils.isEmpty(orderGoodsEntity.getOriginalGdAmount())) {
                            holder.setTextColor(R.id.tvGoodPrice, Color.parseColor("#4a4a4a"));
                            tvOriginPrice.setVisibility(View.INVISIBLE);
                        } else {
                            holder.setTextColor(R.id.tvGoodPrice, Color.parseColor("#F2596C"));
                            tvOriginPrice.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvGoodOriginPrice, "¥" + orderGoodsEntity.getOriginalGdAmount());
                            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                };
                mBinding.listview.setAdapter(orderGoodsAdpater);
                // A status code with no case here, such as 0, leaves tvStatus with whatever text
                // the binding or the previous load put there.
                switch (takeoutOrderDetailBean.getStatus()) {
                    case -1: // 已撤销
                        mBinding.tvStatus.setText("已撤销");
                        break;
                    case 1: // 商家已接单
                        mBinding.tvStatus.setText("商家已接单");
                        break;
                    case 2: // 派单中
                        mBinding.tvStatus.setText("派单中");
                        break;
                    case 3: // 取单中
                        mBinding.tvStatus.setText("取单中");
                        break;
                    case 4:// 配送中
                        mBinding.tvStatus.setText("配送中");
                        break;
                    case 5: // 已送达
                        mBinding.tvStatus.setText("已送达");
                        break;
                    case 6:// 转单中
                        mBinding.tvStatus.setText("转单中");
                        break;
                    case 7:// 已收单
                        mBinding.tvStatus.setText("已收单");
                        break;
                    case 8:// 已放置
                        mBinding.tvStatus.setText("已放置");
                        break;
                }
                return super.onSuccess(takeoutOrderDetailBean);
            }


            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The content view is shown whether or not the request succeeded; a failed result
                // also shows the server message as a toast.
                showSuccessView();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

        });

    }
}
