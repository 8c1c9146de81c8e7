/*
 * Logged-out page with an image in an AutoZoomScrollImageView and a login button that opens the
 * login activity. One shared click listener dispatches by view id, and only the login id has an
 * action.
 */
package cn.com.jalmevan.usercenter.nologin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.server.widget.AutoZoomScrollImageView;
import cn.com.jalmevan.utils.JumpUtils;

public class UcNoLoginFragment extends UcBaseNoLoginChildFragment {

    private View login;

    private AutoZoomScrollImageView autoZoomScrollImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.no_login_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        login = findViewById(R.id.btnLogin);
        autoZoomScrollImageView = (AutoZoomScrollImageView) findViewById(R.id.autoScrollView);
        autoZoomScrollImageView.setImageResource(R.drawable.pic_nologin_movie);
        login.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any id other than btnLogin falls to the default branch and does nothing.
            switch (v.getId()) {
                case R.id.btnLogin:
                    onLogin();
                    break;
                default:
                    break;
            }
        }
    };


    private void onLogin() {
        JumpUtils.toLoginActivity(getActivity());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // If onDestroy still finds a root view, its children, including the image view, are
        // removed; a null root is skipped.
        ViewGroup view = (ViewGroup) getView();
        if (view != null) {
            view.removeAllViews();
        }
    }

}
