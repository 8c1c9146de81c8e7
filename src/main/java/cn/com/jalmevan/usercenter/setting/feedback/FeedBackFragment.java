/*
 * Collects feedback text and an optional phone number, checks them when the toolbar's submit
 * button is tapped, and sends them in one feedback request while a wait dialog is shown. The edit
 * fields are bound in initView, which must run before the submit listener reads them. On success
 * the screen closes through finishAll, the same path the back button takes.
 */
package cn.com.jalmevan.usercenter.setting.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FeedBackFragment extends BaseFragment {
    private EditText mEtContent;
    private ClearableEditText mEtPhone;


    @Override
    protected String getPageName() {
        return "用户反馈页";
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        setCenter("意见反馈");

        topBanner.setRight(null, "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content under five characters is rejected, e.g. four characters shows the
                // warning and nothing is sent.
                if (mEtContent.getText().length() < 5) {
                    AlyToast.show("请输入不少于5个字的意见反馈");
                    return;
                }
                // The phone is optional; when filled, only its trimmed length is checked, so
                // "12345" with five characters is rejected.
                if (!StringUtil.isEmpty(mEtPhone.getText().toString()) && mEtPhone.getText().toString().trim().length() < 11) {
                    AlyToast.show("请输入正确的手机号");
                    return;
                }

                commit();
            }
        });
    }

    private void commit() {
        showWaitDialog("正在提交...");

        RequestParem parem = RequestParemUtils.getFeedBack(mEtPhone.getText().toString(), mEtContent.getText().toString());
        IonNetInterface.get().doRequest(parem, new TagRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                // The base listener's onEnd runs first, then the dialog is dismissed on both
                // outcomes; failures show the server's message and keep the screen open.
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    AlyToast.show("提交成功");

                    finishAll();
                } else {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtContent = (EditText) findViewById(R.id.edit_advice);
        mEtPhone = (ClearableEditText) findViewById(R.id.edit_phone_input);
    }


}
