/*
 * Supplies the three pages of a pager, official posts, fan posts and related channels, each page a
 * BasePgcContentFragment. Each page's fragment is created on its first request and cached in a map
 * keyed by position, so getItem returns the same instance every time. Callers can reach pages that
 * are already built through getExistFragment and getExistFragments without creating new ones. The
 * fixed title array also sets the page count.
 */
package cn.com.jalmevan.community.vp.channel.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.jalmevan.community.vp.channel.BasePgcContentFragment;
import cn.com.jalmevan.community.vp.channel.PgcFansPostFragment;
import cn.com.jalmevan.community.vp.channel.PgcOfficePostFragment;
import cn.com.jalmevan.community.vp.channel.RelatedChannelsFragment;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PgcContentAdapter extends FragmentPagerAdapter {
    /**
     * The title order matches the fragment order in getFragment: 0 official, 1 fans, 2 related.
     */
    private static final String[] titles = new String[]{"官方动态", "粉丝说", "相关频道"};
    private Map<Integer, BasePgcContentFragment> map=new HashMap<>();

    public PgcContentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    private BasePgcContentFragment getFragment(int position){
        // A fragment is created only when none is stored for this position, and the new one is
        // stored before it is returned.
        if (!map.containsKey(position)) {
            BasePgcContentFragment fragment;
            switch (position) {
                case 0:
                    fragment = new PgcOfficePostFragment();
                    break;
                case 1:
                    fragment =new PgcFansPostFragment();
                    break;
                case 2:
                    fragment = new RelatedChannelsFragment();
                    break;
                // Any other position gets an official-posts fragment, cached under that position.
                default:
                    fragment = new PgcOfficePostFragment();
                    break;
            }
            map.put(position, fragment);
        }
        return map.get(position);
    }

    public BasePgcContentFragment getExistFragment(int position) {
        // Returns null for a position whose fragment has not been built yet and never creates one.
        if (map.containsKey(position)){
            return map.get(position);
        }
        return null;
    }

    public Collection<BasePgcContentFragment> getExistFragments() {
        // HashMap.values() is a view backed by the map, in no guaranteed order, and it grows as
        // more pages are built.
        return map.values();
    }
}
