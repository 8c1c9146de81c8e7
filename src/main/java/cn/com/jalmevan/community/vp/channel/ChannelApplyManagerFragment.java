/*
 * Form for applying to become a manager of a channel. The channel id comes from the fragment
 * arguments, and the toolbar's submit button sends it, with the current user id and the trimmed
 * name, phone and reason, to ApplyManagerPresenter. The presenter answers through
 * onApplyManagerSuccess or onApplyManagerFailure.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.vp.channel.contract.ApplyManagerPresenter;
import cn.com.jalmevan.community.vp.channel.contract.IApplyManagerContract;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 申请成为频道管理员Fragment
 */
public class ChannelApplyManagerFragment extends BaseFragment implements IApplyManagerContract.IView {
    private EditText mPersonNameET;
    private EditText mPhoneET;
    private EditText mReasonET;
    private String channelId;
    private ApplyManagerPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ApplyManagerPresenter(this);
        // Without arguments, channelId stays null and is still passed to the presenter on submit.
        bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("申请成为管理员");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });

        setRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // Fields are trimmed but not checked here, so empty input reaches the presenter as an
             // empty string.
             presenter.apply(channelId, Constant.userId,
                     mPersonNameET.getText().toString().trim(),
                     mPhoneET.getText().toString().trim(),
                     mReasonET.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_channel_apply_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPersonNameET = (EditText) findViewById(R.id.et_name);
        mPhoneET = (EditText) findViewById(R.id.et_phone);
        mReasonET = (EditText) findViewById(R.id.et_apply_reason);
    }

    @Override
    protected String getPageName() {
        return "社区-频道申请管理员";
    }

    @Override
    public void onApplyManagerSuccess(String message) {
        AlyToast.show("成功");
        // Success shows a fixed toast and closes through finishAll, not through finishFragment,
        // which the back button uses.
        finishAll();
    }

    @Override
    public void onApplyManagerFailure(String message) {
        // On failure the form stays open and the presenter's message is shown as a warning.
        AlyToast.showWarningToast(message);
    }
}
