/*
 * Shows the orders that match a pickup code or phone number in a pull-to-refresh list. The base
 * class builds the request from getRequestParem, parses it into CheckOrderListData and binds each
 * CheckOrderBean through the adapter built in getAdapter. Each row can verify its order through
 * confirm(), which posts the verification and then reloads the list, so the row shows its new
 * status. Tapping an already verified row opens that order's detail screen.
 */
package cn.com.jalmevan.server;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.CheckOrderBean;
import cn.com.jalmevan.server.bean.CheckOrderListData;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOrderCheckListFragment extends BasePullRecyclerViewFragment<CheckOrderListData, CheckOrderBean> {


    /**
     * Read from the "key-string" argument and, in phone mode, null; used together with phone as
     * the query in getRequestParem.
     */
    private String pickUpCode;
    /**
     * Read from the "key-id" argument; null when searching by pickup code.
     */
    private String phone;
    /**
     * Holds the adapter most recently built by getAdapter.
     */
    private BaseRecyclerViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both query fields stay null and the request is built from two nulls.
        if (getArguments() != null) {
            pickUpCode = getArguments().getString("key-string");
            phone = getArguments().getString("key-id");
        }
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#4f94ef"));
    }

    @Override
    public void initToolBar() {
        setCenter("订单验证");
        setLeft(
                R.drawable.icon_back_white,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAll();
                    }
                });
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4f94ef"));
        removeDivider();
    }

    @Override
    protected void initView(Bundle viewState) {
        super.initView(viewState);

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Both values go into the list request every time, and one of them is normally null,
        // depending on the search mode.
        return ReqParamUtils.getTakeoutCheckOrderList(pickUpCode, phone);
    }

    @Override
    public Class<CheckOrderListData> getDataClass() {
        return CheckOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<CheckOrderBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<CheckOrderBean>() {
            @Override
            public void onClick(int position, CheckOrderBean checkOrderBean) {
                //已核销则跳转订单详情页面
                if (checkOrderBean.getIsVerification() == 1) {
                    JumpUtils.toReceiveOrderCheckDetailFragment(mActivity, null, checkOrderBean.getOrderId());
                }
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter<CheckOrderBean> getAdapter() {

        // Binds over the base class's shared list, so data loaded by a refresh appears through
        // this adapter.
        adapter = new BaseRecyclerViewAdapter<CheckOrderBean>(mActivity, list) {

            @Override
            protected BaseRecyclerViewHolder<CheckOrderBean> getViewHolder(final Context context, ViewGroup viewGroup, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.takeout_item_check_order, viewGroup, false)) {
                    @Override
                    public void bindData(final int position, Object object) {
                        // Clears the row's background drawable on every bind.
                        getItemView().setBackgroundDrawable(null);
                        final CheckOrderBean bean = (CheckOrderBean) object;
                        setText(R.id.tv_deliver_time, bean.getBookTime());

                        // Only the value 0 shows the "unverified" label in grey; any other value
                        // shows "verified" in blue.
                        if (bean.getIsVerification() == 0) {
                            setText(R.id.tv_deliver_status, "未验证");
                            setTextColor(R.id.tv_deliver_status, Color.parseColor("#797979"));
                        } else {
                            setText(R.id.tv_deliver_status, "已验证");
                            setTextColor(R.id.tv_deliver_status, Color.parseColor("#638BBB"));
                        }
                        setText(R.id.tv_shop_name, bean.getShopName());
                        setText(R.id.tv_phone, bean.getConsigneeTel());

                        getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bean != null && !NoNullUtils.isEmpty(bean.getConsigneeTel())) {
                                    // Starts a call to the consignee through the
                                    // runtime-permission helper, and only when a number is
                                    // present.
                                    RunTimePermissionUtils.onCall(mActivity,bean.getConsigneeTel());
                                }
                            }
                        });
                        setText(R.id.tv_pickup_code, bean.getPickUpCode());
                        setText(R.id.tv_remark, bean.getComment());
                        setText(R.id.tv_goods_type, "商品总价（" + bean.getGoodsCategory() + "）");
                        setText(R.id.tv_goods_amount, "￥" + bean.getAmount());

                        setOnClickListener(R.id.tv_goods_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bean != null) {
                                    // Passes the row's bean and position to confirm(), which sends
                                    // the verification request.
                                    confirm(bean, position);
                                }
                            }
                        });
                        //未核验的订单才显示核验按钮
                        setVisible(R.id.tv_goods_confirm, bean.getIsVerification() != 1);
                        RecyclerView rvGoods = (RecyclerView) getView(R.id.rv_goods);
                        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        // A fresh nested adapter is created on every bind. It starts with no data,
                        // so an order without goods shows an empty goods list.
                        final CommonAdapter commonAdapter = new CommonAdapter<CheckOrderBean.Goods>(mActivity, null, R.layout.item_check_goods) {
                            @Override
                            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, CheckOrderBean.Goods o) {
                                holder.setText(R.id.tv_goods_name, o.getGoodName());
                                holder.setText(R.id.tv_goods_num, "x" + o.getGoodNum());
                                holder.setText(R.id.tv_goods_amount, o.getGoodPrice());
                                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_goods_pic), o.getPicAddr());
                            }
                        };

                        rvGoods.setAdapter(commonAdapter);
                        if (!NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
                            // Orders with more than one item start collapsed. For example, with 3
                            // goods only the first is shown and the arrow is visible, while with
                            // exactly 1 item the whole list is shown and the arrow is hidden. When
                            // the goods list is empty, the arrow's visibility is not changed here.
                            if (bean.getGoodsList().size() > 1) {
                                List<CheckOrderBean.Goods> tempList = new ArrayList<>();
                                tempList.add(bean.getGoodsList().get(0));
                                commonAdapter.setDatas(tempList);
                                getView(R.id.iv_arrow_down).setVisibility(View.VISIBLE);
                            } else {
                                commonAdapter.setDatas(bean.getGoodsList());
                                getView(R.id.iv_arrow_down).setVisibility(View.GONE);
                            }

                        }
                        getView(R.id.iv_arrow_down).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The expand flag is read before it is toggled. When true, the
                                // click shows every item with an up arrow and the flag becomes
                                // false; the next click shows only the first item with a down
                                // arrow and sets it back to true. The flag lives on the bean, but
                                // binding does not read it, so a rebound row always starts in the
                                // one-item view.
                                if (bean.isCstExpland()) {
                                    commonAdapter.setDatas(bean.getGoodsList());
                                    ((ImageView) getView(R.id.iv_arrow_down)).setImageResource(R.drawable.arrow_gray_up);
                                } else {

                                    if (!NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
                                        List<CheckOrderBean.Goods> tempList = new ArrayList<>();
                                        tempList.add(bean.getGoodsList().get(0));
                                        commonAdapter.setDatas(tempList);
                                    }
                                    ((ImageView) getView(R.id.iv_arrow_down)).setImageResource(R.drawable.arrow_gray_down);
                                }
                                bean.setCstExpland(!bean.isCstExpland());
                            }
                        });
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // Every row uses the same single view type.
                return 0;
            }
        };

        return adapter;
    }

    /**
     * Sends a verification request for the order, with the fixed value 1 as its second argument.
     * The position argument is not used.
     */
    private void confirm(final CheckOrderBean bean, final int pos) {

        RequestParem resq = ReqParamUtils.getTakeoutCheckOrderConfirm(bean.getOrderId(), 1);
        IonNetInterface.get().doRequest(resq, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String o) throws Exception {
                AlyToast.show("核验成功~");
                // Reloads the list after a successful verification so the row's status and confirm
                // button are refreshed from the server.
                onAutoPullDown();

                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onEnd runs for both outcomes; it restores the content view and shows the
                // server's message only when the request failed.
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Called after super.initRecylerView so the empty-state view already exists when it is
        // configured.
        setNoData("这里空空如也~");
    }

    @Override
    public void setNoData(String noDataMes) {
        // Does nothing until the recycler view exists; after that it sets the empty-state text and
        // image, a grey text colour and 15dp between the image and the text, with dip2px
        // converting 15dp to pixels.
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(noDataMes, R.drawable.order_empty);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#8A8A8A"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(15));
        }
    }

    @Override
    public boolean isPullDown() {
        // Pull-down and pull-up are both switched on for this list.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
