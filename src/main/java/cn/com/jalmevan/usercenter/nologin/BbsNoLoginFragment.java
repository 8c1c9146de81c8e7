/*
 * Shows a vertically paged intro for a logged-out user: a picture page followed by the page with
 * the login and register buttons. Each page is a UcBaseNoLoginChildFragment created from
 * FRAGMENT_NAMES and IMGS. Each page is given a UcNextListener that scrolls to the following page.
 * show(int) lets outside code jump straight to a page.
 */
package cn.com.jalmevan.usercenter.nologin;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.widget.verticalviewpager.VerticalViewPager;

public class BbsNoLoginFragment extends BaseFragment {

    /**
     * Class names instantiated per page; the length of this array is the page count, and IMGS must
     * have the same length so index i of both describes page i.
     */
    private String[] FRAGMENT_NAMES = new String[]{UcImgFragment.class.getName(), BbsRealNoLoginFragment.class.getName()
    };

    /**
     * Drawable passed to each page under "key-url"; the login page, which has no picture, gets -1.
     */
    private int[] IMGS = new int[]{R.drawable.bbs_bg_nologin1, -1};


    private MAdapter adapter;
    private VerticalViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_no_login_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = (VerticalViewPager) findViewById(R.id.uc_no_login_fragment_viewpager);
        adapter = new MAdapter(getChildFragmentManager());
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.setOverScrollMode(VerticalViewPager.OVER_SCROLL_NEVER);
        }
    }

    public void show(int index) {
        // Calls made before initView or with an index outside 0..count-1 are ignored; for example,
        // show(1) jumps to the login page without animation and show(2) does nothing.
        if (index <= -1 || adapter == null || index >= adapter.getCount() || viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(index, false);
    }

    private class MAdapter extends FragmentPagerAdapter {
        /**
         * Caches each page's fragment by position so that getItem and instantiateItem hand out one
         * instance per position and attach its listener once.
         */
        private SparseArray<UcBaseNoLoginChildFragment> fragments;

        public MAdapter(FragmentManager fm) {
            super(fm);
            fragments = new SparseArray<>();
        }

        @Override
        public Fragment getItem(final int position) {
            UcBaseNoLoginChildFragment f = fragments.get(position);
            if (f == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("key-int", position);
                // Since getCount equals the array length, the modulo never changes the index;
                // position 1 reads IMGS[1] = -1 and the BbsRealNoLoginFragment class name.
                bundle.putInt("key-url", IMGS[position % IMGS.length]);
                f = (UcBaseNoLoginChildFragment) UcBaseNoLoginChildFragment.instantiate(getActivity(), FRAGMENT_NAMES[position % FRAGMENT_NAMES.length], bundle);
                f.newInstance(bundle, newNextListener(position));

                fragments.put(position, f);
            }
            return f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UcBaseNoLoginChildFragment f = (UcBaseNoLoginChildFragment) super.instantiateItem(container, position);
            // When super.instantiateItem had to call getItem, the cache already holds the page, so
            // no second listener is attached.
            if (fragments.get(position) == null) {
                // A page restored by the fragment manager skips getItem, so attach its listener here.
                f.newInstance(f.getArguments(), newNextListener(position));
                fragments.put(position, f);
            }
            return f;
        }

        private UcNextListener newNextListener(final int position) {
            return new UcNextListener() {
                @Override
                public void onClickNext() {
                    // Scrolls with animation to the following page; the listener keeps the
                    // position it was created for.
                    if (viewPager != null && getCount() > position) {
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
}
