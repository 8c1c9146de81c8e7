/*
 * Shows one refund complaint to an approver and sends the approval decision to the server.
 * onReloadData fetches the complaint detail, and setData fills the summary, photo, record and
 * refund-option views from it. On success the detail request also starts two more requests, one
 * for the order's goods and one for its packing-fee rules. Every radio change, quantity stepper
 * tap and reason choice ends in setAmountStr, which recomputes the refund amount from the stored
 * detail bean, the goods list and the packing list. The confirm button runs check(), asks for
 * confirmation in a dialog and then calls submitRefund, which turns the current selections into a
 * commit bean.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.StarManagerRefundOrderDetailBinding;
import cn.com.jalmevan.model.home.StarManagerRefundOrderBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.TitleValueIntBean;
import cn.com.jalmevan.takeout.main.bean.StarGoodsBean;
import cn.com.jalmevan.takeout.main.bean.StarRefundCommitBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binding-based loading fragment; mBinding, mActivity, topBanner and mFragmentManager are not
 * declared here, so they come from the base class.
 */
public class StarMangerRefundOrderDetailFragment extends BaseBindingLoadingFragment<StarManagerRefundOrderDetailBinding> {

    /**
     * Read from the "key-id" argument and sent with the detail, goods and commit requests. It
     * stays null when the fragment has no arguments, because onCreate returns before setting it.
     */
    private String complaintId;
    /**
     * Photo URLs from the complaint description. The adapter shows this same list, and the photo
     * viewer receives it when an image is tapped.
     */
    private List<String> picList = new ArrayList<>();
    private CommonAdapter<String> picAdapter;
    private List<StarManagerRefundOrderBean.RecordBean> recordList = new ArrayList<>();
    private CommonAdapter<StarManagerRefundOrderBean.RecordBean> recordAdapter;
    /**
     * Detail bean stored by setData. getRefundAmount, submitRefund and dialog mode 1 read it
     * without a null check, so they depend on the detail request having succeeded first.
     */
    private StarManagerRefundOrderBean mStarManagerRefundOrderBean;
    /**
     * Adapter over refundOrderList. It is created with no data and receives the list through
     * setDatas once the goods request returns.
     */
    private CommonAdapter<StarGoodsBean> goodsAdapter;
    private BigDecimal amount = BigDecimal.ZERO;
    /**
     * Top-level goods of the order. In each item, finalNum is the approver's chosen refund count,
     * kept between 0 and number by the steppers. An item may also hold attribute child goods. The
     * goods request fills this list; the steppers and select-all change it.
     */
    private List<StarGoodsBean> refundOrderList = new ArrayList<>();
    /**
     * Packing-fee rows from the packing request. Only getPackingFee reads them, and it also writes
     * its per-call counters into these beans.
     */
    private List<StarGoodsBean> packingList = new ArrayList<>();
    /**
     * Value of the chosen responsibility reason. -1 means nothing is chosen yet, and check()
     * rejects that when the merchant bears the refund.
     */
    private int shopReasonChecked = -1;
    /**
     * Sent as the commit's operation. setData derives it from the role: role 1 gives 1, roles 2
     * and 3 give 2. Any other role leaves it at 0 and hides the approval section.
     */
    private int operation;
    /**
     * Yes/no options with values 1 and 0, filled in onCreate. The dialog uses them for every mode
     * except 1.
     */
    private List<TitleValueIntBean> booleanList = new ArrayList<>();
    /**
     * Created the first time it is shown and reused afterwards, so its select listener is
     * registered only once.
     */
    CustomTitleValueDialog customStarManagerSchoolDialog;

    @Override
    protected int getBindingLayoutId() {
        return R.layout.star_manager_refund_order_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the method returns before the status bar is coloured and before
        // booleanList is filled.
        if (getArguments() == null) {
            return;
        }
        complaintId = getArguments().getString("key-id");
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
        booleanList.add(new TitleValueIntBean("是", 1));
        booleanList.add(new TitleValueIntBean("否", 0));

    }

    @Override
    public void initToolBar() {
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) { finishAll();
            }
        });
        topBanner.setRightTextColor(Color.WHITE);
        setCenter("校区管理");
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // Photos are laid out in a three-column grid.
        mBinding.rvPic.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mBinding.rvPic.setAdapter(picAdapter = new CommonAdapter<String>(mActivity, picList, R.layout.star_refund_pic) {

            @Override
            public void convert(ViewHolder holder, String s) {
                LoadImgUtils.loadImage(holder.<ImageView>getView(R.id.iv_pic), s);
            }
        });
        picAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, String s, int position) {
                // The tap position and the whole URL list are passed, so the viewer opens at the
                // tapped image.
                JumpUtils.toSimplePhotosActivity(mActivity, position, picList);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, String s, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvRecord.setAdapter(recordAdapter = new CommonAdapter<StarManagerRefundOrderBean.RecordBean>(mActivity, recordList, R.layout.item_star_refund_record) {
            @Override
            public void convert(ViewHolder holder, StarManagerRefundOrderBean.RecordBean recordBean) {
                // Record text depends on the detail's sysCode. It falls back to 0 while the detail
                // is not yet loaded.
                holder.setText(R.id.tvTitle, recordBean.getCstStr(mStarManagerRefundOrderBean == null ? 0 : mStarManagerRefundOrderBean.getSysCode()));
            }
        });

        // All three radio groups call upDataRgUI, so any change re-evaluates section visibility
        // and the refund amount together.
        mBinding.rgAgreeOrRefuse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                upDataRgUI();
            }
        });

        mBinding.rgRefundMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                upDataRgUI();
            }
        });

        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvGoods.setAdapter(goodsAdapter = new CommonAdapter<StarGoodsBean>(mActivity, null, R.layout.item_refund_goods) {
            @Override
            public void convert(ViewHolder holder, final StarGoodsBean goodsListEntity) {
                ImageView image = holder.<ImageView>getView(R.id.iv_goods);
                LoadImgUtils.loadImage(image, goodsListEntity.getPicAddr());
                holder.setText(R.id.tvGoodsName, goodsListEntity.getTitle());
                if (!NoNullUtils.isEmpty(goodsListEntity.getAttribute())) {
                    holder.setVisible(R.id.tvGoodsTitle,true);
                    holder.setText(R.id.tvGoodsTitle, goodsListEntity.getAttribute());
                } else {
                    holder.setVisible(R.id.tvGoodsTitle,false);
                }
                // stripTrailingZeros followed by toPlainString drops useless zeros without
                // switching to exponent form: 12.50 shows as "¥12.5" and 10.00 as "¥10".
                holder.setText(R.id.tvGoodsPrice, "¥" + goodsListEntity.getRealAmount().stripTrailingZeros().toPlainString());
                holder.setText(R.id.tvGoodsNum, "x" + goodsListEntity.getNumber());
                holder.setText(R.id.tvNum, "" + goodsListEntity.getFinalNum());
                if (goodsListEntity.getFinalNum() == 0) {
                    holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub_gray);
                } else {
                    holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub_blue);
                }
                if (goodsListEntity.getFinalNum() >= goodsListEntity.getNumber()) {
                    holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add_gray);
                } else {
                    holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add_blue);
                }

                // Click listeners are set again on every bind, so each one captures the bean the
                // row currently shows.
                holder.setOnClickListener(R.id.imgSub, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeChildData(false, goodsListEntity);
                    }
                });

                holder.setOnClickListener(R.id.imgAdd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeChildData(true, goodsListEntity);
                    }
                });

                // Attribute children get their own nested list. A new InnerGoodsAdapter is built
                // on every bind and given this row's adapter position, which lets a child's
                // stepper find its parent in refundOrderList.
                RecyclerView rvAttributeGoodsList = holder.<RecyclerView>getView(R.id.rv_attribute_goods);
                rvAttributeGoodsList.setLayoutManager(new LinearLayoutManager(mActivity));
                if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                    InnerGoodsAdapter adapter = new InnerGoodsAdapter(mActivity, goodsListEntity.getAttributeGoodsList(), R.layout.item_refund_goods_attribute_goods);
                    rvAttributeGoodsList.setAdapter(adapter);
                    rvAttributeGoodsList.setVisibility(View.VISIBLE);
                    adapter.setDatas(goodsListEntity.getAttributeGoodsList());
                    // changeRootData checks this index against refundOrderList. If the index is
                    // out of range, a child minus tap refreshes only the inner list and leaves the
                    // parent unchanged.
                    adapter.setRootPos(holder.getAdapterPosition());
                } else {
                    rvAttributeGoodsList.setVisibility(View.GONE);
                }
            }
        });

        mBinding.rgRefundPerson.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                upDataRgUI();
            }
        });

        mBinding.tvApplyPersonReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 offers the detail bean's responsibility reasons. The chosen value is
                // stored in shopReasonChecked.
                showCustomTitleValueDialog(1);
            }
        });

        mBinding.tvSelectTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle. When every top-level item is already at its full number, all
                // parents and children are reset to 0. Otherwise each is set to its own number.
                // isAllGoods looks only at parents, so children do not affect which way the toggle
                // goes.
                if (isAllGoods()) {
                    if (!NoNullUtils.isEmptyOrNull(refundOrderList)) {
                        for (StarGoodsBean product : refundOrderList) {
                            product.setFinalNum(0);
                            if (!NoNullUtils.isEmptyOrNull(product.getAttributeGoodsList())) {
                                for (StarGoodsBean goodsListBean : product.getAttributeGoodsList()) {
                                    goodsListBean.setFinalNum(0);
                                }
                            }
                        }
                        // The list is redrawn and the amount and toggle label recomputed only when
                        // there are goods to change.
                        goodsAdapter.notifyDataSetChanged();
                        setAmountStr();
                    }

                } else {
                    if (!NoNullUtils.isEmptyOrNull(refundOrderList)) {
                        for (StarGoodsBean product : refundOrderList) {
                            product.setFinalNum(product.getNumber());
                            if (!NoNullUtils.isEmptyOrNull(product.getAttributeGoodsList())) {
                                for (StarGoodsBean goodsListBean : product.getAttributeGoodsList()) {
                                    goodsListBean.setFinalNum(goodsListBean.getNumber());
                                }
                            }
                        }
                        goodsAdapter.notifyDataSetChanged();
                        setAmountStr();
                    }
                }
            }
        });

        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the confirmation dialog. When agreeing, the dialog shows
                // the computed refund amount; when refusing, it shows no amount. submitRefund runs
                // only if the user confirms.
                if (check()) {
                    StarConfirmDialogFragment.newInstance(
                            mBinding.rbAgree.isChecked() ? "请再次确认退款金额" : "确定不同意退款",
                            null,
                            mBinding.rbAgree.isChecked() ? "￥"+getRefundAmount() : null,
                            new StarConfirmDialogFragment.OnConfrimClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    submitRefund();
                                }
                            }
                    ).show(mFragmentManager, "confirmDialog");
                }
            }
        });

        // First load of the detail. It happens here, after the adapters exist.
        onReloadData();
    }


    /**
     * 刷新状态和金额
     */
    private void upDataRgUI() {
        // Refusing hides the method, bearer, reason and goods sections. Otherwise visibility is
        // built up in steps, and later steps override earlier ones: the goods list depends on the
        // partial method, and the reason row depends on whether the merchant bears the refund.
        if (mBinding.rbRefuse.isChecked()) {
            // 不同意
            mBinding.layoutRefundMethod.setVisibility(View.GONE);
            mBinding.layoutRefundPerson.setVisibility(View.GONE);
            mBinding.layoutApplyPersonReason.setVisibility(View.GONE);
            mBinding.layoutRefundGoods.setVisibility(View.GONE);
        } else {
            mBinding.layoutRefundMethod.setVisibility(View.VISIBLE);
            mBinding.layoutRefundPerson.setVisibility(View.VISIBLE);
            mBinding.layoutApplyPersonReason.setVisibility(View.VISIBLE);
            // This first pass decides goods visibility from the partial radio alone. The chain
            // below repeats the choice only when the detail has a complaint description, and it
            // reaches the same result.
            mBinding.layoutRefundGoods.setVisibility(mBinding.rbRefundMethodPart.isChecked() ? View.VISIBLE : View.GONE);

            if (mStarManagerRefundOrderBean != null && mStarManagerRefundOrderBean.getComplaintInfoDesc() != null) {
                if (mBinding.rbRefundMethodAgreeUser.isChecked()) {
                    mBinding.layoutRefundGoods.setVisibility(View.GONE);
                } else if (mBinding.rbRefundMethodSchoolManager.isChecked()) {
                    mBinding.layoutRefundGoods.setVisibility(View.GONE);
                } else if (mBinding.rbRefundMethodAll.isChecked()) {
                    mBinding.layoutRefundGoods.setVisibility(View.GONE);
                } else if (mBinding.rbRefundMethodPart.isChecked()) {
                    mBinding.layoutRefundGoods.setVisibility(View.VISIBLE);
                } else {
                    mBinding.layoutRefundGoods.setVisibility(View.GONE);
                }
            }

            // Overrides the VISIBLE set a few lines above, so the reason row appears only when the
            // merchant is chosen as the bearer.
            if (mBinding.rbRefundPersonMerchants.isChecked()) {
                mBinding.layoutApplyPersonReason.setVisibility(View.VISIBLE);
            } else {
                mBinding.layoutApplyPersonReason.setVisibility(View.GONE);
            }
        }
        // Runs for both refuse and agree, so the amount text always follows the current radios.
        setAmountStr();
    }

    /**
     * Stepper handler for an attribute child row. Plus raises the child's count by 1, up to its
     * number, and redraws only the inner list; the parent is left alone. Minus lowers the child's
     * count, and if the parent exists it pulls the parent's count down to at most the child's new
     * value, then redraws the outer list, which rebuilds the inner lists. For example, parent at 2
     * and child going from 2 to 1 leaves the parent at 1. The amount is recomputed even when
     * nothing changed.
     */
    private void changeRootData(boolean isAdd, StarGoodsBean goodsListEntity, int rootPos, InnerGoodsAdapter adapterNotify) {
        StarGoodsBean goodsListBean = null;
        // An index outside the list leaves goodsListBean null, and the minus path then skips the
        // parent adjustment.
        if (!NoNullUtils.isEmptyOrNull(refundOrderList) && rootPos >= 0 && rootPos < refundOrderList.size()) {
            goodsListBean = refundOrderList.get(rootPos);
        }
        if (isAdd) {
            if (goodsListEntity.getFinalNum() < goodsListEntity.getNumber()) {
                goodsListEntity.setFinalNum(goodsListEntity.getFinalNum() + 1);
                adapterNotify.notifyDataSetChanged();
            }
        } else {
            // 减--
            if (goodsListEntity.getFinalNum() > 0) {
                goodsListEntity.setFinalNum(goodsListEntity.getFinalNum() - 1);
                if (goodsListBean != null) {
                    // 主商品数量不超过属性商品数量
                    if (goodsListBean.getFinalNum() >= goodsListEntity.getFinalNum()) {
                        goodsListBean.setFinalNum(goodsListEntity.getFinalNum());
                    }
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    adapterNotify.notifyDataSetChanged();
                }
            }
        }
        setAmountStr();
    }

    /**
     * 校验是否同意、退款方式、商家承担原因和审批意见
     */
    private boolean check() {
        // Checks run in a fixed order, and the first failure shows a toast and stops. The decision
        // comes first. When agreeing, a refund method comes next: partial refund also needs at
        // least one selected item. Then a reason is required if the merchant bears the refund. An
        // approval comment is required in every case.
        if (!mBinding.rbAgree.isChecked() && !mBinding.rbRefuse.isChecked()) {
            AlyToast.show("请选择是否同意退款");
            return false;
        }

        if (mBinding.rbAgree.isChecked()) {

            // If agree-user, school-manager or full refund is checked, the method is already
            // valid. Otherwise it must be partial, with some item count above 0.
            if (!mBinding.rbRefundMethodAgreeUser.isChecked() && !mBinding.rbRefundMethodSchoolManager.isChecked() && !mBinding.rbRefundMethodAll.isChecked()) {
                if (mBinding.rbRefundMethodPart.isChecked()) {
                    if (productIsEmpty()) {
                        AlyToast.show("请选择需要退款的商品");
                        return false;
                    }
                } else {
                    AlyToast.show("请选择退款方式");
                    return false;
                }

            }
            if (mBinding.rbRefundPersonMerchants.isChecked() && shopReasonChecked == -1) {
                AlyToast.show("请选择退款承担原因");
                return false;
            }
        }
        // The text is trimmed, so a comment made only of spaces counts as empty.
        if (NoNullUtils.isEmpty(mBinding.etComment.getText().toString().trim())) {
            AlyToast.show("请填写审批意见");
            return false;
        }
        return true;
    }

    /**
     * Stepper handler for a top-level row. Plus raises the parent by 1 if it is below its number,
     * and moves each child up by 1 without passing the child's own number. Minus lowers the parent
     * by 1 if it is above 0, and moves each child down by 1 without going below 0. For example,
     * parent 1 of 2 with a child at 2 of 2 gives, after plus, parent 2 and child still 2.
     */
    private void changeChildData(boolean isAdd, StarGoodsBean goodsListEntity) {
        if (isAdd) {
            if (goodsListEntity.getFinalNum() < goodsListEntity.getNumber()) {
                goodsListEntity.setFinalNum(goodsListEntity.getFinalNum() + 1);
                if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                    for (StarGoodsBean child : goodsListEntity.getAttributeGoodsList()) {
                        int alter = child.getFinalNum() + 1;
                        if (alter > child.getNumber()) {
                            alter = child.getNumber();
                        }
                        child.setFinalNum(alter);
                    }
                }
                goodsAdapter.notifyDataSetChanged();
            }
            // On the plus path the amount is recomputed even when the parent was already at its
            // cap. On the minus path it is recomputed only after a change.
            setAmountStr();
        } else {
            // 减--
            if (goodsListEntity.getFinalNum() > 0) {
                goodsListEntity.setFinalNum(goodsListEntity.getFinalNum() - 1);
                if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                    for (StarGoodsBean child : goodsListEntity.getAttributeGoodsList()) {
                        int alter = child.getFinalNum() - 1;
                        if (alter < 0) {
                            alter = 0;
                        }
                        child.setFinalNum(alter);
                    }
                }
                goodsAdapter.notifyDataSetChanged();
                setAmountStr();
            }
        }
    }

    @Override
    public void onReloadData() {
        // The base class's reload hook just refetches the detail. The goods and packing requests
        // follow from its success.
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        RequestParem param = RequestParemUtils.getStarOrderRefundDetail(complaintId);
        NetInterfaceFactory.getNetInterface().doRequest(param, new LodingRequestListner<StarManagerRefundOrderBean>(StarManagerRefundOrderBean.class) {

            @Override
            public boolean onSuccess(StarManagerRefundOrderBean response) throws Exception {
                // setData runs before the two follow-up requests, so the detail bean is stored
                // before any goods or packing data arrives.
                setData(response);
                // 审批状态为 1000 时按 1 查询，其余按 2 查询
                requestOrderGoods(response.getOrderId(), response.getApproveStatus() == 1000 ? 1 : 2);
                // The condition is written the other way round from the line above but gives the
                // same op value. Both requests are always sent with the same op.
                requestOrderGoodsPacking(response.getOrderId(), response.getApproveStatus() != 1000 ? 2 : 1);
                // The base listener's return value is passed through, so it still takes part in
                // the request's success handling.
                return super.onSuccess(response);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // Any failure of the detail request is shown as a toast with the server's message.
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    private void requestOrderGoods(String orderId, int op) {
        RequestParem param = RequestParemUtils.getStarOrderRefundDetailGoods(orderId, complaintId, op);
        NetInterfaceFactory.getNetInterface().doRequest(param, new LodingRequestListner<StarGoodsBean>(StarGoodsBean.class) {

            @Override
            public boolean onSuccess(List<StarGoodsBean> response) throws Exception {
                // The list is cleared before adding, so a reload replaces the rows instead of
                // appending duplicates. The adapter keeps this same list instance.
                refundOrderList.clear();
                refundOrderList.addAll(response);
                goodsAdapter.setDatas(refundOrderList);
                return super.onSuccess(response);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    private void requestOrderGoodsPacking(String orderId, int op) {
        RequestParem param = RequestParemUtils.getStarOrderRefundDetailGoodsPacking(orderId, op);
        NetInterfaceFactory.getNetInterface().doRequest(param, new LodingRequestListner<StarGoodsBean>(StarGoodsBean.class) {

            @Override
            public boolean onSuccess(List<StarGoodsBean> response) throws Exception {
                // Same replace-in-place as the goods list. Nothing is redrawn here, because
                // packing rows only feed the amount calculation.
                packingList.clear();
                packingList.addAll(response);
                return super.onSuccess(response);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (!result.isSuccess()) {
                    // Error code -10005 produces no toast. Every other failure shows the server's
                    // message.
                    if (result.getErrorCode() == -10005) return;
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    /**
     * Builds the goods lines for the commit. In the partial method, each parent with finalNum
     * above 0 becomes a line with that count. Each of its children is added with the child's own
     * finalNum, but whether a child is added depends on the parent's count. For example, a parent
     * at 2 with children at 2 and 0 gives three lines: 2, 2 and 0. The school-manager method works
     * the same way using modifyNum. Any other method returns an empty list.
     */
    private List<StarRefundCommitBean.GoodsBean> getCommitGoodsList() {
        List<StarRefundCommitBean.GoodsBean> resultList = new ArrayList<>();
        if (mBinding.rbRefundMethodPart.isChecked()) {
            for (int i = 0; i < refundOrderList.size(); i++) {
                StarGoodsBean goodsListBean = refundOrderList.get(i);
                if (goodsListBean.getFinalNum() > 0) {

                    StarRefundCommitBean.GoodsBean refundBean = new StarRefundCommitBean.GoodsBean();
                    refundBean.setId(goodsListBean.getId());
                    refundBean.setGoodsId(goodsListBean.getGoodsId());
                    refundBean.setTitle(goodsListBean.getTitle());
                    refundBean.setNumber(goodsListBean.getFinalNum());
                    refundBean.setSubOrderPid(goodsListBean.getSubOrderPid());
                    resultList.add(refundBean);
                }
                if (NoNullUtils.isEmptyOrNull(goodsListBean.getAttributeGoodsList())) {
                    continue;
                }
                for (StarGoodsBean goodsAttributeBean : goodsListBean.getAttributeGoodsList()) {
                    if (goodsListBean.getFinalNum() > 0) {
                        StarRefundCommitBean.GoodsBean refundBeanAttribute = new StarRefundCommitBean.GoodsBean();
                        refundBeanAttribute.setId(goodsAttributeBean.getId());
                        refundBeanAttribute.setGoodsId(goodsAttributeBean.getGoodsId());
                        refundBeanAttribute.setTitle(goodsAttributeBean.getTitle());
                        refundBeanAttribute.setNumber(goodsAttributeBean.getFinalNum());
                        refundBeanAttribute.setSubOrderPid(goodsAttributeBean.getSubOrderPid());
                        resultList.add(refundBeanAttribute);
                    }
                }
            }
        } else if (mBinding.rbRefundMethodSchoolManager.isChecked()) {
            for (int i = 0; i < refundOrderList.size(); i++) {
                StarGoodsBean goodsListBean = refundOrderList.get(i);
                if (goodsListBean.getModifyNum() > 0) {
                    StarRefundCommitBean.GoodsBean refundBean = new StarRefundCommitBean.GoodsBean();
                    refundBean.setId(goodsListBean.getId());
                    refundBean.setGoodsId(goodsListBean.getGoodsId());
                    refundBean.setTitle(goodsListBean.getTitle());
                    refundBean.setNumber(goodsListBean.getModifyNum());
                    refundBean.setSubOrderPid(goodsListBean.getSubOrderPid());
                    resultList.add(refundBean);
                }
                if (NoNullUtils.isEmptyOrNull(goodsListBean.getAttributeGoodsList())) {
                    continue;
                }
                for (StarGoodsBean goodsAttributeBean : goodsListBean.getAttributeGoodsList()) {
                    if (goodsListBean.getModifyNum() > 0) {
                        StarRefundCommitBean.GoodsBean refundBeanAttribute = new StarRefundCommitBean.GoodsBean();
                        refundBeanAttribute.setId(goodsAttributeBean.getId());
                        refundBeanAttribute.setGoodsId(goodsAttributeBean.getGoodsId());
                        refundBeanAttribute.setTitle(goodsAttributeBean.getTitle());
                        refundBeanAttribute.setNumber(goodsAttributeBean.getModifyNum());
                        refundBeanAttribute.setSubOrderPid(goodsAttributeBean.getSubOrderPid());
                        resultList.add(refundBeanAttribute);
                    }
                }
            }
        }
        return resultList;
    }


    /**
     * 提交审批结果：同意时带上退款方式和责任方，不同意时不退款
     */
    private void submitRefund() {
        // Field order does not matter here. The whole bean is serialized by
        // getStarOrderRefundCommit only at the end.
        StarRefundCommitBean starRefundCommitBean = new StarRefundCommitBean();

        starRefundCommitBean.setId(complaintId);

        starRefundCommitBean.setOperation(operation);

        // 审批意见
        starRefundCommitBean.setReplyContent(mBinding.etComment.getText().toString().trim());

        StarRefundCommitBean.ModifyBean modifyBean = new StarRefundCommitBean.ModifyBean();

        // submitRefund is reached only after check() has passed, so exactly one of agree or refuse
        // is checked at this point.
        if (mBinding.rbAgree.isChecked()) {
            starRefundCommitBean.setIsNeedRefund(1);
            if (mBinding.rbRefundPersonMerchants.isChecked()) {
                // 商家承担时提交承担原因
                starRefundCommitBean.setResponsibilityReason(shopReasonChecked);
            } else {
                // A reason is sent only when the merchant bears the refund. Every other bearer
                // sends null.
                starRefundCommitBean.setResponsibilityReason(null);
            }
            if (mBinding.rbRefundMethodAgreeUser.isChecked()) {
                // 同意用户申请
                modifyBean = null;
            } else if (mBinding.rbRefundMethodAll.isChecked()) {
                // 全部退款
                modifyBean.setRefundType(1);
            } else if (mBinding.rbRefundMethodSchoolManager.isChecked()) {
                // 校区经理退款
                if (mStarManagerRefundOrderBean.getCstSchoolRefundType() == 0) {
                    // For the school-manager method, cstSchoolRefundType chooses what is sent.
                    // Type 0 sends no modify bean. Type 1 sends refund type 1 with modifyNum
                    // lines. Type 2 sends refund type 2 with those lines and copies the detail's
                    // transport-fee flag. Any other type sends the modify bean with nothing set.
                    modifyBean = null;
                } else if (mStarManagerRefundOrderBean.getCstSchoolRefundType() == 1) {
                    modifyBean.setRefundType(1);
                    modifyBean.setRefundGoods(getCommitGoodsList());
                } else if (mStarManagerRefundOrderBean.getCstSchoolRefundType() == 2) {
                    modifyBean.setRefundType(2);
                    modifyBean.setRefundGoods(getCommitGoodsList());
                    starRefundCommitBean.setIsRefundTransportFee(mStarManagerRefundOrderBean.getIsRefundTransportFee());
                }


            } else if (mBinding.rbRefundMethodPart.isChecked()) {
                // 部分退款
                modifyBean.setRefundType(2);
                modifyBean.setRefundGoods(getCommitGoodsList());
                // Partial refunds always send the transport-fee flag as 0 and never copy it from
                // the detail.
                starRefundCommitBean.setIsRefundTransportFee(0);

            }
            // Maps the bearer radios to responsibility codes 5, 2 and 1, in the order they are
            // checked here. If no bearer radio is checked, null is sent.
            if (mBinding.rbRefundPersonCEO.isChecked()) {
                starRefundCommitBean.setResponsibility(5);
            } else if (mBinding.rbRefundPersonMerchants.isChecked()) {
                // 商家
                starRefundCommitBean.setResponsibility(2);
            } else if (mBinding.rbRefundPersonJalmevan.isChecked()) {
                // 安来也
                starRefundCommitBean.setResponsibility(1);
            } else {
                // 无
                starRefundCommitBean.setResponsibility(null);
            }
        } else if (mBinding.rbRefuse.isChecked()) {
            // Refusing sends isNeedRefund 0, responsibility 0, no reason and no modify bean,
            // whatever the other radios show.
            starRefundCommitBean.setIsNeedRefund(0);
            starRefundCommitBean.setResponsibility(0);
            starRefundCommitBean.setResponsibilityReason(null);
            modifyBean = null;
        }

        starRefundCommitBean.setModifyBean(modifyBean);

        RequestParem param = RequestParemUtils.getStarOrderRefundCommit(starRefundCommitBean);
        // The commit goes through IonNetInterface directly, not through NetInterfaceFactory, and
        // shows its own wait dialog from start to end.
        IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(String response) throws Exception {
                AlyToast.show("提交成功");
                // On success a toast is shown and the screen closes with RESULT_OK.
                finishAllWithResult(Activity.RESULT_OK);
                return super.onSuccess(response);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // The wait dialog is closed in onEnd, so it goes away on success and on failure
                // alike.
                dismissWaitDialog();
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    private void setData(StarManagerRefundOrderBean item) {
        // A null response changes nothing. The views keep whatever they showed before.
        if (item != null) {
            mStarManagerRefundOrderBean = item;
            if (item.getComplaintInfoDesc() != null) {
                // The first five characters, the label and its full-width colon, are coloured gray
                // and the value keeps the default colour. For example, "退款类型：" covers exactly span
                // 0 to 5.
                setSpannableText(mBinding.tvApplyCategory, "退款类型：" + item.getComplaintInfoDesc().getRefundTypeDesc(), 0, 5);
                setSpannableText(mBinding.tvApplyAmount, "申请金额：" + item.getComplaintInfoDesc().getRefundAmount(), 0, 5);
                setSpannableText(mBinding.tvApplyGoods, "申请商品：" + item.getComplaintInfoDesc().getGoodsDescr(), 0, 5);
                setSpannableText(mBinding.tvApplyReason, "退款原因：" + item.getComplaintInfoDesc().getComplaintReason(), 0, 5);
                setSpannableText(mBinding.tvApplyDescExtra, "补充描述：" + item.getComplaintInfoDesc().getComplaintContent(), 0, 5);
                // The photo section is shown only when the description has URLs. The list is
                // replaced in place so the adapter and the photo viewer share it.
                if (!NoNullUtils.isEmptyOrNull(item.getComplaintInfoDesc().getUrls())) {
                    mBinding.layoutPic.setVisibility(View.VISIBLE);
                    picList.clear();
                    picList.addAll(item.getComplaintInfoDesc().getUrls());
                    picAdapter.setDatas(picList);
                } else {
                    mBinding.layoutPic.setVisibility(View.GONE);
                }
                // canRefundType 1 allows only a full refund, and 2 allows both full and partial.
                // Any other value disables both, labels them as unsupported and hides the approval
                // section.
                if (mStarManagerRefundOrderBean.getCanRefundType() == 1) {
                    // 不支持部分退款
                    mBinding.rbRefundMethodAll.setEnabled(true);
                    mBinding.rbRefundMethodAll.setText("全部退款");
                    mBinding.rbRefundMethodPart.setEnabled(false);
                    mBinding.rbRefundMethodPart.setText("部分退款(此学校不支持)");
                    mBinding.layoutShenhe.setVisibility(View.VISIBLE);
                } else if (mStarManagerRefundOrderBean.getCanRefundType() == 2) {
                    mBinding.rbRefundMethodAll.setEnabled(true);
                    mBinding.rbRefundMethodAll.setText("全部退款");
                    mBinding.rbRefundMethodPart.setEnabled(true);
                    mBinding.rbRefundMethodPart.setText("部分退款");
                    mBinding.layoutShenhe.setVisibility(View.VISIBLE);
                } else {
                    mBinding.rbRefundMethodAll.setEnabled(false);
                    mBinding.rbRefundMethodAll.setText("全部退款(此学校不支持)");
                    mBinding.rbRefundMethodPart.setEnabled(false);
                    mBinding.rbRefundMethodPart.setText("部分退款(此学校不支持)");
                    mBinding.layoutShenhe.setVisibility(View.GONE);
                }
                // The school-manager option is shown only for approve status 2000 or 2001. It is
                // disabled when cstSchoolIsDelay is 1 or cstIsNeedRefund is 0.
                if (mStarManagerRefundOrderBean.getApproveStatus() == 2000 || mStarManagerRefundOrderBean.getApproveStatus() == 2001) {
                    mBinding.rbRefundMethodSchoolManager.setVisibility(View.VISIBLE);
                    if (mStarManagerRefundOrderBean.getCstSchoolIsDelay() == 1 || mStarManagerRefundOrderBean.getCstIsNeedRefund() == 0) {
                        mBinding.rbRefundMethodSchoolManager.setEnabled(false);
                    } else {
                        mBinding.rbRefundMethodSchoolManager.setEnabled(true);
                    }
                } else {
                    mBinding.rbRefundMethodSchoolManager.setVisibility(View.GONE);
                }
                // For sysCode 10005 the CEO bearer option is hidden. For any other code it is
                // shown.
                if (mStarManagerRefundOrderBean.getSysCode() == 10005) {
                    mBinding.rbRefundPersonCEO.setVisibility(View.GONE);
                } else {
                    mBinding.rbRefundPersonCEO.setVisibility(View.VISIBLE);
                }
                mBinding.tvConfirmPerson.setText(mStarManagerRefundOrderBean.getRoleStr());
                // This switch runs after the canRefundType block, so an unknown role hides the
                // approval section even if that block had made it visible.
                switch (mStarManagerRefundOrderBean.getRole()) {
                    case 1:
                        operation = 1;
                        break;
                    case 2:
                        operation = 2;
                        break;
                    case 3:
                        operation = 2;
                        break;
                    default:
                        mBinding.layoutShenhe.setVisibility(View.GONE);
                        break;
                }
            }
            // Records are handled outside the description check, so they are filled even when the
            // detail has no complaint description.
            if (!NoNullUtils.isEmptyOrNull(item.getRecordList())) {
                mBinding.layoutRecord.setVisibility(View.VISIBLE);
                recordList.clear();
                recordList.addAll(item.getRecordList());
                recordAdapter.setDatas(recordList);
            } else {
                mBinding.layoutRecord.setVisibility(View.GONE);
            }
            // Checking agree last triggers the radio group listener, provided the checked state
            // actually changes. That listener runs upDataRgUI and the amount calculation with the
            // bean already stored.
            mBinding.rbAgree.setChecked(true);
        }
    }

    private void setSpannableText(TextView textview, String content, int start, int end) {
        // An empty string hides the view. Every caller here passes a non-empty label prefix, so
        // their rows are always shown.
        if (!NoNullUtils.isEmpty(content)) {
            textview.setVisibility(View.VISIBLE);
            SpannableString textString = new SpannableString(content);
            // The span covers start inclusive to end exclusive. Text typed at either edge later
            // does not pick up the gray colour.
            textString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textview.setText(textString);
        } else {
            textview.setVisibility(View.GONE);
        }
    }


    /**
     * Adapter for attribute child rows. Rows show no image and no attribute line. Plus and minus
     * are sent to changeRootData, together with the parent index and this adapter so it can be
     * redrawn.
     */
    public class InnerGoodsAdapter extends CommonAdapter<StarGoodsBean> {

        public InnerGoodsAdapter(Context context, List<StarGoodsBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Index of the parent in refundOrderList. It stays 0 until setRootPos is called.
         */
        private int rootPos;

        public void setRootPos(int rootPos) {
            this.rootPos = rootPos;
        }

        @Override
        public void convert(ViewHolder holder, final StarGoodsBean goodsListEntity) {
            holder.setText(R.id.tvGoodsName, goodsListEntity.getTitle());
            holder.setVisible(R.id.tvGoodsTitle,false);
            holder.setText(R.id.tvGoodsPrice, "¥" + goodsListEntity.getRealAmount().stripTrailingZeros().toPlainString());
            holder.setText(R.id.tvGoodsNum, "x" + goodsListEntity.getNumber());
            holder.setText(R.id.tvNum, "" + goodsListEntity.getFinalNum());
            if (goodsListEntity.getFinalNum() == 0) {
                holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub_gray);
            } else {
                holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub_blue);
            }
            if (goodsListEntity.getFinalNum() >= goodsListEntity.getNumber()) {
                holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add_gray);
            } else {
                holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add_blue);
            }

            holder.setOnClickListener(R.id.imgSub, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeRootData(false, goodsListEntity, rootPos, InnerGoodsAdapter.this);
                }
            });

            holder.setOnClickListener(R.id.imgAdd, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeRootData(true, goodsListEntity, rootPos, InnerGoodsAdapter.this);
                }
            });
        }
    }

    private boolean isAllGoods() {
        // Compares only top-level counts with their ordered numbers. An empty or null list returns
        // true. For example, counts 2 of 2 and 1 of 3 return false.
        if (!NoNullUtils.isEmptyOrNull(refundOrderList)) {
            for (StarGoodsBean goodsRefundOrderBean : refundOrderList) {
                if (goodsRefundOrderBean.getFinalNum() != goodsRefundOrderBean.getNumber()) {
                    return false;
                }
            }
        }
        return true;
    }


    private boolean productIsEmpty() {

        // Returns false as soon as any parent or child has a count other than 0. An empty or null
        // list counts as having nothing selected.
        if (refundOrderList != null && refundOrderList.size() > 0) {
            for (int i = 0; i < refundOrderList.size(); i++) {
                if (refundOrderList.get(i).getFinalNum() != 0) {
                    return false;
                }
                if (!NoNullUtils.isEmptyOrNull(refundOrderList.get(i).getAttributeGoodsList())) {
                    for (int j = 0; j < refundOrderList.get(i).getAttributeGoodsList().size(); j++) {
                        if (refundOrderList.get(i).getAttributeGoodsList().get(j).getFinalNum() != 0) {
                            return false;
                        }
                    }
                }
            }
            return true;
        } else {
            return true;
        }
    }


    private void setAmountStr() {

        // The select-all label changes only for agree plus partial refund. In other states it
        // keeps its last text.
        if (mBinding.rbAgree.isChecked() && mBinding.rbRefundMethodPart.isChecked()) {
            if (isAllGoods()) {
                mBinding.tvSelectTotal.setText("取消全选");
            } else {
                mBinding.tvSelectTotal.setText("全选");
            }
        }
        // A null amount, meaning no method is chosen, shows the label without a number. Otherwise
        // BigDecimal's toString is shown, so 12.50 prints as "12.50".
        BigDecimal amount = getRefundAmount();
        if (amount != null) {
            mBinding.tvRefundConfirmAmount.setText("退款金额：￥" + amount + "元");
        } else {
            mBinding.tvRefundConfirmAmount.setText("退款金额：￥");
        }
    }


    /**
     * Returns the refund amount, or null when no refund method is chosen. It reads getComplaintInfoDesc() without a null check, so it must only run after
     * setData has stored a bean whose complaint description is present.
     */
    private BigDecimal getRefundAmount() {
        BigDecimal amount = null;
        // Refusing and agree-user both show the requested amount. A full refund shows the real
        // amount.
        if (mBinding.rbRefuse.isChecked()) {
            amount = mStarManagerRefundOrderBean.getComplaintInfoDesc().getRefundAmount();
        } else {
            if (mBinding.rbAgree.isChecked()) {
                if (mBinding.rbRefundMethodAgreeUser.isChecked()) {
                    amount = mStarManagerRefundOrderBean.getComplaintInfoDesc().getRefundAmount();
                } else if (mBinding.rbRefundMethodAll.isChecked()) {
                    amount = mStarManagerRefundOrderBean.getComplaintInfoDesc().getRealAmount();
                } else if (mBinding.rbRefundMethodPart.isChecked()) {
                    // The partial method sums the item amounts and the packing fee, capped at the
                    // real amount. For example, 30.00 plus 2.00 packing against a real amount of
                    // 28.00 gives 28.00. When every parent is at full count, including the case of
                    // an empty goods list, the real amount is used directly.
                    if (!isAllGoods()) {
                        BigDecimal result = BigDecimal.ZERO.add(getAmount()).add(getPackingFee());
                        amount = result.compareTo(mStarManagerRefundOrderBean.getComplaintInfoDesc().getRealAmount()) > 0 ? mStarManagerRefundOrderBean.getComplaintInfoDesc().getRealAmount() : result;
                    } else {
                        amount = mStarManagerRefundOrderBean.getComplaintInfoDesc().getRealAmount();
                    }
                } else if (mBinding.rbRefundMethodSchoolManager.isChecked()) {
                    if (mStarManagerRefundOrderBean.getCstSchoolRefundType() == 0) {
                        amount = mStarManagerRefundOrderBean.getComplaintInfoDesc().getRefundAmount();
                    } else if (mStarManagerRefundOrderBean.getCstSchoolRefundType() == 1) {
                        amount = mStarManagerRefundOrderBean.getComplaintInfoDesc().getRealAmount();
                    } else {
                        // School-manager type 2 adds the selected lines' modified amounts, the
                        // packing fee and, when the transport-fee flag is 1 and a delivery fee
                        // exists, that fee, all capped at the real amount. Types 0 and 1 use the
                        // requested and real amounts.
                        BigDecimal result = BigDecimal.ZERO.add(getOnlineSelectAmount()).add(getPackingFee());
                        // 退配送费
                        if (mStarManagerRefundOrderBean.getIsRefundTransportFee() == 1) {
                            if (mStarManagerRefundOrderBean.getComplaintInfoDesc().getDeliverFee() != null) {
                                result = result.add(mStarManagerRefundOrderBean.getComplaintInfoDesc().getDeliverFee());
                            }
                        }
                        amount = result.compareTo(mStarManagerRefundOrderBean.getComplaintInfoDesc().getRealAmount()) > 0 ? mStarManagerRefundOrderBean.getComplaintInfoDesc().getRealAmount() : result;
                    }
                }
            }
        }
        return amount;
    }


    /**
     * 包装费：校区经理退款按修改数量计算，部分退款按选择数量计算
     */
    private BigDecimal getPackingFee() {
        // isAddAll selects which count is used: modifyNum for the school-manager method, finalNum
        // for partial. Any other method gives a fee of 0.
        BigDecimal amount = BigDecimal.ZERO;
        boolean isAddAll = false;
        if (mBinding.rbRefundMethodSchoolManager.isChecked()) {
            isAddAll = true;
        } else if (mBinding.rbRefundMethodPart.isChecked()) {
            isAddAll = false;
        } else {
            return BigDecimal.ZERO;
        }
        if (!NoNullUtils.isEmptyOrNull(packingList) && !NoNullUtils.isEmptyOrNull(refundOrderList) && !NoNullUtils.isEmptyOrNull(packingList)) {
            // Matching packing rows are collected by goodsId, so several top-level rows with the
            // same goods share one packing bean. For example, two rows of goods G with counts 1
            // and 2 and numbers 2 and 3 leave that bean with a selected count of 3 and a maximum
            // of 5.
            Map<String, StarGoodsBean> map = new HashMap<>();
            for (StarGoodsBean goodsListBean : refundOrderList) {
                for (StarGoodsBean goodsPackingFeeBean : packingList) {
                    // A packing row counts only if it has a positive amount, a positive packing
                    // rule and the same goodsId as the goods row.
                    if (goodsPackingFeeBean.getAmount() != null && NoNullUtils.isEqule(goodsListBean.getGoodsId(), goodsPackingFeeBean.getGoodsId()) && goodsPackingFeeBean.getPackingFeeRule() > 0 && goodsPackingFeeBean.getAmount().compareTo(BigDecimal.ZERO) > 0) {
                        // 在包装费范围里
                        if (NoNullUtils.isEqule(goodsPackingFeeBean.getGoodsId(), goodsListBean.getGoodsId())) {
                            if (map.containsKey(goodsListBean.getGoodsId())) {//某一个菜
                                if (isAddAll) {
                                    goodsPackingFeeBean.setSelectNumForPacking(goodsPackingFeeBean.getSelectNumForPacking() + goodsListBean.getModifyNum());
                                } else {
                                    goodsPackingFeeBean.setSelectNumForPacking(goodsPackingFeeBean.getSelectNumForPacking() + goodsListBean.getFinalNum());
                                }
                                int num = goodsPackingFeeBean.getCstMaxPackingNum() + goodsListBean.getNumber();
                                goodsPackingFeeBean.setCstMaxPackingNum(num);
                            } else {
                                if (isAddAll) {
                                    goodsPackingFeeBean.setSelectNumForPacking(goodsListBean.getModifyNum());
                                } else {
                                    goodsPackingFeeBean.setSelectNumForPacking(goodsListBean.getFinalNum());
                                }
                                goodsPackingFeeBean.setCstMaxPackingNum(goodsListBean.getNumber());
                                map.put(goodsPackingFeeBean.getGoodsId(), goodsPackingFeeBean);
                            }
                        }
                    }
                }
            }

            // The fee is the sum of each collected bean's getCstModifyPackingAmount, worked out
            // from the counters set above. With no matches it stays 0.
            if (!map.isEmpty()) {
                List<StarGoodsBean> selectPacking = new ArrayList<>(map.values());
                for (StarGoodsBean goodsPackingFeeBean : selectPacking) {
                    amount = amount.add(goodsPackingFeeBean.getCstModifyPackingAmount());
                }

            }
        }

        return amount;
    }

    private BigDecimal getAmount() {
        // Adds getCstAmount of every parent and every child, with no check on whether each is
        // selected, then rounds half up to two places. For example, 10.005 becomes 10.01.
        BigDecimal amount = BigDecimal.ZERO;
        if (!NoNullUtils.isEmptyOrNull(refundOrderList)) {
            for (StarGoodsBean goodsListBean : refundOrderList) {
                amount = amount.add(goodsListBean.getCstAmount());
                if (NoNullUtils.isEmptyOrNull(goodsListBean.getAttributeGoodsList())) {
                    continue;
                }
                for (StarGoodsBean goodsAttributeBean : goodsListBean.getAttributeGoodsList()) {
                    amount = amount.add(goodsAttributeBean.getCstAmount());
                }
            }
        }
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private BigDecimal getOnlineSelectAmount() {
        // Only parents whose selected flag is 1 count, together with all of their children, using
        // the modified amounts. The result is rounded half up to two places.
        BigDecimal amount = BigDecimal.ZERO;
        if (!NoNullUtils.isEmptyOrNull(refundOrderList)) {
            for (StarGoodsBean goodsListBean : refundOrderList) {
                if (goodsListBean.getSelected() == 1) {
                    amount = amount.add(goodsListBean.getCstModifyAmount());
                    if (NoNullUtils.isEmptyOrNull(goodsListBean.getAttributeGoodsList())) {
                        continue;
                    }
                    for (StarGoodsBean goodsAttributeBean : goodsListBean.getAttributeGoodsList()) {
                        amount = amount.add(goodsAttributeBean.getCstModifyAmount());
                    }
                }
            }
        }
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private void showCustomTitleValueDialog(int op) {
        // The dialog is built lazily and keeps one listener. That listener's op parameter is the
        // mode the dialog was shown with, not the op passed to this method.
        if (customStarManagerSchoolDialog == null) {
            customStarManagerSchoolDialog = new CustomTitleValueDialog(mActivity);
            customStarManagerSchoolDialog.setSelectListener(new CustomTitleValueDialog.SelectListener() {
                @Override
                public void select(int op, TitleValueIntBean bean) {
                    switch (op) {
                        case 0:
                            break;
                        case 1:
                            // Mode 1 stores the reason's value, which check() and submitRefund
                            // read, and shows its title. Mode 0 stores nothing. Every selection
                            // then refreshes the sections and the amount.
                            shopReasonChecked = bean.getValue();
                            mBinding.tvApplyPersonReason.setText(bean.getTitle());
                            break;
                    }
                    upDataRgUI();
                }
            });
        }
        if (op == 0) {
            customStarManagerSchoolDialog.showWithMode(op, "请选择是是否退配送费", booleanList);
        } else if (op == 1) {
            // Mode 1 reads its options from the detail bean, so it relies on the detail having
            // loaded. Modes 0 and any other value reuse the yes/no list.
            customStarManagerSchoolDialog.showWithMode(op, "请选择退款承担原因", mStarManagerRefundOrderBean.getShopReasonsByTitleValue());
        } else {
            customStarManagerSchoolDialog.showWithMode(op, "请选择", booleanList);
        }
    }

}
