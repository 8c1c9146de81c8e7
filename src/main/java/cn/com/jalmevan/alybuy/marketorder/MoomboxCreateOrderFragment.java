/*
 * Screen for filling in an order from goods kept in the local database. When the view is created,
 * the stored goods are loaded, a MoomboxCreateOrderProccessor is built around them and this
 * fragment, and preView is called. The fragment implements IMoomboxOrderPreview, and those setters
 * fill the goods brief, pay ways, promotion label, cost rows, totals, delivery text and submit
 * button. Submitting goes through toOrderPay, which may first ask about a building mismatch before
 * calling makeOrder. Pay-result messages, a delayed fallback in onStart and the activity-select
 * result are all sent back to the same processor.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.address.AddressDefaultFragment;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.marketorder.PreviewMoonBoxOrder;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class MoomboxCreateOrderFragment extends BaseOrderFragment implements IMoomboxOrderPreview {

    /**
     * Created only in the database-load callback, so it is null until the first load finishes;
     * several callers check for null before using it.
     */
    private MoomboxCreateOrderProccessor boxOrderPreview;
    private ListViewForScrollView priceListView;
    /**
     * Backing list shared with the adapter; setCostBean refills it in place so the adapter sees
     * new rows after notifyDataSetChanged.
     */
    private List<PreviewMoonBoxOrder.CostBean> costBeanList;
    private ShowpriceAdapter adapter;
    /**
     * Goods read from the database and handed to the processor; the same list object is cleared
     * and refilled on each load.
     */
    private List<MoonBoxGoodsBean> preGoodsBeans;
    /**
     * Rows for the brief fragment, rebuilt by setPreCheckOrderList; the same list is passed to the
     * full-list jump.
     */
    List<PreviewBuyOrder.CartGoods> cartGoodses;
    private MarketCreateOrderBriefFragment<PreviewBuyOrder.CartGoods> fragment;
    /**
     * Last pay way reported through onChoosePayway; it stays null until one is chosen and is
     * passed unchanged to makeOrder.
     */
    private IPayWayModel payWayBean;
    /**
     * Built once in getDiffDialog and reused on later mismatches.
     */
    public CstDialog buildingDiffDialog;
    private TextView tvBuildingLocation;
    /**
     * Pay type read from the processor in onStart; -1 until then.
     */
    int type = -1;

    public MoomboxCreateOrderFragment() {
        cartGoodses = new ArrayList<>();
    }

    @Override
    public void initView() {
        showLayoutActivity();
        showLayoutPayway();
        showLayoutDeliever();
        showLayoutActivity();
        showRemartkLayout();
        showLayoutGift();
        setRemarkHint("给土地公留言（25字以内）");
        // The field is set here from getFragment, and setPreCheckOrderList writes into it.
        fragment = (MarketCreateOrderBriefFragment) getFragment();
        showGoodsDetails(fragment);
        preGoodsBeans = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same database load runs again from onReloadData.
        loadLocalFromDb();
    }

    @Override
    public void onReloadData() {
        loadLocalFromDb();
    }

    private void loadLocalFromDb() {
        loadDataFromDb(MoonBoxGoodsBean.class, new OnLoadDataListener<MoonBoxGoodsBean>() {
            @Override
            public void onLoadAllList(List<MoonBoxGoodsBean> moonBoxGoodsBeans) {
                // A null result keeps the previous goods, but the processor is still rebuilt and
                // the preview still runs.
                if (moonBoxGoodsBeans != null) {
                    preGoodsBeans.clear();
                    preGoodsBeans.addAll(moonBoxGoodsBeans);
                }

                // Each load replaces the processor, so state held by the previous one is dropped.
                boxOrderPreview = new MoomboxCreateOrderProccessor(MoomboxCreateOrderFragment.this, MoomboxCreateOrderFragment.this, preGoodsBeans);
                load();
            }
        });
    }

    private void load() {
        boxOrderPreview.preView();
    }


    protected Fragment getFragment() {
        // Makes a new brief fragment from its class name on each call; initView casts the result.
        return Fragment.instantiate(getActivity(), MarketCreateOrderBriefFragment.class.getName());
    }

    @Override
    protected void toOrderPay(Address address) {
        // Disabled before anything else so repeat taps do not submit twice; onStart also reads
        // this disabled state.
        btnOder.setEnabled(false);
        String localBuildId = UserInfoSettingUtils.getBuildId();
        // Shows the dialog only when both building ids exist and differ, e.g. local "A" against
        // address "B"; if either is null, or the ids match, the order goes straight to makeOrder
        // with the current remark text.
        if (address != null && address.getBuildId() != null && localBuildId != null && !localBuildId.equals(address.getBuildId())) {
            getDiffDialog(address);
            return;
        } else {
            String remark=remarkEdit.getText().toString();
            boxOrderPreview.makeOrder(address, payWayBean,remark);
        }
    }

    @Override
    protected void onChoosePayway(IPayWayModel bean) {
        payWayBean = bean;
    }

    @Override
    public View getPrePriceView() {
        // A new view is inflated on every call, but the adapter and list view are created and
        // bound only on the first call.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.moombox_order_price_details_layout, null);
        if (adapter == null) {
            costBeanList = new ArrayList<>();
            adapter = new ShowpriceAdapter(getActivity(), costBeanList);
            priceListView = (ListViewForScrollView) view.findViewById(R.id.listview_price_show);
            priceListView.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public void setPreCheckOrderList(List<MoonBoxGoodsBean> orderList, MarketPromotionList.GiftBean choosedGift) {
        // Cleared first so that repeated previews do not duplicate rows.
        cartGoodses.clear();
        for (MoonBoxGoodsBean bean : orderList) {
            PreviewBuyOrder.CartGoods goods = new PreviewBuyOrder.CartGoods();
            // Null beans are skipped, so there can be fewer rows than input beans; real goods are
            // all marked NORAML.
            if (bean != null) {
                goods.setIsFree(PreviewBuyOrder.CartGoods.NORAML);
                goods.setNum(bean.getCstBuyCount());
                goods.setPrice(bean.getPrice());
                goods.setTitle(bean.getGoodsName());
                goods.setImg(bean.getGoodsImage());
                cartGoodses.add(goods);
            }
        }
        // The chosen gift is appended last, marked FREE or DISCOUNT by its isFree flag.
        if (choosedGift != null) {
            PreviewBuyOrder.CartGoods goods = new PreviewBuyOrder.CartGoods();
            goods.setNum(choosedGift.getGoodSNum());
            if (choosedGift.isFree()) {
                goods.setIsFree(PreviewBuyOrder.CartGoods.FREE);
            } else {
                goods.setIsFree(PreviewBuyOrder.CartGoods.DISCOUNT);
            }
            goods.setPrice(choosedGift.getGoodsPrice());
            goods.setTitle(choosedGift.getGoodsTitle());
            goods.setImg(choosedGift.getGoodsImage());
            cartGoodses.add(goods);
        }
        fragment.setData(cartGoodses, new MarketCreateOrderBriefFragment.OnShowListListener() {
            @Override
            public void onClick() {
                JumpUtils.toMakeOrderList(getActivity(), cartGoodses);
            }
        });
    }

    @Override
    public void setPayWay(List<PreviewMoonBoxOrder.PayWayInfo> beans) {
        payWayLayout.setBeans(beans);
    }

    @Override
    public void setPromotion(List<PreviewMoonBoxOrder.PromotionBean> promotionBeans, List<MarketPromotionList.GiftBean> beansGiftAvaliable, MarketPromotionList.GiftBean choosedGift) {
        // Label cases: null or empty list gives the gray "无活动"; otherwise a chosen gift shows its
        // promotion name; with none chosen, one offer shows fixed text and several show the count,
        // e.g. 3 gives "3个优惠活动".
        if (beansGiftAvaliable == null || beansGiftAvaliable.isEmpty()) {
            setTextColorRid(tvUserableGift, R.color.gray_66333333);
            setBackground(tvUserableGift, R.color.white);
            tvUserableGift.setText("无活动");
        } else {
            setTextColorRid(tvUserableGift, R.color.white);
            setBackground(tvUserableGift, R.drawable.shape_btn_red_d93f4a_solid);
            if (beansGiftAvaliable.size() == 1) {
                if (choosedGift != null) {
                    tvUserableGift.setText(choosedGift.getPromotionName());
                } else {
                    tvUserableGift.setText("满赠活动");
                }
            } else {
                if (choosedGift != null) {
                    tvUserableGift.setText(choosedGift.getPromotionName());
                } else {
                    tvUserableGift.setText(beansGiftAvaliable.size() + "个优惠活动");
                }
            }
        }
    }

    @Override
    public void setCostBean(List<PreviewMoonBoxOrder.CostBean> costBeanList) {
        // A null or empty list is ignored, so earlier cost rows stay on screen.
        if (costBeanList != null && !costBeanList.isEmpty()) {
            this.costBeanList.clear();
            this.costBeanList.addAll(costBeanList);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void setPricePreData(String totalPrice, String totalCount) {
        // The price is prefixed with the currency sign, e.g. "12.50" becomes "¥ 12.50".
        setOrderTotal(totalCount, "¥ " + totalPrice);
    }

    @Override
    public void setDeliverWay(String deliverWay) {
        setTextView(tvDeliverWay, deliverWay);
    }

    @Override
    public void setBtnEnabled(boolean isEnable) {
        // The background colour follows the enabled state, so a disabled button also looks
        // inactive.
        btnOder.setEnabled(isEnable);
        if (isEnable) {
            setBackground(btnOder, R.color.yellow_ffb600);
        } else {
            setBackground(btnOder, R.color.gray_999999);
        }
    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // Shows the message, then asks the processor to move on to details.
        AlyToast.show(msg.getMsg());
        if (boxOrderPreview != null) {
            boxOrderPreview.toDetails();
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            // The back icon calls finishAll instead of a plain back navigation.
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "填写订单", null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        // Only acts when the submit button is disabled and a processor exists. For pay type 3 it
        // shows a wait dialog, then after 4000 ms dismisses it and moves to details. This check
        // runs before super.onStart.
        if (btnOder != null && !btnOder.isEnabled()) {
            if (boxOrderPreview != null) {
                type = boxOrderPreview.getPayType();
                if (type == 3) {
                    showWaitDialog("请稍候...");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (boxOrderPreview != null) {
                                //保障兜底
                                dismissWaitDialog();
                                boxOrderPreview.toDetails();
                            }
                        }
                    }, 4000);
                }
            }
        }
        super.onStart();
    }

    @Override
    protected void onClickGift() {
        if (boxOrderPreview != null) {
            boxOrderPreview.toSelectMoonboxActs();
        }
    }

    /**
     * Each cost row shows its name and its amount prefixed with "¥ ".
     */
    static class ShowpriceAdapter extends BaseListAdapter<PreviewMoonBoxOrder.CostBean> {

        public ShowpriceAdapter(Context context, List<PreviewMoonBoxOrder.CostBean> list) {
            super(context, list);
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new ViewHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            // The instanceof test also rejects null, so only this adapter's own holder is filled.
            if (holder != null && holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                PreviewMoonBoxOrder.CostBean bean = list.get(position);
                if (bean != null) {
                    setTextView(viewHolder.tvLable, bean.getCostName());
                    setTextView(viewHolder.tvPrice, "¥ " + bean.getCostAmount());
                }
            }
        }

        @Override
        protected int getItemLayoutId() {
            // ViewHolder.getView inflates the row layout itself, not from this id.
            return 0;
        }

        class ViewHolder extends BaseViewHolder {
            public TextView tvLable;
            public TextView tvPrice;

            @Override
            public View getView() {
                // Inflates once and caches the view, so the two text fields are looked up only on
                // first use.
                if (context != null && view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.moombox_order_price_details_item, null);
                    tvLable = (TextView) findViewById(R.id.tv_lable);
                    tvPrice = (TextView) findViewById(R.id.tv_price);
                }
                return view;
            }
        }
    }

    public void getDiffDialog(final Address address) {
        // The dialog is built only once; back key is consumed and outside taps are disabled, so
        // the user must pick one of the two buttons.
        if (buildingDiffDialog == null && getActivity() != null) {
            buildingDiffDialog = new CstDialog(getActivity());
            buildingDiffDialog.setSure("更换地址");
            buildingDiffDialog.setCancel("继续下单");
            buildingDiffDialog.setTitle("当前的楼栋是");
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.moonbox_location_view, null);
            tvBuildingLocation = (TextView) view.findViewById(R.id.tv_build_name);
            if (buildingDiffDialog.getContentView() != null) {
                buildingDiffDialog.getContentView().addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            buildingDiffDialog.setCancelOutSide(false);
            buildingDiffDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
        // Refreshed on every call, so the dialog always shows the current local building name.
        setTextView(tvBuildingLocation, UserInfoSettingUtils.getBuildName());
        // The listener is replaced on each call, so cancel places the order with the address
        // passed this time.
        buildingDiffDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                // Sure opens address selection and re-enables the submit button that toOrderPay
                // disabled.
                if (addressDefault != null) {
                    if (addressDefault instanceof AddressDefaultFragment) {
                        ((AddressDefaultFragment) addressDefault).toAddress();
                        setBtnEnabled(true);
                    }
                }
            }

            @Override
            public void onClickCancel() {
                // Cancel places the order anyway, reading the remark at the moment of the tap.
                boxOrderPreview.makeOrder(address, payWayBean,remarkEdit.getText().toString());
            }
        });
        if (null != buildingDiffDialog && !buildingDiffDialog.isShowing()) {
            buildingDiffDialog.show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or extras are ignored; only RESULT_OK with request code 151 is
        // handled.
        if (data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 151) {
                //代表选了满返活动
                final String promotionId = bundle.getString("key-id");
                // The promotion id from the "key-id" extra is passed to the processor to re-run
                // with that activity.
                boxOrderPreview.onProccessActivity(promotionId);
            }
        }
    }

    @Override
    protected String getPageName() {
        // Fixed page name returned to the base class.
        return "月光宝盒-填写订单";
    }
}
