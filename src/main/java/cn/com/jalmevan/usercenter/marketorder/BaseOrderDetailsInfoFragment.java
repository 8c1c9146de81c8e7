/*
 * Shows the details page of one order: receiver, address, order id and times, delivery and payment
 * way, remark and the list of goods. initView binds the views and attaches OrderGoodsAdapter to
 * listData. setData, called by BaseOrderDetailsFragment after its details request succeeds,
 * refills listData, stores the order and renders the fields. Because the adapter holds the same
 * list, notifyDataSetChanged is enough to refresh the goods.
 */
package cn.com.jalmevan.usercenter.marketorder;

import android.content.Context;
import android.os.Bundle;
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
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BaseOrderDetailsInfoFragment<K extends IOrderDetails> extends BaseFragment {

    private TextView mOrderUserTv,mOrderAddressTv,mOrderPhoneTv,
            mOrderIdTv,mOrderCreateTimeTv,mOrderSendWayTv,
            mOrderPayWayTv,mOrderRemarkTv,mTvCost;

    private TextView mTvPay,mTvOrderTime;

    private ListViewForScrollView mGoodsListView;
    private RelativeLayout mRLBottom;
    private ListViewForScrollView mCostListView;

    private LinearLayout mLlOrderTime;
    private ImageView mPrderPayWayImg;

    private OrderGoodsAdapter adapter;
    /**
     * Shared by reference with the adapter and only cleared and refilled in place, so the adapter
     * always sees the current goods.
     */
    private List<IDetailGoodsModel> listData = new ArrayList<>();
    /**
     * The order being shown; renderView reads it and needs it to be non-null.
     */
    private K data;
    protected String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.base_order_details_info_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mOrderUserTv = (TextView) findViewById(R.id.tv_order_user);
        mOrderPhoneTv = (TextView) findViewById(R.id.tv_order_phone);
        mOrderAddressTv= (TextView) findViewById(R.id.tv_order_address);
        mOrderIdTv= (TextView) findViewById(R.id.tv_order_id);
        mOrderCreateTimeTv= (TextView) findViewById(R.id.tv_order_create_time);
        mOrderSendWayTv = (TextView) findViewById(R.id.tv_order_send_way);
        mOrderPayWayTv= (TextView) findViewById(R.id.tv_order_pay_way);
        mPrderPayWayImg = (ImageView) findViewById(R.id.img_pay_way);
        mOrderRemarkTv= (TextView) findViewById(R.id.tv_order_remark);

        mGoodsListView = (ListViewForScrollView) findViewById(R.id.order_goods_list);
        mTvCost = (TextView) findViewById(R.id.tv_order_cost_value);
        mTvPay = (TextView) findViewById(R.id.tv_order_pay_value);

        mLlOrderTime = (LinearLayout) findViewById(R.id.ll_order_time);
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);

        mRLBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        mCostListView = (ListViewForScrollView) findViewById(R.id.order_cost_list);

        // The adapter is built over the still-empty listData before any order arrives.
        adapter = new OrderGoodsAdapter(getActivity(), listData);
        mGoodsListView.setAdapter(adapter);
    }

    private void renderView(){
        // Whatever the order, the bottom row is hidden and the cost list is shown.
        mRLBottom.setVisibility(View.GONE);
        mCostListView.setVisibility(View.VISIBLE);

        // The receiver row takes getAddressse, while getAddress supplies the last part of the
        // address line.
        mOrderUserTv.setText(data.getAddressse());
        mOrderPhoneTv.setText(data.getPhone());
        // Parts are joined with no separators, and only a null floor is replaced by an empty
        // string. For example, school "S1", building "B2", floor null and address "101" give
        // "S1B2101"; any other null part would appear as the text "null".
        mOrderAddressTv.setText(
                data.getSchoolName() + data.getBuidingName()
        +  (data.getFloorName() == null ? "" : data.getFloorName())
        + data.getAddress()
        );

        mOrderIdTv.setText(data.getOrderId());
        mOrderCreateTimeTv.setText(data.getMakeOrderTime());
        mOrderSendWayTv.setText(data.getDeliverway());

        // Without a send time, the whole time row is hidden.
        if(data.getSendOrderTime() == null){
            mLlOrderTime.setVisibility(View.GONE);
        }else {
            mLlOrderTime.setVisibility(View.VISIBLE);
            // The send time is stored as the row's tag and written to mTvOrderTime.
            mLlOrderTime.setTag(data.getSendOrderTime());
            mTvOrderTime.setText(data.getSendOrderTime());
        }

        mOrderPayWayTv.setText(data.getpaywayInfo());
        // Pay way codes 1, 3, 5, 6 and 8 each pick an icon, and any other code hides the icon.
        // getpayway must not be null, because equals is called on it.
        if(data.getpayway().equals("1")){
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_dao);
        } else if(data.getpayway().equals("3")){
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_weixin);
        }else if(data.getpayway().equals("5")){
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_alipay);
        }else if(data.getpayway().equals("6")){
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_jin);
        }else if(data.getpayway().equals("8")){
            mPrderPayWayImg.setImageResource(R.drawable.icon_pay_yue);
        }else {
            mPrderPayWayImg.setVisibility(View.GONE);
        }
        mOrderRemarkTv.setText(data.getRemark());

    }

    /**
     * Called with the details result. A null goods list keeps the previous goods, but data itself
     * must be non-null because renderView reads it.
     */
    protected void setData(K data){

        if(data != null && data.getGoodsList() != null){
            listData.clear();
            listData.addAll(data.getGoodsList());
        }

        this.data = data;
        renderView();
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Lists the ordered goods, one row for each IDetailGoodsModel, with rows built by ViewHolder.
     */
    class OrderGoodsAdapter extends BaseListAdapter<IDetailGoodsModel> {


        public OrderGoodsAdapter(Context context, List<IDetailGoodsModel> list) {
            super(context, list);
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getItemLayoutId() {
            // No layout id is given here because ViewHolder inflates its own row layout.
            return 0;
        }

        @Override
        protected void setItem(BaseViewHolder vh, int position) {
            if (vh != null) {
                IDetailGoodsModel bean = list.get(position);
                setTextView(((ViewHolder)vh).tvName,bean.getGoodsName());
                setTextView(((ViewHolder)vh).tvPrice,bean.getPrice());
                // The quantity gets an "X " prefix, so 2 becomes "X 2".
                setTextView(((ViewHolder)vh).tvNum,"X "+bean.getNum());

                LoadImgUtils.loadImageByType(((ViewHolder)vh).ivImg, bean.getImg(), 1);
            }
        }


        class ViewHolder extends BaseViewHolder {

            public TextView tvPrice, tvName, tvNum;
            public SimpleDraweeView ivImg;

            @Override
            public View getView() {
                // The row is inflated and its views looked up only on the first call; later calls
                // return the same view.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_orderdetail_good, null);
                    tvPrice = (TextView) findViewById(R.id.tv_goods_price);
                    tvName = (TextView) findViewById(R.id.tv_goods_name);
                    tvNum = (TextView) findViewById(R.id.goods_num);
                    ivImg = (SimpleDraweeView) findViewById(R.id.iv_img);
                }
                return view;
            }
        }
    }
}
