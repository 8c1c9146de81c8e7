/*
 * Shows the shopping-cart area by placing up to seven cart fragments into matching layout
 * containers, and reports to an IShopCartView whether the cart looks empty. The constructor keeps
 * the host activity, fragment manager and view, and reads the view's root layout right away. init
 * builds a new fragment for every slot through getFragment and repalce. load asks the fragments
 * that are already added to refresh themselves. checkedShow works out the empty state from which
 * fragments are visible.
 */
package cn.com.jalmevan.alybuy.shopcart;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.BreakfastShopCartFragment;
import cn.com.jalmevan.alybuy.shopcart.makert.MoomBoxShopCartFragment;
import cn.com.jalmevan.alybuy.shopcart.makert.SupperMarketShopCartFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.BrandShopCarFragment;
import cn.com.jalmevan.ele.shopcart.EleShopcartFragment;
import cn.com.jalmevan.scan.ScanShopcartFragment;
import cn.com.jalmevan.star.shopcart.StarShopCartFragment;

import java.util.List;

public class ShopCartPresentor {
    public ShopCartPresentor(Activity activity, IShopCartView iShopCartView, FragmentManager fm,
                             boolean fromHome, Handler mHandler) {
        this.activity = activity;
        this.fm = fm;
        this.iShopCartView = iShopCartView;
        this.rootView = iShopCartView.getShopCarView();
        this.fromHome = fromHome;
        this.mHandler=mHandler;
    }

    private Activity activity;
    private FragmentManager fm;
    private IShopCartView iShopCartView;
    private View rootView;
    private boolean fromHome = true;
    private Handler mHandler;
    /**
     * Fragment class names, one for each cart. Each position pairs with the container at the same
     * position in rIds, and the name also serves as the fragment's tag in repalce.
     */
    protected String[] names = {SupperMarketShopCartFragment.class.getName(),
            MoomBoxShopCartFragment.class.getName(),
            BreakfastShopCartFragment.class.getName(),
            StarShopCartFragment.class.getName(),
            EleShopcartFragment.class.getName(),
            ScanShopcartFragment.class.getName(),
            BrandShopCarFragment.class.getName()};
    /**
     * 放置Fragment的容器
     */
    protected int[] rIds = {R.id.fragment1,
            R.id.fragment2,
            R.id.fragment3,
            R.id.fragment4,
            R.id.fragment5,
            R.id.fragment6,
            R.id.fragment7
    };

    /**
     * Rebuilds every container from scratch, so fragments get new instances each time. Index 6 is
     * the brand cart.
     */
    public void init() {
        repalce(0);
        repalce(1);
        repalce(2);
        repalce(3);
        repalce(4);
        repalce(5);
        repalce(6);
    }

    /**
     * Creates a new instance from the class name through Fragment.instantiate, so every call gives
     * a fresh fragment. An index at or beyond names.length returns null. For example, with
     * fromHome false, index 3 (StarShopCartFragment) gets key-boolean = false and every other
     * index gets a null bundle.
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
     * Replaces whatever sits in container rIds[index] with a new fragment tagged names[index].
     * commitAllowingStateLoss lets the change go through after the host has saved its state,
     * although the change can then be lost on restore. The isDestroyed check skips a manager that
     * can no longer take transactions.
     */
    public void repalce(int index) {
        BaseFragment fragment = getFragment(index);
        if (fm != null && fragment != null && !fm.isDestroyed()) {
            fm.beginTransaction().replace(rIds[index], fragment, names[index]).commitAllowingStateLoss();
        }

    }

    /**
     * Sends a refresh, onCall("call"), to each BaseShopCartFragment that is added to this manager.
     * Null entries, detached fragments and other fragment types are skipped. Nothing is created
     * here.
     */
    public void load() {
        if (fm != null) {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for(Fragment fragment:fragments){
                    if(fragment!=null&&fragment.isAdded()&&fragment instanceof BaseShopCartFragment){
                        ((BaseFragment)fragment).onCall("call");
                    }
                }
            }
        }
    }

    /**
     * Calls showEmpty(false) as soon as one visible BaseShopCartFragment is found. Otherwise it
     * calls showEmpty(true), which also covers a manager that holds no fragments. fm must be
     * non-null here.
     */
    public void checkedShow() {
        List<Fragment> fragments = fm.getFragments();
        boolean isShow = true;
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    if (fragment instanceof BaseShopCartFragment) {
                        isShow = false;
                        break;
                    }
                }
            }

        }
        iShopCartView.showEmpty(isShow);
    }
}
