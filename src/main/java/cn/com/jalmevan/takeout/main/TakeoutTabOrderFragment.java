/*
 * Lists the user's takeout orders in a pull-down and pull-up recycler built on
 * BasePullRecyclerViewFragment, whose rows live in the inherited list. Each bind recomputes the
 * row's status colour and its pay, cancel, comment, buy-again, reminder and cabinet buttons from
 * the order bean. Clicks record the row index in one of the position fields before opening another
 * screen. onActivityResult then uses that index to patch the stored bean and redraw, without
 * reloading. Cancel and reminder go through IonNetInterface with a wait dialog around each
 * request.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeOutOrderListBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDataList;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.usercenter.ordercenter.OrderMsgBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.RoundImageView;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class TakeoutTabOrderFragment extends BasePullRecyclerViewFragment<TakeoutOrderDataList, TakeOutOrderListBean> {
    /**
     * Row indices into list remembered from the last pay, comment, detail or complaint click; -1
     * means no row has been recorded.
     */
    private int mPosition = -1, mCommentPosition = -1, mDetailPosition = -1,mComplainPosition = -1;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("我的订单");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A plain LinearLayoutManager, so the rows stack vertically.
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return TakeoutRequestParamUtils.getTakeOutOrderList();
    }

    @Override
    public Class<TakeoutOrderDataList> getDataClass() {
        return TakeoutOrderDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<TakeOutOrderListBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<TakeOutOrderListBean>() {
            @Override
            public void onClick(int position, TakeOutOrderListBean starGraborderBean) {
                mDetailPosition = position;
                // Order type 4, which the adapter's comments mark as cabinet orders, opens the
                // unmanned-order detail screen. The goods-line click at 283 repeats this choice,
                // so the two must stay in step.
                if (starGraborderBean.getOrderType() == 4) {
                    TakeoutJumpUtils.toTakeOutUnmannedOrderDetailActivity(mActivity, starGraborderBean.getOrderId());
                } else {
                    TakeoutJumpUtils.toTakeOutOrderDetailActivity(mActivity, starGraborderBean.getOrderId());
                }

            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter<TakeOutOrderListBean> getAdapter() {

        // The adapter is built over the inherited list, so changing a bean in list and calling
        // notifyDataSetChanged redraws its row.
        return new BaseRecyclerViewAdapter<TakeOutOrderListBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // Every row uses the same layout, so a single view type is enough.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<TakeOutOrderListBean> getViewHolder(final Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.takeout_item_order_list, parent, false)) {
                    @Override
                    public void bindData(final int position, Object o) {
                        // position is the adapter index. The click handlers below capture it, and
                        // cancelOrder and notifyMerchant later use it to index list.
                        final TakeOutOrderListBean bean = (TakeOutOrderListBean) o;

                        TextView tvComment = (TextView) getView(R.id.tvComment);
                        TextView tvPay = (TextView) getView(R.id.tvPay);
                        TextView tvComplain = (TextView) getView(R.id.tvComplain);
                        final TextView tvCabinetAuto = (TextView) getView(R.id.tv_cabinet_auto);
                        TextView tvBuyAgain = (TextView) getView(R.id.tv_buy_again);
                        TextView tvNotifyMerchant = (TextView) getView(R.id.tv_notify_merchant);

                        setText(R.id.tvProductName, bean.getSupplierName());
                        setText(R.id.tvOrderStatus, bean.getOrderStatusText());
                        setText(R.id.tvCreateTime, bean.getCreateTime());
                        // realPay is appended as it is, so a value of 12.5 shows as "¥12.5".
                        setText(R.id.tvTotalPrice, "¥" + bean.getRealPay());

                        // The dinner-time line is hidden when the description is empty, so a
                        // recycled row does not keep the previous order's text.
                        if (!NoNullUtils.isEmpty(bean.getAboutOutDinnerDesc())) {
                            setVisible(R.id.tvDinnerTime, true);
                            setText(R.id.tvDinnerTime, bean.getAboutOutDinnerDesc());
                        } else {
                            setVisible(R.id.tvDinnerTime, false);
                        }
                        // 是否显示催单按钮
                        NoNullUtils.setVisible(tvNotifyMerchant, bean.getReminderButton() == 1);
                        LoadImgUtils.loadImageWithThumb((RoundImageView) getView(R.id.imgProduct), bean.getSupplierUrl());

                        setOnClickListener(R.id.tvProductName, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the shop page with the source tag "asa_oc_order_list", the
                                // same tag used for the impression event at 373.
                                TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity,bean.getSupplierId(),bean.getSupplierName(),"asa_oc_order_list");
                            }
                        });
                        //再来一单
                        setOnClickListener(R.id.tv_buy_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logs a "click_onemore" event with the order id,
                                // Constant.schoolId and "1" before opening the shop in buy-again
                                // mode for this order.
                                InvokeOutputUtils.onEvent("click_onemore",bean.getOrderId(), Constant.schoolId,"1");
                                TakeoutJumpUtils.toTakeoutShopFragmentNewBuyAgain(mActivity,bean.getSupplierId(),bean.getSupplierName(), bean.getOrderId(),"asa_oc_order_list");
                            }
                        });
                        //通知商家
                        setOnClickListener(R.id.tv_notify_merchant, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the index is passed. notifyMerchant reads the order id from
                                // list when the click happens.
                                notifyMerchant(position);
                            }
                        });

                        // The comment button is reset on every bind, and only the 2002/3001 branch
                        // of the switch can show it again. Otherwise a recycled view would keep
                        // its old state.
                        tvComment.setVisibility(View.GONE);
                        // A payStatus other than 1 counts as unpaid. For example, payStatus 0 with
                        // status 1000 and type 1 shows both cancel and pay, type 4 shows only pay,
                        // and status 9000 shows neither.
                        if (bean.getPayStatus() != 1) {
                            //未支付
                            //待支付：已取消就不显示取消，其他都得显示
                            if (bean.getOrderStatus() != 9000) {
                                if(bean.getOrderType() != 4){
                                    // The tvComplain view serves as the cancel button in this
                                    // list.
                                    tvComplain.setVisibility(View.VISIBLE);
                                    tvComplain.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelOrder(position);
                                        }
                                    });
                                }else{
                                    //智能柜订单不显示取消按钮
                                    tvComplain.setVisibility(View.GONE);
                                }

                                //待支付显示支付按钮
                                tvPay.setVisibility(View.VISIBLE);
                                tvPay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The row is recorded so that a 5002 result can mark this
                                        // bean as paid.
                                        mPosition = position;
                                        TakeoutJumpUtils.toTakeoutPayFragment(mActivity, bean.getOrderId(),false);
                                    }
                                });
                            } else {
                                //已取消都不显示
                                tvPay.setVisibility(View.GONE);
                                // A cancelled unpaid order shows neither pay nor cancel.
                                tvComplain.setVisibility(View.GONE);
                            }
                        } else {
                            //支付成功--不论是否已完成都不显示
                            tvComplain.setVisibility(View.GONE);
                            // Once paid, cancel and pay are hidden whatever the order status.
                            tvPay.setVisibility(View.GONE);
                        }


                        final ListViewForScrollView listView = (ListViewForScrollView) getView(R.id.listview);

                        List<TakeOutOrderListBean.GoodsListEntity> goodsList = bean.getGoodsList();
                        // At most three goods lines are shown. For example, five goods show items
                        // 0 to 2 plus the tvMore label, and three or fewer hide the label.
                        if (goodsList != null && goodsList.size() > 3) {
                            setVisible(R.id.tvMore, true);
                            goodsList = goodsList.subList(0, 3);
                        } else {
                            setVisible(R.id.tvMore, false);
                        }
                        // A new nested adapter is set on each bind, so the goods lines always
                        // match this bean.
                        listView.setAdapter(new CommonAdapter<TakeOutOrderListBean.GoodsListEntity>(mContext, goodsList, R.layout.takeout_item_list) {
                            @Override
                            public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, TakeOutOrderListBean.GoodsListEntity goodsListEntity, int goodsPosition) {
                                // The background and long-click listener are reset on each convert
                                // view handed back by the nested list.
                                holder.getConvertView().setBackgroundResource(R.color.transparent);
                                holder.getConvertView().setOnLongClickListener(null);
                                holder.setText(R.id.tvProductName, goodsListEntity.getGoodsName());
                                holder.setText(R.id.tvProductNum, "x" + goodsListEntity.getGoodsNum());
                                // Tapping a goods line opens the same detail screen as tapping the
                                // row itself.
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //点击跳详情
                                        mDetailPosition = position;
                                        if (bean.getOrderType() == 4) {
                                            TakeoutJumpUtils.toTakeOutUnmannedOrderDetailActivity(mActivity, bean.getOrderId());
                                        } else {
                                            TakeoutJumpUtils.toTakeOutOrderDetailActivity(mActivity, bean.getOrderId());
                                        }

                                    }
                                });

                            }
                        });

                        // Picks the status text colour. Statuses 2002 and 3001 also decide the
                        // comment button. Statuses outside the listed cases leave the colour as it
                        // is.
                        switch (bean.getOrderStatus()) {
                            case 1000:
                                setTextColor(R.id.tvOrderStatus, Color.parseColor("#F2596C"));
                                break;
                            case 1001:
                            case 2001:
                                setTextColor(R.id.tvOrderStatus, Color.parseColor("#658CB9"));
                                break;
                            case 2002:
                            case 3001:
                                setTextColor(R.id.tvOrderStatus, Color.parseColor("#9b9b9b"));
                                //已评价不显示
                                if (bean.isShowEstimated()) {
                                    // The comment button is visible only when isShowEstimated is
                                    // true. The listener below is attached either way.
                                    tvComment.setVisibility(View.VISIBLE);
                                } else {
                                    tvComment.setVisibility(View.GONE);
                                }
                                //点击评价
                                tvComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The row is recorded so that a 5006 result can update
                                        // this bean.
                                        mCommentPosition = position;
                                        TakeoutJumpUtils.toCommentFragment(mActivity, bean.getOrderId());
                                    }
                                });
                                break;
                            case 9000:
                                setTextColor(R.id.tvOrderStatus, Color.parseColor("#9b9b9b"));
                                break;

                        }
                        //再来一单是否显示二次判断
                        if (bean.getOrderStatus() == 2002 || bean.getOrderStatus() == 3001 || bean.getOrderStatus() == 9000) {
                            // Buy-again appears only for statuses 2002, 3001 and 9000, and never
                            // for type 4 orders.
                            if (bean.getOrderType() == 4) {
                                NoNullUtils.setVisible(tvBuyAgain, false);
                            } else {
                                NoNullUtils.setVisible(tvBuyAgain, true);
                            }
                        } else {
                            NoNullUtils.setVisible(tvBuyAgain, false);
                        }
                        // The auto-open cabinet button shows only when pick-up info exists with
                        // takeType 1 and takeStatus 0.
                        if (bean.getOrderPickUpInfoBean() == null) {
                            tvCabinetAuto.setVisibility(View.GONE);
                        } else {
                            if (bean.getOrderPickUpInfoBean().getTakeType() == 1 && bean.getOrderPickUpInfoBean().getTakeStatus() == 0) {
                                //显示自动出柜
                                tvCabinetAuto.setVisibility(View.VISIBLE);
                                tvCabinetAuto.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //确认出柜
                                        TakeoutOpenCabinetDialogFragment.newInstance(bean.getOrderId(), bean.getOrderPickUpInfoBean(), new TakeoutOpenCabinetDialogFragment.OnCompleteListenter() {
                                            @Override
                                            public void onComplete() {
                                                // After the open-cabinet dialog reports completion,
                                                // the whole list is reloaded so the pick-up state is
                                                // read fresh.
                                                onRefresh();
                                            }
                                        }).show(getFragmentManager(), "openCabinet");
                                    }
                                });
                            } else {
                                //隐藏自动出柜
                                tvCabinetAuto.setVisibility(View.GONE);
                            }

                        }

                        // This check must run after every visibility decision above. When all six
                        // action buttons are gone, the action bar and its divider are hidden as
                        // well.
                        if (tvComment.getVisibility() == View.GONE
                                && tvComplain.getVisibility() == View.GONE
                                && tvPay.getVisibility() == View.GONE
                                && tvBuyAgain.getVisibility() == View.GONE
                                && tvNotifyMerchant.getVisibility() == View.GONE
                                && tvCabinetAuto.getVisibility() == View.GONE) {
                            getView(R.id.commentLL).setVisibility(View.GONE);
                            getView(R.id.divide).setVisibility(View.GONE);
                        } else {
                            getView(R.id.commentLL).setVisibility(View.VISIBLE);
                            getView(R.id.divide).setVisibility(View.VISIBLE);
                        }
                        // Logs an impression with the supplier id and row index. It fires on every
                        // bind, including rebinds after scrolling or notifyDataSetChanged.
                        InvokeOutputUtils.onEvent("asa_oc_order_list",  bean.getSupplierId()+"", position+"");
                    }
                };
            }


        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling out of a child screen leaves the
        // list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 5002) {
            //支付成功
            if (mPosition != -1) {
                // The stored bean is patched to payStatus 1 and status 1001. On rebind the row
                // then hides pay and cancel without a reload.
                list.get(mPosition).setPayStatus(1);
                list.get(mPosition).setOrderStatus(1001);
                notifyDataSetChanged();
            }
        } else if (requestCode == 5003) {
            //刷新
            onRefresh();
        } else if (requestCode == 5006) {
            //评论成功，板块消失
            list.get(mCommentPosition).setCanEstimated(0);
            // Only the bean recorded at 316 is changed, and the list is then redrawn.
            notifyDataSetChanged();
        } else if (requestCode == 5008) {
            // 投诉
            if(data != null){
                // The complaint id comes from the "key-id" extra, and the complaint flag is set to
                // 1. Both are skipped when no data Intent comes back.
                list.get(mComplainPosition).setComplaintId(data.getStringExtra("key-id"));
                list.get(mComplainPosition).setComplaint(1);
                notifyDataSetChanged();
            }
        }
    }

    private void cancelOrder(final int position) {
        // The order id is read from list at click time, using the index captured when the row was
        // bound.
        RequestParem takeOutCancelOrder = TakeoutRequestParamUtils.getTakeOutCancelOrder(list.get(position).getOrderId());
        IonNetInterface.get().doRequest(takeOutCancelOrder, new RequestListner<String>(String.class) {

            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opened here is closed in onEnd.
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(final String s) throws Exception {
                AlyToast.show("取消订单成功！");
                // The bean is marked 9000 locally. On rebind the unpaid branch hides pay and
                // cancel, and buy-again shows unless the order type is 4.
                list.get(position).setOrderStatus(9000);
                notifyDataSetChanged();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The dialog is dismissed whether the request succeeds or fails. The error toast
                // appears only on failure.
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    // 商家催单
    private void notifyMerchant(final int position) {
        RequestParem takeoutReminderOrder = TakeoutRequestParamUtils.getTakeoutReminderOrder(list.get(position).getOrderId());
        IonNetInterface.get().doRequest(takeoutReminderOrder, new RequestListner<OrderMsgBean>(OrderMsgBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public boolean onSuccess(final OrderMsgBean s) throws Exception {
                // On success the message text from the server reply is shown to the user.
                AlyToast.show(s.getMsg());
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }
    @Override
    public boolean isPullDown() {
        // Pulling down is enabled for this list.
        return true;
    }

    @Override
    public boolean isPullUp() {
        // Pulling up is enabled for this list.
        return true;
    }
}
