/*
 * Pages a ViewPager through brand categories, one BrandIndexShopListFragment per category, with
 * the category name as the tab title. The list is a private copy. resetData changes it and removes
 * the old pages from the FragmentManager before notifying the pager.
 */
package cn.com.jalmevan.brand.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;

import cn.com.jalmevan.brand.BrandIndexShopListFragment;
import cn.com.jalmevan.model.brand.BrandIndexCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class BrandIndexCategoryFragmentAdapter extends FragmentPagerAdapter {

    private List<BrandIndexCategoryBean> list = new ArrayList<>();

    private final FragmentManager fm;

    /**
     * The list is copied, so later changes to the caller's list do not affect the pages; null
     * gives zero pages.
     */
    public BrandIndexCategoryFragmentAdapter(FragmentManager fm, List categoryList) {
        super(fm);
        this.fm = fm;
        if (categoryList != null) {
            list.addAll(categoryList);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for the category at this position.
        return BrandIndexShopListFragment.getInstance(list.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed on notifyDataSetChanged, so the pager drops and recreates
        // them all.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        BrandIndexCategoryBean categoryBean = list.get(position);
        // A null category gives an empty title instead of an exception.
        return categoryBean != null ? categoryBean.getCategoryName() : "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * The new list must not be null, because addAll on null throws.
     */
    public void resetData(List categoryList) {
        list.clear();
        list.addAll(categoryList);
        // The pages of the old list, swiped away ones too, are removed, so that the pager builds
        // new pages for the new list.
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof BrandIndexShopListFragment) {
                transaction.remove(fragment);
            }
        }
        // The commit runs at once, so the removals are done before notifyDataSetChanged asks for
        // new pages. Allowing state loss lets it run even after the state has been saved.
        transaction.commitNowAllowingStateLoss();
        notifyDataSetChanged();
    }
}
