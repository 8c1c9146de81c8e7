/*
 * Company-side home fragment that builds its content from a data-binding class rather than a
 * layout id. It then sets a hint text on the binding and loads a remote image into the bound image
 * view.
 */
package cn.com.jalmevan.ayc.newVersion.company;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.databinding.AycFragmentComopanyMainBinding;
import cn.com.jalmevan.utils.LoadImgUtils;

/**
 * Description: 公司端首页
 */
public class AycCompanyMainFragment extends BaseLodingFragment {
    private AycFragmentComopanyMainBinding mBinding ;

    @Override
    protected int getSuccessLayoutId() {
        // No layout id is used; the content view comes from getSuccessLayoutByView, and
        // inflateSuccessViewById returns false.
        return 0;
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout view) {

        // mBinding is assigned only here, and initSuccessView reads it, so this inflation must
        // come first.
        mBinding = AycFragmentComopanyMainBinding.inflate(mInflater);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.setMHint("试试Databinding结合我们的项目行不行");
        LoadImgUtils.loadImageWithThumb(mBinding.iv,"https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/bd_logo1_31bdc765.png");

    }


    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    /**
     * Nothing to reload; the page has no data request of its own.
     */
    @Override
    public void onReloadData() {

    }

}
