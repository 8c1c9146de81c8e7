/*
 * Shows a takeout shop's details in a scroll view: address, opening time, service phone, a list of
 * extra info entries and two license rows. The shop id comes from the arguments set by newInstace,
 * while the shop data arrives separately through setShopBean. Rendering is done by showShopInfo,
 * which runs at the end of initView and again when data is set while the fragment is visible. This
 * way data delivered before or after the views exist still reaches the screen. Tapping an info
 * entry or a license row opens another screen built from the stored shopBean.
 */
package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean.OtherInfo;
import cn.com.jalmevan.takeout.main.widget.scrollablelayout.ScrollableHelper;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.fullListView.NestFullListView;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollableContainer is met by handing back the root NestedScrollView from getScrollableView.
 */
public class TakeoutShopInfoFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    private NestedScrollView mScrollView;
    private TakeoutShopBean shopBean;
    private int shopId;


    private TextView mShopAddressTV;
    private TextView mShopBusinessTimeTV;
    private TextView mShopMobileTV;
    private NestFullListView mShopInfoRV;
    private LinearLayout mLicenseLayout;
    private LinearLayout mFoodLicenseLayout;

    /**
     * The adapter is built on this same list instance, and showShopInfo refills it in place rather
     * than replacing it.
     */
    private List<OtherInfo> infoList = new ArrayList<>();
    private NestFullListViewAdapter<OtherInfo> mAdapter;

    public static TakeoutShopInfoFragment newInstace(int shopId) {
        TakeoutShopInfoFragment fragment = new TakeoutShopInfoFragment();
        Bundle bundle = new Bundle();
        // onCreate reads this same key, so building the fragment through this factory is what
        // supplies shopId.
        bundle.putInt("key-id", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getArguments().getInt("key-id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_shop_info;
    }

    public void setShopBean(TakeoutShopBean takeoutShopBean) {
        shopBean = takeoutShopBean;
        // When the fragment is not visible the bean is only stored, and the showShopInfo call at
        // the end of initView renders it once the views exist.
        if (isVisible()) {
            showShopInfo();
        }
    }

    private void showShopInfo() {
        // With a null shopBean every view keeps its current content.
        if (shopBean != null) {
            NoNullUtils.setText(mShopAddressTV, shopBean.getAddress());
            NoNullUtils.setText(mShopBusinessTimeTV, shopBean.getOpentimeStr());
            NoNullUtils.setText(mShopMobileTV, shopBean.getServiceTel());
            // Clearing first makes a repeated call replace the entries rather than append them,
            // and a null or empty otherInfo leaves an empty list.
            infoList.clear();
            if (!NoNullUtils.isEmptyOrNull(shopBean.getOtherInfo())) {
                infoList.addAll(shopBean.getOtherInfo());
            }
            // The adapter gets the refilled list, and updateUI is then called so the list view
            // reflects it.
            mAdapter.setDatas(infoList);
            mShopInfoRV.updateUI();

            // Row visibility follows getLicense and getFoodLicense, while the click handlers below
            // pass getAptitude.
            if (!NoNullUtils.isEmptyOrNull(shopBean.getLicense())) {
                NoNullUtils.setVisible(mLicenseLayout, true);
            } else {
                NoNullUtils.setVisible(mLicenseLayout, false);
            }

            if (!NoNullUtils.isEmptyOrNull(shopBean.getFoodLicense())) {
                NoNullUtils.setVisible(mFoodLicenseLayout, true);
            } else {
                NoNullUtils.setVisible(mFoodLicenseLayout, false);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_root);
        mShopMobileTV = (TextView) findViewById(R.id.tv_shop_mobile);
        mShopAddressTV = (TextView) findViewById(R.id.tv_shop_address);
        mShopBusinessTimeTV = (TextView) findViewById(R.id.tv_business_time);
        mLicenseLayout = (LinearLayout) findViewById(R.id.layout_shop_lecense);
        mFoodLicenseLayout = (LinearLayout) findViewById(R.id.layout_food_lecense);
        mShopInfoRV = (NestFullListView) findViewById(R.id.rv_shop_info);
        mShopInfoRV.setAdapter(mAdapter = new NestFullListViewAdapter<OtherInfo>(R.layout.takeout_item_shop_info, infoList) {
            @Override
            public void onBind(int pos, final OtherInfo bean, NestFullViewHolder holder) {
                holder.setText(R.id.tv_name, bean.getName());
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An image list takes priority over text content, and an entry with
                        // neither only shows a toast.
                        if (bean != null) {
                            if (!NoNullUtils.isEmptyOrNull(bean.getImageList())) {
                                // The photo screen opens at index 0 of the entry's images, titled
                                // with the entry name.
                                JumpUtils.toSimplePhotosActivity(mActivity, 0, bean.getImageList(), bean.getName());
                            } else if (!NoNullUtils.isEmpty(bean.getContent())) {
                                TakeoutJumpUtils.toTakeoutTextDispalyFragment(mActivity, bean.getName(), bean.getContent());
                            } else {
                                AlyToast.show("店铺尚未上传内容");
                            }
                        }
                    }
                });
            }
        });

        mLicenseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopBean != null) {
                    // The index argument (0 here, 1 for the food license row) and the title tell
                    // the list screen which license to show. Both rows pass the same aptitude
                    // data.
                    TakeoutJumpUtils.toTakeoutShopLicenseListFragment(mActivity, 0, "营业执照", shopBean.getAptitude());
                }
            }
        });

        mFoodLicenseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopBean != null) {
                    TakeoutJumpUtils.toTakeoutShopLicenseListFragment(mActivity, 1, "食品经营许可证", shopBean.getAptitude());
                }
            }
        });
        // Renders any bean that setShopBean stored before the views were created.
        showShopInfo();
    }

    @Override
    public View getScrollableView() {
        // This is null until initView has run.
        return mScrollView;
    }
}
