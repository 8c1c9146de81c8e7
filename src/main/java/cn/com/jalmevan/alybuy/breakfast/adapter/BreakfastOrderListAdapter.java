/*
 * Binds breakfast order rows into a list. Each row shows the order id, the delivery date with its
 * weekday, the real payment amount, a horizontal strip of goods images, a status label, and one
 * action button whose role depends on the status. Status 10 turns the button into a pay action,
 * which is forwarded to the OnPayListener given to setOnPayListener. A completed order (status 3)
 * with an unclaimed coupon turns it into a claim action. Claiming runs a confirm popup, then a
 * network request behind the fragment's wait dialog, then on success a second popup naming the
 * coupon.
 */
package cn.com.jalmevan.alybuy.breakfast.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.BreakfastOrderListItemFragment;
import cn.com.jalmevan.alybuy.breakfast.bean.BreakfastOrderListBean;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.breakfast.BuyGoods;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;
import java.util.List;

public class BreakfastOrderListAdapter extends OldBaseRecyclerViewAdapter<BreakfastOrderListAdapter.ViewHolder, BreakfastOrderListBean> {

    /**
     * Maps integer status codes to label text. Because it is static, every adapter instance shares
     * one map, and each constructor call puts the same six entries again. A code outside those six
     * makes get return null.
     */
    private static final SparseArray mStatusTitle = new SparseArray();
    /**
     * Stays null until setOnPayListener is called, and while it is null a pay click does nothing.
     */
    private OnPayListener mOnPayListener;
    private Context mContext;
    /**
     * Supplies the wait dialog and the coupon refresh used by the claim flow, so it must not be
     * null when a coupon button is tapped.
     */
    private BreakfastOrderListItemFragment mFragment;
    private CstDialog mDialog;
    /**
     * Kept in a field so the claim button inside the popup can dismiss it; each showGetCoupon call
     * replaces it.
     */
    private PopupWindow mPopupGetCoupon;
    /**
     * Kept in a field so the popup's own button can dismiss it; each showShowCoupon call replaces
     * it.
     */
    private PopupWindow mPopupShowCoupon;

    public BreakfastOrderListAdapter(Context context, List<BreakfastOrderListBean> datas, BreakfastOrderListItemFragment fragment,String requestTag) {
        super(context, datas);
        mContext = context;
        mFragment = fragment;
        mStatusTitle.put(10, "待付款");
        mStatusTitle.put(1, "待配送");
        mStatusTitle.put(2, "配送中");
        mStatusTitle.put(3, "已完成");
        mStatusTitle.put(0, "已取消");
        mStatusTitle.put(-1, "异常");
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // Inflates with no parent, so the layout params of the item's root are not resolved
        // against the RecyclerView.
        return new ViewHolder(View.inflate(context, R.layout.breakfast_item_orderlist, null));
    }

    @Override
    protected void setItem(ViewHolder viewHolder, int position, final BreakfastOrderListBean myOrderBean) {

        // A null holder or order leaves the row untouched rather than binding partial data.
        if (viewHolder == null || myOrderBean == null) {
            return;
        }

        viewHolder.getTvOrderId().setText(myOrderBean.getOrderId());

        // If the delivery date string cannot be parsed, the date is null and the date text is not
        // set on this bind.
        Date date = DateUtils.string2Date(myOrderBean.getDeliveryDate());

        if (date != null) {
            viewHolder.getTvOrderDate().setText(DateUtils.date2String(date) + "  " + DateUtils.getWeekOfDate(date));
        }

        // Concatenating with an empty string turns the real payment into display text.
        viewHolder.getTvOrderAmount().setText("" + myOrderBean.getRealPay());

        // A new goods adapter is built on every bind, so the image strip always reflects this
        // order's goods list.
        viewHolder.getRecyclerViewGoods().setAdapter(new GoodsAdapter(myOrderBean.getGoods()));

        // Each branch below sets the button's visibility, so a recycled row never shows the
        // previous order's button state.
        if (10 == myOrderBean.getStatus()) {
            viewHolder.getBtnTopay().setVisibility(View.VISIBLE);
            viewHolder.getBtnTopay().setText("立即支付");
            viewHolder.getBtnTopay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPayListener != null) {
                        mOnPayListener.onPay(myOrderBean.getOrderId());
                    }
                }
            });
        }
        else if (3 == myOrderBean.getStatus() && myOrderBean.getCoupon() != null) {
            if (myOrderBean.getCoupon() != null && myOrderBean.getCoupon().getUserCouponId() != null && "0".equals(myOrderBean.getCoupon().getActived())) {
                viewHolder.getBtnTopay().setVisibility(View.VISIBLE);
                viewHolder.getBtnTopay().setText("领优惠券");
                viewHolder.getBtnTopay().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCoupon(v, myOrderBean.getCoupon().getUserCouponId(), myOrderBean.getCoupon().getName());
                    }
                });
            } else {
                viewHolder.getBtnTopay().setVisibility(View.GONE);
            }

        } else {
            viewHolder.getBtnTopay().setVisibility(View.GONE);
        }

        // Falls back to the map lookup, so the label follows whatever text is registered for the
        // code.
        viewHolder.getTvOrderStatus().setText((String) mStatusTitle.get(myOrderBean.getStatus()));
        // Selected only for pending codes: 10, 1 or 2 give true, while 3, 0 or -1 give false, so
        // the layout can style orders still in progress apart from finished ones.
        viewHolder.getTvOrderStatus().setSelected(10 == myOrderBean.getStatus() || 2 == myOrderBean.getStatus() || 1 == myOrderBean.getStatus());
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public BreakfastOrderListAdapter setOnPayListener(OnPayListener onPayListener) {
        mOnPayListener = onPayListener;
        return this;
    }

    /**
     * Receives the order id of the row whose pay button was tapped.
     */
    public interface OnPayListener {
        public void onPay(String orderId);
    }


    /**
     * Forwards straight to the confirm popup; the request is sent only after the user confirms
     * there.
     */
    private void getCoupon(View v, final String userCouponId, final String name) {
        showGetCoupon(v, userCouponId, name);
    }

    /**
     * Builds a full-screen confirm popup from the claim layout. The row button v is kept so the
     * same anchor can later show the success popup.
     */
    private void showGetCoupon(final View v, final String userCouponId, final String name) {
        View view = View.inflate(mContext, R.layout.bf_get_coupon, null);
        Button btnGetCoupon = (Button) view.findViewById(R.id.btn_get_coupon);
        btnGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The claim request goes out before the popup closes; the row's button view is
                // handed on only to anchor the success popup.
                getCouponNet(v, userCouponId, name);
                mPopupGetCoupon.dismiss();
            }
        });

        // Both dimensions are MATCH_PARENT, so the popup covers the whole window.
        mPopupGetCoupon = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes input focus ahead of the list beneath it.
        mPopupGetCoupon.setFocusable(true);
        // The anchor view serves only to reach its window; Gravity.BOTTOM with zero offsets pins
        // the popup to the window's bottom edge.
        mPopupGetCoupon.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the claim request built from the user coupon id. onStart shows the wait dialog,
     * onSuccess opens the success popup, and onEnd always dismisses the wait dialog and then
     * checks the result code.
     */
    private void getCouponNet(final View v, String userCouponId, final String name) {
        IonNetInterface.get().doRequest(BreakfastRequestParamsUtils.getBfUseCoupon(userCouponId), new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                mFragment.showWaitDialog("领劵中...");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String response) throws Exception {
                // Passes the coupon name so the success popup can display it.
                showShowCoupon(v, "", name);
                return super.onSuccess(response);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Lets the base listener finish its own end handling before the wait dialog is
                // closed.
                super.onEnd(resultMessage);
                mFragment.dismissWaitDialog();
                // Only error code 1 counts as success. Any other code, for example 0, shows a
                // failure toast and asks the fragment to refresh its coupon data.
                if (1 != resultMessage.getErrorCode()) {
                    AlyToast.show("领劵失败");
                    mFragment.couponReferesh();
                }
            }
        });
    }

    /**
     * Shows a full-screen popup whose content text is the coupon name. Its button asks the
     * fragment to refresh and then closes the popup.
     */
    private void showShowCoupon(final View v, String title, String name) {
        View view = View.inflate(mContext, R.layout.bf_show_coupon, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(name);
        Button btnKnow = (Button) view.findViewById(R.id.btn_know);
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh is requested before dismissal, so it happens however the popup is
                // closed by this button.
                mFragment.couponReferesh();
                mPopupShowCoupon.dismiss();
            }
        });

        mPopupShowCoupon = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupShowCoupon.setFocusable(true);
        mPopupShowCoupon.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Creates the dialog only once; the title passed on later calls is not applied, because the
     * existing dialog is kept.
     */
    private void createDialog(String title) {
        if (mDialog == null) {
            mDialog = new CstDialog(mContext);
            mDialog.setSure("确定");
            mDialog.setTitleImitateIos(title, "");
            // Only the confirm button is left visible, and it simply dismisses the dialog if it is
            // showing.
            mDialog.setCancelGone();
            mDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }

                @Override
                public void onClickCancel() {

                }
            });
        }
    }

    /**
     * Looks up each child view lazily by id and caches it; a view is looked up again only when
     * isNeedNew returns true for the cached reference.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<BreakfastOrderListBean> {
        private TextView mTvOrderId, mTvOrderStatus, mTvOrderDate, mTvOrderAmount;
        private Button mBtnTopay;
        private RecyclerView mRecyclerViewGoods;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvOrderId() {
            if (isNeedNew(mTvOrderId)) {
                mTvOrderId = (TextView) itemView.findViewById(R.id.breakfast_tv_order_id);
            }
            return mTvOrderId;
        }

        public TextView getTvOrderStatus() {
            if (isNeedNew(mTvOrderStatus)) {
                mTvOrderStatus = (TextView) itemView.findViewById(R.id.breakfast_tv_order_status);
            }
            return mTvOrderStatus;
        }

        public TextView getTvOrderDate() {
            if (isNeedNew(mTvOrderDate)) {
                mTvOrderDate = (TextView) itemView.findViewById(R.id.breakfast_tv_order_date);
            }
            return mTvOrderDate;
        }

        public TextView getTvOrderAmount() {
            if (isNeedNew(mTvOrderAmount)) {
                mTvOrderAmount = (TextView) itemView.findViewById(R.id.breakfast_tv_order_amount);
            }
            return mTvOrderAmount;
        }

        /**
         * The horizontal LinearLayoutManager is attached only at lookup time, so it is set once
         * per cached goods RecyclerView rather than on every bind.
         */
        public RecyclerView getRecyclerViewGoods() {
            if (isNeedNew(mRecyclerViewGoods)) {
                mRecyclerViewGoods = (RecyclerView) itemView.findViewById(R.id.breakfast_rv_order_goodslist);
                mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }
            return mRecyclerViewGoods;
        }

        public Button getBtnTopay() {
            if (isNeedNew(mBtnTopay)) {
                mBtnTopay = (Button) itemView.findViewById(R.id.breakfast_btn_order_topay);
            }
            return mBtnTopay;
        }


    }

    /**
     * Caches the single goods image view of a strip cell, using the same lazy lookup as the row
     * holder.
     */
    private static class GoodsViewHolder extends OldBaseRecyclerViewHolder<BuyGoods> {
        private SimpleDraweeView mIvGoods;

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }

        public SimpleDraweeView getIvGoods() {
            if (isNeedNew(mIvGoods)) {
                mIvGoods = (SimpleDraweeView) itemView.findViewById(R.id.breakfast_iv_goods);
            }
            return mIvGoods;
        }

    }

    /**
     * Feeds one order's goods list into the row's horizontal image strip; a null list yields zero
     * cells.
     */
    private class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {

        private List<BreakfastOrderListBean.GoodsEntity> mDatas;

        public GoodsAdapter(List<BreakfastOrderListBean.GoodsEntity> datas) {
            mDatas = datas;
        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent without attaching it, so the cell's layout params are
            // resolved but RecyclerView still adds the view itself.
            return new GoodsViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.breakfast_orderlist_goods_imageview, parent, false));
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
            // Loads the picture at the goods entry's picAddr into the cell's image view.
            LoadImgUtils.loadImage(holder.getIvGoods(), mDatas.get(position).getPicAddr());
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }
    }
}
