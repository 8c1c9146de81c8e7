/*
 * Shows the pickup-verification details of one takeout order and lets the user confirm the
 * verification. onCreate reads the order id and QR code from the arguments. initSuccessView wires
 * the click handlers and the goods adapter, then calls loadDetail. On success, setData fills the
 * views, stores the bean in mCheckOrderBean (which the confirm and phone handlers read) and sets
 * up a goods list that can collapse and expand. confirm sends the verification and, on success,
 * reloads through onReloadData so the page redraws in its verified state.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.FragmentRecevieOrderCheckDetailBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.CheckOrderBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOrderCheckDetailFragment extends BaseBindingLoadingFragment<FragmentRecevieOrderCheckDetailBinding> {
    /**
     * Comes from the "key-string" argument and stays null when there are no arguments.
     */
    private String orderId;
    /**
     * Comes from the "key-source" argument. Whether it is empty decides the flag that confirm
     * sends.
     */
    private String qrCode;
    /**
     * 是否展开
     */
    private boolean isExpland = false;

    /**
     * 订单信息
     */
    private CheckOrderBean mCheckOrderBean;

    private CommonAdapter commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("key-string");
            qrCode = getArguments().getString("key-source");
        }
        // Colors the status bar with the same blue that initToolBar gives the top banner.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#4f94ef"));
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_recevie_order_check_detail;
    }

    @Override
    public void initToolBar() {
        setCenter("订单验证详情");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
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
    protected void initSuccessView(Bundle savedInstanceState) {
        //确认核验
        mBinding.tvGoodsConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm action is ignored until details have loaded.
                if (mCheckOrderBean != null) {
                    confirm(mCheckOrderBean);
                }
            }
        });
        mBinding.layoutCommonGoods.rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no data, and setData supplies the rows. Each row shows the name,
        // a quantity such as "x2", the price and the picture.
        mBinding.layoutCommonGoods.rvGoods.setAdapter(commonAdapter = new CommonAdapter<CheckOrderBean.Goods>(mActivity, null, R.layout.item_check_goods) {
            @Override
            public void convert(ViewHolder holder, CheckOrderBean.Goods o) {
                holder.setText(R.id.tv_goods_name, o.getGoodName());
                holder.setText(R.id.tv_goods_num, "x" + o.getGoodNum());
                holder.setText(R.id.tv_goods_amount, o.getGoodPrice());
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_goods_pic), o.getPicAddr());
            }
        });
        mBinding.layoutCommonDetail.tvCheckPersonName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckOrderBean != null) {
                    // The tappable number is the shop's for type 1 and the deliveryman's for type 2,
                    // matching the name and phone shown.
                    if (mCheckOrderBean.getVerificationUserType() == 1 && !NoNullUtils.isEmpty(mCheckOrderBean.getShopTel())) {
                        RunTimePermissionUtils.onCall(mActivity, mCheckOrderBean.getShopTel());
                    } else if (mCheckOrderBean.getVerificationUserType() == 2 && !NoNullUtils.isEmpty(mCheckOrderBean.getDeliverymanTel())) {
                        RunTimePermissionUtils.onCall(mActivity, mCheckOrderBean.getDeliverymanTel());
                    }
                }
            }
        });
        mBinding.layoutCommonTop.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the consignee's number only when a bean is loaded and the number is
                // non-empty.
                if (mCheckOrderBean != null && !NoNullUtils.isEmpty(mCheckOrderBean.getConsigneeTel())) {
                    RunTimePermissionUtils.onCall(mActivity, mCheckOrderBean.getConsigneeTel());
                }
            }
        });
        // The first load happens only after the adapter is attached, because setData calls
        // commonAdapter.setDatas.
        loadDetail(orderId, qrCode);
    }

    @Override
    public void onReloadData() {
        loadDetail(orderId, qrCode);
    }

    /**
     * 加载详情
     *
     * @param orderId
     * @param qrCode
     */
    private void loadDetail(String orderId, String qrCode) {
        // Both identifiers are sent, with the QR code first. Either may be null if it was missing
        // from the arguments.
        RequestParem requestParem = ReqParamUtils.getTakeoutCheckOrderDetail(qrCode, orderId);
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<CheckOrderBean>(CheckOrderBean.class) {
            @Override
            public boolean onSuccess(CheckOrderBean ret) throws Exception {
                // setData runs before the listener's own success handling.
                setData(ret);
                return super.onSuccess(ret);
            }
        });
    }

    /**
     * 数据展示
     *
     * @param checkOrderBean
     */
    public void setData(final CheckOrderBean checkOrderBean) {
        // Storing the bean first means the click handlers always act on the latest loaded order.
        mCheckOrderBean = checkOrderBean;
        mBinding.layoutCommonTop.tvDeliverStatus.setVisibility(View.GONE);
        mBinding.layoutCommonTop.tvDeliverTime.setText(checkOrderBean.getBookTime());
        mBinding.layoutCommonTop.tvShopName.setText(checkOrderBean.getShopName());
        mBinding.layoutCommonTop.tvPhone.setText(checkOrderBean.getConsigneeTel());
        mBinding.layoutCommonTop.tvPickupCode.setText(checkOrderBean.getPickUpCode());
        mBinding.layoutCommonTop.tvRemark.setText(checkOrderBean.getComment());

        // A value of 1 marks the order as verified: the detail panel is shown and the confirm
        // button hidden. The verifier type then picks the texts. 0 is the user, with the person
        // row hidden. 1 is the shop, showing its phone. 2 is the deliveryman, showing name and
        // phone. Any other type leaves the status and check-type texts as they were.
        if (checkOrderBean.getIsVerification() == 1) {
            mBinding.layoutCommonDetail.getRoot().setVisibility(View.VISIBLE);//显示核验详情
            mBinding.layoutCommonDetail.tvUpdateTime.setText(checkOrderBean.getConfirmTime());//核验详情
            NoNullUtils.setVisible(mBinding.tvGoodsConfirm, false);
            switch (checkOrderBean.getVerificationUserType()) {
                case 0:
                    //用户验证
                    mBinding.tvStatus.setText("订单已由用户完成取餐验证");
                    NoNullUtils.setTextViewDrawableTop(mActivity, mBinding.tvStatus, R.drawable.img_pay_succeed);
                    mBinding.layoutCommonDetail.tvCheckType.setText("用户确认收货");
                    mBinding.layoutCommonDetail.layoutCheckPerson.setVisibility(View.GONE);
                    break;
                case 1:
                    //商家验证
                    mBinding.tvStatus.setText("订单已由商家完成取餐验证");
                    NoNullUtils.setTextViewDrawableTop(mActivity, mBinding.tvStatus, R.drawable.img_pay_succeed);
                    // A confirm type of 1 means verification by pickup code; any other value is
                    // shown as verification by scanning.
                    mBinding.layoutCommonDetail.tvCheckType.setText(checkOrderBean.getConfirmType() == 1 ? "取餐码核验" : "扫码核验");
                    mBinding.layoutCommonDetail.layoutCheckPerson.setVisibility(View.VISIBLE);
                    mBinding.layoutCommonDetail.tvCheckPersonTitle.setText("商家电话：");
                    mBinding.layoutCommonDetail.tvCheckPersonName.setText(checkOrderBean.getShopTel());
                    break;
                case 2:
                    //西游侠验证
                    mBinding.tvStatus.setText("订单已由西游侠完成取餐验证");
                    NoNullUtils.setTextViewDrawableTop(mActivity, mBinding.tvStatus, R.drawable.img_pay_succeed);
                    mBinding.layoutCommonDetail.tvCheckType.setText(checkOrderBean.getConfirmType() == 1 ? "取餐码核验" : "扫码核验");
                    mBinding.layoutCommonDetail.layoutCheckPerson.setVisibility(View.VISIBLE);
                    mBinding.layoutCommonDetail.tvCheckPersonTitle.setText("西游侠信息：");
                    mBinding.layoutCommonDetail.tvCheckPersonName.setText(checkOrderBean.getDeliverymanName() + " " + checkOrderBean.getDeliverymanTel());
                    break;
                default:
                    break;
            }
        } else {
            //未核验
            mBinding.layoutCommonDetail.getRoot().setVisibility(View.GONE);
            NoNullUtils.setVisible(mBinding.tvGoodsConfirm, true);
            mBinding.tvStatus.setText("订单等待取餐验证");
            NoNullUtils.removeTextViewDrawable(mBinding.tvStatus);
        }
        //商品信息
        mBinding.layoutCommonGoods.tvGoodsType.setText("商品总价（" + checkOrderBean.getGoodsCategory() + "）");
        mBinding.layoutCommonGoods.tvGoodsAmount.setText("￥" + checkOrderBean.getAmount());
        // A null or empty list leaves the adapter's earlier rows and the arrow's visibility
        // unchanged.
        if (NoNullUtils.isEmptyOrNull(checkOrderBean.getGoodsList())) {
        } else {
            //商品列表
            if (checkOrderBean.getGoodsList().size() > 1) {
                List<CheckOrderBean.Goods> goods = new ArrayList<>();
                goods.add(checkOrderBean.getGoodsList().get(0));
                commonAdapter.setDatas(goods);
                mBinding.layoutCommonGoods.ivArrowDown.setVisibility(View.VISIBLE);
            } else {
                commonAdapter.setDatas(checkOrderBean.getGoodsList());
                mBinding.layoutCommonGoods.ivArrowDown.setVisibility(View.GONE);
            }
        }
        // The listener is set again on every setData call, so it captures the bean from the latest
        // load.
        mBinding.layoutCommonGoods.ivArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExpland) {
                    // Expanding shows the whole list and switches to the up arrow.
                    commonAdapter.setDatas(checkOrderBean.getGoodsList());
                    mBinding.layoutCommonGoods.ivArrowDown.setImageResource(R.drawable.arrow_gray_up);
                } else {
                    // Collapsing goes back to just the first item and restores the down arrow.
                    if (!NoNullUtils.isEmptyOrNull(checkOrderBean.getGoodsList())) {
                        List<CheckOrderBean.Goods> goods = new ArrayList<>();
                        goods.add(checkOrderBean.getGoodsList().get(0));
                        commonAdapter.setDatas(goods);
                    }
                    mBinding.layoutCommonGoods.ivArrowDown.setImageResource(R.drawable.arrow_gray_down);
                }
                isExpland = !isExpland;
            }
        });
    }


    private void confirm(final CheckOrderBean bean) {
        // The flag is 1 when qrCode is null or empty and 0 otherwise. For example, a page opened
        // without "key-source" sends 1.
        RequestParem requestParem = ReqParamUtils.getTakeoutCheckOrderConfirm(bean.getOrderId(), NoNullUtils.isEmpty(qrCode) ? 1 : 0);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String str) throws Exception {
                // After the success toast, the page reloads, so setData shows the verified state
                // and hides the confirm button.
                AlyToast.show("核验成功~");
                //刷新页面
                onReloadData();
                return super.onSuccess(str);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // The content view is shown whether the request succeeded or not. On failure, the
                // server's message is shown in a toast.
                showSuccessView();
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                    return;
                }

            }
        });
    }

}
