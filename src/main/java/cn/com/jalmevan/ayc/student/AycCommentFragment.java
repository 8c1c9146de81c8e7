/*
 * Shows the comment screen. Two radio buttons swap a child fragment in frame_replace between
 * received comments, shown first, and sent comments.
 */
package cn.com.jalmevan.ayc.student;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

/**
 * 工作模块-点评
 */

public class AycCommentFragment extends BaseFragment implements View.OnClickListener {

    private RadioButton mRbOrderReceive;
    private RadioButton mRbOrderSend;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "点评", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_comment_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRbOrderReceive = (RadioButton) findViewById(R.id.rb_receive);
        mRbOrderReceive.setOnClickListener(this);
        mRbOrderSend = (RadioButton) findViewById(R.id.rb_comment);
        mRbOrderSend.setOnClickListener(this);
        // Received comments fill the container at start. commitAllowingStateLoss does not throw if
        // state has already been saved, though the change may then be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_replace, AycReceiveCommentItemFragment.getInstance()).commitAllowingStateLoss();

    }


    @Override
    public void onClick(View v) {
        // Each click sets both buttons explicitly so only the tapped one stays checked, then
        // replaces whatever fragment is in the container. Tapping the current tab still repeats
        // the replace.
        switch (v.getId()) {
            case R.id.rb_receive:

                mRbOrderReceive.setChecked(true);
                mRbOrderSend.setChecked(false);
                getChildFragmentManager().beginTransaction().replace(R.id.frame_replace, AycReceiveCommentItemFragment.getInstance()).commitAllowingStateLoss();
                break;

            case R.id.rb_comment:

                mRbOrderReceive.setChecked(false);
                mRbOrderSend.setChecked(true);
                getChildFragmentManager().beginTransaction().replace(R.id.frame_replace, AycSendCommentItemFragment.getInstance()).commitAllowingStateLoss();
                break;
        }
    }
}
