/*
 * Shows a specification picker for points goods. The user picks one value per attribute, the
 * picked combination is matched to a SKU whose stock and image are shown, and confirming builds a
 * one-item order preview and opens order creation. initView fills a static map from concatenated
 * spec values to SKUs, works out the stock for each value, and loads the attribute list into a
 * static view model. The static getSelectSku and getSelect read the values marked with state 2
 * back out of that view model to look up the SKU. The goods bean, map, view model and prompt text
 * are static, so every instance and static caller shares the data built last. directBuy skips the
 * picker and orders the first SKU.
 */
package cn.com.jalmevan.myshop.product;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.GoodsAttributeValueBean;
import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.com.jalmevan.myshop.order.bean.PreviewShopBean;
import cn.com.jalmevan.myshop.product.bean.AttributeListBean;
import cn.com.jalmevan.myshop.product.bean.AttributeValueBean;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.com.jalmevan.myshop.product.bean.SkuListBean;
import cn.com.jalmevan.myshop.product.bean.SpecificationBean;
import cn.com.jalmevan.myshop.product.vm.SpecificationForPointVm;
import cn.com.jalmevan.myshop.tab.contract.ICartContract;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.activity.BaseDialogFragment;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.RoundImageView;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.event.CartChangeEvent;
import cn.zalbetix.base.middle.mvp.PageStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DialogProductDetailForPointFragment extends BaseDialogFragment implements ICartContract.IView {
    /**
     * Static, so the static getSelectSku can read it; it is set from the arguments in onCreate and
     * replaced by directBuy.
     */
    private static GoodsDetailBean mGoodsDetailBean;
    private TextView tvMdPrice, tvStock, tvConfrim, tvSpecification;
    /**
     * stock gates addBuy; it starts as the goods stock and becomes the chosen SKU's stock once a
     * selection resolves. num is the buy quantity, reset to 1 on each resolved selection.
     */
    private int stock, num = 1;
    /**
     * Decides whether dismiss and onCancel report the selection to the listener; it is set once
     * the user taps a value or a SKU or prompt is available after setup.
     */
    private boolean isClick = false;
    private RecyclerView recyclerView;
    /**
     * Keys are the concatenated spec values of each SKU, in the order of that SKU's specification
     * list. It is static and is cleared each time the view is built for new goods.
     */
    private static Map<String, SkuListBean> map = new HashMap<>();
    private RoundImageView imgPhoto;
    /**
     * Index into specificationImgList for the photo viewer; tapped values add one because index 0
     * holds the goods thumbnail.
     */
    private int specificationPosition;

    public void setOnSelectSpecificationListener(OnSelectSpecificationListener onSelectSpecificationListener) {
        this.onSelectSpecificationListener = onSelectSpecificationListener;
    }

    private OnSelectSpecificationListener onSelectSpecificationListener;
    /**
     * Parallel lists: the image and the name at the same index describe the same picture.
     */
    private List<String> specificationImgList = new ArrayList<>();
    private List<String> specificationNameList = new ArrayList<>();

    /**
     * The goods travel as a Parcelable argument under "goodsDetailBean", which onCreate reads
     * back.
     */
    public static DialogProductDetailForPointFragment getInstance(GoodsDetailBean mGoodsDetailBean) {
        DialogProductDetailForPointFragment fragment = new DialogProductDetailForPointFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodsDetailBean", mGoodsDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGoodsDetailBean = getArguments().getParcelable("goodsDetailBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_dialog_product_detail_for_point;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Goes through the overridden dismiss, so the listener is told about the selection.
        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        findViewById(R.id.top_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        tvMdPrice = (TextView) findViewById(R.id.tvMdPrice);
        stock = mGoodsDetailBean.getStock();

        imgPhoto = (RoundImageView) findViewById(R.id.imgPhoto);
        tvStock = (TextView) findViewById(R.id.tvStock);
        tvSpecification = (TextView) findViewById(R.id.tvSpecification);
        // The specification label is visible only when the goods have at least one attribute.
        if (mGoodsDetailBean.getSpecification() != null && mGoodsDetailBean.getSpecification().getList() != null && mGoodsDetailBean.getSpecification().getList().size() > 0) {
            tvSpecification.setVisibility(View.VISIBLE);
        } else {
            tvSpecification.setVisibility(View.GONE);
        }

        tvConfrim = (TextView) findViewById(R.id.tvConfirm);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The map is static, so it is emptied before rebuilding to drop keys left by previously
        // shown goods.
        map.clear();
        if (mGoodsDetailBean != null) {

            if (mGoodsDetailBean.getThumbnailList() != null && mGoodsDetailBean.getThumbnailList().size() != 0) {
                // Inserted at index 0 so the main thumbnail leads the photo list under a fixed
                // label.
                specificationImgList.add(0, mGoodsDetailBean.getThumbnailList().get(0));
                specificationNameList.add(0, "商品款式");
            }

            if (mGoodsDetailBean.getSpecification() != null && !NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSpecification().getList())) {

                // Each SKU is keyed by its spec values joined with no separator, e.g. values "Red"
                // then "L" give "RedL", which getSelect must rebuild in the same order.
                for (SkuListBean skuListBean : mGoodsDetailBean.getSkuList()) {
                    StringBuilder stringBuffer = new StringBuilder();
                    for (SpecificationBean itemValue : skuListBean.getSpecificationBeanList()) {
                        stringBuffer.append(itemValue.getValue());
                    }
                    map.put(stringBuffer.toString(), skuListBean);
                }

                for (AttributeListBean data : mGoodsDetailBean.getSpecification().getList()) {
                    for (AttributeValueBean item : data.getValues()) {
                        // A single-value attribute is preselected (state 2), so getSelect needs no
                        // tap for it.
                        if (data.getValues().size() == 1) {
                            item.setState(2);
                        }
                        // Sums stock over every SKU that contains this value, e.g. "Red" in RedL
                        // (3) and RedM (0) gives 3.
                        int count = 0;
                        Iterator<Map.Entry<String, SkuListBean>> it = map.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, SkuListBean> entry = it.next();
                            // Only SKUs that have this exact value add their stock.
                            if (skuHasValue(entry.getValue(), item.getValue())) {
                                count = count + entry.getValue().getStock();
                            }
                        }
                        item.setStock(count);

                        // A zero total sets state 1, overriding the state 2 preselect, so a lone
                        // value with no stock ends up unselected.
                        if (item.getStock() == 0) {
                            item.setState(1);
                        }
                        // For attributes with pictures, each value's large image and name are
                        // appended after the goods thumbnail.
                        if (data.getIsHavePic() == 1) {
                            specificationImgList.add(item.getLargeThumbnail());
                            specificationNameList.add(item.getGdAttributeName());
                        }
                    }
                }

                // Must come before getSelectSku below, which reads the view model's data list
                // through getSelect.
                specificationVm.setMap(map);
                specificationVm.setDataList(mGoodsDetailBean.getSpecification().getList());
                // Resolves when every attribute is preselected; otherwise getSelect has just set
                // skuTip to a prompt naming the first attribute without a selection.
                if (getSelectSku() != null) {
                    isClick = true;
                    tvSpecification.setText("已选择：" + getSelectSku().getName());
                } else {
                    if (!TextUtils.isEmpty(skuTip)) {
                        isClick = true;
                    }
                    // isClick is set only when the prompt is non-empty, but the label is updated
                    // either way.
                    tvSpecification.setText(skuTip);
                }
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(new RecyclerViewAdapter(specificationVm));

        // The price text comes ready-made from the bean, and the stock line shows the whole goods
        // stock until a SKU resolves.
        tvMdPrice.setText(mGoodsDetailBean.getGoodsIntegralAndAmount());
        tvStock.setText("库存 " + mGoodsDetailBean.getStock());

        if (mGoodsDetailBean.getThumbnailList() != null && mGoodsDetailBean.getThumbnailList().size() != 0) {
            ImageLoader.getLoader().loadImage(imgPhoto, mGoodsDetailBean.getThumbnailList().get(0));
        }
        tvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBuy();
            }
        });


        // Runs on each value tap; a full selection that matches a SKU updates the label, resets
        // num and replaces the stock gate, and anything else shows the current prompt.
        specificationVm.setOnSelectListener(new SpecificationForPointVm.OnSelectListener() {
            @Override
            public void onSelected(int position, AttributeValueBean attributeValueBean) {
                isClick = true;
                if (!TextUtils.isEmpty(attributeValueBean.getSmallThumbnail())) {
                    // 已经在图片轮播加过一张静态图片
                    specificationPosition = position + 1;
                    ImageLoader.getLoader().loadImage(imgPhoto, attributeValueBean.getSmallThumbnail());
                }

                if (getSelectSku() != null) {
                    num = 1;
                    tvSpecification.setText("已选择：" + getSelectSku().getName());
                    // The visible stock is refreshed only for goods types 0 and 2, although the
                    // stock gate below changes for every type.
                    if (mGoodsDetailBean.getGoodsType() == 0 || mGoodsDetailBean.getGoodsType() == 2) {
                        tvStock.setText("库存 " + getSelectSku().getStock());
                    }
                    stock = getSelectSku().getStock();
                } else {

                    tvSpecification.setText(skuTip);
                }
            }
        });

        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer on the whole image list at the last tapped value's picture, or
                // at the first image if no tap has happened.
                JumpUtils.toViewPhotoActivity(mActivity, specificationImgList, specificationNameList, specificationPosition);
            }
        });
    }

    /**
     * True if any spec of the SKU has exactly this value; TextUtils.equals treats two nulls as
     * equal.
     */
    private static boolean skuHasValue(SkuListBean sku, String value) {
        for (SpecificationBean spec : sku.getSpecificationBeanList()) {
            if (TextUtils.equals(spec.getValue(), value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Orders the chosen SKU as one goods item under one supplier shop; with no SKU it only shows
     * the prompt, and with stock below 1 it only shows the out-of-stock toast.
     */
    private void addBuy() {
        if (stock < 1) {
            ToastUtils.showShortToast("库存不足");
        } else {
            List<PreviewShopBean> brandGoodsInputVOList = new ArrayList<>();
            List<PreviewGoodsBean> goodsList = new ArrayList<>();

            PreviewGoodsBean previewGoodsBean = new PreviewGoodsBean();
            previewGoodsBean.setGdCode(mGoodsDetailBean.getGdCode());
            previewGoodsBean.setGoodsName(mGoodsDetailBean.getName());
            previewGoodsBean.setTitle(mGoodsDetailBean.getTitle());
            if (getSelectSku() != null) {
                SkuListBean skuListBean = getSelectSku();
                previewGoodsBean.setSkuCode(skuListBean.getSkuCode());
                previewGoodsBean.setThumbnail(skuListBean.getThumbnail());
                if (skuListBean.getSpecificationBeanList() != null) {
                    List<GoodsAttributeValueBean> gdAttributeValueList = new ArrayList<>();
                    // Each spec becomes a GoodsAttributeValueBean from its attribute id and
                    // attribute name.
                    for (SpecificationBean bean : skuListBean.getSpecificationBeanList()) {
                        gdAttributeValueList.add(new GoodsAttributeValueBean(bean.getGdAttributeId(), bean.getGdAttributeName()));
                    }
                    previewGoodsBean.setSpecificationList(gdAttributeValueList);
                }
                previewGoodsBean.setBuyNum(num);
                // The status field receives the goods-level stock, not the SKU's.
                previewGoodsBean.setStatus(mGoodsDetailBean.getStock());
                previewGoodsBean.setSalePrice(mGoodsDetailBean.getSalePrice());
                goodsList.add(previewGoodsBean);

                brandGoodsInputVOList.add(new PreviewShopBean(mGoodsDetailBean.getSupplierId(), mGoodsDetailBean.getBrandName(), goodsList));

                PreviewBean previewBean = new PreviewBean();
                previewBean.setBrandGoodsInputVOList(brandGoodsInputVOList);
                previewBean.setIntegralType(mGoodsDetailBean.getIntegralType());
                JumpUtils.toCreateOrderFragment(mActivity, previewBean, null);
                // Closing after the jump also reports the selection through the overridden
                // dismiss.
                dismiss();
            } else {
                if (!TextUtils.isEmpty(skuTip)) {
                    ToastUtils.showShortToast(skuTip);
                }
            }
        }
    }

    /**
     * Builds the same preview without showing the dialog, checking goods-level stock and using num
     * as it stands (1 unless changed). Assigning through this replaces the static goods bean that
     * any open dialog reads.
     */
    public void directBuy(Activity mActivity, GoodsDetailBean mGoodsDetailBean) {
        this.mGoodsDetailBean = mGoodsDetailBean;

        if (mGoodsDetailBean == null) {
            return;
        }
        if (mGoodsDetailBean.getStock() < 1) {
            ToastUtils.showShortToast("库存不足");
        } else {
            List<PreviewShopBean> brandGoodsInputVOList = new ArrayList<>();
            List<PreviewGoodsBean> goodsList = new ArrayList<>();

            PreviewGoodsBean previewGoodsBean = new PreviewGoodsBean();
            previewGoodsBean.setGdCode(mGoodsDetailBean.getGdCode());
            previewGoodsBean.setGoodsName(mGoodsDetailBean.getName());
            previewGoodsBean.setTitle(mGoodsDetailBean.getTitle());
            if (!NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSkuList())) {
                // Uses the first element of a non-empty SKU list.
                SkuListBean skuListBean = mGoodsDetailBean.getSkuList().get(0);
                previewGoodsBean.setSkuCode(skuListBean.getSkuCode());
                previewGoodsBean.setThumbnail(skuListBean.getThumbnail());
                previewGoodsBean.setBuyNum(num);
                previewGoodsBean.setStatus(mGoodsDetailBean.getStock());
                previewGoodsBean.setSalePrice(mGoodsDetailBean.getSalePrice());
                goodsList.add(previewGoodsBean);

                brandGoodsInputVOList.add(new PreviewShopBean(mGoodsDetailBean.getSupplierId(), mGoodsDetailBean.getBrandName(), goodsList));

                PreviewBean previewBean = new PreviewBean();
                previewBean.setBrandGoodsInputVOList(brandGoodsInputVOList);
                previewBean.setIntegralType(mGoodsDetailBean.getIntegralType());
                JumpUtils.toCreateOrderFragment(mActivity, previewBean, null);
            } else {
                if (!TextUtils.isEmpty(skuTip)) {
                    ToastUtils.showShortToast(skuTip);
                }
            }
        }
    }

    // 获取选中的sku
    public static SkuListBean getSelectSku() {
        // The map stays empty when the goods have no specifications, so the first SKU, if any,
        // counts as selected.
        if (map.isEmpty()) {
            if (!NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSkuList())) {
                return mGoodsDetailBean.getSkuList().get(0);
            }
            return null;
        }

        // An empty key means some attribute has no selection; a full key may still find no SKU,
        // and then null is returned.
        if (TextUtils.isEmpty(getSelect())) {
            return null;
        } else {
            return map.get(getSelect());
        }
    }

    /**
     * Shared by all instances; skuTip starts empty and keeps the last prompt written by getSelect.
     */
    private static SpecificationForPointVm specificationVm = new SpecificationForPointVm();
    private static String skuTip = "";

    // 商品规格是否全部选中，是返回选择的规格code
    private static String getSelect() {
        // Builds the key in attribute-list order to match the map keys. When it returns "" it also
        // stores the prompt for the first attribute without a selection in skuTip.
        StringBuilder stringBuffer = new StringBuilder();
        for (AttributeListBean attributeListBean : specificationVm.getDataList()) {
            if (isSelect(attributeListBean) == null) {
                skuTip = "请选择" + attributeListBean.getGdAttributeTypeName();
                return "";
            } else {
                stringBuffer.append(isSelect(attributeListBean).getValue());
            }
        }
        return stringBuffer.toString();
    }

    // 判断某一个规格是否被选中
    private static AttributeValueBean isSelect(AttributeListBean attributeListBean) {
        // Returns the first value with state 2, or null when none has it.
        AttributeValueBean item;
        for (int i = 0; i < attributeListBean.getValues().size(); i++) {
            item = attributeListBean.getValues().get(i);
            if (item.getState() == 2) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void initEnterStyle() {
        setEnterStyle(3);
    }

    @Override
    public void editCartSuccess(Object object) {
        // Posts CartChangeEvent on RxBus so cart views elsewhere can refresh, then closes.
        ToastUtils.showLongToast("添加成功，在购物车等亲");
        RxBus.getInstance().post(new CartChangeEvent());
        dismiss();
    }

    public interface OnSelectSpecificationListener {
        void select(String specification);
    }

    // 当View被关闭的时候调用
    @Override
    public void dismiss() {
        // Reports the SKU name joined to "x " and num, e.g. "Red L" and 1 give "Red Lx 1";
        // otherwise it reports the prompt.
        if (onSelectSpecificationListener != null && isClick) {
            if(getSelectSku()!=null){
                onSelectSpecificationListener.select(getSelectSku().getName() + "x " + num);
            }else {
                onSelectSpecificationListener.select(skuTip);
            }
        }
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The cancel path sends the listener the same text as dismiss.
        if (onSelectSpecificationListener != null && isClick) {
            if(getSelectSku()!=null){
                onSelectSpecificationListener.select(getSelectSku().getName() + "x " + num);
            }else {
                onSelectSpecificationListener.select(skuTip);
            }
        }
        super.onCancel(dialog);
    }

    public String getSkuTip() {
        return skuTip;
    }

    @Override
    public void myCartSuccess(PreviewBean data) {

    }

    @Override
    public void myCartEnd(PreviewBean previewBean) {

    }

    @Override
    public void getCartNum(int data) {

    }

    @Override
    public void showStatusView(PageStatus status) {

    }
}
