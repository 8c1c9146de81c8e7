/*
 * Final page of the join flow: it marks all three step indicators as selected and titles the
 * toolbar, whose back arrow finishes the fragment.
 */
package cn.com.jalmevan.usercenter.join;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

/**
 * 入驻第三步
 */
public class JoinThreeFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_fragment_join_three;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.img_step_one).setSelected(true);
        findViewById(R.id.img_step_two).setSelected(true);
        findViewById(R.id.img_step_three).setSelected(true);
    }


    @Override
    public void initToolBar() {
        // The parent toolbar setup runs first; the centre title, back action and empty right slot
        // then override it when topBanner exists.
        super.initToolBar();

        if (topBanner != null) {
            topBanner.setCentre(null, "招募大仙", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setRight(null, null, null);
        }
    }


    @Override
    protected String getPageName() {
        return "俺来买-俺要加入申请第三步";
    }

}
