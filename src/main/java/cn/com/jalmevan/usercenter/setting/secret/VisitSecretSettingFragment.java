/*
 * Lets the user pick who may view their space: everyone (5), friends only (3) or only themselves
 * (1), with a check drawable on the current choice. The level starts from a privacy bean passed
 * under "key-bean". Choosing another option writes the level and Constant.userId into that bean
 * and sends it with UserCenterDs.modifyVisitAuthor. On failure the old level is restored in the
 * bean and the server message is shown; on success the bean is returned as the activity result and
 * the page closes.
 */
package cn.com.jalmevan.usercenter.setting.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.authority.UserPrivacyInfoBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class VisitSecretSettingFragment extends BaseFragment implements View.OnClickListener {
    private TextView all;
    private TextView friend;
    private TextView self;

    // 5: everyone, 3: friends only, 1: only myself
    private int level = 5;
    /**
     * Bean edited and sent as the request payload; with a bundle present it is never null after
     * getLayoutId, since a missing entry is replaced by a fresh bean.
     */
    private UserPrivacyInfoBean infoBean;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        setCenter("谁可以看我的空间");
    }

    @Override
    protected int getLayoutId() {
        if (bundle != null) {
            infoBean = bundle.getParcelable("key-bean");
            if (infoBean != null) {
                level = infoBean.getPrivacyLevel();
            }

            if (infoBean == null) {
                infoBean = new UserPrivacyInfoBean();
            }

        }
        return R.layout.usercenter_visit_secret_setting_fragment;
    }

    @Override
    protected void initView(Bundle bundle) {


        all = (TextView) findViewById(R.id.uc_visit_secret_setting_all);
        friend = (TextView) findViewById(R.id.uc_visit_secret_setting_friend);
        self = (TextView) findViewById(R.id.uc_visit_secret_setting_self);

        NoNullUtils.setOnClickListener(all,this);
        NoNullUtils.setOnClickListener(friend,this);
        NoNullUtils.setOnClickListener(self,this);

        setLevelSelected(level);
    }

    @Override
    public void onClick(View view) {
        // Each option maps to its own code and the current code is skipped: with level 5, tapping
        // self calls onModify(1), while tapping all does nothing.
        if(view==all){
            if(level!=5){
                onModify(5);
            }
        }else if(view==friend){
            if(level!=3){
                onModify(3);
            }
        }else if(view==self){
            if(level!=1){
                onModify(1);
            }
        }
    }

    /**
     * The level field is not changed here, so it keeps the previous code used to roll the bean
     * back when the request fails.
     */
    private void onModify(final int newLevel) {
        infoBean.setPrivacyLevel(newLevel);
        // The user id is written on every save, so even a bean created in getLayoutId without
        // incoming data is sent with Constant.userId.
        infoBean.setUserId(Constant.userId);
        UserCenterDs.modifyVisitAuthor(infoBean, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                showWaitDialog("正在修改...");
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage msg) {
                dismissWaitDialog();
                if (!msg.isSuccess()) {
                    infoBean.setPrivacyLevel(level);
                    AlyToast.showWarningToast(msg.getMessage());
                } else {
                    getActivity().setResult(Activity.RESULT_OK);

                    Intent data = new Intent();
                    data.putExtra("key-bean", infoBean);
                    // This second setResult replaces the plain one above, so the caller's
                    // onActivityResult gets the edited bean under "key-bean".
                    getActivity().setResult(Activity.RESULT_OK, data);

                    getActivity().onBackPressed();
                    AlyToast.show("修改成功~");
                }
                super.onEnd(msg);
            }

            @Override
            public boolean onSuccess(String object) throws Exception {
                setLevelSelected(newLevel);
                return super.onSuccess(object);
            }
        });

    }

    /**
     * Codes other than 5, 3 and 1, such as 0 or 2, match no branch and leave all three rows
     * unchanged.
     */
    private void setLevelSelected(int level) {

        if (level == 5) {
            NoNullUtils.setTextViewDrawableRight(getActivity(), all, R.drawable.uc_selected);
            NoNullUtils.removeTextViewDrawable(friend);
            NoNullUtils.removeTextViewDrawable(self);
        } else if (level == 3) {
            NoNullUtils.setTextViewDrawableRight(getActivity(), friend, R.drawable.uc_selected);
            NoNullUtils.removeTextViewDrawable(all);
            NoNullUtils.removeTextViewDrawable(self);
        } else if (level == 1) {
            NoNullUtils.setTextViewDrawableRight(getActivity(), self, R.drawable.uc_selected);
            NoNullUtils.removeTextViewDrawable(all);
            NoNullUtils.removeTextViewDrawable(friend);
        }
    }

    @Override
    protected String getPageName() {
        return "谁可以看我的空间页";
    }

}
