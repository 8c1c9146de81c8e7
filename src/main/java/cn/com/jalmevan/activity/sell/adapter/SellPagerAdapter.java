/*
 * Creates one SellHomeFragment page per child category, titled with that category's name, and
 * every page receives the same parentId. FragmentStatePagerAdapter may drop and recreate pages, so
 * getItem must be able to build any position again on demand.
 */
package cn.com.jalmevan.activity.sell.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.jalmevan.activity.sell.SellHomeFragment;
import cn.com.jalmevan.activity.sell.beans.CommodityType;

import java.util.List;

public class SellPagerAdapter extends FragmentStatePagerAdapter{
	private List<CommodityType.ChildType> childTypes;
	String parentId;
	public SellPagerAdapter(FragmentManager fm,List<CommodityType.ChildType> childTypes,String parentId) {
		super(fm);
		this.childTypes=childTypes;
		this.parentId=parentId;
	}
	@Override
    public Fragment getItem(int arg0) {
        // Page 0 always passes "0" as the class ID and ignores childTypes.get(0)'s ID. Page 2, for
        // example, passes childTypes.get(2).getClass_id().
        return SellHomeFragment.instance(arg0==0?"0":childTypes.get(arg0).getClass_id(),parentId);
    }

    @Override
    public int getCount() {
        return childTypes.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from every entry, including entry 0, whose ID getItem does not use.
        return childTypes.get(position).getClass_name();
    }
}
