/*
 * Shows a fixed five-entry trade-center menu in a RecyclerView, where only the order entry can
 * carry a red badge with a pending order count. initView builds the adapter over an empty list and
 * then calls requestOrderNum. For a logged-in user that method fetches the count; otherwise it
 * goes straight to refreshData(0). refreshData rebuilds the five entries and hands them to the
 * adapter, and a tap on a row passes that entry's jump code to AppMsgJumpUtils.
 */
package cn.com.jalmevan.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.BuyTradeBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyTradeCenterFragment extends BaseFragment{

    private RecyclerView recyclerView;
    private CommonAdapter<BuyTradeBean> commonAdapter;
    /**
     * Starts empty, so the menu has no rows until refreshData replaces this field with a freshly
     * built list.
     */
    private List<BuyTradeBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.buy_fragment_trade_center;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        topBanner.setLeft(R.drawable.buy_icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setCentre(null,"交易中心",null);
        removeDivider();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView)findViewById(R.id.rv_trade_center);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commonAdapter=new CommonAdapter<BuyTradeBean>(getActivity(), R.layout.buy_item_trade,list) {
            @Override
            public void convert(ViewHolder holder, BuyTradeBean bean) {
                if (bean != null) {
                    holder.setText(R.id.tv_title,bean.getName());
                    holder.setImageResource(R.id.iv_logo,bean.getResId());

                    // The name must match the string used in refreshData exactly, and a zero count
                    // hides the badge.
                    if("订单".equals(bean.getName()) && bean.getNumber() > 0){
                        holder.setVisible(R.id.tv_red_number,true);
                        // A count of 150 shows "99+" and a count of 7 shows "7".
                        holder.setText(R.id.tv_red_number,bean.getNumber() > 99?"99+":""+bean.getNumber());
                    }else{
                        holder.setVisible(R.id.tv_red_number,false);
                    }

                    // The first row hides its divider and every later row shows one.
                    if(getPosition(holder) == 0){
                        holder.setVisible(R.id.iv_divider,false);
                    }else{
                        holder.setVisible(R.id.iv_divider,true);
                    }
                }
            }
        });
        commonAdapter.setOnItemClickListener(new OnItemClickListener<BuyTradeBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BuyTradeBean bean, int position) {
                if(bean != null){
                    // The jump type is the code string set in refreshData, for example "400006"
                    // for the order entry.
                    AppMsgJumpUtils.jumpTo(getActivity(),bean.getJumpType(),null,null,false);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BuyTradeBean bean, int position) {
                return false;
            }
        });
        // Must come after the adapter is assigned, because every path through it ends in
        // refreshData, which calls commonAdapter.setDatas.
        requestOrderNum();
    }

    /**
     * Builds all five entries on each call, and only the order entry receives orderNum while the
     * rest always get 0.
     */
    private void refreshData(int orderNum){

        List<BuyTradeBean> list = new ArrayList<>();
        list.add(new BuyTradeBean("订单",R.drawable.buy_icon_order_new,orderNum,"400006"));
        list.add(new BuyTradeBean("优惠券",R.drawable.buy_icon_coupon,0,"1013"));
        list.add(new BuyTradeBean("我的蟠桃",R.drawable.buy_icon_point_new,0,"1012"));
        list.add(new BuyTradeBean("收货地址",R.drawable.buy_icon_address,0,"8001"));
        list.add(new BuyTradeBean("客服中心",R.drawable.buy_icon_server,0,"8005"));
        this.list = list;
        commonAdapter.setDatas(list);
    }

    private void requestOrderNum(){
        if(Constant.isLogin){
            request(RequestParemUtils.getOrderNum(), new RequestListner<String>(this,String.class) {
                @Override
                public boolean onSuccess(String s) throws Exception {
                    if(TextUtils.equals(s,"0")){
                        s = null;
                    }
                    // Integer.decode turns an accepted reply into the count, so "12" gives a badge
                    // of 12; a reply isInt rejects builds the menu with no badge.
                    if(NumberUtils.isInt(s)){

                        refreshData(Integer.decode(s));
                    }else{
                        refreshData(0);
                    }
                    return super.onSuccess(s);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    // On a failed request the menu is still built with a zero count, so the screen
                    // does not stay empty.
                    if (!e.isSuccess()) {
                        refreshData(0);
                    }
                }
            });
        }else{
            // Logged-out users skip the request entirely and see the menu without a badge.
            refreshData(0);
        }

    }
}
