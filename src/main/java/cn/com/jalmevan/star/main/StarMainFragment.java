/*
 * Hosts WestFoodsMainFragment inside its own container and passes on a category and a flag read
 * from its arguments. onCreate stores those values before initSuccessView uses them.
 * getSuccessLayoutByView must assign mBinding before initToolBar binds the cart count to it. The
 * toolbar hides the top banner, finishes everything on the left button and opens the cart on the
 * cart icon. It also records the icon's window position once for ShopAnimationUtils.
 */
package cn.com.jalmevan.star.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.databinding.StarFragmentMainBinding;
import cn.com.jalmevan.newdb.shopcart.ShopCartTotalNumBean;
import cn.com.jalmevan.rx.BaseRxLoadingFragment;
import cn.com.jalmevan.star.westfoods.WestFoodsMainFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;

public class StarMainFragment extends BaseRxLoadingFragment implements StarMainContract.IView {

    StarFragmentMainBinding mBinding;
    private int mCategory;
    private boolean mIsJumpMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mCategory stays 0 and mIsJumpMain stays false, and those defaults are
        // still handed to the child fragment.
        if (getArguments() != null) {
            mCategory = getArguments().getInt("key-fuck");
            mIsJumpMain = getArguments().getBoolean("key-boolean");
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout container) {
        // attachToRoot is false, so the base class decides where the returned root view goes.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.star_fragment_main, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        replace(R.id.fragmentContainer, WestFoodsMainFragment.newInstance(mCategory, mIsJumpMain));
    }

    @Override
    public void initToolBar() {
        topBanner.setVisibility(View.GONE);
        ShopCartTotalNumBean instance = ShopCartTotalNumBean.getInstance();
        // The shared bean is seeded from the cart cache here, so the top bar shows the current
        // total as soon as it is bound.
        instance.totalNum.set(ShopCartCache.getInstance().getTotal());
        mBinding.topBar.setShopCartNumBean(instance);
        findViewById(R.id.app_top_banner_left_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAll();
                    }
                });
        mImgDetailShopCar = (ImageView) findViewById(R.id.ivShopCart);
        mImgDetailShopCar
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toBuyCartActivity(mActivity);
                    }
                });
        // The position can only be read after layout, so a global layout listener captures it.
        // Because of the guard, once a position has been recorded, later calls add no new
        // listener.
        if (!isLocationSure) {
            mImgDetailShopCar.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // getLocationInWindow fills index 0 with x and index 1 with y, and
                            // that pair goes to setEndXy.
                            int[] location = new int[2];
                            mImgDetailShopCar.getLocationInWindow(location);
                            isLocationSure = true;
                            ShopAnimationUtils.setEndXy(location);
                            // The listener removes itself after its first run. Before JELLY_BEAN
                            // only the older removal method name exists, hence the branch.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                mImgDetailShopCar.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            } else {
                                mImgDetailShopCar.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        }
                    });

        }
    }

    /**
     * Instance fields, so the one-time guard applies per fragment instance and resets when a new
     * fragment is created.
     */
    private boolean isLocationSure;
    private ImageView mImgDetailShopCar;


    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {

    }
}
