/*
 * Supplies four pager pages whose count and labels come from a fixed title list; getFragment
 * creates each page once per position and caches it, so getItem and the hosting fragment reach the
 * same instance. Only the position 0 page gets the optional category id, as its "key-string"
 * argument.
 */
package cn.com.jalmevan.main;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.text.TextUtils;

import cn.com.jalmevan.alybuy.breakfast.BreakfastMainFragment;
import cn.com.jalmevan.alybuy.fruitmarket.TabFruitMarketFragment;
import cn.com.jalmevan.alybuy.moombox.TabMoonboxFragment;
import cn.com.jalmevan.alybuy.supermarket.TabSuperMarketFragment;
import cn.com.jalmevan.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 俺来买fragmnet适配器
 */
public class BuyHomeFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Its size is the page count, so each title needs a matching switch case; any position beyond
     * case 2 gets the breakfast page.
     */
    private List<String> titles = new ArrayList<>();

    public BuyHomeFragmentAdapter(FragmentManager fm) {
        super(fm);
        titles.add("超市");
        titles.add("月光宝盒");
        titles.add("花果山");
        titles.add("西游早餐");
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    private Map<Integer, BaseFragment> map = new HashMap<>();
    private String categoryId;

    /**
     * The category id is kept only for the position 0 page.
     */
    public BuyHomeFragmentAdapter(FragmentManager fm, String categoryId) {
        super(fm);
        titles.add("超市");
        titles.add("月光宝盒");
        titles.add("花果山");
        titles.add("西游早餐");
        this.categoryId = categoryId;
    }

    public BaseFragment getFragment(int position) {
        // A cached fragment is returned as it is, so its arguments are fixed when it is first
        // created.
        if (map.containsKey(position)) {
            return map.get(position);
        } else {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new TabSuperMarketFragment();
                    // A null or empty id leaves the page with no arguments at all.
                    if (!TextUtils.isEmpty(categoryId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key-string", categoryId);
                        fragment.setArguments(bundle);
                    }
                    break;
                case 1:
                    fragment = new TabMoonboxFragment();
                    break;
                case 2:
                    fragment = new TabFruitMarketFragment();
                    break;
                case 3:
                // Any position outside 0 to 2 yields a breakfast page, cached under that position.
                default:
                    fragment = new BreakfastMainFragment();
                    break;
            }
            map.put(position, fragment);
            return fragment;
        }
    }
}
