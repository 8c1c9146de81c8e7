/*
 * Builds the online refund application screen for one takeout order, whose id comes from the
 * "key-id" argument. load() fetches the refund data and fills the goods list, where each item and
 * each nested attribute item keeps a chosen refund count in finalNum next to its ordered count in
 * number, plus the reason list and packing-fee list. The +/- buttons, select-all and the nested
 * rows change finalNum, and every change recomputes the displayed amount through setAmountStr().
 * Submitting checks the input and shows a confirm dialog. Local photos are then uploaded through
 * PhotoSelectHelper, whose onUploadComplete callback calls submitRefund(); with no local photos
 * submitRefund() runs directly. canRefundType, set on each load, controls whether counts can be
 * edited at all.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.JalmevanConfirmDialogFragment;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsPackingFeeBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsbean;
import cn.com.jalmevan.takeout.main.bean.TakeoutRefundBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IPhotoSelelctView so the PhotoSelectHelper built in initSuccessView can read the
 * current picks through getTempList() and report back through onResultPhoto() and
 * onUploadComplete().
 */
public class TakeoutOnlineRefundFragment extends BaseLodingFragment implements IPhotoSelelctView {

    private TextView tvAmountShow;
    private TextView tvReason;
    private EditText etReason;
    private GridViewForScrollView gridview;
    private PhotoSelectHelper photoSelectHelper;
    private PhotoImageAdapter photoImageAdapter;
    private RecyclerView listview;
    private TextView tvSubmit;
    private TextView tvAmount;
    private String mOrderId;
    /**
     * The same list object is handed to commonAdapter in load(), so changing finalNum on these
     * items and calling notifyDataSetChanged() is enough to redraw the rows.
     */
    private List<TakeoutGoodsbean> goodsList=new ArrayList<>();
    /**
     * Replaced by the server list in load(); getPackingFee() writes selectNum into these entries
     * on every amount calculation.
     */
    private List<TakeoutGoodsPackingFeeBean> packingList=new ArrayList<>();
    /**
     * Shared by every reason dialog the user opens, so the isSelect flags set in the dialog
     * survive between openings.
     */
    private List<TakeoutRefundBean.RefundApplyReasonListEntity> refundApplyReasonList = new ArrayList<>();
    private CommonAdapter<TakeoutGoodsbean> commonAdapter;
    /**
     * Re-created on each opening of the reason dialog, because the dialog's content view is
     * inflated fresh every time.
     */
    private cn.com.jalmevan.base.adapter.listview.CommonAdapter reasonCommonAdapter;
    /**
     * Copied from the tapped reason and sent as the reason code argument in submitRefund().
     */
    private int reasonCode;
    private MyDialog resonDialog;
    /**
     * Picked image paths or URLs, followed by one trailing null that the grid shows as the "add
     * photo" cell while fewer than maxSize images are picked.
     */
    private List<String> selectedImageList = new ArrayList<>();
    private int maxSize = 3;
    /**
     * URLs returned by the last successful upload; null until onUploadComplete gets a non-empty
     * result.
     */
    private List<String> postImageList;
    private TextView tvLabelReason;
    private TextView tvLabelPic;
    /**
     * The reason picked in the dialog; its textNeed and pictureNeed flags decide which fields are
     * required on submit.
     */
    private TakeoutRefundBean.RefundApplyReasonListEntity checkedReason;
    private LinearLayout reasonExtraLayout;
    private TextView reasonExtraTitleTV;
    private TextView reasonExtraContactTV;
    private RadioButton rdAll;
    private RadioButton rdPart;
    private BigDecimal amount = BigDecimal.ZERO;
    /**
     * Null until load() succeeds; setAmountStr() and getAmountStr() dereference it, so they assume
     * a successful load.
     */
    private TakeoutRefundBean mTakeoutRefundBean;
    private TextView mSelectAllTV;
    // 0不支持线上退款 1只能全退 2可以部分退款
    private int canRefundType=0;
    private TextView mTopHintTV;

    @Override
    public void initToolBar() {
        // A single back button closes the whole screen stack through finishAll().
        setCenter("申请退款");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderId = getArguments().getString("key-id");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.takeout_online_refund_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        tvAmountShow = (TextView) findViewById(R.id.tvAmountShow);
        mTopHintTV = (TextView) findViewById(R.id.tv_top_hint);
        etReason = (EditText) findViewById(R.id.etReason);
        listview = (RecyclerView) findViewById(R.id.listview);
        tvReason = (TextView) findViewById(R.id.tvReason);
        mSelectAllTV = (TextView) findViewById(R.id.tv_select_total);
        reasonExtraLayout = (LinearLayout) findViewById(R.id.layout_reason_extra);
        reasonExtraTitleTV = (TextView) findViewById(R.id.layout_reason_extra_titile);
        reasonExtraContactTV = (TextView) findViewById(R.id.layout_reason_extra_contact);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        gridview = (GridViewForScrollView) findViewById(R.id.gridview);
        tvLabelReason = (TextView) findViewById(R.id.tv_label_reason);
        tvLabelPic = (TextView) findViewById(R.id.tvPhoto);
        // The helper is capped at maxSize picks, so it cannot return more images than the grid has
        // cells for.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(maxSize);
        // Starts with just the null placeholder, which the grid draws as the add cell.
        selectedImageList.clear();
        selectedImageList.add(null);
        photoImageAdapter = new PhotoImageAdapter(mActivity, selectedImageList, maxSize);
        gridview.setAdapter(photoImageAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing null placeholder opens the picker. Any other cell opens the
                // preview with the placeholder stripped out; because the placeholder is always
                // last, the tapped position is the same index in that list.
                if (position == selectedImageList.size() - 1 && selectedImageList.get(position) == null) {
                    photoSelectHelper.selectPhoto();
                } else {
                    JumpUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });
        //全选/取消全选退款商品
        mSelectAllTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all acts only when partial refunds are allowed (type 2). It toggles on
                // isAllGoods(): when every top-level item is already at full count, all counts are
                // cleared to 0, otherwise every item and child is set to its ordered number.
                if (mTakeoutRefundBean != null && mTakeoutRefundBean.getCanRefundType() == 2) {
                    if (isAllGoods()) {
                        EventCountUtils.onEvent("click_refund_select_all", mOrderId, Constant.schoolId, "0");
                        if (!NoNullUtils.isEmptyOrNull(goodsList)) {
                            for (TakeoutGoodsbean goodsListEntity : goodsList) {
                                goodsListEntity.setFinalNum(0);
                                if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                                    for (TakeoutGoodsbean currentItemBean : goodsListEntity.getAttributeGoodsList()) {
                                        currentItemBean.setFinalNum(0);
                                    }
                                }
                            }
                            // Redraws the rows and then recalculates the amount text, which also
                            // switches this button's label between 全选 and 取消全选.
                            commonAdapter.notifyDataSetChanged();
                            setAmountStr();
                        }
                    } else {
                        EventCountUtils.onEvent("click_inner_refund_detail", mOrderId, Constant.schoolId, "1");
                        if (!NoNullUtils.isEmptyOrNull(goodsList)) {
                            for (TakeoutGoodsbean goodsListEntity : goodsList) {
                                goodsListEntity.setFinalNum(goodsListEntity.getNumber());
                                if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                                    for (TakeoutGoodsbean currentItemBean : goodsListEntity.getAttributeGoodsList()) {
                                        currentItemBean.setFinalNum(currentItemBean.getNumber());
                                    }
                                }
                            }
                            commonAdapter.notifyDataSetChanged();
                            setAmountStr();
                        }
                    }
                }
            }
        });

        tvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once and reused; only its content view is built again on
                // each tap.
                if (resonDialog == null) {
                    resonDialog = new MyDialog(mActivity);
                }
                View view = mInflater.inflate(R.layout.takeout_dialog_refund_list, null);
                view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resonDialog != null) {
                            resonDialog.dismiss();
                        }
                    }
                });
                ListView listView = (ListView) view.findViewById(R.id.listview);
                // The adapter wraps refundApplyReasonList itself, so a reason selected in an
                // earlier opening still shows its check mark.
                listView.setAdapter(reasonCommonAdapter = new cn.com.jalmevan.base.adapter.listview.CommonAdapter<TakeoutRefundBean.RefundApplyReasonListEntity>
                        (mActivity, refundApplyReasonList, R.layout.takeout_item_complain) {
                    @Override
                    public void convert(ViewHolder holder, TakeoutRefundBean.RefundApplyReasonListEntity resonBean, int poition) {
                        holder.getConvertView().setBackgroundColor(0xffffffff);
                        ((TextView) holder.getView(R.id.tvName)).setText(resonBean.getReasonDesc());
                        if (resonBean.isSelect()) {
                            holder.setImageResource(R.id.imgSelect, R.drawable.icon_choose);
                        } else {
                            holder.setImageResource(R.id.imgSelect, R.drawable.icon_check_unselect);
                        }
                        holder.setVisible(R.id.imgSelect, true);

                        // Passes the previous entry (null for the first row) to isShowTitle, which
                        // decides whether this row shows a responsible-party heading above it.
                        TakeoutRefundBean.RefundApplyReasonListEntity prentBean = null;
                        if (poition > 0) {
                            prentBean = refundApplyReasonList.get(poition - 1);
                        }
                        if (resonBean.isShowTitle(poition, prentBean, resonBean)) {
                            holder.setVisible(R.id.tv_title, true);
                            holder.setText(R.id.tv_title, resonBean.getResponsibleParty());
                        } else {
                            holder.setVisible(R.id.tv_title, false);
                        }
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Keeps exactly one reason selected: every flag is cleared and only the
                        // tapped position is set.
                        for (int i = 0; i < refundApplyReasonList.size(); i++) {
                            refundApplyReasonList.get(i).setSelect(false);
                            if (i == position) {
                                refundApplyReasonList.get(i).setSelect(true);
                            }
                        }
                        reasonCommonAdapter.notifyDataSetChanged();

                        // After closing the dialog, stores the code and the entity used by the
                        // submit checks, shows the description in tvReason, and updates the
                        // contact block and required-field labels.
                        resonDialog.dismiss();
                        reasonCode = refundApplyReasonList.get(position).getReasonCode();
                        checkedReason = refundApplyReasonList.get(position);
                        tvReason.setText(refundApplyReasonList.get(position).getReasonDesc());
                        updateReasonExtra(refundApplyReasonList.get(position));
                    }
                });
                // Zero divider height, so any separation between rows has to come from the item
                // layout.
                listView.setDividerHeight(0);
                resonDialog.showBottom(view);
            }
        });
        load();

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and the first failure shows a toast and stops:
                // refund type, reason text, required detail text, required photo, and at least one
                // non-zero count.
                if (canRefundType == 0) {
                    AlyToast.show("此订单不支持线上退款");
                    return;
                }
                if (TextUtils.isEmpty(tvReason.getText().toString())) {
                    AlyToast.show("请选择退款原因");
                    return;
                }

                // checkedReason is null when no reason was picked in the dialog, and then both the
                // text and photo requirements are skipped.
                if (checkedReason != null) {
                    if (checkedReason.getTextNeed() == 1 && TextUtils.isEmpty(etReason.getText().toString())) {
                        AlyToast.show("请填写详细信息");
                        return;
                    }
                    if (checkedReason.getPictureNeed() == 1) {
                        if (NoNullUtils.isEmptyOrNull(getNoNullList())) {
                            AlyToast.show("请选择上传图片");
                            return;
                        }
                    }
                }
                if (productIsEmpty()) {
                    AlyToast.show("请选择退款商品");
                    return;
                }
                // The confirm dialog shows the same capped amount as the screen, taken from
                // getAmountStr().
                JalmevanConfirmDialogFragment jalmevanConfirmDialogFragment = JalmevanConfirmDialogFragment.newInstance("请再次确认退款金额", null, "￥" + getAmountStr() + "(原路返回)",
                        new JalmevanConfirmDialogFragment.OnConfrimClickListener() {
                            @Override
                            public void onConfirmClick() {
                                // Local, non-http images must be uploaded first;
                                // onUploadComplete() then calls submitRefund(). Otherwise the
                                // refund is submitted straight away with any remote URLs already
                                // in the selection.
                                if (getNoNullListLocal().size() != 0) {
                                    photoSelectHelper.upload(getNoNullListLocal());
                                    showWaitDialog("加载中");
                                } else {
                                    submitRefund();
                                }
                            }
                        });
                jalmevanConfirmDialogFragment.show(mFragmentManager, "confirmDialog");
            }
        });
        // Created with no data; load() supplies goodsList through setDatas().
        commonAdapter = new CommonAdapter<TakeoutGoodsbean>(mActivity, null, R.layout.item_refund_goods) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, final TakeoutGoodsbean goodsListEntity) {
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_goods), goodsListEntity.getPicAddr());
                holder.setText(R.id.tvGoodsName, goodsListEntity.getTitle());
                if (!NoNullUtils.isEmpty(goodsListEntity.getAttribute())) {
                    holder.setVisible(R.id.tvGoodsTitle, true);
                    holder.setText(R.id.tvGoodsTitle, goodsListEntity.getAttribute());
                } else {
                    holder.setVisible(R.id.tvGoodsTitle, false);
                }
                // stripTrailingZeros drops trailing zeros from the price, so 12.50 shows as
                // "¥12.5" and 8.00 as "¥8".
                holder.setText(R.id.tvGoodsPrice, "¥" + goodsListEntity.getRealAmount().stripTrailingZeros().toPlainString());
                holder.setText(R.id.tvGoodsNum, "x" + goodsListEntity.getNumber());
                holder.setText(R.id.tvNum, "" + goodsListEntity.getFinalNum());
                // In types 0 and 1 both buttons are always gray. In type 2 minus is gray at 0 and
                // plus is gray once finalNum reaches the ordered number, which are the same limits
                // changeChildData enforces.
                if (canRefundType == 0) {
                    //灰色
                    holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub_gray);
                    holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add_gray);
                } else if (canRefundType == 1) {
                    //灰色
                    holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub_gray);
                    holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add_gray);
                } else {
                    if (goodsListEntity.getFinalNum() == 0) {
                        holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub_gray);
                    } else {
                        holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub);
                    }
                    if (goodsListEntity.getFinalNum() >= goodsListEntity.getNumber()) {
                        holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add_gray);
                    } else {
                        holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add);
                    }
                }
                holder.setOnClickListener(R.id.imgSub, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listeners are always attached, but counts change only in type 2.
                        if (canRefundType == 2) {
                            changeChildData(false, goodsListEntity);
                        }
                    }
                });
                holder.setOnClickListener(R.id.imgAdd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canRefundType == 2) {
                            changeChildData(true, goodsListEntity);
                        }
                    }
                });

                //内嵌recyclerview
                RecyclerView rv_attribute_goods = (RecyclerView) holder.getView(R.id.rv_attribute_goods);
                rv_attribute_goods.setLayoutManager(new LinearLayoutManager(mActivity));
                if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                    InnerGoodsAdapter adapter = new InnerGoodsAdapter(mActivity, goodsListEntity.getAttributeGoodsList(), R.layout.item_refund_goods_attribute_goods);
                    rv_attribute_goods.setAdapter(adapter);
                    rv_attribute_goods.setVisibility(View.VISIBLE);
                    adapter.setDatas(goodsListEntity.getAttributeGoodsList());
                    adapter.setRootPos(holder.getAdapterPosition());
                } else {
                    rv_attribute_goods.setVisibility(View.GONE);
                }

            }
        };
        listview.setLayoutManager(new LinearLayoutManager(mActivity));
        listview.setAdapter(commonAdapter);
    }

    /**
     * flag true adds one, false subtracts one. A parent change moves each child by one step as
     * well, capped at the child's own number or floored at 0. Example: a parent at 1 of 2 with a
     * child at 2 of 4 becomes 2 and 3 after plus. The plus path recalculates the amount even when
     * the parent is already at its maximum; the minus path recalculates only when something
     * changed.
     */
    private void  changeChildData(boolean flag, TakeoutGoodsbean goodsListEntity) {
        if (flag) {
            if (goodsListEntity.getFinalNum() < goodsListEntity.getNumber()) {
                goodsListEntity.setFinalNum(goodsListEntity.getFinalNum() + 1);
                if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                    for (TakeoutGoodsbean currentItemBean : goodsListEntity.getAttributeGoodsList()) {
                        int currentItemFinalNum = currentItemBean.getFinalNum() + 1;
                        if (currentItemFinalNum <= currentItemBean.getNumber())
                            currentItemBean.setFinalNum(currentItemFinalNum);
                        else
                            currentItemBean.setFinalNum(currentItemBean.getNumber());
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }
            setAmountStr();
        } else {
            if (goodsListEntity.getFinalNum() > 0) {
                goodsListEntity.setFinalNum(goodsListEntity.getFinalNum() - 1);
                if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                    for (TakeoutGoodsbean currentItemBean : goodsListEntity.getAttributeGoodsList()) {
                        int finalNum = currentItemBean.getFinalNum() - 1;
                        if (finalNum >= 0) {
                            currentItemBean.setFinalNum(finalNum);
                        } else {
                            currentItemBean.setFinalNum(0);
                        }
                    }
                }
                commonAdapter.notifyDataSetChanged();
                setAmountStr();
            }
        }
    }

    /**
     * The contact block is hidden when the reason has neither a description nor a phone number.
     * The button shows getResponsibleBtn text and dials getResponsibleTel through
     * RunTimePermissionUtils only when a phone number is present.
     */
    public void updateReasonExtra(final TakeoutRefundBean.RefundApplyReasonListEntity reasonBean) {

        if (reasonBean != null) {
            if (NoNullUtils.isEmpty(reasonBean.getResponsibleDesc()) && NoNullUtils.isEmpty(reasonBean.getResponsibleTel())) {
                reasonExtraLayout.setVisibility(View.GONE);
            } else {
                reasonExtraLayout.setVisibility(View.VISIBLE);
                reasonExtraTitleTV.setText(reasonBean.getResponsibleDesc());

                if (!NoNullUtils.isEmpty(reasonBean.getResponsibleTel())) {
                    reasonExtraContactTV.setText(reasonBean.getResponsibleBtn());
                    reasonExtraContactTV.setVisibility(View.VISIBLE);
                    reasonExtraContactTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RunTimePermissionUtils.onCall(mActivity, reasonBean.getResponsibleTel());
                        }
                    });
                } else {
                    reasonExtraContactTV.setVisibility(View.GONE);
                }
            }
        } else {
            reasonExtraLayout.setVisibility(View.GONE);
        }
        // A red span over character 0 to 1 marks the label with a red asterisk when the reason
        // requires detail text, matching the textNeed check on submit.
        if (reasonBean.getTextNeed() == 1) {

            SpannableString ss = new SpannableString("*填写问题详情");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff4a61"));
            ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLabelReason.setText(ss);
        } else {
            tvLabelReason.setText("填写问题详情");
        }
        // The same red-asterisk marking for the photo label, matching the pictureNeed check on
        // submit.
        if (reasonBean.getPictureNeed() == 1) {
            SpannableString ss2 = new SpannableString("*上传图片");
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#ff4a61"));
            ss2.setSpan(span2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLabelPic.setText(ss2);
        } else {
            tvLabelPic.setText("上传图片");
        }
    }

    /**
     * Shows the full order amount and the "total" description when every top-level item is at full
     * count. Otherwise it shows goods amount plus packing fee, capped at the bean amount: 20.00 +
     * 1.00 against a bean amount of 18.50 shows ¥18.50. Always returns null.
     */
    private String setAmountStr() {
        if (isAllGoods()) {
            if (!NoNullUtils.isEmpty(mTakeoutRefundBean.getTotalRefundDesc())) {
                tvAmountShow.setText(mTakeoutRefundBean.getTotalRefundDesc());

            } else {
                tvAmountShow.setText("");
            }
            tvAmount.setText("¥" + mTakeoutRefundBean.getAmount() + "（原路返回）");
            mSelectAllTV.setText("取消全选");

        } else {
            if (!NoNullUtils.isEmpty(mTakeoutRefundBean.getPartRefundDesc())) {
                tvAmountShow.setText(mTakeoutRefundBean.getPartRefundDesc());
            } else {
                tvAmountShow.setText("");
            }
            BigDecimal decimal = BigDecimal.ZERO.add(getAmount()).add(getPackingFee());
            if (decimal.compareTo(mTakeoutRefundBean.getAmount()) > 0) {
                decimal = mTakeoutRefundBean.getAmount();
            }
            tvAmount.setText("¥" + decimal + "（原路返回）");
            mSelectAllTV.setText("全选");
        }
        return null;
    }


    /**
     * Repeats the setAmountStr calculation as a plain string for the confirm dialog, so the number
     * confirmed matches the number shown.
     */
    private String getAmountStr() {
        if (isAllGoods()) {
            return mTakeoutRefundBean.getAmount().toPlainString();
        } else {
            BigDecimal decimal = BigDecimal.ZERO.add(getAmount()).add(getPackingFee());
            if (decimal.compareTo(mTakeoutRefundBean.getAmount()) > 0) {
                decimal = mTakeoutRefundBean.getAmount();
            }
            return decimal.toPlainString();
        }
    }

    //获取包装费
    private BigDecimal getPackingFee() {

        BigDecimal packingFeeDecimal = BigDecimal.ZERO;

        if (!NoNullUtils.isEmptyOrNull(goodsList) && !NoNullUtils.isEmptyOrNull(packingList)) {


            Map<String, TakeoutGoodsPackingFeeBean> mapPackingFee = new HashMap<>();

            //有商品是否打包，打包从cstAmount取
            for (TakeoutGoodsbean goodsListBean : goodsList) {

                //一个商品可对应多个规格的包装费
                for (TakeoutGoodsPackingFeeBean packingFeeBean : packingList) {

                    // Entries with no amount are skipped before compareTo is called on that
                    // amount.
                    if (packingFeeBean.getAmount() == null) {
                        continue;
                    }

                    //商品ID相同，且包装费的封装规则
                    if (NoNullUtils.isEqule(goodsListBean.getGoodsId(), packingFeeBean.getGoodsId()) && packingFeeBean.getPackingFeeRule() > 0
                            && packingFeeBean.getAmount().compareTo(BigDecimal.ZERO) > 0) {
                        if (NoNullUtils.isEqule(packingFeeBean.getGoodsId(), goodsListBean.getGoodsId())) {
                            if (mapPackingFee.containsKey(goodsListBean.getGoodsId())) {
                                packingFeeBean.setSelectNum(packingFeeBean.getSelectNum() + goodsListBean.getFinalNum());
                            } else {
                                packingFeeBean.setSelectNum(goodsListBean.getFinalNum());
                                mapPackingFee.put(packingFeeBean.getGoodsId(), packingFeeBean);
                            }
                        }
                    }
                }
            }

            // Adds the getCstAmount() of each distinct entry in the map once its selectNum has
            // been set.
            if (!mapPackingFee.isEmpty()) {
                List<TakeoutGoodsPackingFeeBean> listFee = new ArrayList<>(mapPackingFee.values());
                for (TakeoutGoodsPackingFeeBean packingFeeBean : listFee) {
                    packingFeeDecimal = packingFeeDecimal.add(packingFeeBean.getCstAmount());
                }
            }
        }
        // Rounded half-up to two decimals, so 1.005 becomes 1.01.
        packingFeeDecimal = packingFeeDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return packingFeeDecimal;
    }

    /**
     * Adds getCstAmount() of every top-level item and of every nested attribute item, then rounds
     * half-up to two places: 3.333 plus 1.0 gives 4.33.
     */
    private BigDecimal getAmount() {
        BigDecimal amount = BigDecimal.ZERO;
        if (!NoNullUtils.isEmptyOrNull(goodsList)) {
            for (TakeoutGoodsbean goodsListEntity : goodsList) {
                amount = amount.add(goodsListEntity.getCstAmount());
                if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                    for (TakeoutGoodsbean currentItemBean : goodsListEntity.getAttributeGoodsList()) {
                        amount = amount.add(currentItemBean.getCstAmount());
                    }
                }
            }
        }
        amount = amount.setScale(2, BigDecimal.ROUND_HALF_UP);
        return amount;
    }

    /**
     * Looks only at top-level items and ignores children. An empty list also returns true, which
     * makes setAmountStr show the full amount.
     */
    private boolean isAllGoods() {

        if (!NoNullUtils.isEmptyOrNull(goodsList)) {
            for (TakeoutGoodsbean goodsListEntity : goodsList) {
                if (goodsListEntity.getFinalNum() != goodsListEntity.getNumber()) {
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Returns true only when every item and every child has finalNum 0; an empty goods list also
     * counts as empty.
     */
    private boolean productIsEmpty() {
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getFinalNum() != 0) {
                return false;
            }
            if (!NoNullUtils.isEmptyOrNull(goodsList.get(i).getAttributeGoodsList())) {
                for (int j = 0; j < goodsList.get(i).getAttributeGoodsList().size(); j++) {
                    if (goodsList.get(i).getAttributeGoodsList().get(j).getFinalNum() != 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The Gson round trip makes a separate copy of goodsList, so setting number to the chosen
     * finalNum does not change the rows on screen. Example: an item ordered 3 times with 2 chosen
     * is sent with number 2.
     */
    private void submitRefund() {
        List<TakeoutGoodsbean> goodsListTempParam = null;
        goodsListTempParam = Constant.gson.fromJson(Constant.gson.toJson(this.goodsList), new TypeToken<ArrayList<TakeoutGoodsbean>>() {
        }.getType());
        for (int i = 0; i < goodsListTempParam.size(); i++) {
            goodsListTempParam.get(i).setNumber(goodsListTempParam.get(i).getFinalNum());
            List<TakeoutGoodsbean> listAttribute = goodsListTempParam.get(i).getAttributeGoodsList();
            if (!NoNullUtils.isEmptyOrNull(listAttribute)) {
                for (int j = 0; j < listAttribute.size(); j++) {
                    listAttribute.get(j).setNumber(listAttribute.get(j).getFinalNum());
                }
            }
        }
        RequestParem requestParem = TakeoutRequestParamUtils.getComplain(mOrderId, "", etReason.getText().toString(),
                getPostImageList(), 0, reasonCode, 1, goodsListTempParam);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {

            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog appears here only when there are no local images.
                if (getNoNullListLocal().size() == 0) {
                    showWaitDialog("加载中");
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                // On success the screen closes with RESULT_OK and the refund status page for the
                // same order opens.
                finishAllWithResult(Activity.RESULT_OK);
                TakeoutJumpUtils.toTakeoutRefundStatusFragment(mActivity, mOrderId);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage message) {
                // Runs after success or failure; it always hides the wait dialog and shows the
                // server message when the request failed.
                super.onEnd(message);
                dismissWaitDialog();
                if (!message.isSuccess()) {
                    AlyToast.show(message.getMessage());
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        load();
    }

    /**
     * Fetches the refund data for mOrderId. On success it stores the bean and type, shows the
     * optional hint, shows or hides select-all, copies in the goods, sets the starting counts for
     * the type, loads the reasons and packing fees, and refreshes the list.
     */
    private void load() {
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeOutRefund(mOrderId);

        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutRefundBean>(TakeoutRefundBean.class) {

            @Override
            public boolean onSuccess(TakeoutRefundBean takeoutRefundBean) throws Exception {
                mTakeoutRefundBean = takeoutRefundBean;
                canRefundType = takeoutRefundBean.getCanRefundType();
                if (!NoNullUtils.isEmpty(takeoutRefundBean.getCanRefundTypeDesc())) {
                    mTopHintTV.setText(takeoutRefundBean.getCanRefundTypeDesc());
                    mTopHintTV.setVisibility(View.VISIBLE);
                } else {
                    mTopHintTV.setVisibility(View.GONE);
                }
                NoNullUtils.setVisible(mSelectAllTV, mTakeoutRefundBean.isShowTotalSelect());
                goodsList.clear();
                // goodsList holds the same objects as the bean's list, so the loops below that set
                // counts on the bean's items also set them on what the list shows.
                goodsList.addAll(takeoutRefundBean.getGoodsList());
                // Type 0 starts every count at 0 and type 1 starts every count at the full number.
                if (canRefundType == 0) {
                    if (!NoNullUtils.isEmptyOrNull(takeoutRefundBean.getGoodsList())) {
                        for (TakeoutGoodsbean goodsListEntity : takeoutRefundBean.getGoodsList()) {
                            goodsListEntity.setFinalNum(0);
                            if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                                for (TakeoutGoodsbean currentItemBean : goodsListEntity.getAttributeGoodsList()) {
                                    currentItemBean.setFinalNum(0);
                                }
                            }
                        }
                    }
                } else if (canRefundType == 1) {
                    if (!NoNullUtils.isEmptyOrNull(takeoutRefundBean.getGoodsList())) {
                        for (TakeoutGoodsbean goodsListEntity : takeoutRefundBean.getGoodsList()) {
                            goodsListEntity.setFinalNum(goodsListEntity.getNumber());
                            if (!NoNullUtils.isEmptyOrNull(goodsListEntity.getAttributeGoodsList())) {
                                for (TakeoutGoodsbean currentItemBean : goodsListEntity.getAttributeGoodsList()) {
                                    currentItemBean.setFinalNum(currentItemBean.getNumber());
                                }
                            }
                        }
                    }
                } else if (canRefundType == 2) {
                    //只有一个商品且只有一件的 默认勾选 其他不默认
                    if (!NoNullUtils.isEmptyOrNull(takeoutRefundBean.getGoodsList())) {
                        // In type 2, a preset count of 1 is applied only to a single item ordered
                        // once with no attribute children. Counts on other items are left as the
                        // server sent them.
                        if (takeoutRefundBean.getGoodsList().size() == 1 && takeoutRefundBean.getGoodsList().get(0).getNumber() == 1
                                && NoNullUtils.isEmptyOrNull(takeoutRefundBean.getGoodsList().get(0).getAttributeGoodsList())) {
                            takeoutRefundBean.getGoodsList().get(0).setFinalNum(1);
                        }
                    }
                }

                refundApplyReasonList.clear();
                refundApplyReasonList.addAll(takeoutRefundBean.getRefundApplyReasonList());
                commonAdapter.setDatas(goodsList);
                setAmountStr();

                // packingList is replaced, and for each goods row with the same id the row's
                // ordered number is added to the matching fee entry's cstMaxNum.
                packingList = takeoutRefundBean.getPackingGoodsList();
                //一个商品可能对应多个规格的包装费
                if (!NoNullUtils.isEmptyOrNull(goodsList) && !NoNullUtils.isEmptyOrNull(packingList)) {
                    for (TakeoutGoodsbean goodsListBean : goodsList) {
                        for (TakeoutGoodsPackingFeeBean packingFeeBean : packingList) {
                            if (NoNullUtils.isEqule(goodsListBean.getGoodsId(), packingFeeBean.getGoodsId())) {
                                packingFeeBean.setCstMaxNum(packingFeeBean.getCstMaxNum() + goodsListBean.getNumber());
                            }
                        }
                    }
                }

                // Rebinds all rows once more 300 ms after the data is set.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commonAdapter.notifyDataSetChanged();
                    }
                }, 300);
                return super.onSuccess(takeoutRefundBean);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                showSuccessView();
                if (!message.isSuccess()) {
                    AlyToast.show(message.getMessage());
                }
            }
        });
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        photoSelectHelper.onNewIntent(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public List<String> getTempList() {
        return getNoNullList();
    }

    @Override
    public void onResultPhoto(List<String> files) {
        selectedImageList.clear();
        selectedImageList.addAll(files);
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
        photoImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadComplete(List<String> fileList) {
        dismissWaitDialog();
        List<ImageResult> listUploadImage = photoSelectHelper.getUploadResult();
        if (listUploadImage != null && listUploadImage.size() > 0) {
            postImageList = ImageResult.toListString(listUploadImage);
            submitRefund();
        } else {
            postImageList = null;
        }


    }

    /**
     * Non-null entries that do not start with "http", meaning files on the device that still need
     * uploading.
     */
    private List<String> getNoNullListLocal() {
        List<String> noNullList = new ArrayList<>();
        for (String s : selectedImageList) {
            if (s != null) {
                if (!s.startsWith("http")) {
                    noNullList.add(s);
                }
            }
        }
        return noNullList;
    }

    /**
     * Non-null entries starting with "http", which are already remote and are sent as they are.
     */
    private List<String> getNoNullListNet() {
        List<String> noNullList = new ArrayList<>();
        for (String s : selectedImageList) {
            if (s != null) {
                if (s.startsWith("http")) {
                    noNullList.add(s);
                }
            }
        }
        return noNullList;
    }

    /**
     * Copies the selection and removes only a trailing null, which is where the placeholder sits.
     */
    private List<String> getNoNullList() {
        List<String> noNullList = new ArrayList<>();
        noNullList.addAll(selectedImageList);
        if (noNullList.size() > 0 && noNullList.get(noNullList.size() - 1) == null) {
            noNullList.remove(noNullList.size() - 1);
        }
        return noNullList;
    }

    /**
     * Combines the remote URLs already in the selection with freshly uploaded ones, and returns
     * null instead of an empty list when there are none.
     */
    private List<String> getPostImageList() {
        List<String> postTempImageList = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(getNoNullListNet())) {
            postTempImageList.addAll(getNoNullListNet());
        }
        if (postImageList != null) {
            postTempImageList.addAll(postImageList);
        }
        if (NoNullUtils.isEmptyOrNull(postTempImageList)) {
            postTempImageList = null;
        }

        return postTempImageList;
    }


    /**
     * Plus or minus on a nested child item at parent index position; an index outside goodsList
     * leaves rootBean null. Plus raises only the child, capped at its number, and redraws just the
     * nested list. Minus lowers the child and pulls the parent down to it when the parent is not
     * smaller: parent 2 with child going from 2 to 1 makes the parent 1, while a parent at 0 stays
     * 0.
     */
    private void changeRootData(boolean flag, TakeoutGoodsbean goodsListEntity, int position, InnerGoodsAdapter adapter) {
        TakeoutGoodsbean rootBean = null;
        if (!NoNullUtils.isEmptyOrNull(goodsList) && position >= 0 && position < goodsList.size()) {
            rootBean = goodsList.get(position);
        }

        if (flag) {
            if (goodsListEntity.getFinalNum() < goodsListEntity.getNumber()) {
                goodsListEntity.setFinalNum(goodsListEntity.getFinalNum() + 1);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (goodsListEntity.getFinalNum() > 0) {
                goodsListEntity.setFinalNum(goodsListEntity.getFinalNum() - 1);
                if (rootBean != null) {
                    if (rootBean.getFinalNum() >= goodsListEntity.getFinalNum()) {
                        rootBean.setFinalNum(goodsListEntity.getFinalNum());
                    }
                    commonAdapter.notifyDataSetChanged();
                } else
                    adapter.notifyDataSetChanged();
            }
        }
        // Recalculates the amount on every call, even when the count did not change.
        setAmountStr();
    }

    /**
     * Binds the nested attribute rows of one parent item with the same icon rules as the parent
     * rows. The attribute line is hidden and no image is loaded; count changes go through
     * changeRootData.
     */
    public class InnerGoodsAdapter extends CommonAdapter<TakeoutGoodsbean> {

        /**
         * Parent row index taken from getAdapterPosition() at bind time; a value of -1 fails the
         * range check in changeRootData, so only the nested list is redrawn.
         */
        private int rootPos;

        public InnerGoodsAdapter(Context context, List<TakeoutGoodsbean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        public void setRootPos(int rootPos) {
            this.rootPos = rootPos;
        }

        @Override
        public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, final TakeoutGoodsbean goodsListEntity) {

            holder.setText(R.id.tvGoodsName, goodsListEntity.getTitle());
            holder.setVisible(R.id.tvGoodsTitle, false);
            holder.setText(R.id.tvGoodsPrice, "¥" + goodsListEntity.getRealAmount().stripTrailingZeros().toPlainString());
            holder.setText(R.id.tvGoodsNum, "x" + goodsListEntity.getNumber());
            holder.setText(R.id.tvNum, "" + goodsListEntity.getFinalNum());
            if (canRefundType == 0) {
                //灰色
                holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub_gray);
                holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add_gray);
            } else if (canRefundType == 1) {
                //灰色
                holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub_gray);
                holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add_gray);
            } else {
                if (goodsListEntity.getFinalNum() == 0) {
                    holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub_gray);
                } else {
                    holder.setImageResource(R.id.imgSub, R.drawable.icon_refund_sub);
                }
                if (goodsListEntity.getFinalNum() >= goodsListEntity.getNumber()) {
                    holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add_gray);
                } else {
                    holder.setImageResource(R.id.imgAdd, R.drawable.icon_refund_add);
                }
            }

            holder.setOnClickListener(R.id.imgSub, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canRefundType == 2)
                        changeRootData(false, goodsListEntity, rootPos, InnerGoodsAdapter.this);
                }
            });

            holder.setOnClickListener(R.id.imgAdd, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canRefundType == 2)
                        changeRootData(true, goodsListEntity, rootPos, InnerGoodsAdapter.this);
                }
            });
        }
    }

}
