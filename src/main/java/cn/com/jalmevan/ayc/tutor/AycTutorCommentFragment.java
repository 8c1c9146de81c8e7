/*
 * Hosts two tabs, picked by radio buttons, that switch between lists of received and sent
 * comments. Each child fragment is created on first use and cached by index. Switching shows and
 * hides the children instead of replacing them, so a hidden tab keeps its state. A tap checks the
 * tapped button, unchecks the other one and switches to the matching child.
 */
package cn.com.jalmevan.ayc.tutor;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

/**
 * 点评
 */

public class AycTutorCommentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Index to child fragment, with indexes matching positions in mRbList.
     */
    private SparseArray<Fragment> mFragmentList;
    private RadioButton mRbOrderReceive;
    private RadioButton mRbOrderSend;
    private Fragment mCurrentFragment;

    /**
     * Array order sets the tab index: 0 for received, 1 for sent.
     */
    private RadioButton[] mRbList;


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "\u70b9\u8bc4", null);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_tutor_comment_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRbOrderReceive = (RadioButton) findViewById(R.id.rb_receive);
        mRbOrderReceive.setOnClickListener(this);

        mRbOrderSend = (RadioButton) findViewById(R.id.rb_comment);
        mRbOrderSend.setOnClickListener(this);

        mRbList = new RadioButton[]{mRbOrderReceive, mRbOrderSend};

        mFragmentList = new SparseArray<>();
        // Opens on the received tab; mCurrentFragment is still null, so the child is simply added.
        changeOrderFragment(0);
    }

    private Fragment getFragmentByIndex(int index) {
        Fragment fragment = mFragmentList.get(index);
        if (fragment == null) {
            // Any index other than 0 gives the sent-comment list.
            if (index == 0) {
                fragment = Fragment.instantiate(mActivity,
                        AycTutorGetCommentListFragment.class.getName());
            } else {
                fragment = Fragment.instantiate(mActivity,
                        AycTutorSendCommentListFragment.class.getName());
            }
            mFragmentList.put(index, fragment);
        }
        return fragment;
    }

    private void changeOrderFragment(int index) {
        Fragment fragment = getFragmentByIndex(index);
        // No transaction runs while the activity is missing or finishing, yet mCurrentFragment is
        // still updated below.
        if (getActivity() != null && getActivity().isFinishing() != true) {
            // Tapping the tab that is already shown changes nothing.
            if (fragment != mCurrentFragment) {
                if (mCurrentFragment == null) {
                    mFragmentManager.beginTransaction().add(R.id.frame_replace,
                            fragment).commitAllowingStateLoss();
                } else {
                    // A child added earlier is just shown; a new one is added, and either way the
                    // previous child is hidden.
                    if (fragment.isAdded()) {
                        mFragmentManager.beginTransaction().show(fragment)
                                .hide(mCurrentFragment).commitAllowingStateLoss();
                    } else {
                        mFragmentManager.beginTransaction()
                                .add(R.id.frame_replace, fragment)
                                .hide(mCurrentFragment)
                                .commitAllowingStateLoss();
                    }
                }
            }
        }
        mCurrentFragment = fragment;
    }


    private void onRadioButtonClick(View v) {
        int length = mRbList.length;
        for (int i = 0; i < length; i++) {
            // Compares by identity. For example, tapping mRbOrderSend leaves index 0 unchecked,
            // checks index 1 and switches to the sent list.
            boolean isChoose = v == mRbList[i];
            mRbList[i].setChecked(isChoose);
            if (isChoose) {
                changeOrderFragment(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        onRadioButtonClick(v);
    }
}
