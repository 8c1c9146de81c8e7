/*
 * Runs a two-step province-then-city picker as a horizontal pager of HomeTownListFragment pages
 * with matching tabs. The tab titles in titls also set the page count: there is one placeholder
 * page at first. Picking a province sets that tab's title, adds or resets a second page, gives it
 * the province's area id and scrolls to it. Picking a city sets the second title and reports the
 * province and city to the listener taken from HomeTownMidListener. Pages call back into this
 * class through the HomeTownItemClickListener that the adapter sets on each page it creates.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.usercenter.model.city.CityResultBean;
import cn.com.jalmevan.widget.recyclerviewpager.RecyclerViewPager;
import cn.com.jalmevan.widget.recyclerviewpager.RecylerFragmentStatePagerAdapter;
import cn.com.jalmevan.widget.recyclerviewpager.TabLayoutSupport;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeTownFragment extends BaseFragment implements HomeTownItemClickListener {
    private RecyclerViewPager pager;
    private FragmentsAdapter adapter;
    private TabLayout tabLayout;
    private List<String> titls = new ArrayList<>();
    private HomeTownRetrurnListener homeTownRetrurnListener;
    /**
     * Area id of the chosen province. getItem copies it into each new page's arguments, so it must
     * be set before the second page is first created.
     */
    private String parentId;
    private String province;
    private String city;


    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_hometown_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pager = (RecyclerViewPager) findViewById(R.id.hometown_fragment_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.hometown_fragment_tabs);
        // Placeholder title for a page with nothing chosen yet; the picker starts with exactly one
        // page.
        titls.add("请选择");

        initViewPager();
    }

    private void initViewPager() {
        if (pager != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            pager.setLayoutManager(layoutManager);

            adapter = new FragmentsAdapter(getChildFragmentManager());
            pager.setAdapter(adapter);

            pager.setHasFixedSize(true);
            pager.setLongClickable(true);
        }
        // Runs after the adapter is set, so the tabs are bound to a pager that already has its
        // pages.
        notifyAdapter();

        // The listener is read once here, and onClick reports only when it is non-null.
        homeTownRetrurnListener = HomeTownMidListener.getHomeTownRetrurnListener();

    }

    private void notifyAdapter() {
        if (pager != null && tabLayout != null && adapter != null) {
            TabLayoutSupport.setupWithViewPager(tabLayout, pager, adapter);
        }
    }

    @Override
    public void onClick(int page, int position, CityResultBean bean) {
        if (bean != null && adapter != null) {
            if (0 == page) {
                province = bean.getName();
                parentId = bean.getAreaId();

                // An empty province name keeps the old tab title, but province and parentId are
                // still overwritten.
                if (!TextUtils.isEmpty(province)) titls.set(0, province);
                // If a second page exists, its fragment is already cached, so it is switched to
                // the new parent directly. If not, adding a title grows the page count from 1 to
                // 2, and getItem then builds page 1 with the parentId just set, giving titls
                // [province, placeholder].
                if (titls.size() > 1) {
                    titls.set(1, "请选择");
                    adapter.notifyDataSetChanged(tabLayout);
                    adapter.changeParentId(page + 1, parentId);//编辑下一页之前 需要先更改viewpager下的 fragment的parentid
                } else if (titls.size() > 0) {
                    titls.add("请选择");
                    adapter.notifyDataSetChanged(tabLayout);
                    // The tabs are bound again because the page count has just changed.
                    notifyAdapter();
                }

                smoothScrollToPosition(1);
            } else if (1 == page) {
                city = bean.getName();
                if (titls.size() > 1) {
                    titls.set(1, city);
                    adapter.notifyDataSetChanged(tabLayout);
                }
                parentId = null;//在二级的title变成“请选择时”再更新parentid
            }
            // Marks the tapped row selected in the page it came from and clears that page's other
            // rows.
            adapter.notifyItem(page, position);

            // Only a city pick reports back, together with the province kept from the earlier pick
            // on page 0.
            if (1 == page && homeTownRetrurnListener != null) {
                homeTownRetrurnListener.onReturn(province, city);
            }
        }
    }

    private void smoothScrollToPosition(final int position) {
        if (pager != null)
            pager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pager.smoothScrollToPosition(position);
                }
            }, 200);
    }

    /**
     * Builds one HomeTownListFragment per page index and caches it, so a page is reused. A reused
     * page keeps the parentId from the arguments it was created with, and later parent changes
     * reach it only through changeParentId.
     */
    class FragmentsAdapter extends RecylerFragmentStatePagerAdapter {
        LinkedHashMap<Integer, HomeTownListFragment> mFragmentCache = new LinkedHashMap<Integer, HomeTownListFragment>();

        public FragmentsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState savedState) {
            HomeTownListFragment fragment = mFragmentCache.containsKey(position) ? mFragmentCache.get(position) : null;
            if (fragment == null) {
                fragment = new HomeTownListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("key-int", position);
                bundle.putString("key-id", parentId);
                fragment.setArguments(bundle);
                fragment.setHomeTownItemClickListener(HomeTownFragment.this);
                mFragmentCache.put(position, fragment);
            }
            return fragment;
        }


        @Override
        public void onDestroyItem(int position, Fragment fragment) {
            //自己管理fragment的生命周期
            try {
                // Trims the cache to five entries, removing the first-inserted key each time
                // because LinkedHashMap keeps insertion order. With two pages in use, nothing is
                // removed.
                while (mFragmentCache.size() > 5) {
                    Object[] keys = mFragmentCache.keySet().toArray();
                    mFragmentCache.remove(keys[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String getPageTitle(int position) {
            // An index past the title list gets an empty title instead of an exception.
            return titls.size() > position ? titls.get(position) : "";
        }

        @Override
        public int getItemCount() {
            return titls.size();
        }

        /**
         * @param page     页数集合中的key  标识那一页的fragment
         * @param position 这一页fragment的selected  子fragment中哪个bean被选中
         */
        public void notifyItem(int page, int position) {
            // Compares the cache size with the page index, so page 1 is only reached once at least
            // two pages are cached.
            if (mFragmentCache.size() > page) {
                HomeTownListFragment fragment = mFragmentCache.get(page);
                if (fragment != null)
                    fragment.resetSelected(position);
            }
        }

        public void changeParentId(int page, String parentId) {
            if (mFragmentCache.size() > page) {
                HomeTownListFragment fragment = mFragmentCache.get(page);
                if (fragment != null)
                    fragment.changeParentId(page, parentId);
            }
        }

    }
}
