/*
 * Drives the order confirmation screen through a pre-check presenter. Loading first fetches the
 * receiver address when none is held. A valid address fills the list header and triggers a
 * pre-check for that address, whose result fills the supplier cards, the invalid-goods footer, the
 * total and the confirm button state. Tapping confirm submits the current groups and address for
 * order creation. Success removes the ordered SKUs from the local Realm cart, posts a sticky
 * update event and opens the payment screen, while failure refreshes the lists and disables
 * confirm.
 */
package cn.com.telsalia.transaction.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.commony.utils.DialogUtil;
import cn.com.telsalia.rx.BaseLoadingRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.GoodsCheckBean;
import cn.com.telsalia.transaction.model.GoodsCheckOutputBean;
import cn.com.telsalia.transaction.model.PrecheckGoodsBean;
import cn.com.telsalia.transaction.order.contract.PreCheckContract;
import cn.com.telsalia.transaction.order.contract.PreCheckPresenter;
import cn.com.telsalia.transaction.other.DBGoodsUpdateEvent;
import cn.com.telsalia.transaction.shoppingcart.db.PurchaseRealmManager;
import cn.com.telsalia.transaction.shoppingcart.db.RealmUtils;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单确认
 */
public class OrderConfirmFragment extends BaseLoadingRxFragment implements PreCheckContract.IView {
    private TextView countPriceTV;
    private TextView confirmTV;

    private RecyclerView rv;
    private OrderConfirmAdapter orderConfirmAdapter;
    private PreCheckContract.IPresenter iPresenter;
    private CommonAdapter footCommonAdapter;

    private ReceiverAddressBean currentAddressBean;
    /**
     * Groups submitted on confirm; it starts as the empty list handed to the adapter and is later
     * replaced by each result's right goods at the same moment as the adapter's list, so the two
     * stay the same object.
     */
    private List<GoodsCheckBean> checkedList = new ArrayList<>();
    /**
     * Read from the fragment arguments in onCreate and passed to every pre-check request.
     */
    private boolean isJustJD;//是否只有京东商品

    //注意这个header是在读取完地址信息后才添加到adapter的，在此处声明以便复用
    private View header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base fragment; the flag must be set here, before any pre-check
        // request reads it.
        isJustJD = bundle.getBoolean("key-boolean");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back closes with RESULT_OK, the same as the hardware back handled in
                // onFragmentBackPressd.
                finishAllWithResult(Activity.RESULT_OK);
            }
        });
        setCenter("确认订单");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.transaction_fragment_confirm_order;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenter is created before onReloadData at the end of this method, which needs it
        // for the first request.
        iPresenter = new PreCheckPresenter(this);
        rv = (RecyclerView) findViewById(R.id.yjj_rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        orderConfirmAdapter = new OrderConfirmAdapter(mActivity, checkedList);
        rv.setAdapter(orderConfirmAdapter);

        countPriceTV = (TextView) findViewById(R.id.yjj_countPriceTV);
        confirmTV = (TextView) findViewById(R.id.yjj_confirmTV);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first group is checked for goods before submitting; an empty or null
                // list, or a first group without goods, shows a toast instead of sending a
                // request.
                if (!NoNullUtils.isEmptyOrNull(checkedList) && checkedList.get(0) != null && !NoNullUtils.isEmptyOrNull(checkedList.get(0).getGoodsBeans())) {
                    iPresenter.requestOrderCreate(checkedList, currentAddressBean);
                } else {
                    AlyToast.show("暂无可以购买的商品哦");
                }
            }
        });
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // With an address already held, the pre-check runs directly; otherwise the address is
        // fetched first and receiverAddressResult starts the pre-check once it arrives.
        if (currentAddressBean != null) {
            iPresenter.requestPreCheck(isJustJD, currentAddressBean);
        } else {
            iPresenter.getReceiverAddress();
        }
    }


    @Override
    public void preCheckResult(GoodsCheckOutputBean result) {
        showSuccessView();
        // The field and the adapter get the same list, so the confirm click submits exactly the
        // groups on screen.
        checkedList = result.getRightGoods();
        orderConfirmAdapter.setList(result.getRightGoods());
        orderConfirmAdapter.notifyDataSetChanged();

        bindFooter(result);
        // The total uses the same zero trimming as the cards, so 36.00 shows as "¥36"; a null
        // amount leaves the previous text in place.
        if (result.getGoodsAmount() != null && result.getGoodsAmount().stripTrailingZeros() != null) {
            countPriceTV.setText("¥" + result.getGoodsAmount().stripTrailingZeros().toPlainString());
        }
        // A non-zero status still shows the checked data, and the message dialog pops up over it
        // as well.
        if (result.getStatus() != 0) {
            showMsgDialog(result.getMessage());
        }

        // Confirm is made clickable only when at least one valid group came back; otherwise it is
        // made unclickable and given the other background.
        if (result.getRightGoods() == null || result.getRightGoods().isEmpty()) {
            confirmTV.setClickable(false);
            confirmTV.setBackgroundColor(Color.parseColor("#c0c0c0"));
        } else {
            confirmTV.setClickable(true);
            confirmTV.setBackgroundColor(Color.parseColor("#0875f9"));
        }
    }

    @Override
    public void orderCreateResult(GoodsCheckOutputBean result) {
        // Status 0 means the order was created: the ordered goods leave the local cart first, then
        // this screen closes and the payment screen opens with the returned super order id.
        if (result.getStatus() == 0) {
            //购物车删除已生成订单的商品
            deleteDBGoods(result);

            finishAll();
            JumpTransactionUtils.toPayFragment(mActivity, result.getSuperOrderId());
            return;
        }
        checkedList = result.getRightGoods();
        orderConfirmAdapter.setList(result.getRightGoods());
        // Removing the footer first makes bindFooter build a fresh footer list with a new adapter
        // for this result's wrong goods.
        orderConfirmAdapter.removeAllFooterView();
        bindFooter(result);
        orderConfirmAdapter.notifyDataSetChanged();


        if (result.getGoodsAmount() != null && result.getGoodsAmount().stripTrailingZeros() != null) {
            countPriceTV.setText(result.getGoodsAmount().stripTrailingZeros().toPlainString());
        }

        // After a failed create, confirm stays disabled until a later pre-check result enables it
        // again.
        confirmTV.setClickable(false);
        confirmTV.setBackgroundColor(Color.parseColor("#c0c0c0"));
        showMsgDialog(result.getMessage());
    }


    /**
     * 删除已生成订单的商品
     *
     * @param result
     */
    private void deleteDBGoods(GoodsCheckOutputBean result) {
        // Each group's SKUs are deleted with one Realm instance, which the finally block closes
        // even if a delete throws; the sticky DBGoodsUpdateEvent goes out after the loop, so
        // subscribers that register later still receive it.
        if (result.getRightGoods() != null && !result.getRightGoods().isEmpty()) {
            for (GoodsCheckBean checkBean : result.getRightGoods()) {
                if (checkBean.getGoodsBeans() != null && !checkBean.getGoodsBeans().isEmpty()) {
                    Realm realm = RealmUtils.getMigrateInstance();
                    try {
                        for (PrecheckGoodsBean item : checkBean.getGoodsBeans()) {
                            // The cart delete takes the SKU id as a string, so the id is converted
                            // first.
                            PurchaseRealmManager.getInstance().delGoodsNoClose(realm, String.valueOf(item.getSkuId()));
                        }
                    } finally {
                        realm.close();
                    }
                } else {
                    return;
                }
            }

            EventBus.getDefault().postSticky(new DBGoodsUpdateEvent());
        }
    }

    @Override
    public void receiverAddressResult(ReceiverAddressBean bean) {
        currentAddressBean = bean;
        //设置头部收货人信息
        if (orderConfirmAdapter.getHeaderViewsCount() <= 0) {
            header = View.inflate(mActivity, R.layout.transaction_header_confirm_order, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
            orderConfirmAdapter.addHeaderView(header);
        }
        RelativeLayout hasAddressRL = header.findViewById(R.id.yjj_hasAddressRL);
        TextView noAddressTV = header.findViewById(R.id.yjj_noAddressTV);
        //判断是否有用户地址,决定显示哪个View
        if (bean != null && bean.getId()>0) {
            hasAddressRL.setVisibility(View.VISIBLE);
            hasAddressRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用地址选择页面
                    JumpTransactionUtils.toAddressChooseFragment(mActivity, 0L);
                }
            });
            noAddressTV.setVisibility(View.GONE);
            //获取此地址信息，设置名称、电话、地址
            TextView nameTV = header.findViewById(R.id.yjj_nameTV);
            nameTV.setText(bean.getReceiveUser());

            TextView phoneTV = header.findViewById(R.id.yjj_phoneTV);
            phoneTV.setText(bean.getReceiveMobile());

            TextView addressTV = header.findViewById(R.id.yjj_addressTV);
            // Summary and area detail are joined with no separator between them.
            addressTV.setText(bean.getAddressSummary()+ bean.getAddressAreaDetail());

            //按当前收货地址重新预检
            iPresenter.requestPreCheck(isJustJD, currentAddressBean);
        } else {
            hasAddressRL.setVisibility(View.GONE);
            noAddressTV.setVisibility(View.VISIBLE);
            noAddressTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpTransactionUtils.toAddressEditFragment(mActivity, null);
                }
            });

        }
        // Refreshes the list so the header's visibility and text changes appear.
        orderConfirmAdapter.notifyDataSetChanged();
    }

    @Override
    public void preCheckError(String msg) {
        // A pre-check failure shows a one-button hint dialog; confirming it closes this screen,
        // and cancel does nothing.
        DialogUtil.showAppHintDialog(mActivity,
                "知道了",
                null,
                "提示",
                msg,
                new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object o) {
                finishAll();
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 绑定底部失效商品footer
     *
     * @param result
     */
    private void bindFooter(GoodsCheckOutputBean result) {
        // The first call builds the footer as a nested, non-scrolling RecyclerView of wrong goods
        // and adds it once; later calls only swap its data.
        if (orderConfirmAdapter.getFooterViewsCount() <= 0) {
            //设置底部失效商品
            RecyclerView footRCV = new RecyclerView(mActivity);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footRCV.setLayoutParams(lp);
            // Nested scrolling is turned off so the footer list scrolls along with the outer list.
            footRCV.setNestedScrollingEnabled(false);
            footRCV.setLayoutManager(new
                    LinearLayoutManager(mActivity));
            footCommonAdapter = new CommonAdapter<PrecheckGoodsBean>(mActivity, R.layout.transaction_item_confirm_order_invalid, result.getWrongGoods()) {
                @Override
                public void convert(final ViewHolder holder, final PrecheckGoodsBean goodsDetailBeanEntity) {
                    ImageView thumb = (ImageView) holder.getView(R.id.yjj_goodsThumbnailIV);
                    LoadImgUtils.loadImageWithThumb(thumb, goodsDetailBeanEntity.getGoodsIcon());
                    holder.setText(R.id.yjj_goodsNameTV, goodsDetailBeanEntity.getGoodsName());
                    holder.setText(R.id.yjj_invalidDesTV, "已失效");
                    // Each invalid item is labelled 已失效 and shows its JD failure reason, or blank
                    // text when the reason is empty.
                    holder.setText(R.id.yjj_invalidReasonTV, NoNullUtils.isEmpty(goodsDetailBeanEntity.getJdSkuFailReason()) ? "" : goodsDetailBeanEntity.getJdSkuFailReason());
                }
            };
            footRCV.setAdapter(footCommonAdapter);
            orderConfirmAdapter.addFooterView(footRCV);
        } else {
            if (footCommonAdapter != null)
                footCommonAdapter.setDatas(result.getWrongGoods());
        }
    }

    private OrderMsgDialog orderMsgDialog;

    public void showMsgDialog(String msg) {
        // One dialog is created on first use and reused for every later message.
        if (orderMsgDialog == null) {
            orderMsgDialog = new OrderMsgDialog(mActivity);
        }
        orderMsgDialog.showMsg(msg);
    }


    @Override
    public boolean onFragmentBackPressd() {
        // Returning true consumes the back press after the screen closes with RESULT_OK.
        finishAllWithResult(Activity.RESULT_OK);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 2004 is handled as the address-chooser result. It applies only with
        // RESULT_OK, a non-null intent, an addressId above 0 and a parcelable address. It then
        // goes through receiverAddressResult, so the header and the pre-check update together.
        if (requestCode == 2004 && data != null) {
            //选择收获地址返回结果
            Long aLong = data.getLongExtra("addressId", 0L);
            ReceiverAddressBean receiverAddressBean = data.getParcelableExtra("ReceiverAddressBean");
            if (aLong > 0 && receiverAddressBean != null) {
                receiverAddressResult(receiverAddressBean);
            }
        }
    }
}
