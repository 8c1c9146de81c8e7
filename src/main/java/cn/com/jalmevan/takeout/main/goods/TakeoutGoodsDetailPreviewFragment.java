/*
 * Shows a swipeable full-screen preview of a list of takeout goods, opened at a chosen position.
 * onCreate reads the goods list, start index and shop-open flag from the arguments, and initView
 * then gives the pager an adapter that builds one TakeoutGoodsItemFragment per goods. Each page
 * gets the same shop-open flag and a callback into onFragmentBackPressd. Tapping the pager,
 * closing any page and pressing back all end in the same place: the host is finished and fades
 * out.
 */
package cn.com.jalmevan.takeout.main.goods;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;

import java.util.ArrayList;
import java.util.List;

public class TakeoutGoodsDetailPreviewFragment extends BaseFragment {

    private ViewPager  viewPager;
    /**
     * Starts empty but is replaced by the list from the arguments, which may be null if that key
     * is absent.
     */
    private List<TakeoutGoodsFinalBean> mDatas=new ArrayList<>();
    int                         mIndex;
    private boolean isShopOpen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list is passed serialized, so the pages work on copies rather than on the
            // caller's objects.
            mDatas = (List<TakeoutGoodsFinalBean>) arguments.getSerializable("key-other");
            mIndex = arguments.getInt("key-int");
            // A missing flag counts as open, so the cart controls are shown by default.
            isShopOpen = arguments.getBoolean("key-boolean", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_goods_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFragmentBackPressd();
            }
        });
        viewPager.setAdapter(new DetailAdapter(mFragmentManager, mDatas));
        // For example, an index of 3 opens on the fourth goods; the adapter builds pages lazily as
        // the user swipes.
        viewPager.setCurrentItem(mIndex);
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returning true marks the back press as handled; the zero enter animation and fade-out
        // exit make the preview vanish in place.
        finishAll();
        mActivity.overridePendingTransition(0, R.anim.alpha_out);
        return true;
    }

    private class DetailAdapter extends FragmentPagerAdapter {

        List<TakeoutGoodsFinalBean> datas;

        public DetailAdapter(FragmentManager fm, List<TakeoutGoodsFinalBean> datas) {
            super(fm);
            this.datas = datas;
        }

        @Override
        public Fragment getItem(int i) {

            // Each page's close action goes back through this fragment, so closing one page
            // dismisses the whole preview.
            return TakeoutGoodsItemFragment.newInstance(datas.get(i), isShopOpen, new TakeoutGoodsItemFragment.BackCallback() {
                @Override
                public void onBackCallback() {
                    onFragmentBackPressd();
                }
            });
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return datas != null ? datas.size() : 0;
        }
    }

}
