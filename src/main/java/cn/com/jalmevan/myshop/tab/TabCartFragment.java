/*
 * Shows the user's shopping cart as a pull-to-refresh page built from two view models: CartVm for
 * purchasable goods grouped by shop and FailedGoodsVm for invalid goods. The base page's request
 * only yields a one-item placeholder, while CartPresenter.myCart fetches the real cart and answers
 * through myCartSuccess or myCartEnd. Deleting checked goods and clearing invalid goods both go
 * through editCart, and the isDelete flag set just before the call decides what editCartSuccess
 * does. A CartChangeEvent on RxBus marks the page stale, and the next resume reloads it once.
 */
package cn.com.jalmevan.myshop.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.IMainTab;
import cn.com.jalmevan.myshop.main.MainActivity;
import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.com.jalmevan.myshop.order.bean.PreviewShopBean;
import cn.com.jalmevan.myshop.tab.contract.CartPresenter;
import cn.com.jalmevan.myshop.tab.contract.ICartContract;
import cn.com.jalmevan.myshop.tab.mode.PostCartGoodsBean;
import cn.com.jalmevan.myshop.tab.vm.CartVm;
import cn.com.jalmevan.myshop.tab.vm.FailedGoodsVm;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BasePullPageVMFragment;
import cn.zalbetix.base.middle.components.vm.LoadingFooterViewModel;
import cn.zalbetix.base.middle.components.vm.ObjectVm;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.components.vm.ViewModel;
import cn.zalbetix.base.middle.event.CartChangeEvent;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the CartVm change listener and a main-activity tab; the visible
 * content comes from the view models built in createAdapter, not from the Object items the base
 * class loads.
 */
public class TabCartFragment extends BasePullPageVMFragment<Object> implements View.OnClickListener, CartVm.OnChangeLisntner, ICartContract.IView, IMainTab {

    private TopBar topBanner;
    private RelativeLayout bottomLayout;
    private CheckBox checkAll;
    private TextView tvPrice, tvSettlement, tvClearInvalid, tvDelete;
    /**
     * True while the edit layout is shown in place of the normal layout; the top bar's right
     * button flips it and myCartSuccess resets it.
     */
    private boolean isEdit = false;
    private CartPresenter cartPresenter;
    /**
     * Last cart response stored by myCartSuccess; the clear-invalid actions and the empty-page
     * checks read its invalid goods list.
     */
    private PreviewBean previewBean;
    /**
     * Set right before each editCart call: true for deleting checked goods, false for clearing
     * invalid goods, so editCartSuccess can tell which request finished.
     */
    private boolean isDelete;
    private FailedGoodsVm failedGoodsVm = new FailedGoodsVm();
    private boolean isChoose = false;
    /**
     * When the isAddBack argument is true, the back button finishes the activities instead of
     * switching MainActivity to its first tab.
     */
    private boolean isAddBack = false;
    /**
     * Current right-button label, kept so myCartSuccess can restore it after the empty-cart
     * branches blank the button.
     */
    private String isEditString;
    /**
     * Set by any CartChangeEvent; onResume and onChangeResume reload once and then clear it.
     */
    private boolean isNeedRefresh = false;
    private CartVm cartVm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isAddBack = getArguments().getBoolean("isAddBack");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hideTopBar();
        mActivity.setSystemBar(false, true, Color.parseColor("#FFDF00"));
        tvClearInvalid = findViewById(R.id.tvClearInvalid);
        tvDelete = findViewById(R.id.tvDelete);
        tvClearInvalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each invalid SKU is posted with a quantity change of -999 and the same third
                // argument, 2, that the delete action uses; a missing or empty list only shows a
                // toast.
                if (previewBean.getErrorGoodsList() != null && previewBean.getErrorGoodsList().size() != 0) {
                    isDelete = false;
                    List<PostCartGoodsBean> list = new ArrayList<>();
                    for (PreviewGoodsBean goodsBean : previewBean.getErrorGoodsList()) {
                        list.add(new PostCartGoodsBean(goodsBean.getSkuCode(), -999, 2));
                    }
                    cartPresenter.editCart(MyShopCoreConstant.loginToken, list);
                } else {
                    ToastUtils.showShortToast("没有失效商品");
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDelete = true;
                List<PreviewShopBean> list = cartVm.getDataList();
                List<PostCartGoodsBean> goodsBeans = new ArrayList<>();
                if (list != null && !list.isEmpty()) {
                    for (PreviewShopBean bean : list) {
                        List<PreviewGoodsBean> list1 = new ArrayList<>();
                        for (PreviewGoodsBean goodsBean : bean.getGoodsList()) {
                            if (goodsBean.isCheck()) {
                                // Posts the negated buy count of every checked item across all
                                // shops, e.g. a buy count of 3 becomes -3.
                                goodsBeans.add(new PostCartGoodsBean(goodsBean.getSkuCode(), 0 - goodsBean.getBuyNum(), 2));
                            }
                        }

                    }
                }

                if (goodsBeans.size() == 0) {
                    ToastUtils.showShortToast("请选择要删除的商品");
                    return;
                }

                cartPresenter.editCart(MyShopCoreConstant.loginToken, goodsBeans);
            }
        });
        bottomLayout = findViewById(R.id.bottomLayout);
        tvPrice = findViewById(R.id.tvPrice);
        cartPresenter = new CartPresenter(this);
        tvSettlement = findViewById(R.id.tvSettlement);
        topBanner = findViewById(R.id.topBanner);
        topBanner.setCenterTextStr("购物车").setLeftImage(R.drawable.common_app_icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An isAddBack argument of true closes the activities; otherwise the button only
                // acts when hosted in MainActivity, where it switches to tab 0.
                if (isAddBack) {
                    finishAll();
                } else {
                    if (mActivity instanceof MainActivity) {
                        ((MainActivity) mActivity).changeToTabFragment(0);
                    }
                }
            }
        }).setBgColor(Color.parseColor("#FFDF00"));
        isEditString = "编辑";
        topBanner.setRightTextStr("编辑").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between edit and normal mode; setEdit swaps the bottom layouts and the
                // button text.
                isEdit = !isEdit;
                setEdit();

            }
        });
        checkAll = findViewById(R.id.checkbox);
        checkAll.setOnClickListener(this);
        tvSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds, per shop, a PreviewShopBean holding only the checked goods with the
                // shop's brand id and name, then sends them to the order screen; isChoose records
                // whether any item in any shop was checked and is reset after the jump.
                List<PreviewShopBean> list = cartVm.getDataList();
                List<PreviewShopBean> goodsBeans = new ArrayList<>();
                if (list != null && !list.isEmpty()) {
                    for (PreviewShopBean bean : list) {
                        List<PreviewGoodsBean> list1 = new ArrayList<>();
                        for (PreviewGoodsBean goodsBean : bean.getGoodsList()) {
                            if (goodsBean.isCheck()) {
                                isChoose = true;
                                list1.add(goodsBean);
                            }
                        }
                        goodsBeans.add(new PreviewShopBean(bean.getBrandId(), bean.getBrandName(), list1));
                    }
                }

                if (!isChoose) {
                    ToastUtils.showShortToast("你还没有选择宝贝哦");
                    return;
                }
                PreviewBean bean = new PreviewBean();
                bean.setBrandGoodsInputVOList(goodsBeans);
                isChoose = false;
                JumpUtils.toCreateOrderFragment(mActivity, bean, null);
            }
        });
        // Same clear-invalid request as the bottom button, raised from inside the failed-goods
        // section.
        failedGoodsVm.setClearInvalidInterface(new FailedGoodsVm.ClearInvalidInterface() {
            @Override
            public void clearInvalidProduce() {
                isDelete = false;
                List<PostCartGoodsBean> list = new ArrayList<>();
                for (PreviewGoodsBean goodsBean : previewBean.getErrorGoodsList()) {
                    list.add(new PostCartGoodsBean(goodsBean.getSkuCode(), -999, 2));
                }
                cartPresenter.editCart(MyShopCoreConstant.loginToken, list);
            }
        });

        // The empty-cart view's button goes to the first tab of MainActivity, or opens
        // MainActivity when the fragment is hosted elsewhere.
        View view = hintView.setNoDataViewById(R.layout.myshop_view_cart_no_data).findViewById(R.id.tv_new_address);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).changeToTabFragment(0);
                } else {
                    JumpUtils.toMainActivity(mActivity);
                }
            }
        });

        // Only marks the page stale; the actual reload happens in onResume or onChangeResume.
        RxBus.getInstance().subscribe(this, CartChangeEvent.class, new BaseRxBusSubscriber<CartChangeEvent>() {
            @Override
            protected void accept(CartChangeEvent cartChangeEvent) {
                isNeedRefresh = true;
            }
        });
    }

    /**
     * "完成" with the edit layout visible in edit mode, "编辑" with the normal layout visible
     * otherwise.
     */
    private void setEdit() {
        isEditString = isEdit ? "完成" : "编辑";
        topBanner.setRightTextStr(isEditString);
        findViewById(R.id.editLayout).setVisibility(isEdit ? View.VISIBLE : View.GONE);
        findViewById(R.id.normalLayout).setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    @Override
    protected ViewModel getViewModel() {
        return new ObjectVm();
    }

    @Override
    protected RecyclerViewAdapter createAdapter(ViewModel viewModel, LoadingFooterViewModel loadingFooterViewModel) {
        // cartVm is assigned here, and the click handlers and presenter callbacks read it.
        cartVm = new CartVm(this, this);
        return new RecyclerViewAdapter(cartVm, failedGoodsVm);
    }

    @Override
    protected Single<BaseListBean<Object>> getRequestSingle(String nt) {
        // One dummy item on a single page of size 1 lets the base page finish its load cycle,
        // while the real cart arrives through myCart's callbacks.
        BaseListBean<Object> bean = new BaseListBean<>();
        List<Object> list = new ArrayList<>();
        list.add(new Object());
        bean.setList(list);
        bean.setTotal(1);
        bean.setPageSize(1);
        bean.setPageNo(1);
        cartPresenter.myCart(MyShopCoreConstant.loginToken);
        return Single.just(bean);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_cart;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.checkbox) {
            // Passes the box's new state to CartVm, which checks or unchecks every item and
            // reports back through onCheckAll and onCheckChange.
            cartVm.checkAll(checkAll.isChecked());
        }
    }

    @Override
    public void getCartNum(int goodsNum) {

    }

    @Override
    public void onCheckAll(boolean checkAll, int realShopSize) {
        // When no shops remain and there are no invalid goods, the page switches to the empty view
        // with the bottom bar and edit button hidden.
        this.checkAll.setChecked(checkAll);
        if (realShopSize == 0 && (previewBean.getErrorGoodsList() == null || previewBean.getErrorGoodsList().size() == 0)) {
            cartVm.clear();
            showStatusView(PageStatus.STATUS_ERROR_NO_DATA);
            bottomLayout.setVisibility(View.GONE);
            topBanner.setRightTextStr("");
        }
    }


    @Override
    public void onCheckChange(String totalPrice, int realCheckNum) {
        tvPrice.setText(totalPrice);
        // With 2 checked items the label reads "结算(2)"; with none it is plain "结算".
        tvSettlement.setText(realCheckNum == 0 ? "结算" : "结算" + "(" + realCheckNum + ")");
    }

    @Override
    public void deleteSuccess() {
        // Shows the empty page only when both the shop list and the invalid goods list are empty,
        // then broadcasts the cart change.
        if ((cartVm.getDataList() == null || cartVm.getDataList().size() == 0) && (previewBean.getErrorGoodsList() == null || previewBean.getErrorGoodsList().size() == 0)) {
            cartVm.clear();
            showStatusView(PageStatus.STATUS_ERROR_NO_DATA);
            bottomLayout.setVisibility(View.GONE);
            topBanner.setRightTextStr("");
        }

        RxBus.getInstance().post(new CartChangeEvent());
    }

    @Override
    public void editCartSuccess(Object object) {
        // A delete reloads the whole cart; a clear-invalid only empties the failed-goods section
        // and shows the empty page if no regular goods remain.
        if (isDelete) {
            refresh();
        } else {
            failedGoodsVm.clear();
            if (cartVm.getDataList() == null || cartVm.getDataList().size() == 0) {
                cartVm.clear();
                showStatusView(PageStatus.STATUS_ERROR_NO_DATA);
                bottomLayout.setVisibility(View.GONE);
                topBanner.setRightTextStr("");
            }
        }
    }

    @Override
    public void myCartSuccess(PreviewBean previewBean) {
        // Resets check-all, the price and the settlement label, and leaves edit mode before
        // binding the new data.
        checkAll.setChecked(false);
        tvSettlement.setText("结算");
        tvPrice.setText("¥0");
        isEdit = false;
        setEdit();
        this.previewBean = previewBean;
        bottomLayout.setVisibility(View.VISIBLE);
        topBanner.setRightTextStr(isEditString);
        cartVm.setDataList(previewBean.getBrandGoodsInputVOList());

        // The failed-goods section is filled only when the response has invalid goods and cleared
        // otherwise.
        if (previewBean != null && previewBean.getErrorGoodsList() != null && previewBean.getErrorGoodsList().size() > 0) {
            failedGoodsVm.setData(previewBean);
        } else {
            failedGoodsVm.clear();
        }
    }

    @Override
    public void myCartEnd(PreviewBean previewBean) {
        // Shows the empty-cart state whatever bean is passed in.
        cartVm.clear();
        showStatusView(PageStatus.STATUS_ERROR_NO_DATA);
        bottomLayout.setVisibility(View.GONE);
        topBanner.setRightTextStr("");
    }

    @Override
    public void onChangeResume() {
        // Same one-shot reload as onResume, triggered through the main-tab callback.
        if (isNeedRefresh) {
            refresh();
            isNeedRefresh = false;
        }
    }

    @Override
    public void onChangePause() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            refresh();
            isNeedRefresh = false;
        }
    }

    @Override
    public void onRefresh() {
        refreshWithLoading();
    }
}
