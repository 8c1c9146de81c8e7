/*
 * Builds the cart header for the recommendation list: a view inflated once, plus up to four cart
 * fragments placed into its containers. init toggles the empty and cart layouts from the
 * ShopCartCache total, then starts a background sort. The sort callback swaps in a new order of
 * fragment class names and, one second later on mHandler, replaces containers 0 to 3. getHeader
 * should run before init so the layouts exist.
 */
package cn.com.jalmevan.alybuy.shopcart;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.BreakfastShopCartFragment;
import cn.com.jalmevan.alybuy.shopcart.makert.MoomBoxShopCartFragment;
import cn.com.jalmevan.alybuy.shopcart.makert.SupperMarketShopCartFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.DbShopCartHelper;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.utils.LogUtils;

import java.util.List;

public class TabCartFragmentHeader {
    public TabCartFragmentHeader(Activity activity, FragmentManager fm, Handler mHandler) {
        this.activity = activity;
        this.fm = fm;
        this.mHandler = mHandler;
    }
    View headerLayout;
    LinearLayout emptyLayout;
    private LinearLayout shopCartLayout;
    Activity activity;
    FragmentManager fm;
    boolean fromHome = true;
    private Handler mHandler;

    /**
     * Inflates the header on the first call and caches it; later calls return the same view.
     * Returns null while activity is null.
     */
    public View getHeader() {
        if (headerLayout == null && activity != null) {
            headerLayout = LayoutInflater.from(activity)
                    .inflate(R.layout.fragment_main_tab_shop_cart_new_header, null);
            initHeader(headerLayout);
        }
        return headerLayout;

    }

    private void initHeader(View headerLayout) {
        // header 的控件
        emptyLayout = (LinearLayout) headerLayout.findViewById(R.id.shop_cart_new_empty_layout);
        shopCartLayout = (LinearLayout) headerLayout.findViewById(R.id.shop_cart_layout);
    }

    public void init() {
        // setVisible ignores null views, so calling init before getHeader only skips this
        // visibility step.
        if (ShopCartCache.getInstance().getTotal() <= 0) {
            setVisible(emptyLayout, true);
            setVisible(shopCartLayout, false);
        } else {
            setVisible(emptyLayout, false);
            setVisible(shopCartLayout, true);
        }


        ShopCartCache.getInstance().shopcartSortByThread(new DbShopCartHelper.OnSortCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSortCallBack(String[] strings) {
                LogUtils.d("查询已经好了");
                // The returned array replaces names entirely, so it decides which cart lands in
                // which container.
                names = strings;
                // The swap is posted with a 1000 ms delay on mHandler rather than done inside the
                // callback. Only indexes 0 to 3 are filled. Entries past index 3 are never shown,
                // and indexes past the array's end return null and are skipped.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        repalce(0);
                        repalce(1);
                        repalce(2);
                        repalce(3);
                    }
                }, 1000);

            }
        });

    }

    /**
     * The default order has three entries but there are four containers. Until a sort result
     * supplies a fourth name, getFragment(3) returns null and the fourth container stays
     * unchanged.
     */
    protected String[] names = {SupperMarketShopCartFragment.class.getName(),
            MoomBoxShopCartFragment.class.getName(),
            BreakfastShopCartFragment.class.getName()};
    /**
     * 放置Fragment的容器
     */
    protected int[] rIds = {R.id.fragment1,
            R.id.fragment2,
            R.id.fragment3,
            R.id.fragment4,
    };


    /**
     * Within this class fromHome stays true, so index 3 gets key-boolean = true.
     */
    public BaseFragment getFragment(int index) {
        Bundle bundle = null;
        //星球购物车需要传些参数
        if (index == 3) {
            bundle = new Bundle();
            bundle.putBoolean("key-boolean", fromHome);
        }
        if (names != null && index < names.length) {
            return (BaseFragment) Fragment.instantiate(activity, names[index], bundle);
        }
        return null;
    }

    /**
     * Tags each fragment with its class name from names.
     */
    public void repalce(int index) {
        BaseFragment fragment = getFragment(index);
        if (fragment != null) {
            fm.beginTransaction().replace(rIds[index], fragment, names[index]).commitAllowingStateLoss();
        }

    }

    /**
     * Sends each added BaseShopCartFragment onCall("call"). It creates no fragments.
     */
    public void load() {
        if (fm != null) {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment.isAdded() && fragment instanceof BaseShopCartFragment) {
                        ((BaseFragment) fragment).onCall("call");
                    }
                }
            }
        }
    }

    /**
     * Hiding uses GONE, so the view gives up its layout space.
     */
    public void setVisible(View view, boolean visible) {
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

}
