/*
 * Feeds recommended shops to a ViewPager as a long run of pages. Each page is a new
 * BrandRecommendShopFragment for the shop at position modulo the list size, so with 3 shops, pages
 * 0, 3 and 6 all show the first shop.
 */
package cn.com.jalmevan.brand.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.jalmevan.brand.BrandRecommendShopFragment;
import cn.com.jalmevan.model.brand.RecommendShopBean;

import java.util.List;

public class RecommoneFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<RecommendShopBean> mShopBeans;

    public RecommoneFragmentPagerAdapter(FragmentManager fm, List<RecommendShopBean> shopBeans) {
        super(fm);
        this.mShopBeans = shopBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // The list must be non-empty, since the modulo divides by its size.
        return BrandRecommendShopFragment.newInstance(mShopBeans.get(position % mShopBeans.size()));
    }

    @Override
    public int getCount() {
        // The fixed count of 1000 lets the shops repeat across pages, whatever the list length.
        return 1000;
    }
}
