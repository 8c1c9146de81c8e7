/*
 * Shows an order center with three parts: a two-column grid that has one cell per order system
 * returned by the order-center request, a row of status badges, and an optional banner slider.
 * onReloadData runs request(), whose success callback sets a new grid adapter and sums the status
 * counts of every system into the four badges. The banner arrives separately through
 * showBannerView after initView asks BannerHelper for it. Tapping a status row opens the order
 * list for a result with mOrderNumBean, and onActivityResult replaces that bean and the badges
 * from the returned extra. initView must run before either callback, since both write to views it
 * looks up.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.UserCenterLayout;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener for the status rows and as the IBannerView that BannerHelper
 * reports banner results to.
 */
public class OrderCenterFragment extends BasePullAnyViewFragment implements View.OnClickListener, IBannerView {
    private UserCenterLayout mLayoutOrderAll;
    private RelativeLayout mLayoutToPay;
    private RelativeLayout mLayoutToGrab;
    private RelativeLayout mLayoutToSend;
    private RelativeLayout mLayoutToReceive;
    private RelativeLayout mLayoutAfterSale;
    private TextView mTvToPayNum;
    private TextView mTvToGrabNum;
    private TextView mTvToSendNum;
    private TextView mTvToReceiveNum;
    private CstComomSliderView mCstComomSliderView;
    private BannerHelper<OrderCenterFragment> mBannerHelper;
    /**
     * Wraps the slider, so hiding it removes the whole banner area.
     */
    private FrameLayout framelayout;

    private RecyclerView recyclerview;

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("订单中心");
        setRight("我的评价", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeoutJumpUtils.toCommentDetailListFragment(mActivity);
            }
        });

    }

    private void request() {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getOrderCenter(), new RequestListner<OrderCenterBean>(requestTag, OrderCenterBean.class) {
            @Override
            public boolean onSuccess(List<OrderCenterBean> orderCenterBeen) throws Exception {

                // A fresh adapter is set on every successful reload, so the grid shows the latest
                // list instead of adding to the old one.
                recyclerview.setAdapter(new CommonAdapter<OrderCenterBean>(mActivity, R.layout.item_order_layout, orderCenterBeen) {
                    @Override
                    public void convert(ViewHolder holder, final OrderCenterBean orderCenterBean) {
                        LoadImgUtils.loadImgbreviaryMulti((ImageView) holder.getView(R.id.img_order), orderCenterBean.getSysIcon());
                        holder.setText(R.id.tv_order, orderCenterBean.getSysName());
                        // Each cell shows only keys 300 and 400; a null map or a missing key
                        // leaves that TextView unchanged.
                        HashMap<Integer, Integer> statusMap = orderCenterBean.getStatusMap();
                        if (statusMap != null) {
                            if (statusMap.get(300) != null) {
                                holder.setText(R.id.tv_send, statusMap.get(300).toString());
                            }
                            if (statusMap.get(400) != null) {
                                holder.setText(R.id.tv_receive, statusMap.get(400).toString());
                            }
                        }
                        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Each listed sysCode opens the order list with -1 as the first
                                // argument, the code itself as the last, and counts built from
                                // this cell's map; any other code does nothing on tap. For
                                // example, sysCode 60 with map {100=2} passes an OrderNumBean
                                // whose payNum is 2.
                                switch (orderCenterBean.getSysCode()) {
                                    case 10:
                                        JumpUtils.toOrderActivity(mActivity, -1, getOrderNum(orderCenterBean.getStatusMap()), 10);
                                        break;
                                    case 60:
                                        JumpUtils.toOrderActivity(mActivity, -1, getOrderNum(orderCenterBean.getStatusMap()), 60);
                                        break;
                                    case 61:
                                        JumpUtils.toOrderActivity(mActivity, -1, getOrderNum(orderCenterBean.getStatusMap()), 61);
                                        break;
                                    case 70:
                                        JumpUtils.toOrderActivity(mActivity, -1, getOrderNum(orderCenterBean.getStatusMap()), 70);
                                        break;

                                    case 80:
                                        JumpUtils.toOrderActivity(mActivity, -1, getOrderNum(orderCenterBean.getStatusMap()), 80);
                                        break;
                                    case 90:
                                        JumpUtils.toOrderActivity(mActivity, -1, getOrderNum(orderCenterBean.getStatusMap()), 90);
                                        break;
                                    case 95:
                                        JumpUtils.toOrderActivity(mActivity, -1, getOrderNum(orderCenterBean.getStatusMap()), 95);
                                        break;

                                    // 10005, 10006 and 10001 fall through to a single call that
                                    // forwards getSysCode() as it stands.
                                    case 10005:
                                    case 10006:

                                    case 10001:

                                        JumpUtils.toOrderActivity(mActivity, -1, getOrderNum(orderCenterBean.getStatusMap()), orderCenterBean.getSysCode());
                                        break;

                                    case 15:
                                        JumpUtils.toOrderActivity(mActivity, -1, getOrderNum(orderCenterBean.getStatusMap()), 15);
                                        break;

                                    case 30:
                                        JumpUtils.toOrderActivity(mActivity, -1, getOrderNum(orderCenterBean.getStatusMap()), 30);
                                        break;
                                }
                            }
                        });
                    }
                });

                // Totals add up across all systems: {100=1} and {100=3, 300=2} give payNum 4 and
                // sendNum 2, with grabNum and receiveNum left at 0.
                int payNum = 0;
                int grabNum = 0;
                int sendNum = 0;
                int receiveNum = 0;
                for (OrderCenterBean item : orderCenterBeen) {
                    HashMap<Integer, Integer> statusMap = item.getStatusMap();
                    if (statusMap != null) {
                        if (statusMap.get(100) != null) {
                            payNum += statusMap.get(100);
                        }
                        if (statusMap.get(200) != null) {
                            grabNum += statusMap.get(200);
                        }
                        if (statusMap.get(300) != null) {
                            sendNum += statusMap.get(300);
                        }
                        if (statusMap.get(400) != null) {
                            receiveNum += statusMap.get(400);
                        }

                    }
                    // The badges are refreshed after each item, so the values left after the last
                    // item are the full totals; an empty list skips the loop and leaves the badges
                    // as they were.
                    showOrderNum(mTvToPayNum, payNum);
                    showOrderNum(mTvToGrabNum, grabNum);
                    showOrderNum(mTvToSendNum, sendNum);
                    showOrderNum(mTvToReceiveNum, receiveNum);

                }

                // The return value is left to the base listener's own success handling once the
                // views are filled.
                return super.onSuccess(orderCenterBeen);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Called from onEnd, so the base fragment's loading state is closed once the
                // request has ended.
                onLoadFinish();
            }
        });


    }

    @Override
    protected int getLayoutById() {
        return R.layout.order_center_fragment;
    }

    /**
     * Counts handed to the order list on each status-row tap; starts as a new bean and is replaced
     * only in onActivityResult, never by request().
     */
    private OrderNumBean mOrderNumBean = new OrderNumBean();

    @Override
    protected void initView() {
         framelayout = (FrameLayout) findViewById(R.id.framelayout);

         recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        // Two columns, which the item decoration below relies on to tell left cells from right
        // cells.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(),2));

        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);

                // Even positions sit in the left column and get 2dp on their right; odd positions
                // get 2dp on their left. Positions 0 and 1 therefore leave a 4dp gap between the
                // columns.
                if (itemPosition%2==0){

                    outRect.set(0,0, DisplayUtils.dip2px(2),0);

                }else {
                    outRect.set(DisplayUtils.dip2px(2),0,0,0);
                }
            }
        });
        mLayoutToPay = (RelativeLayout) findViewById(R.id.layout_to_pay);
        mLayoutToGrab = (RelativeLayout) findViewById(R.id.layout_to_grab);
        mLayoutToSend = (RelativeLayout) findViewById(R.id.layout_to_send);
        mLayoutToReceive = (RelativeLayout) findViewById(R.id.layout_to_receive);
        mLayoutAfterSale = (RelativeLayout) findViewById(R.id.layout_after_sale);


        //全部订单
        mLayoutOrderAll = (UserCenterLayout) findViewById(R.id.layout_myorder);

        mCstComomSliderView = (CstComomSliderView) findViewById(R.id.cstComomSliderView);

        //待付款
        mTvToPayNum = (TextView) findViewById(R.id.tv_to_pay_num);
        //待抢单
        mTvToGrabNum = (TextView) findViewById(R.id.tv_to_grab_num);
        //待配送
        mTvToSendNum = (TextView) findViewById(R.id.tv_to_send_num);
        //待收货
        mTvToReceiveNum = (TextView) findViewById(R.id.tv_to_receive_num);

        mLayoutToPay.setOnClickListener(this);
        mLayoutToGrab.setOnClickListener(this);
        mLayoutToSend.setOnClickListener(this);
        mLayoutToReceive.setOnClickListener(this);
        mLayoutAfterSale.setOnClickListener(this);
        mLayoutOrderAll.setOnClickListener(this);


        // The results arrive in showBannerView.
        mBannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_ORDER);
        // Requested once here; onReloadData does not ask for the banner again.
        mBannerHelper.requestBanner();
    }

    @Override
    public void onReloadData() {

        // The base class calls this on a pull or reload, and each call rebuilds the grid and
        // badges.
        request();

    }

    @Override
    public void onClick(View v) {
        // The first argument is the status key that the badges use in request(), with -100 for
        // after-sale and -1 for all orders; the last argument is 0 here, whereas grid cells pass
        // their sysCode.
        switch (v.getId()) {
            case R.id.layout_to_pay:
                //待付款
                JumpUtils.toOrderActivityForResult(mActivity, 100, mOrderNumBean, 0);
                break;
            case R.id.layout_to_grab:
                //待抢单
                JumpUtils.toOrderActivityForResult(mActivity, 200, mOrderNumBean, 0);
                break;
            case R.id.layout_to_send:
                //待配送
                JumpUtils.toOrderActivityForResult(mActivity, 300, mOrderNumBean, 0);

                break;
            case R.id.layout_to_receive:
                //待收货
                JumpUtils.toOrderActivityForResult(mActivity, 400, mOrderNumBean, 0);
                break;
            case R.id.layout_after_sale:
                //售后
                JumpUtils.toOrderActivityForResult(mActivity, -100, mOrderNumBean, 0);
                break;
            case R.id.layout_myorder:
                //全部订单
                JumpUtils.toOrderActivityForResult(mActivity, -1, mOrderNumBean, 0);
                break;

            default:
                break;
        }

    }

    @Override
    public void showBannerView(List<BannerBean> bannerBeans, String type) {
        // A null or empty list hides the whole frame, not just the slider.
        if (bannerBeans != null && bannerBeans.size() > 0) {
            mCstComomSliderView.setData(bannerBeans);
            framelayout.setVisibility(View.VISIBLE);
        } else {
            framelayout.setVisibility(View.GONE);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        // Gives the slider to callers that reach this fragment through IBannerView.
        return mCstComomSliderView;
    }


    /**
     * Counts of zero or less hide the badge instead of showing "0"; a count of 5 shows "5".
     */
    private void showOrderNum(TextView view, int num) {

        if (num > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText("" + num);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a bean from one system's map. A null map or a missing key leaves that field as the
     * new bean sets it, and keys 1000 and 1100 fill the finish and cancel counts.
     */
    private OrderNumBean getOrderNum(HashMap<Integer, Integer> map) {
        OrderNumBean orderNumBean = new OrderNumBean();
        if (map == null) {
            return orderNumBean;
        }
        if (map.get(100) != null) {
            orderNumBean.setPayNum(map.get(100));
        }
        if (map.get(200) != null) {
            orderNumBean.setGrabNum(map.get(200));
        }
        if (map.get(300) != null) {
            orderNumBean.setSendNum(map.get(300));
        }
        if (map.get(400) != null) {
            orderNumBean.setReceiveNum(map.get(400));
        }
        if (map.get(1000) != null) {
            orderNumBean.setFinishNum(map.get(1000));
        }
        if (map.get(1100) != null) {
            orderNumBean.setCancelNum(map.get(1100));
        }

        return orderNumBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed returns leave both the stored bean and the badges untouched.
        if (resultCode != Activity.RESULT_OK) {

            return;

        }
        // Only the order-list request code with non-null data is handled. The "key-bean" extra
        // becomes the new mOrderNumBean for later taps, and its four counts drive the badges; the
        // finish and cancel counts are kept but not shown.
        if (requestCode == JumpUtils.ORDERLIST_REQUEST && data != null) {
            OrderNumBean orderNumBean = data.getParcelableExtra("key-bean");
            mOrderNumBean = orderNumBean;
            if (orderNumBean != null) {
                showOrderNum(mTvToPayNum, orderNumBean.getPayNum());
                showOrderNum(mTvToGrabNum, mOrderNumBean.getGrabNum());
                showOrderNum(mTvToSendNum, mOrderNumBean.getSendNum());
                showOrderNum(mTvToReceiveNum, mOrderNumBean.getReceiveNum());
            }
        }
    }

    @Override
    protected String getPageName() {
        return "服务-订单中心";
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }
}
