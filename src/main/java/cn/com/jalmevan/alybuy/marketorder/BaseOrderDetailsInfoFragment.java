/*
 * Shows the details of one order in a fragment. initView binds the views and attaches a goods
 * adapter over a shared list. setData then copies the goods into that list, stores the order,
 * calls renderView to fill the text fields, cost rows and payment icon, and finally refreshes the
 * goods list. K is any IOrderDetails, so subclasses can supply their own detail model while
 * reusing this layout and rendering. Both renderView and the goods adapter read the stored order,
 * so setData must run after initView, and the order must be stored before the list is refreshed.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.model.user.GrabOrderDetail;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BaseOrderDetailsInfoFragment<K extends IOrderDetails> extends BaseFragment {
    /**
     * renderView compares the delivery way against these codes. SEND and the literal "2" build the
     * address from its parts, and OWN uses the shop address.
     */
    private static final String SEND = "1";
    private static final String OWN = "3";
    protected String orderId;
    private TextView mOrderUserTv, mOrderPhoneTv, mOrderAddressTv, mOrderIdTv,
            mOrderCreateTimeTv,
            mOrderSendWayTv,
            mOrderPayWayTv,
            mOrderRemarkTv,
            mTvCost,
            mTvPay,
            mTvOrderTime;

    private LinearLayout mLlOrderTime, layoutReceive;
    private RelativeLayout mRLBottom;
    private ListViewForScrollView mGoodsListView;
    private ListViewForScrollView mCostListView;
    private TextView tvGetNum;
    private TextView tvReceiveTime;
    private OrderGoodsAdapter adapter;
    /**
     * Backing list for the goods adapter. setData clears and refills this same instance, and the
     * adapter created in initView is given it, so the adapter is never replaced.
     */
    private List<IDetailGoodsModel> listData = new ArrayList<>();
    private ImageView mPrderPayWayImg;

    @Override
    protected int getLayoutId() {
        return R.layout.base_order_details_info_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mOrderUserTv = (TextView) findViewById(R.id.tv_order_user);
        mOrderPhoneTv = (TextView) findViewById(R.id.tv_order_phone);
        mOrderAddressTv = (TextView) findViewById(R.id.tv_order_address);
        mOrderIdTv = (TextView) findViewById(R.id.tv_order_id);
        mOrderCreateTimeTv = (TextView) findViewById(R.id.tv_order_create_time);
        mOrderSendWayTv = (TextView) findViewById(R.id.tv_order_send_way);
        mOrderPayWayTv = (TextView) findViewById(R.id.tv_order_pay_way);
        mPrderPayWayImg = (ImageView) findViewById(R.id.img_pay_way);
        mOrderRemarkTv = (TextView) findViewById(R.id.tv_order_remark);
        mGoodsListView = (ListViewForScrollView) findViewById(R.id.order_goods_list);
        mTvCost = (TextView) findViewById(R.id.tv_order_cost_value);
        mTvPay = (TextView) findViewById(R.id.tv_order_pay_value);
        mLlOrderTime = (LinearLayout) findViewById(R.id.ll_order_time);
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        mRLBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        mCostListView = (ListViewForScrollView) findViewById(R.id.order_cost_list);
        tvGetNum = (TextView) findViewById(R.id.tvGetNum);
        tvReceiveTime = (TextView) findViewById(R.id.tv_order_receive_time);
        layoutReceive = (LinearLayout) findViewById(R.id.layout_receive);
        adapter = new OrderGoodsAdapter(getActivity(), listData);
        mGoodsListView.setAdapter(adapter);
    }

    /**
     * Fills every section from the stored order. It reads data and the views bound in initView
     * without null checks, so both must already be set.
     */
    public void renderView() {
        // The receive-time row is hidden when the deliver time is null or empty, and is shown with
        // that value otherwise.
        if (TextUtils.isEmpty(data.getDeliverTime())) {
            layoutReceive.setVisibility(View.GONE);
        } else {
            layoutReceive.setVisibility(View.VISIBLE);
            tvReceiveTime.setText(data.getDeliverTime());
        }
        // In this screen the bottom bar is hidden and the cost list is shown on every render.
        NoNullUtils.setVisible(mRLBottom, false);
        mCostListView.setVisibility(View.VISIBLE);
        mOrderUserTv.setText(data.getAddressse());
        mOrderPhoneTv.setText(data.getPhone());

        // Delivery way "1" (SEND) or "2" joins school, building, floor and address with no
        // separators, and only the floor is null-guarded by replacing it with an empty string. For
        // "3" (OWN) the shop address is shown, and any other value leaves the address text as it
        // was.
        if (TextUtils.equals(data.getDeliverway(), SEND) || TextUtils.equals(data.getDeliverway(), "2")) {
            mOrderAddressTv.setText(data.getSchoolName() + data.getBuidingName() + (data.getFloorName() == null ? "" : data.getFloorName()) + data.getAddress());
        } else if (TextUtils.equals(data.getDeliverway(), OWN)) {
            mOrderAddressTv.setText(data.getShopAddress());
        }
        tvGetNum.setText(data.getTakeNo());
        mOrderIdTv.setText(data.getOrderId());
        mOrderCreateTimeTv.setText(data.getMakeOrderTime());
        mOrderSendWayTv.setText(data.getSendTime());

        // Each cost entry becomes one row, with its label in the name view and its value prefixed
        // with "¥", so a value of "3.5" shows as "¥3.5". A new adapter replaces the previous one
        // on every render.
        mCostListView.setAdapter(new CommonAdapter<GrabOrderDetail.TextInfoEntity>(mActivity, data.getTextInfo(), R.layout.item_moon_cost) {
            @Override
            public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, final GrabOrderDetail.TextInfoEntity textInfo, int position) {
                holder.setText(R.id.tv_order_cost_name, textInfo.getTxt());
                // The row labelled 实付款 (amount actually paid) gets a red value, and every other
                // row gets gray.
                if (!StringUtil.isEquals("实付款", textInfo.getTxt())) {
                    holder.setTextColor(R.id.tv_order_cost_value, getActivity().getResources().getColor(R.color.gray_333333));
                    // Only the 续重运费 (extra-weight freight) row shows the info icon and becomes
                    // clickable. The else branch hides the icon for the other gray rows, so a
                    // reused row view does not keep it from an earlier position.
                    if (StringUtil.isEquals("续重运费", textInfo.getTxt())) {
                        holder.setVisible(R.id.imgWeight, true);
                        // textInfo is final and captured, so the dialog shows the fee of the row
                        // that was clicked. The fee and rule descriptions are read from the order
                        // when the click happens.
                        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A fresh dialog is built on each click, and both the confirm
                                // button and the close icon dismiss this same captured instance.
                                final MyDialog myDialog = new MyDialog(mActivity, false);
                                View view1 = View.inflate(mActivity, R.layout.dialog_weight_fee_layout, null);
                                view1.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myDialog.dismiss();
                                    }
                                });
                                view1.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        myDialog.dismiss();
                                    }
                                });
                                ((TextView) view1.findViewById(R.id.tv_weight_fee)).setText("续重运费：¥" + textInfo.getVal());
                                ((TextView) view1.findViewById(R.id.tv_weight_des)).setText(data.getFeeDescription());
                                ((TextView) view1.findViewById(R.id.tv_weight_price_des)).setText("续重规则：\n" + data.getRuleDescription());
                                myDialog.showCenter(view1);
                            }
                        });
                    } else {
                        holder.setVisible(R.id.imgWeight, false);
                    }
                } else {
                    holder.setTextColor(R.id.tv_order_cost_value, getActivity().getResources().getColor(R.color.red_ff4a57));
                }
                holder.setText(R.id.tv_order_cost_value, "¥" + textInfo.getVal());
            }
        });

        // Only null hides the order time row; an empty string still shows it. The time is set as
        // the time view's text.
        if (data.getSendOrderTime() == null) {
            mLlOrderTime.setVisibility(View.GONE);
        } else {
            mLlOrderTime.setVisibility(View.VISIBLE);
            mTvOrderTime.setText(data.getSendOrderTime());
        }

        // The payment text comes straight from the order, and the icon below is chosen separately
        // from the payment code.
        mOrderPayWayTv.setText(data.getpaywayInfo());

        // Each listed payment code selects one drawable; for example "5" selects icon_pay_alipay,
        // and an unlisted code hides the icon. getpayway() must not return null, because equals is
        // called on it.
        if (data.getpayway().equals("1")) {
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_dao);
        } else if (data.getpayway().equals("3")) {
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_weixin);
        } else if (data.getpayway().equals("5")) {
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_alipay);
        } else if (data.getpayway().equals("6")) {
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_jin);
        } else if (data.getpayway().equals("8")) {
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_yue);
        } else if (data.getpayway().equals("15")) {
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_weilai);
        } else if (data.getpayway().equals("16")) {
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_pufa);
        } else {
            mPrderPayWayImg.setVisibility(View.GONE);
        }

        mOrderRemarkTv.setText(data.getRemark());
    }

    private K data;

    /**
     * Goods are copied only when both the order and its goods list are non-null; otherwise
     * listData keeps its previous items.
     */
    protected void setData(K data) {
        if (data != null && data.getGoodsList() != null) {
            listData.clear();
            listData.addAll(data.getGoodsList());
        }
        // The order is stored before renderView and before the adapter is notified, because both
        // read data; notifying first would make setItem use the old order.
        this.data = data;
        renderView();
        // The adapter is created in initView, and before that there is nothing to refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the goods rows for the order. Row views come from ViewHolder.getView, which inflates
     * item_orderdetail_good itself, while getItemLayoutId returns 0.
     */
    class OrderGoodsAdapter extends BaseListAdapter<IDetailGoodsModel> {

        public OrderGoodsAdapter(Context context, List<IDetailGoodsModel> list) {
            super(context, list);
        }

        @Override
        protected int getItemLayoutId() {
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new ViewHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            if (holder != null) {
                // Each item gets its name, its price, and "X " plus its quantity, so quantity 2
                // shows "X 2". The image is loaded through LoadImgUtils with type 1.
                final IDetailGoodsModel model = list.get(position);
                ViewHolder holder1 = (ViewHolder) holder;
                setTextView(holder1.tvName, model.getGoodsName());
                setTextView(holder1.tvPrice, model.getPrice());
                setTextView(holder1.tvNum, "X " + model.getNum());
                LoadImgUtils.loadImageByType(holder1.ivImg, model.getImg(), 1);

                // The order type is read from the fragment's current order and parsed as an
                // integer, so it must be empty or numeric. Type 12 shows the extra icon on every
                // goods row, and any other value hides it.
                if (!TextUtils.isEmpty(data.getOrderType()) && Integer.parseInt(data.getOrderType()) == 12) {
                    setVisible(holder1.imgIcon, true);
                } else {
                    setVisible(holder1.imgIcon, false);
                }
                // For type 13 with status 6 or higher, the purchased quantity follows 实采, so a
                // purchased count of 3 gives "实采3". In every other case the view is hidden, so
                // reused rows do not keep it.
                if (!TextUtils.isEmpty(data.getOrderType()) && Integer.parseInt(data.getOrderType()) == 13 && data.getStatus() >= 6) {
                    //显示实采
                    setVisible(holder1.tvRealCount, true);
                    setTextView(holder1.tvRealCount, "实采" + model.getPurchased());

                } else {
                    setVisible(holder1.tvRealCount, false);
                }
            }
        }

        class ViewHolder extends BaseViewHolder {
            public TextView tvPrice, tvName, tvNum, tvRealCount;
            public SimpleDraweeView ivImg;
            public ImageView imgIcon;

            @Override
            public View getView() {
                // The view is inflated and its children looked up only once per holder, and later
                // calls return the cached view.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_orderdetail_good, null);
                    tvPrice = (TextView) findViewById(R.id.tv_goods_price);
                    tvName = (TextView) findViewById(R.id.tv_goods_name);
                    tvNum = (TextView) findViewById(R.id.goods_num);
                    ivImg = (SimpleDraweeView) findViewById(R.id.iv_img);
                    imgIcon = (ImageView) findViewById(R.id.imgIcon);
                    tvRealCount = (TextView) findViewById(R.id.tvPurchasd);
                }
                return view;
            }
        }
    }
}
