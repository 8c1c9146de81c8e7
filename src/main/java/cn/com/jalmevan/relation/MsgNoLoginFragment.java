/*
 * Shows a login prompt over an auto-scrolling picture; tapping the login button opens the login
 * activity through JumpUtils. FriendFragment places this fragment in its tab container while
 * logged out.
 */
package cn.com.jalmevan.relation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.server.widget.AutoZoomScrollImageView;
import cn.com.jalmevan.usercenter.nologin.UcBaseNoLoginChildFragment;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * 未登录状态时的登录页
 */
public class MsgNoLoginFragment extends UcBaseNoLoginChildFragment {

    private View login;

    private AutoZoomScrollImageView autoZoomScrollImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_no_login;
    }

    /**
     * Expects btnLogin and autoScrollView in fragment_msg_no_login; the scrolling view is given
     * the pic_nologin_movie drawable.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        login = findViewById(R.id.btnLogin);
        autoZoomScrollImageView = (AutoZoomScrollImageView)findViewById(R.id.autoScrollView);
        autoZoomScrollImageView.setImageResource(R.drawable.pic_nologin_movie);

        login.setOnClickListener(onClickListener);
    }



    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnLogin:
                    onLogin();
                    break;
            }
        }
    };

    private void onLogin() {
        JumpUtils.toLoginActivity(getActivity());
    }

    /**
     * After destruction, removes all children of the root view; the cast requires the layout's
     * root to be a ViewGroup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        View view = getView();
        if(view != null){
            ViewGroup parent =(ViewGroup) view;
            parent.removeAllViews();
        }
    }
}
