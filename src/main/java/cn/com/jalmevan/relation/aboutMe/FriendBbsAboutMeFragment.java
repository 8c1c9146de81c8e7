/*
 * Hosts a page that switches between two FriendBbsFragment lists with a pair of radio buttons.
 * Each button's index in mRbList is passed as the status to FriendBbsFragment.getInstance:
 * rb_receive is index 0 and rb_comment is index 1, which the child treats as its send mode. The
 * status-0 list is placed in frame_replace when the view is created.
 */
package cn.com.jalmevan.relation.aboutMe;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

public class FriendBbsAboutMeFragment extends BaseFragment implements View.OnClickListener {

    private RadioButton mRbReceive;
    private RadioButton mRbSend;

    @Override
    public void initToolBar() {

        if (null != topBanner) {
            topBanner.setLeft(
                    Integer.valueOf(R.drawable.icon_back),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishAll();
                        }
                    }
            );

            topBanner.setCentre(null, "社区相关", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_about_bbs_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRbReceive = (RadioButton)findViewById(R.id.rb_receive);
        mRbSend = (RadioButton)findViewById(R.id.rb_comment);
        mRbReceive.setOnClickListener(this);
        mRbSend.setOnClickListener(this);
        // Order matters, because a button's position in this array is the status handed to the
        // child fragment.
        mRbList = new RadioButton[]{mRbReceive,mRbSend};

        // commitAllowingStateLoss lets the replace run even after the state has been saved, at the
        // cost that this change may not be restored.
        mFragmentManager.beginTransaction().replace(R.id.frame_replace, FriendBbsFragment.getInstance(0)).commitAllowingStateLoss();

    }


    private RadioButton[] mRbList ;

    /**
     * Checks only the clicked button and unchecks the rest. It then replaces the child with a new
     * fragment whose status is the clicked button's index. Clicking the button that is already
     * checked still replaces the child with a fresh instance.
     */
    private void onRadioButtonClick(View v){
        for (int i = 0; i < mRbList.length; i++) {
            boolean isChecked;
            mRbList[i].setChecked(isChecked = (v == mRbList[i]));
            if(isChecked){
                mFragmentManager.beginTransaction().replace(R.id.frame_replace,FriendBbsFragment.getInstance(i)).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        onRadioButtonClick(v);
    }

    @Override
    protected String getPageName() {
        return "IM-社区相关";
    }
}
