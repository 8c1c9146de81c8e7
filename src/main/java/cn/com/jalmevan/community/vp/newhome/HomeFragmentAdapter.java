/*
 * Supplies the two pages of the community home pager, titled from a fixed list, with fragments
 * created on first request and cached per position in a map. Position 0 builds a
 * BbsChannelMainFragment and every other position a BbsClubFragment. Each gets an IGuide that
 * forwards its flag to the OnDisplayListener, tagged with the fragment's simple class name.
 * getItem and direct getFragment calls share the cache, so both get the same instance.
 */
package cn.com.jalmevan.community.vp.newhome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.jalmevan.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private Map<Integer, BaseFragment> map = new HashMap<>();
    private OnDisplayListener onDisplayListener;

    interface OnDisplayListener {
        void onDisplay(String tag, boolean isFinish);
    }

    public HomeFragmentAdapter(FragmentManager fm, OnDisplayListener onDisplayListener) {
        super(fm);
        titles.add("社区");
        titles.add("学生会•社团");

        this.onDisplayListener = onDisplayListener;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        // The count follows the title list, so the pager only asks for positions 0 and 1.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // 由于ViewPager默认缓存相邻的Fragment，所以需要我们自己缓存避免重复创建
    public BaseFragment getFragment(int position) {
        // The first request for a position creates and stores the fragment. Later ones, such as a
        // tab double tap calling getFragment(1), return the stored instance.
        if (!map.containsKey(position)) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new BbsChannelMainFragment();
                    ((BbsChannelMainFragment) fragment).setiGuide(new IGuide() {
                        @Override
                        public void isNeedGuid(boolean isNeed) {
                            // A null listener means the guide flag is dropped.
                            if (onDisplayListener != null) {
                                onDisplayListener.onDisplay(BbsChannelMainFragment.class.getSimpleName(), isNeed);
                            }
                        }
                    });
                    break;
                default:
                    fragment = new BbsClubFragment();
                    ((BbsClubFragment) fragment).setiGuide(new IGuide() {
                        @Override
                        public void isNeedGuid(boolean isNeed) {
                            if (onDisplayListener != null) {
                                onDisplayListener.onDisplay(BbsClubFragment.class.getSimpleName(), isNeed);
                            }
                        }
                    });
                    break;
            }
            map.put(position, fragment);
        }
        return map.get(position);
    }
}
