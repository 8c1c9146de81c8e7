/*
 * Shows a two-page vertical pager for a user who is not logged in: an image page first, then a
 * message page. Each page's fragment is built from a class name and gets a bundle with its
 * position and an image resource id. It also gets a listener that moves the pager on to the next
 * page. The adapter caches one fragment per position. Pages that the fragment manager restores are
 * re-linked in instantiateItem, so restored pages still get the listener. Callers can jump
 * straight to a page through show.
 */
package cn.com.jalmevan.nologin;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.relation.MsgNoLoginFragment;
import cn.com.jalmevan.usercenter.nologin.UcBaseNoLoginChildFragment;
import cn.com.jalmevan.usercenter.nologin.UcImgFragment;
import cn.com.jalmevan.usercenter.nologin.UcNextListener;
import cn.com.jalmevan.widget.verticalviewpager.VerticalViewPager;

public class ImNoLoginFragment extends BaseFragment {
    /**
     * Page order and page count both come from this array, because getCount returns its length;
     * each class named here must extend UcBaseNoLoginChildFragment or the cast in getItem fails.
     */
    private String[] FRAGMENT_NAMES = {
            UcImgFragment.class.getName(),
            MsgNoLoginFragment.class.getName(),
    };
    /**
     * Matched to FRAGMENT_NAMES by index, so page 0 gets the im_no_login drawable and page 1 gets
     * -1.
     */
    private int[] IMGS = {
            R.drawable.im_no_login,
            -1
    };

    private VerticalViewPager viewPager;
    private MAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_no_login_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = (VerticalViewPager) findViewById(R.id.uc_no_login_fragment_viewpager);
        adapter = new MAdapter(getChildFragmentManager());
        // If the layout has no pager with this id, the adapter is built but never attached, and
        // show then does nothing because viewPager stays null.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public void show(int position) {
        // Accepts only 0 to getCount() - 1, so with two pages show(1) jumps to the message page
        // and show(2) or show(-1) is ignored; false means the jump is not animated.
        if (position > -1 && adapter != null && position < adapter.getCount() && viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    private class MAdapter extends FragmentPagerAdapter {

        /**
         * Keyed by page position, so each page's fragment and its next-page listener are set up
         * once per adapter instance.
         */
        private SparseArray<UcBaseNoLoginChildFragment> fragments;

        public MAdapter(FragmentManager fm) {
            super(fm);
            fragments = new SparseArray<>();
        }

        @Override
        public Fragment getItem(final int position) {
            UcBaseNoLoginChildFragment fragment = fragments.get(position);
            if (fragment == null) {
                Bundle data = new Bundle();
                data.putInt("key-int", position);
                // Both arrays are read modulo their own length, so position 1 resolves to IMGS[1 %
                // 2], which is -1.
                data.putInt("key-url", IMGS[position % IMGS.length]);
                fragment = (UcBaseNoLoginChildFragment) Fragment.instantiate(getActivity(), FRAGMENT_NAMES[position % FRAGMENT_NAMES.length], data);
                // The bundle is passed again together with the listener, because
                // Fragment.instantiate alone only sets the arguments.
                fragment.newInstance(data, newNextListener(position));
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem reuses a fragment that the fragment manager already holds for
            // this page, and calls getItem only when there is none.
            UcBaseNoLoginChildFragment fragment = (UcBaseNoLoginChildFragment) super.instantiateItem(container, position);
            if (fragments.get(position) == null) {
                // A page restored by the fragment manager skips getItem, so attach its listener here.
                fragment.newInstance(fragment.getArguments(), newNextListener(position));
                fragments.put(position, fragment);
            }
            return fragment;
        }

        private UcNextListener newNextListener(final int position) {
            return new UcNextListener() {
                @Override
                public void onClickNext() {
                    // The listener captures its own page index, so a tap on page 0 animates to
                    // page 1.
                    if (viewPager != null && MAdapter.this.getCount() > position) {
                        viewPager.setCurrentItem(position + 1, true);
                    }
                }
            };
        }

        @Override
        public int getCount() {
            return FRAGMENT_NAMES.length;
        }
    }


    @Override
    protected boolean needCache() {
        return false;
    }
}
