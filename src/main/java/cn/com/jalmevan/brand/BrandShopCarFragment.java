/*
 * Shows the brand cart as a list grouped by category and adds the bottom bar actions: select all,
 * edit mode, settle and delete all. onCreate reads the from-home flag and creates a
 * CommonShopCarHelper bound to this fragment. initView then gives that same helper to the list
 * adapter. The base cart fragment delivers grouped items through onLoadAsCategroy, which refills
 * the adapter. It also refreshes the select-all box, total price and settle count from the
 * inherited gTotalPrice and gTotalCount fields. onClick routes the four controls, and the edit
 * flag decides which bottom button is visible.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.shopcart.BaseShopCartFragment;
import cn.com.jalmevan.brand.adapter.BrandShopCarListAdapter;
import cn.com.jalmevan.brand.helper.CommonShopCarHelper;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.dao.ShopCatergroyBean;
import cn.com.jalmevan.plugin.umeng.YouMengManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述：品牌购物车<br>
 */

public class BrandShopCarFragment extends BaseShopCartFragment<BrandGoodsBean> implements View.OnClickListener {
    /**
     * Shared with the list adapter, so row actions and this fragment act through one helper bound
     * to this fragment.
     */
    private CommonShopCarHelper<BrandShopCarFragment, BrandGoodsBean> mCarShopHelper;

    private ListViewForScrollView mListView;
    private TextView mAllAmountTv;
    private TextView mEditTv;
    private Button mSettleBtn;
    private Button mDeleteBtn;
    private CheckBox mCheckBox;

    /**
     * False shows the settle button and true shows delete-all; the tv_edit label flips it.
     */
    private boolean isEdit = false;
    private BrandShopCarListAdapter mShopCarListAdapter;

    /**
     * The fragment's own copy of the last non-empty category list, which is the list handed to the
     * adapter.
     */
    private List<ShopCatergroyBean> list = new ArrayList<>();

    /**
     * Read from the "key-boolean" argument, defaulting to false, and forwarded unchanged when
     * opening the create-order screen.
     */
    private boolean isFromHome = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is inherited from the base fragment; when it is null, isFromHome keeps its false
        // default.
        if (bundle != null) {
            isFromHome = bundle.getBoolean("key-boolean", false);
        }
        LogUtils.d("ALY BrandShopCarFragment isFromHome = ", "" + isFromHome);
        // Must exist before initView builds the adapter, because the adapter receives it in its
        // constructor.
        mCarShopHelper = new CommonShopCarHelper<>(this);
    }

    @Override
    protected Class<BrandGoodsBean> getBeanClass() {
        // Supplies the runtime class for the base fragment's BrandGoodsBean type parameter, which
        // generics alone cannot provide.
        return BrandGoodsBean.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_shop_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mCheckBox.setOnClickListener(this);
        mEditTv = (TextView) findViewById(R.id.tv_edit);
        mListView = (ListViewForScrollView) findViewById(R.id.order_goods_list);
        mAllAmountTv = (TextView) findViewById(R.id.tv_shop_cart_total);
        mSettleBtn = (Button) findViewById(R.id.btn_settle);
        mDeleteBtn = (Button) findViewById(R.id.btn_delete_all);
        mEditTv.setOnClickListener(this);
        mSettleBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
        mShopCarListAdapter = new BrandShopCarListAdapter(mActivity, mCarShopHelper);
        mListView.setAdapter(mShopCarListAdapter);
    }


    @Override
    protected void onLoadAsCategroy(List<ShopCatergroyBean> tList) {
        // A null or empty result hides the whole fragment instead of showing an empty cart, and
        // the list and views keep their previous state.
        if (tList == null || tList.size() == 0) {
            hideFragment(this);
            return;
        }
        LogUtils.d("ALY", "onLoadAsCategroy");
        // Copying into the fragment's own list keeps later changes to tList from reaching the
        // adapter.
        list.clear();
        list.addAll(tList);
        mShopCarListAdapter.setData(list);

        // The totals come from the base class; for example, gTotalCount 3 shows "结算(3)" while 0
        // shows just "结算".
        mCheckBox.setChecked(isListAllChecked());
        mAllAmountTv.setText("￥" + gTotalPrice);
        mSettleBtn.setText(gTotalCount == 0 ? "结算" : "结算(" + gTotalCount + ")");
    }

    /**
     * 显示隐藏bottom
     */
    private void showBottomLayout() {
        if (!isEdit) {
            mSettleBtn.setVisibility(View.VISIBLE);
            mDeleteBtn.setVisibility(View.GONE);
        } else {
            mSettleBtn.setVisibility(View.GONE);
            mDeleteBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_box:
                // If every item is checked, all are unchecked; otherwise all are checked, so a
                // partly checked cart becomes fully checked.
                changeStatusALl(isListAllChecked() ? false : true);
                break;
            case R.id.tv_edit:
                // The adapter rows, the label and the bottom buttons all follow the new flag, so
                // showBottomLayout must run after isEdit is flipped.
                isEdit = isEdit ? false : true;
                mShopCarListAdapter.setIsEdit(isEdit);
                mEditTv.setText(isEdit ? "完成" : "编辑");
                showBottomLayout();
                break;
            case R.id.btn_settle:
                // Settling with nothing selected only shows a toast; otherwise it logs an
                // analytics event and opens brand order creation.
                if (gTotalCount == 0) {
                    AlyToast.show("请勾选要购买的商品");
                } else {
                    YouMengManager.onEvent(mActivity, "click_cart_brand_check");
                    JumpUtils.toBrandCreateOrderActivity(mActivity, null, isFromHome);
                }
                break;
            case R.id.btn_delete_all:
                // deleteAll runs only after the user confirms, and the success toast follows it
                // directly.
                DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "",
                        "确定删除所有商品吗?", new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object object) {
                                deleteAll();
                                AlyToast.show("删除成功");
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            default:
                break;
        }

    }
}
