/*
 * Lets the user pick who may start a chat, everyone (0) or friends only (1), and marks the current
 * choice with a check drawable. The starting level comes from a config bean passed under
 * "key-bean", and tapping the other option writes the new value into that bean and sends it with
 * UserCenterDs.modifyImAuthor. A failed request puts the old value back and shows the server
 * message. A successful one stores the value through ImPermissionUtils, hands the bean back as the
 * activity result and closes the page.
 */
package cn.com.jalmevan.usercenter.setting.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.authority.UserConfigBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ImSecretSettingFragment  extends BaseFragment implements View.OnClickListener{
    private TextView all;
    private TextView friend;

    // 0: everyone may chat, 1: friends only
    private int level=0;
    /**
     * Bean being edited and sent to the server; when a bundle exists it is never null after
     * getLayoutId, because a missing "key-bean" entry is replaced by a fresh bean.
     */
    private UserConfigBean configBean;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        setCenter("谁可以和我聊天");
    }

    @Override
    protected int getLayoutId() {
        if(bundle!=null){
            configBean = bundle.getParcelable("key-bean");
            if(configBean!=null){
                level = configBean.getAllowStrangerIm();
            }
            if(configBean==null){
                configBean=new UserConfigBean();
            }
        }
        return R.layout.usercenter_im_secret_setting_fragment;
    }

    @Override
    protected void initView(Bundle bundle) {
        all = (TextView) findViewById(R.id.uc_im_secret_setting_all);
        friend = (TextView) findViewById(R.id.uc_im_secret_setting_friend);

        NoNullUtils.setOnClickListener(all,this);
        NoNullUtils.setOnClickListener(friend,this);

        setLevelSelected(level);
    }

    @Override
    public void onClick(View view) {
        // Tapping the option already in effect sends nothing; with level 1, tapping friend is
        // ignored while tapping all calls onModify(0).
        if(view==all){
            if(level!=0){
                onModify(0);
            }
        }else if(view==friend){
            if(level!=1){
                onModify(1);
            }
        }
    }

    /**
     * The bean is changed before the request because it is the payload; the level field is left
     * untouched so it still holds the previous value for rollback.
     */
    private void onModify(final int newLevel) {
       configBean.setAllowStrangerIm(newLevel);
        UserCenterDs.modifyImAuthor(configBean, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                showWaitDialog("正在修改...");
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage msg) {
                dismissWaitDialog();
                if (!msg.isSuccess()) {
                    configBean.setAllowStrangerIm(level);
                    AlyToast.showWarningToast(msg.getMessage());
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                    ImPermissionUtils.setChatSettings(configBean.getAllowStrangerIm());

                    // This second setResult replaces the plain one above, so the caller receives
                    // the edited bean under "key-bean".
                    Intent data = new Intent();
                    data.putExtra("key-bean", configBean);
                    getActivity().setResult(Activity.RESULT_OK, data);

                    // The result is set before leaving, since a result set after the activity
                    // finishes is not delivered.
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
     * Only levels 0 and 1 are recognised; any other value leaves both rows as they are.
     */
    private void setLevelSelected(int level) {

        if (level == 0) {
            NoNullUtils.setTextViewDrawableRight(getActivity(), all, R.drawable.uc_selected);
            NoNullUtils.removeTextViewDrawable(friend);
        } else if (level == 1) {
            NoNullUtils.setTextViewDrawableRight(getActivity(), friend, R.drawable.uc_selected);
            NoNullUtils.removeTextViewDrawable(all);
        }
    }
}
