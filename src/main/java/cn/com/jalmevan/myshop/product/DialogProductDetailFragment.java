/*
 * Bottom-sheet dialog where the user picks a product's specification values and a quantity, then
 * either adds the matching SKU to the cart or jumps to order creation with a one-item preview.
 * getInstance stores the goods bean in the arguments, and onCreate reads it back. initView builds
 * a value-combination-to-SKU map, works out a stock figure for each specification value, hands
 * both to SpecificationVm and wires every button. Selection state lives in the AttributeValueBean
 * states inside specificationVm; getSelectSku joins the selected values into a key for the map.
 * dismiss and onCancel report the chosen SKU text to an optional listener.
 */
package cn.com.jalmevan.myshop.product;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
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
import cn.com.jalmevan.myshop.product.vm.SpecificationVm;
import cn.com.jalmevan.myshop.tab.contract.CartPresenter;
import cn.com.jalmevan.myshop.tab.contract.ICartContract;
import cn.com.jalmevan.myshop.tab.mode.PostCartGoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.activity.BaseDialogFragment;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.RoundImageView;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.event.CartChangeEvent;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ICartContract.IView so the CartPresenter created in initView can call back into it;
 * editCartSuccess is the only callback with a body, so only the add-to-cart request gives visible
 * feedback here.
 */
public class DialogProductDetailFragment extends BaseDialogFragment implements ICartContract.IView {

    private CartPresenter cartPresenter;
    /**
     * Quantity mirrored from etNum. The +/- buttons change it and write it back as text, and the
     * text watcher parses the text back into it. It starts at 1.
     */
    private int num = 1;

    /**
     * Upper bound for the + button and for the checks in addCart/addBuy. It starts as the
     * goods-level stock and is replaced by the chosen SKU's stock each time a selection resolves
     * to a SKU.
     */
    private int stock;
    private GoodsDetailBean mGoodsDetailBean;
    private ImageView btnRemove;
    private ImageView btnAdd;
    private EditText etNum;
    private TextView tvPriceSymbol;
    private TextView tvPrice;
    private TextView tvPurchaseLimit;
    private RecyclerView recyclerView;
    private ImageView imgLabel;
    private ImageView imgVip;
    private TextView tvEarnAmount;
    private TextView tvVipPrice;
    private TextView tvMdPrice;
    private RoundImageView imgPhoto;
    private TextView tvStock;
    private TextView tvSpecification;
    private TextView tvAddCart;
    private TextView tvBuy;

    /**
     * 规格值组合到SKU的映射
     */
    private Map<String, SkuListBean> map = new HashMap<>();
    /**
     * 规格属性适配器
     */
    private SpecificationVm specificationVm = new SpecificationVm();
    /**
     * 未选全规格时的提示
     */
    private String skuTip = "";
    /**
     * 是否点击了选择按钮
     */
    private boolean isClick = false;
    /**
     * 选择点击图片位置
     */
    private int specificationPosition;
    /**
     * 规格图片LIst
     */
    private List<String> specificationImgList = new ArrayList<>();
    /**
     * 规格属性LIst
     */
    private List<String> specificationNameList = new ArrayList<>();
    /**
     * Single confirm button shown when type is not 0; its click runs addBuy for type 1 and addCart
     * otherwise.
     */
    private TextView tvConfrim;
    //0购物车，1立即购买
    private int type = 0;
    /**
     * Shown only for goodsType 1 goods, replacing the cart, buy and confirm buttons.
     */
    private TextView tvGiftConfirm;
    private LinearLayout numLayout;

    /**
     * The listener receives a summary string from dismiss or onCancel, so it must be set before
     * the dialog closes to get anything.
     */
    public void setOnSelectSpecificationListener(OnSelectSpecificationListener onSelectSpecificationListener) {
        this.onSelectSpecificationListener = onSelectSpecificationListener;
    }

    private OnSelectSpecificationListener onSelectSpecificationListener;


    /**
     * Passing the bean as a Parcelable argument lets the fragment get it back in onCreate, also
     * after the system recreates the fragment.
     */
    public static DialogProductDetailFragment getInstance(GoodsDetailBean goodsDetailBean) {
        DialogProductDetailFragment fragment = new DialogProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodsDetailBean", goodsDetailBean);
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
        return R.layout.myshop_dialog_product_detail;
    }


    /**
     * Runs after onCreate, so mGoodsDetailBean has already been read from the arguments. The limit
     * label, quantity controls, spec map and stock, prices and all click handlers are set up in
     * this order.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        numLayout= findViewById(R.id.numLayout);
        tvPurchaseLimit = findViewById(R.id.tvPurchaseLimit);
        // Restriction type 1 is labelled as a per-person daily limit and 2 as a per-person total
        // limit; any other type leaves the label text as the layout sets it.
        if (mGoodsDetailBean.getRestrictionType() == 1) {
            tvPurchaseLimit.setText("每人每天限购" + mGoodsDetailBean.getRestrictionNum() + "件");
        } else if (mGoodsDetailBean.getRestrictionType() == 2) {
            tvPurchaseLimit.setText("每人限购" + mGoodsDetailBean.getRestrictionNum() + "件");
        }

        tvGiftConfirm=findViewById(R.id.tvGiftConfirm);
        cartPresenter = new CartPresenter(this);
        btnRemove = findViewById(R.id.btn_remove);
        btnAdd = findViewById(R.id.btn_add);
        etNum = findViewById(R.id.et_num);
        tvPriceSymbol = findViewById(R.id.tvPriceSymbol);
        tvMdPrice = findViewById(R.id.tvMdPrice);
        stock = mGoodsDetailBean.getStock();

        // num is 1 here, so the minus button starts disabled and the quantity cannot be lowered
        // below 1 by the button.
        if (num <= 1) {
            btnRemove.setImageResource(R.drawable.myshop_icon_reduce_gray);
            btnRemove.setEnabled(false);
        }

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only while the button is enabled, that is with num above 1. Disabling
                // it again at 1 keeps the button path from going to 0.
                num -= 1;

                if (num <= 1) {
                    btnRemove.setImageResource(R.drawable.myshop_icon_reduce_gray);
                    btnRemove.setEnabled(false);
                }
                // Setting the text fires afterTextChanged, which parses the same value back into
                // num.
                etNum.setText(String.valueOf(num));
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The purchase limit is checked before stock, and a limit of 0 or less means no
                // limit. For example, with limit 3 and num 3, a tap shows the limit toast and num
                // stays 3.
                if (mGoodsDetailBean.getRestrictionNum() > 0 && num >= mGoodsDetailBean.getRestrictionNum()) {
                    if (mGoodsDetailBean.getRestrictionType() == 1) {
                        ToastUtils.showShortToast("该商品每人每天限购" + mGoodsDetailBean.getRestrictionNum() + "件");
                    } else if (mGoodsDetailBean.getRestrictionType() == 2) {
                        ToastUtils.showShortToast("该商品每人限购" + mGoodsDetailBean.getRestrictionNum() + "件");
                    }
                    return;
                }
                // With stock 2 and num 2, the tap is refused. Stock is the selected SKU's stock
                // once a SKU has been chosen.
                if (num >= stock) {
                    ToastUtils.showShortToast("亲，该宝贝不能购买更多哦");
                    return;
                }
                num += 1;

                if (num > 1) {
                    btnRemove.setImageResource(R.drawable.myshop_icon_reduce);
                    btnRemove.setEnabled(true);
                }
                etNum.setText(String.valueOf(num));
            }
        });

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so num keeps its last value. Text "0" is replaced by "1",
                // which re-enters this watcher; both calls then parse "1". Typed values are not
                // checked against limit or stock here; addCart and addBuy check them.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (TextUtils.equals("0", s.toString())) {
                        etNum.setText("1");
                    }
                    num = Integer.parseInt(etNum.getText().toString());
                    // Moves the cursor to the end after any programmatic or typed change.
                    etNum.setSelection(etNum.getText().toString().length());
                }
            }
        });

        imgPhoto = findViewById(R.id.imgPhoto);
        imgVip = findViewById(R.id.imgVip);
        tvEarnAmount = findViewById(R.id.tvEarnAmount);
        tvVipPrice = findViewById(R.id.tvVipPrice);
        imgLabel = findViewById(R.id.imgLabel);
        tvStock = findViewById(R.id.tvStock);
        tvSpecification = findViewById(R.id.tvSpecification);
        // The specification row is shown only when the goods has a non-empty specification list.
        if (mGoodsDetailBean.getSpecification() != null && mGoodsDetailBean.getSpecification().getList() != null && mGoodsDetailBean.getSpecification().getList().size() > 0) {
            tvSpecification.setVisibility(View.VISIBLE);
        } else {
            tvSpecification.setVisibility(View.GONE);
        }
        tvAddCart = findViewById(R.id.tvAddCart);

        tvBuy = findViewById(R.id.tvBuy);
        tvConfrim = findViewById(R.id.tvConfirm);
        recyclerView = findViewById(R.id.recyclerView);
        tvPrice = findViewById(R.id.tvPrice);
        // goodsType 1 shows only the gift confirm button, and INVISIBLE keeps the quantity row's
        // space. Other goods apply the stored type, which may have been set through setType before
        // the view existed.
        if (mGoodsDetailBean.getGoodsType() == 1) {
            NoNullUtils.setVisible(tvGiftConfirm, true);
            NoNullUtils.setVisible(tvAddCart, false);
            NoNullUtils.setVisible(tvBuy, false);
            NoNullUtils.setVisible(tvConfrim, false);
            numLayout.setVisibility(View.INVISIBLE);
        } else {
            NoNullUtils.setVisible(numLayout, true);
            setType(type);
        }
        if (mGoodsDetailBean != null) {
            // The first thumbnail becomes index 0 of the photo-viewer lists. That is why
            // onSelected stores position + 1 as the viewer index.
            if (mGoodsDetailBean.getThumbnailList() != null && mGoodsDetailBean.getThumbnailList().size() != 0) {
                specificationImgList.add(0, mGoodsDetailBean.getThumbnailList().get(0));
                specificationNameList.add(0, "商品款式");
            }
            if (mGoodsDetailBean.getSpecification() != null && !NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSpecification().getList())) {
                // Key is the SKU's specification values joined in list order with no separator;
                // for example values "Red" and "XL" give "RedXL". getSelect builds its key the
                // same way, in attribute order, so a lookup only matches if the two orders agree.
                for (SkuListBean bean : mGoodsDetailBean.getSkuList()) {
                    StringBuilder builder = new StringBuilder();
                    for (SpecificationBean bean1 : bean.getSpecificationBeanList()) {
                        builder.append(bean1.getValue());
                    }
                    map.put(builder.toString(), bean);
                }

                /**
                 * 初始化SKU 属性
                 */
                for (AttributeListBean bean : mGoodsDetailBean.getSpecification().getList()) {
                    for (AttributeValueBean bean1 : bean.getValues()) {
                        // An attribute with a single value starts in state 2, the state isSelect
                        // treats as selected, so the user never has to tap it.
                        if (bean.getValues().size() == 1) {
                            bean1.setState(2);
                        }
                        int i = 0;
                        // A value's stock is the sum over every SKU that has the value as one of
                        // its spec values.
                        for (Map.Entry<String, SkuListBean> entry : map.entrySet()) {
                            for (SpecificationBean specificationBean : entry.getValue().getSpecificationBeanList()) {
                                if (TextUtils.equals(specificationBean.getValue(), bean1.getValue())) {
                                    i += entry.getValue().getStock();
                                    break;
                                }
                            }
                        }
                        // For example, value Red in SKUs Red-S (stock 2) and Red-M (stock 3) gets
                        // 5. A total of 0 sets state 1 after the single-value check, so it
                        // overrides the preselection.
                        bean1.setStock(i);
                        if (bean1.getStock() == 0) {
                            bean1.setState(1);
                        }
                        // For attributes flagged with pictures, each value's large thumbnail and
                        // name are appended to the viewer lists in attribute order.
                        if (bean.getIsHavePic() == 1) {
                            specificationImgList.add(bean1.getLargeThumbnail());
                            specificationNameList.add(bean1.getGdAttributeName());
                        }
                    }
                }
                specificationVm.setMap(map);
                specificationVm.setDataList(mGoodsDetailBean.getSpecification().getList());
                // If every attribute has a single value, a SKU resolves at once and its name is
                // shown. Otherwise getSelect has just set skuTip to prompt for the first
                // unselected attribute. isClick becomes true in both cases, so closing the dialog
                // reports this text even without a tap.
                if (getSelectSku() != null) {
                    isClick = true;
                    tvSpecification.setText("已选择：" + getSelectSku().getName());
                } else {
                    if (!TextUtils.isEmpty(skuTip)) {
                        isClick = true;
                    }
                    tvSpecification.setText(skuTip);
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(new RecyclerViewAdapter(specificationVm));

        tvPrice.setText(mGoodsDetailBean.getWheatPrice().toPlainString());
        tvMdPrice.setText("麦店价：¥" + mGoodsDetailBean.getWheatPrice().toPlainString());
        tvVipPrice.setText(mGoodsDetailBean.getSalePrice().toPlainString());
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        // Gift goods show the total market value instead of stock. For other goods, VIP users see
        // the "麦店价" line and non-VIP users see the plain price with its symbol. With no user info,
        // the layout's own visibility is kept.
        if (mGoodsDetailBean.getGoodsType() == 1) {
            tvStock.setText("礼包总价值：¥" + mGoodsDetailBean.getMarketPrice());
            imgVip.setVisibility(View.VISIBLE);
            tvEarnAmount.setVisibility(View.GONE);
            tvVipPrice.setVisibility(View.GONE);
            imgLabel.setVisibility(View.GONE);
        } else {
            tvStock.setText("库存 " + mGoodsDetailBean.getStock());
            if (userInfoBean != null) {
                if (userInfoBean.isVip()) {
                    imgLabel.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    tvPriceSymbol.setVisibility(View.GONE);
                    tvMdPrice.setVisibility(View.VISIBLE);
                } else {
                    tvEarnAmount.setVisibility(View.GONE);
                    imgLabel.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPriceSymbol.setVisibility(View.VISIBLE);
                    tvMdPrice.setVisibility(View.GONE);
                }
            }
        }

        if (mGoodsDetailBean.getThumbnailList() != null && mGoodsDetailBean.getThumbnailList().size() != 0) {
            ImageLoader.getLoader().loadImage(imgPhoto, mGoodsDetailBean.getThumbnailList().get(0));
        }

        tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加购物车

                addCart();
                // The analytics event is sent whether or not addCart actually sent a request.
                EventCountUtils.onEvent("aly_goods_add_cart_click");
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即购买
                addBuy();
                EventCountUtils.onEvent("aly_goods_buy_now_click", "" + mGoodsDetailBean.getGdCode());

            }
        });
        tvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    addBuy();
                } else {
                    addCart();
                }
            }
        });
        tvGiftConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userInfoBean was read once in initView, so a change in membership while the
                // dialog is open is not seen here. Paid VIP users are refused the gift package.
                if (userInfoBean != null && userInfoBean.isPaidVip()) {
                    ToastUtils.showShortToast("您已是会员用户，无法再次下单会员商品");
                    return;
                }
                addBuy();
            }
        });

        // Any tap marks isClick. A complete selection resets the quantity to 1, shows the SKU name
        // and makes the SKU's stock the new limit; the stock label changes only for goodsType 0.
        // An incomplete one shows the prompt left in skuTip.
        specificationVm.setOnSelectListener(new SpecificationVm.OnSelectListener() {
            @Override
            public void onSelected(int position, AttributeValueBean entity) {
                isClick = true;
                if (!TextUtils.isEmpty(entity.getSmallThumbnail())) {
                    // Index into the viewer lists, shifted by one for the main image at index 0.
                    specificationPosition = position + 1;
                    ImageLoader.getLoader().loadImage(imgPhoto, entity.getSmallThumbnail());
                }
                if (getSelectSku() != null) {
                    num = 1;
                    etNum.setText(String.valueOf(num));
                    tvSpecification.setText("已选择：" + getSelectSku().getName());
                    if (mGoodsDetailBean.getGoodsType() == 0) {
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
                JumpUtils.toViewPhotoActivity(mActivity, specificationImgList, specificationNameList, specificationPosition);

            }
        });

    }


    /**
     * Type 0 shows the separate add-cart and buy buttons; any other value shows the single confirm
     * button. The value is stored, and initView re-applies it for goods that are not gifts.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 0) {
            NoNullUtils.setVisible(tvAddCart, true);
            NoNullUtils.setVisible(tvBuy, true);
            NoNullUtils.setVisible(tvConfrim, false);
        } else {
            NoNullUtils.setVisible(tvAddCart, false);
            NoNullUtils.setVisible(tvBuy, false);
            NoNullUtils.setVisible(tvConfrim, true);
        }
    }

    //添加购物车
    private void addCart() {
        //数量判断
        if (!TextUtils.isEmpty(etNum.getText().toString())) {
            // Validation parses etNum's text directly rather than num. It checks the limit first,
            // then stock, then that a SKU resolves. For example, with stock 5 and text "6" the
            // user gets "库存不足" and no request is sent.
            if (mGoodsDetailBean.getRestrictionNum() > 0 && Integer.parseInt(etNum.getText().toString()) > mGoodsDetailBean.getRestrictionNum()) {
                if (mGoodsDetailBean.getRestrictionType() == 1) {
                    ToastUtils.showShortToast("该商品每人每天限购" + mGoodsDetailBean.getRestrictionNum() + "件");
                } else if (mGoodsDetailBean.getRestrictionType() == 2) {
                    ToastUtils.showShortToast("该商品每人限购" + mGoodsDetailBean.getRestrictionNum() + "件");
                }
                return;
            }
            if (Integer.parseInt(etNum.getText().toString()) > stock) {
                ToastUtils.showShortToast("库存不足");
                return;
            }
            List<PostCartGoodsBean> list = new ArrayList<>();
            // Without a resolved SKU nothing is sent, and the missing-attribute prompt is shown if
            // there is one. On success, the presenter calls editCartSuccess.
            if (getSelectSku() != null) {
                list.add(new PostCartGoodsBean(getSelectSku().getSkuCode(), Integer.parseInt(etNum.getText().toString()), 1));
                cartPresenter.editCart(MyShopCoreConstant.loginToken, list);
            } else {
                if (!TextUtils.isEmpty(skuTip)) {
                    ToastUtils.showShortToast(skuTip);
                }
            }
        } else {
            ToastUtils.showShortToast("请填写购买数量");
        }
    }

    private void addBuy() {
        if (!TextUtils.isEmpty(etNum.getText().toString())) {
            // Runs the same limit and stock checks as addCart, in the same order, before building
            // the preview.
            if (mGoodsDetailBean.getRestrictionNum() > 0 && Integer.parseInt(etNum.getText().toString()) > mGoodsDetailBean.getRestrictionNum()) {
                if (mGoodsDetailBean.getRestrictionType() == 1) {
                    ToastUtils.showShortToast("该商品每人每天限购" + mGoodsDetailBean.getRestrictionNum() + "件");
                } else if (mGoodsDetailBean.getRestrictionType() == 2) {
                    ToastUtils.showShortToast("该商品每人限购" + mGoodsDetailBean.getRestrictionNum() + "件");
                }
                return;
            }
            if (Integer.parseInt(etNum.getText().toString()) > stock) {
                ToastUtils.showShortToast("库存不足");
                return;
            }
            List<PreviewShopBean> previewShopBeanList = new ArrayList<>();
            List<PreviewGoodsBean> previewGoodsBeanList = new ArrayList<>();
            PreviewGoodsBean previewGoodsBean = new PreviewGoodsBean();
            previewGoodsBean.setGdCode(mGoodsDetailBean.getGdCode());
            previewGoodsBean.setGoodsName(mGoodsDetailBean.getName());
            previewGoodsBean.setTitle(mGoodsDetailBean.getTitle());
            // The preview carries exactly one shop holding one goods entry, built from the
            // selected SKU's code, thumbnail and specification id/name pairs.
            if (getSelectSku() != null) {
                SkuListBean skuListBean = getSelectSku();
                previewGoodsBean.setSkuCode(skuListBean.getSkuCode());
                previewGoodsBean.setThumbnail(skuListBean.getThumbnail());
                if (skuListBean.getSpecificationBeanList() != null) {
                    List<GoodsAttributeValueBean> goodsAttributeValueBeanList = new ArrayList<>();
                    for (SpecificationBean bean : skuListBean.getSpecificationBeanList()) {
                        goodsAttributeValueBeanList.add(new GoodsAttributeValueBean(bean.getGdAttributeId(), bean.getGdAttributeName()));
                    }
                    previewGoodsBean.setSpecificationList(goodsAttributeValueBeanList);
                }
                previewGoodsBean.setBuyNum(Integer.parseInt(etNum.getText().toString()));
                previewGoodsBean.setStatus(mGoodsDetailBean.getStock());
                UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
                // VIP users are charged the sale price and everyone else the wheat price, matching
                // the price each group sees in initView.
                if (userInfoBean != null && userInfoBean.isVip()) {
                    previewGoodsBean.setSalePrice(mGoodsDetailBean.getSalePrice());
                } else {
                    previewGoodsBean.setSalePrice(mGoodsDetailBean.getWheatPrice());
                }
                previewGoodsBeanList.add(previewGoodsBean);
                previewShopBeanList.add(new PreviewShopBean(mGoodsDetailBean.getSupplierId(), mGoodsDetailBean.getBrandName(), previewGoodsBeanList));

                PreviewBean previewBean = new PreviewBean();
                previewBean.setBrandGoodsInputVOList(previewShopBeanList);
                // dismiss runs after the jump, so the listener still gets the selection summary.
                JumpUtils.toCreateOrderFragment(mActivity, previewBean, null);
                dismiss();
            } else {
                if (!TextUtils.isEmpty(skuTip)) {
                    ToastUtils.showShortToast(skuTip);
                }
            }
        } else {
            ToastUtils.showShortToast("请填写购买数量");

        }
    }

    /**
     * 获取当前选中数据
     */
    public SkuListBean getSelectSku() {
        // With no specification map, the goods' first SKU is returned, or null if there is none.
        // Otherwise the joined selection is looked up, giving null when an attribute is unselected
        // or the combination has no SKU. Each call re-walks the attributes and may update skuTip.
        if (map.isEmpty()) {
            if (!NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSkuList())) {
                return mGoodsDetailBean.getSkuList().get(0);
            }
        } else {
            if (!TextUtils.isEmpty(getSelect())) {
                return map.get(getSelect());
            }
        }
        return null;
    }

    // 拼接各属性已选中的值，有未选的属性时返回空串
    private String getSelect() {
        // Side effect: skuTip is set when an attribute has no selection, and it is not cleared
        // when all are selected. For example, with Color=Red chosen and Size unchosen, skuTip
        // becomes "请选择" plus Size's type name and "" is returned.
        StringBuilder stringBuffer = new StringBuilder();
        for (AttributeListBean bean : specificationVm.getDataList()) {
            if (isSelect(bean) == null) {
                skuTip = "请选择" + bean.getGdAttributeTypeName();
                return "";
            }
            stringBuffer.append(isSelect(bean).getValue());
        }
        return stringBuffer.toString();
    }

    // 是否有select状态
    private AttributeValueBean isSelect(AttributeListBean attributeListBean) {
        // Returns the first value in state 2, so if several were in that state, only the first
        // would be used in the key.
        for (AttributeValueBean bean : attributeListBean.getValues()) {
            if (bean.getState() == 2) {
                return bean;
            }
        }
        return null;
    }

    @Override
    protected void initEnterStyle() {
        setEnterStyle(3);
    }

    /**
     * These contract callbacks have empty bodies because this dialog only calls editCart.
     */
    @Override
    public void getCartNum(int num) {

    }

    @Override
    public void showStatusView(PageStatus loading) {

    }

    @Override
    public void myCartEnd(PreviewBean dataBean) {

    }

    @Override
    public void myCartSuccess(PreviewBean previewBean) {

    }

    @Override
    public void editCartSuccess(Object msg) {
        // Posting CartChangeEvent on RxBus lets any subscribers refresh their cart, and then the
        // dialog closes.
        ToastUtils.showLongToast("添加成功，在购物车等亲");
        RxBus.getInstance().post(new CartChangeEvent());
        dismiss();
    }

    @Override
    public void dismiss() {
        // The listener is told "SKU name" + "x " + quantity text, or the pending prompt when no
        // SKU resolves. It is only notified once isClick is true.
        if (onSelectSpecificationListener != null && isClick) {
            if (getSelectSku() != null) {
                onSelectSpecificationListener.select(getSelectSku().getName() + "x " + etNum.getText().toString());
            } else {
                onSelectSpecificationListener.select(skuTip);
            }
        }

        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // Back presses and outside taps cancel the dialog without calling dismiss(), so the same
        // report is repeated here.
        if (onSelectSpecificationListener != null && isClick) {
            if (getSelectSku() != null) {
                onSelectSpecificationListener.select(getSelectSku().getName() + "x " + etNum.getText().toString());
            } else {
                onSelectSpecificationListener.select(skuTip);
            }
        }
        super.onCancel(dialog);

    }

    /**
     * Returns the prompt last computed by getSelect, which can be stale if no selection check has
     * run since.
     */
    public String getSkuTip() {
        return skuTip;
    }

    /**
     * Callback receiving the summary text built in dismiss or onCancel.
     */
    public interface OnSelectSpecificationListener {
        void select(String skuTip);
    }
}
