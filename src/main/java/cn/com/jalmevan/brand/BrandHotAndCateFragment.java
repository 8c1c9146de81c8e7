/*
 * Shows two pages without a toolbar: a category fragment at index 0 and a hot fragment at index 1.
 * They sit in a view pager whose swiping is turned off, so the radio group is the only way to
 * switch pages. Both page fragments are created once in initView and kept in mFragments. The pager
 * adapter returns those same instances by position.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import android.widget.RadioGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.widget.NoScroolViewPager;

import java.util.ArrayList;
import java.util.List;

public class BrandHotAndCateFragment extends BaseFragment{
    private NoScroolViewPager mViewPager;
    private RadioGroup mRadioGroupTab;
    private List<Fragment> mFragments;

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_hot_cate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mViewPager= (NoScroolViewPager) findViewById(R.id.viewpager);
        // With swiping disabled, the current page changes only through setCurrentItem in the radio
        // listener below.
        mViewPager.setIsScrollable(false);
        // The order of these adds fixes the page indices that the radio listener switches to.
        mFragments=new ArrayList<>();
        mFragments.add(new BrandSearchCategoryFragment());
        mFragments.add(new BrandSearchHotFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mRadioGroupTab= (RadioGroup) findViewById(R.id.rg_tab);
        mRadioGroupTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_hot selects page 1 and rb_cate page 0, the hot and category fragments of the
                // list order above.
                switch (checkedId){
                    case R.id.rb_hot:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.rb_cate:
                        mViewPager.setCurrentItem(0);
                        break;
                    // Any other checked id leaves the current page as it is.
                    default:
                }
            }
        });
    }
}
