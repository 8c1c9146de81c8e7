/*
 * Entry screen that asks FirstToTutorPresenter for the user's tutor info. Through
 * IFirstToTutorView callbacks, it then sends the user either to the first-to-tutor screen or to
 * the talent screen.
 */
package cn.com.jalmevan.ayc.tutor;

import android.os.Bundle;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.tutor.iview.IFirstToTutorView;
import cn.com.jalmevan.ayc.tutor.presenter.FirstToTutorPresenter;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.utils.JumpUtils;

public class AycTutorMainFragment extends BaseLodingFragment implements IFirstToTutorView {


    private FirstToTutorPresenter mPresenter;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_tutor;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // The presenter is created only here, so onReloadData relies on this having run first.
        mPresenter = new FirstToTutorPresenter(this, requestTag);
        mPresenter.getTutorInfo();
    }

    @Override
    public void onReloadData() {
        mPresenter.getTutorInfo();
    }

    @Override
    public void jumpFirstToTutor() {

        // Closes current screens through finishAll before opening the next one.
        finishAll();
        JumpUtils.toAycCommonActivity(mActivity, AycFirstToTutorFragment.class.getName());
    }

    @Override
    public void jumpToTalent() {
        finishAll();
        JumpUtils.toAycCommonActivity(mActivity, AycTalentFragment.class.getName());
    }

    @Override
    public void networkError(String message) {
    }
}
