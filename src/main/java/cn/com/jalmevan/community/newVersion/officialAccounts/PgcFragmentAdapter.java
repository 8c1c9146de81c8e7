/*
 * Builds the tab pages of a channel from its category list. initFragmentList makes one page per
 * category: a RelatedChannelsFragment for use type 3, or otherwise a PgcChildFragment that gets
 * the use type and code as arguments, plus a title for each page. getItem serves pages from that
 * list and caches each in a position map on its first request, so getExistFragment and
 * getExistFragments see only pages already requested. getUserTypeByItem and getFragmentByUserType
 * map positions to use types through the same category list, whose order matches the pages.
 */
package cn.com.jalmevan.community.newVersion.officialAccounts;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.jalmevan.community.newVersion.model.PgcCategoryBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PgcFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private Context context;
    private List<String> titles;
    private List<PgcCategoryBean> pgcCategoryList;
    /**
     * Holds only positions already passed through getItem, keyed by position.
     */
    private Map<Integer, Fragment> map;

    public PgcFragmentAdapter(Context mContext, FragmentManager fm) {
        super(fm);
        mFragmentList = new ArrayList<>();
        this.titles = new ArrayList<>();
        this.pgcCategoryList = new ArrayList<>();
        this.context = mContext;
        this.map = new HashMap<>();
    }

    @Override
    public Fragment getItem(int i) {
        return getFragment(i);
    }

    @Override
    public int getCount() {
        // The page count follows mFragmentList, so it stays 0 until initFragmentList has run.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the titles yields an empty title instead of throwing.
        if (position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }

    private Fragment getFragment(int i) {
        // The first request for a position fixes its instance, and later requests return that same
        // fragment.
        if (!map.containsKey(i)) {
            map.put(i, mFragmentList.get(i));
        }
        return map.get(i);
    }

    private PgcChildFragment getPgcChildFragment(int useType, int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", useType);
        bundle.putInt("key-list-tab", typeId);
        // The bundle becomes the fragment's arguments, which PgcChildFragment.onCreate reads under
        // the same two keys.
        return (PgcChildFragment) Fragment.instantiate(context, PgcChildFragment.class.getName(), bundle);
    }

    //获取存在的子页面
    public Fragment getExistFragment(int position) {
        if (map.containsKey(position)) {
            return map.get(position);
        } else {
            return null;
        }
    }

    public Collection<Fragment> getExistFragments() {
        return map.values();
    }

    //初始化子Fragment
    public void initFragmentList(List<PgcCategoryBean> data) {
        pgcCategoryList = data;
        for (PgcCategoryBean categoryBean : data) {
            //useType=3 显示相关频道
            if (categoryBean.getUseType() == 3) {
                mFragmentList.add(new RelatedChannelsFragment());
                titles.add("相关频道");
            } else {
                mFragmentList.add(getPgcChildFragment(categoryBean.getUseType(), categoryBean.getCode()));
                titles.add(categoryBean.getName());
            }
        }
    }

    public int getUserTypeByItem(int position) {
        // An out-of-range position returns 0; for example, with 3 categories, position 5 gives 0.
        if (pgcCategoryList.size() > position) {
            return pgcCategoryList.get(position).getUseType();
        }
        return 0;
    }

    /**
     * 根据type获取item位置
     *
     * @return -1表示不存在
     */
    public int getFragmentByUserType(int userType) {
        // Returns the first match; for example, use types [1, 3, 2] with query 3 give 1, and an
        // absent type gives -1.
        for (int i = 0; i < pgcCategoryList.size(); i++) {
            if (pgcCategoryList.get(i).getUseType() == userType) {
                return i;
            }
        }
        return -1;
    }
}
