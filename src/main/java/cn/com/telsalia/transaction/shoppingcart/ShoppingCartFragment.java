/*
 * Shopping cart screen: lists locally stored cart goods, grouped as DBGoodsCheckBean, in a
 * RecyclerView with a favorites footer. Selection, deletion and queries go through
 * ShoppingCartPresenter, which is built with this fragment as its IView, and the IView methods
 * below push the results back into the adapter and the bottom bar. Reloads are started on setup,
 * by swipe refresh, by a sticky DBGoodsUpdateEvent and by a RESULT_OK activity result. Checkout
 * runs from the pay button through an optional minimum-order dialog to an address check, which
 * opens either order confirmation or address editing.
 */
package cn.com.telsalia.transaction.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.commony.base.BaseTabFragment;
import cn.com.telsalia.commony.model.user.ReceiverAddressData;
import cn.com.telsalia.commony.utils.DialogUtil;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.DBGoodsCheckBean;
import cn.com.telsalia.transaction.other.DBGoodsUpdateEvent;
import cn.com.telsalia.transaction.shoppingcart.contract.ShoppingCartContract;
import cn.com.telsalia.transaction.shoppingcart.contract.ShoppingCartPresenter;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：购物车
 */
public class ShoppingCartFragment extends BaseLoadingRxFragment implements ShoppingCartContract.IView {

    /**
     * 本地数据库中选择商品的bean
     */
    private List<DBGoodsCheckBean> checkedList = new ArrayList<>();

    /**
     * 数据库里实际购物车的商品
     */
    private List<GoodsDetailBeanEntity> daoGoodsList = new ArrayList<>();

    /**
     * 是否是编辑模式
     */
    private boolean isEditMo = false;
    private CstSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Created with the list that checkedList held at setup time, so each later replacement of
     * checkedList is also handed to the adapter through setList.
     */
    private BaseRecyclerViewAdapter adapter;

    /**
     * Added as the adapter's footer in initSuccessView; requestFavorite receives this fragment and
     * loads the favorites itself.
     */
    private FavoriteFooter favoriteFooter;


    /**
     * The same presenter is also given to the adapter, so row actions and the bar buttons act on
     * one selection state.
     */
    private ShoppingCartContract.IPresenter iPresenter;

    private CheckBox allCheckGoodsCB;

    private TextView countPrice;
    private LinearLayout toPayLL;

    private LinearLayout priceAndPayLL;
    private TextView deleteAllTV;

    private TextView rightTV;

    /**
     * Read from the bundle key "key-boolean". When true, the back button closes this screen
     * through finishThis; otherwise back is handed to a parent BaseTabFragment.
     */
    private boolean isSecondPage;

    private LinearLayout bottomLL;
    private View bottomDivider;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.transaction_fragment_shopping_cart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is an inherited field; when it is null, isSecondPage stays false.
        if (bundle != null) {
            isSecondPage = bundle.getBoolean("key-boolean");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume leaves edit mode, so the price and pay group is shown again; changeEditMo
        // needs the views found in initSuccessView.
        isEditMo = false;
        changeEditMo();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView means events arrive only while this
        // fragment's view exists.
        super.onCreateView(savedInstanceState);
        //注册Eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }


    /**
     * Sticky, so a DBGoodsUpdateEvent posted before registration is still delivered on register.
     * EventBus keeps the last sticky event until it is removed, so each new registration reloads
     * the cart once on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGoodsAddEvent(DBGoodsUpdateEvent event) {
        onReloadData();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenter must exist before the adapter is built and before the first onReloadData
        // at the end of this method.
        this.iPresenter = new ShoppingCartPresenter(this);
        refreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.yjj_refreshL);
        refreshLayout.setColorSchemeResources(ConstantYJJ.MD_RF_COLOR);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.yjj_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        adapter = new ShoppingCartAdapter(mActivity, checkedList, iPresenter);
        recyclerView.setAdapter(adapter);

        allCheckGoodsCB = (CheckBox) findViewById(R.id.yjj_allCheckGoodsCB);
        allCheckGoodsCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the user's click here, so the presenter receives the
                // new all-selected state.
                iPresenter.checkAll(allCheckGoodsCB.isChecked());
            }
        });

        countPrice = (TextView) findViewById(R.id.yjj_countPriceTV);
        toPayLL = (LinearLayout) findViewById(R.id.yjj_toPayLL);
        toPayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog appears only when some checked goods have product type 1 and
                // showCountPrice stored shop names. Confirming checks out with isJustJD true;
                // cancel does nothing. Every other case checks out with false.
                if (hasJDGoods() && !NoNullUtils.isEmpty(isNotSatisfiedShopName)) {
                    DialogUtil.showAppHintDialog(mActivity, "继续结算", "返回",
                            "提示", isNotSatisfiedShopName + "供应商没有达到起送价\n是否仅购买满足起送价商品",
                            new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object entity) {
                                    checkHasReceivedAddress(true);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                } else {
                    checkHasReceivedAddress(false);
                }

            }
        });

        priceAndPayLL = (LinearLayout) findViewById(R.id.yjj_priceAndPayLL);
        deleteAllTV = (TextView) findViewById(R.id.yjj_deleteAllTV);
        deleteAllTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iPresenter.removeChecked();
            }
        });
        rightTV = (TextView) findViewById(R.id.yjj_rightTV);
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between the normal bar, with price and pay, and the edit bar,
                // with delete.
                isEditMo = !isEditMo;
                changeEditMo();
            }
        });
        ImageView back = (ImageView) findViewById(R.id.yjj_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSecondPage) {
                    finishThis();
                } else {
                    // Without a BaseTabFragment parent, the back tap does nothing.
                    if (getParentFragment() != null && getParentFragment() instanceof BaseTabFragment) {
                        BaseTabFragment fragment = (BaseTabFragment) getParentFragment();
                        fragment.onBackClick(3);
                    }
                }
            }
        });
        bottomLL = (LinearLayout) findViewById(R.id.yjj_bottomLL);
        bottomDivider = findViewById(R.id.yjj_bottomDivider);

        // The footer is attached before the first reload, so it stays below the goods whatever the
        // list contents.
        favoriteFooter = new FavoriteFooter(getActivity());
        favoriteFooter.setShowStock(false);
        favoriteFooter.requestFavorite(this);
        adapter.addFooterView(favoriteFooter);
        onReloadData();
    }

    /**
     * Shows exactly one of the price and pay group or the delete button, and sets the right label
     * to match the current mode.
     */
    private void changeEditMo() {
        if (!isEditMo) {
            priceAndPayLL.setVisibility(View.VISIBLE);
            deleteAllTV.setVisibility(View.GONE);
            rightTV.setText("编辑");
        } else {
            priceAndPayLL.setVisibility(View.GONE);
            deleteAllTV.setVisibility(View.VISIBLE);
            rightTV.setText("完成");
        }
    }


    @Override
    public void onReloadData() {
        // The presenter answers through the IView callbacks in this class, such as
        // queryAndReplaceAllGoods or showNoData.
        iPresenter.queryAndReplaceAllGoods();
    }

    @Override
    public void showNoData() {
        // Stops the spinner when the reload came from a swipe.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        showSuccessView();
        adapter.setList(new ArrayList<>());
        rightTV.setVisibility(View.GONE);
        bottomLL.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
        // The header count check keeps repeated empty results from stacking no-data headers;
        // queryAndReplaceAllGoods removes the header again once goods arrive.
        if (adapter.getHeaderViewsCount() == 0) {
            View headerView = View.inflate(mActivity, R.layout.header_no_data, null);
            headerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adapter.addHeaderView(headerView);
        }
    }

    @Override
    public void notifyData(List<DBGoodsCheckBean> checkDetailBeans) {
        // Replacing the field as well keeps hasJDGoods scanning the same groups the adapter shows.
        this.checkedList = checkDetailBeans;
        adapter.setList(checkDetailBeans);
    }

    /**
     * Supplier names that the pay dialog reports as under the minimum order price; an empty or
     * null value means none.
     */
    private String isNotSatisfiedShopName;

    @Override
    public void showCountPrice(String isNotSatisfiedShopName,BigDecimal price) {
        this.isNotSatisfiedShopName = isNotSatisfiedShopName;
        // Grey and unclickable when the price is zero, or when names are stored and no type-1
        // goods are checked. Example: price 12.50, names set and a checked type-1 item gives the
        // blue button, and tapping it opens the dialog.
        if ((!NoNullUtils.isEmpty(isNotSatisfiedShopName) && !hasJDGoods()) || price.floatValue() == 0f) {
            toPayLL.setBackgroundColor(Color.parseColor("#c0c0c0"));
            toPayLL.setClickable(false);
        } else {
            toPayLL.setBackgroundColor(Color.parseColor("#0875f9"));
            toPayLL.setClickable(true);
        }
        if (price != null && price.stripTrailingZeros() != null)
            countPrice.setText("¥" + price.stripTrailingZeros().toPlainString());
    }

    @Override
    public void showDeleteStatus(boolean isDelete) {
        // The presenter decides whether anything is deletable; when nothing is, the delete button
        // is greyed out and ignores taps.
        if (isDelete) {
            deleteAllTV.setBackgroundColor(Color.parseColor("#fd8880"));
            deleteAllTV.setClickable(true);
        } else {
            deleteAllTV.setBackgroundColor(Color.parseColor("#c0c0c0"));
            deleteAllTV.setClickable(false);
        }
    }

    @Override
    public void showCheckAll(boolean isChecked) {
        allCheckGoodsCB.setChecked(isChecked);
    }

    @Override
    public void queryAndReplaceAllGoods(List<DBGoodsCheckBean> checkDetailBeans, List<GoodsDetailBeanEntity> goodsList) {
        // Clears the swipe spinner, restores the toolbar button and bottom bar hidden by
        // showNoData, and drops the no-data header before the new groups are shown.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        showSuccessView();
        rightTV.setVisibility(View.VISIBLE);
        bottomLL.setVisibility(View.VISIBLE);
        bottomDivider.setVisibility(View.VISIBLE);
        adapter.removeAllHeaderView();
        this.checkedList = checkDetailBeans;
        this.daoGoodsList = goodsList;
        adapter.setList(checkDetailBeans);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result reloads the cart; a cancelled result keeps the current list.
        if (resultCode == Activity.RESULT_OK) {
            onReloadData();
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returning true consumes the back press after the screen is finished.
        finishThis();
        return true;
    }

    /**
     * Posts a sticky DBGoodsUpdateEvent so other registered cart views reload their goods,
     * including ones that register later, then closes through finishAll.
     */
    private void finishThis() {
        //通知购物车更新商品数量
        EventBus.getDefault().postSticky(new DBGoodsUpdateEvent());
        finishAll();
    }

    /**
     * Returns true as soon as any checked valid item has product type 1. Null groups and groups
     * without valid goods are skipped, and a null or empty checkedList gives false.
     */
    private boolean hasJDGoods() {
        if (NoNullUtils.isEmptyOrNull(checkedList)) {
            return false;
        }
        for (DBGoodsCheckBean checkBean : checkedList) {
            if (checkBean == null || NoNullUtils.isEmptyOrNull(checkBean.getValidGoods())) {
                continue;
            }
            for (GoodsDetailBeanEntity detailBeanEntity : checkBean.getValidGoods()) {
                if (detailBeanEntity.getProductType() == 1 && detailBeanEntity.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 查询收货地址列表
     */
    private void checkHasReceivedAddress(final boolean isJustJD) {
        // Fetches the address list with the login token on the io scheduler and handles the result
        // on the main thread. bindToLifecycle ties the request to this fragment's lifecycle. A
        // non-empty list opens order confirmation with isJustJD; otherwise a dialog offers address
        // editing, opened with null. Errors are shown as a toast.
        PurchaseRetrofit.getJavaService().
                getReceiverAddressList(ConstantYJJ.getLoginToken()).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseNetSingleObserver<ReceiverAddressData>() {
                    @Override
                    public void onSuccess(final ReceiverAddressData addressBean) {
                        dismissWaitDialog();
                        if (addressBean != null && !NoNullUtils.isEmptyOrNull(addressBean.getShopAddressBeanList())) {
                            JumpTransactionUtils.toOrderConfirmFragment(mActivity, isJustJD);
                        } else {
                            DialogUtil.showAppHintDialog(mActivity, "确认", "取消",
                                    "提示", "您还没有收货地址哦，赶快设置一个吧", new DialogUtil.OnDialogCallBackListener() {
                                        @Override
                                        public void clickSure(Object entity) {
                                            JumpTransactionUtils.toAddressEditFragment(mActivity, null);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.getErrorMsg());
                    }
                });
    }
}
