/*
 * Lets the user file an after-sale request for one order item, identified by the orderId and
 * skuCode arguments. The presenter's afterSale call loads the item; afterSaleSuccess then fills
 * the goods info, the refund amount and the shipping fee. The user picks a reason, adjusts the
 * quantity and attaches up to three images. selectImageList feeds the image grid and always ends
 * with a "+" tile. Submitting either saves at once or first uploads the images, in which case
 * uploadImageResult finishes the save. A successful save sets RESULT_OK, closes the screen and
 * opens the after-sale detail page.
 */
package cn.com.jalmevan.myshop.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentApplyforAftersaleBinding;
import cn.com.jalmevan.myshop.mine.vm.SelectImageVm;
import cn.com.jalmevan.myshop.order.bean.AfterSaleBean;
import cn.com.jalmevan.myshop.order.bean.AfterSaleReasonBean;
import cn.com.jalmevan.myshop.order.contract.ApplyForAfterSalePresenter;
import cn.com.jalmevan.myshop.order.contract.IAfterSaleContract;
import cn.com.jalmevan.myshop.order.vm.RefundReasonVm;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.CstPup;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;
import cn.zalbetix.base.middle.components.vm.OnModelItemClickListener;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：申请售后</p>
 */
public class ApplyForAfterSaleFragment extends BaseHintDBFragment<MyshopFragmentApplyforAftersaleBinding>
        implements IAfterSaleContract.IView {
    private String orderId;
    private long skuCode;
    private AfterSaleBean afterSaleBean;
    /**
     * Holds the delivery amount only when getShowDelivery() is 1, otherwise BigDecimal.ZERO.
     */
    private BigDecimal fee;//运费
    private ApplyForAfterSalePresenter applyForAfterSalePresenter;
    /**
     * Stays null until a reason is tapped; submitting is blocked while it is null.
     */
    private AfterSaleReasonBean mAfterSaleReasonBean;//选中的退货原因
    private CstPup pup;
    private SelectImageVm selectImageVm = new SelectImageVm(3);
    /**
     * Local image paths followed by the "+" tile marker. Every change re-adds "+" at the end, so
     * positions of real images match getNoAddImageList.
     */
    private List<String> selectImageList = new ArrayList<>();//本地显示
    /**
     * Read by selectImageResult to choose between replacing the list (album) and appending to it
     * (camera).
     */
    private int type;//1：拍照，2：相册
    /**
     * Set to the bought count in afterSaleSuccess; the minus and plus buttons keep it between 1
     * and getBuyNum().
     */
    private int refundNum;//需要退款的数量

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderId stays null and skuCode stays 0, and these values are still
        // sent to the presenter.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            skuCode = getArguments().getLong("skuCode");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Seeds the grid with the tile that opens the photo source picker.
        selectImageList.add("+");
        selectImageVm.setDataList(selectImageList);
        selectImageVm.setDeleteListener(new SelectImageVm.DeleteListener() {
            @Override
            public void delete(String s) {
                // After a deletion the list is below the limit, so "+" is restored at the end if
                // it was missing.
                selectImageList.remove(s);
                if (!selectImageList.contains("+")) {
                    selectImageList.add("+");
                }
                selectImageVm.setDataList(selectImageList);
            }
        });
        selectImageVm.setOnModelItemClickListener(new OnModelItemClickListener<String>() {
            @Override
            public void onModelItemClick(final String s, final int dataPosition, int layoutPosition) {
                // The "+" tile opens the camera/album sheet. Any other tile opens the viewer,
                // whose dataPosition matches the filtered list because "+" is always last.
                if (TextUtils.equals(s, "+")) {
                    View view = mInflater.inflate(R.layout.myshop_dialog_select_photo, null);
                    final CstPup pup = new CstPup(view);
                    view.findViewById(R.id.systemSelectTV).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = 1;
                            getPhotoHelper().toCamera();
                            pup.dismiss();
                        }
                    });
                    view.findViewById(R.id.photoSelectTV).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = 2;
                            // Passes the current images to the album; its result replaces the
                            // whole list in selectImageResult.
                            getPhotoHelper()
                                    .setMaxNum(3)
                                    .toAlbum(getNoAddImageList());
                            pup.dismiss();
                        }
                    });
                    view.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pup.dismiss();
                        }
                    });
                    pup.showFromBottom();
                } else {
                    JumpUtils.toViewPhotoActivity(mActivity, getNoAddImageList(), dataPosition);
                }
            }
        });

        binding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        binding.recyclerView.setAdapter(new RecyclerViewAdapter(selectImageVm));

        applyForAfterSalePresenter = new ApplyForAfterSalePresenter(this);
        // Loads the item details asynchronously; every control below depends on afterSaleBean,
        // which is set in afterSaleSuccess.
        applyForAfterSalePresenter.afterSale(MyShopCoreConstant.loginToken, orderId, skuCode);

        findViewById(R.id.reasonLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the item data has arrived, because the reasons come from
                // afterSaleBean.
                if (afterSaleBean == null) {
                    return;
                }
                // Builds the popup once and reuses it, so its reason list comes from the
                // afterSaleBean present on the first tap.
                if (pup == null) {
                    View main = mInflater.inflate(R.layout.myshop_pup_refund_reason, null);
                    RecyclerView recyclerView = (RecyclerView) main.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                    final RefundReasonVm refundReasonVm = new RefundReasonVm();
                    refundReasonVm.setDataList(afterSaleBean.getReasonList());
                    refundReasonVm.setOnModelItemClickListener(new OnModelItemClickListener<AfterSaleReasonBean>() {
                        @Override
                        public void onModelItemClick(AfterSaleReasonBean afterSaleReasonBean, int dataPosition, int layoutPosition) {
                            // Clears every flag before setting the tapped one, so only one reason
                            // is ever marked selected.
                            for (AfterSaleReasonBean bean : refundReasonVm.getDataList()) {
                                bean.setSelect(false);
                            }
                            afterSaleReasonBean.setSelect(true);
                            refundReasonVm.notifyDataSetChanged();
                            binding.tvReason.setText(afterSaleReasonBean.getDesc());
                            mAfterSaleReasonBean = afterSaleReasonBean;
                            pup.dismiss();
                        }
                    });
                    recyclerView.setAdapter(new RecyclerViewAdapter(refundReasonVm));
                    main.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pup.dismiss();
                        }
                    });
                    pup = new CstPup(main);
                }
                pup.showFromBottom();
            }
        });
        binding.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAfterSaleReasonBean == null) {
                    ToastUtils.showShortToast ("请选择退款原因");
                    return;
                }
                // With no real images, saves at once with a null image list. Otherwise it uploads
                // first, and the save continues in uploadImageResult with the server paths.
                if (getNoAddImageList() == null || getNoAddImageList().size() == 0) {
                    applyForAfterSalePresenter.afterSaleSave(MyShopCoreConstant.loginToken, orderId, skuCode,
                            mAfterSaleReasonBean.getCode(), binding.etContent.getText().toString(), null,refundNum);
                } else {
                    getPhotoHelper().upload(getNoAddImageList());
                }
            }
        });
        binding.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (afterSaleBean == null) {
                    return;
                }
                // Lower bound; the quantity never drops below 1.
                if (refundNum == 1) {
                    ToastUtils.showShortToast("数量不能少于1");
                    return;
                }
                // The fee is included only when the full bought count is refunded, so any smaller
                // count clears it. For example, a price of 10 with the quantity going from 3 to 2
                // shows ¥20.
                binding.tvFee.setText("");
                refundNum--;
                binding.etNum.setText(String.valueOf(refundNum));
                binding.tvRefundAmount.setText("¥" + afterSaleBean.getGoodsInfo().getSalePrice().multiply(new BigDecimal(refundNum)) + "（原路返回）");
            }
        });
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (afterSaleBean == null) {
                    return;
                }
                // Upper bound; the quantity never exceeds the bought count.
                if (refundNum == afterSaleBean.getGoodsInfo().getBuyNum()) {
                    ToastUtils.showShortToast("数量不能大于购买商品总数");
                    return;
                }
                refundNum++;
                binding.etNum.setText(String.valueOf(refundNum));
                if (afterSaleBean.getShowDelivery() == 1) {
                    fee = afterSaleBean.getDeliveryAmount();
                    binding.tvFee.setText("已包含运费 " + fee + "元");
                } else {
                    fee = BigDecimal.ZERO;
                    binding.tvFee.setText("");
                }
                // Only a full-quantity refund adds the fee. For example, a price of 10, buyNum 3
                // and fee 5 show ¥35 at quantity 3 and ¥20 at quantity 2.
                if (refundNum == afterSaleBean.getGoodsInfo().getBuyNum()) {
                    binding.tvRefundAmount.setText("¥" + (afterSaleBean.getGoodsInfo().getSalePrice().multiply(new BigDecimal(refundNum)).add(fee)) + "（原路返回）");
                } else {
                    binding.tvRefundAmount.setText("¥" + afterSaleBean.getGoodsInfo().getSalePrice().multiply(new BigDecimal(refundNum)) + "（原路返回）");
                }
            }
        });
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("申请售后");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_applyfor_aftersale;
    }

    @Override
    public void afterSaleSuccess(AfterSaleBean data) {
        afterSaleBean = data;
        binding.setData(data.getGoodsInfo());
        // The initial amount is the server's getRefundAmount(), not computed here; later amounts
        // come from salePrice × refundNum.
        binding.tvRefundAmount.setText("¥" + String.valueOf(data.getRefundAmount()) + "（原路返回）");
        ImageLoader.getLoader().loadImage(binding.imgProduct, data.getGoodsInfo().getGoodsPic());
        if (TextUtils.isEmpty(data.getGoodsInfo().getSpecification())) {
            binding.tvSpecification.setVisibility(View.INVISIBLE);
        } else {
            binding.tvSpecification.setVisibility(View.VISIBLE);
        }
        binding.tvName.setText(data.getBrandName());
        // Starts at the full bought count, which matches the fee shown just below.
        refundNum = data.getGoodsInfo().getBuyNum();
        if (data.getShowDelivery() == 1) {
            fee = data.getDeliveryAmount();
            binding.tvFee.setText("已包含运费 " + fee + "元");
        } else {
            fee = BigDecimal.ZERO;
            binding.tvFee.setText("");
        }

    }

    @Override
    public void afterSaleSaveSuccess(String afterSaleId) {
        // The result is set before finishAll so the caller receives RESULT_OK. parseLong throws
        // NumberFormatException if the id is not numeric.
        mActivity.setResult(Activity.RESULT_OK);
        finishAll();
        JumpUtils.toAfterSaleDetailFragment(mActivity, Long.parseLong(afterSaleId));
    }

    /**
     * Returns a new list, never null, with the "+" marker removed.
     */
    private List<String> getNoAddImageList() {
        List<String> noAddImageList = new ArrayList<>();
        for (String image : selectImageList) {
            if (!TextUtils.equals(image, "+")) {
                noAddImageList.add(image);
            }
        }
        return noAddImageList;
    }

    @Override
    public void selectImageResult(List<String> selectList) {
        // Album results replace all images. A camera result is appended after "+" is removed. "+"
        // is re-added only below three images, so two images plus one camera photo leave no "+"
        // tile.
        if (type == 2) {
            selectImageList.clear();
        } else if (type == 1) {
            selectImageList.remove("+");
        }
        selectImageList.addAll(selectList);
        if (selectImageList.size() < 3) {
            selectImageList.add("+");
        }
        selectImageVm.setDataList(selectImageList);
    }

    @Override
    public void uploadImageResult(List<String> serverList) {
        // mAfterSaleReasonBean was non-null when the upload started. The quantity sent is
        // refundNum as it stands when the upload finishes.
        applyForAfterSalePresenter.afterSaleSave(MyShopCoreConstant.loginToken, orderId, skuCode,
                mAfterSaleReasonBean.getCode(), binding.etContent.getText().toString(), serverList,refundNum);
    }
}
