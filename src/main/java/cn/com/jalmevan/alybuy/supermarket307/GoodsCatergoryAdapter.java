/*
 * Feeds a ViewPager with one SuperMarketGoodsFragment per category, each built from the category
 * id and titled with the category name.
 */
package cn.com.jalmevan.alybuy.supermarket307;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import cn.com.jalmevan.model.suppermarket.CatergoryBean;

/**
 * 超市的分类页：每个分类一页商品，标题为分类名。
 */
public class GoodsCatergoryAdapter extends FragmentPagerAdapter {
    private final List<CatergoryBean> list;

    public GoodsCatergoryAdapter(FragmentManager fm, List<CatergoryBean> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return SuperMarketGoodsFragment.instance(list.get(position).getCategoryId());
    }

    @Override
    public int getCount() {
        // A null list gives no pages, so getItem and getPageTitle are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getCategoryName();
    }
}
