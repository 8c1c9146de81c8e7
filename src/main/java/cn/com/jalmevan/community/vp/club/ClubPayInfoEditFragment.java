/*
 * Edits a club's sponsor text, Alipay info and contact info. onCreate reads the org id and the
 * three current values from the fragment bundle, and initView prefills the matching EditTexts. The
 * toolbar "完成" button sends the trimmed texts through ClubDataSource.getClubEditSponsor. On
 * success it shows a toast, posts a ClubInfoChangeEvent and closes with a result. On failure the
 * server message is shown.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.eventbus.ClubInfoChangeEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;

public class ClubPayInfoEditFragment extends BaseFragment {

    private EditText contentET, alipayInfoET, contactInfoET;
    private String orgId;
    private String sponsorInfo, alipayInfo, contactInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle all four values stay null. The fields start empty and a null orgId is
        // sent on save.
        if (bundle != null) {
            orgId = bundle.getString("key-id");
            sponsorInfo = bundle.getString("key-string");
            alipayInfo = bundle.getString("key-bean");
            contactInfo = bundle.getString("key-other");
        }
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("赞助信息");
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is trimmed before sending. An empty field is submitted as an empty
                // string, since nothing checks it.
                saveInfo(contentET.getText().toString().trim(), alipayInfoET.getText().toString().trim(), contactInfoET.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_club_pay_info_edit;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        contentET = (EditText) findViewById(R.id.et_content);
        alipayInfoET = (EditText) findViewById(R.id.et_club_alipay_info);
        contactInfoET = (EditText) findViewById(R.id.et_club_contact_info);

        if (!TextUtils.isEmpty(sponsorInfo)) {
            contentET.setText(sponsorInfo);
            // The cursor goes to the trimmed length. For "abc  " it lands at 3, before the
            // trailing spaces, which is still within the text.
            contentET.setSelection(contentET.getText().toString().trim().length());
        }

        if (!TextUtils.isEmpty(alipayInfo)) {
            alipayInfoET.setText(alipayInfo);
            alipayInfoET.setSelection(alipayInfoET.getText().toString().trim().length());
        }

        if (!TextUtils.isEmpty(contactInfo)) {
            contactInfoET.setText(contactInfo);
            contactInfoET.setSelection(contactInfoET.getText().toString().trim().length());
        }

    }


    private void saveInfo(final String content, String alipayInfo, String contactInfo) {
        // The dialog is closed in onEnd, which handles both success and failure.
        showWaitDialog("提交中...");
        ClubDataSource.getClubEditSponsor(orgId, content, alipayInfo, contactInfo,
                new RequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String bean) throws Exception {
                        AlyToast.showSuccessToast("修改成功");
                        // The event lets screens listening on EventBus reload the club info.
                        EventBus.getDefault().post(new ClubInfoChangeEvent());
                        Bundle bundle = new Bundle();
                        bundle.putString("key-string", content);
                        finishFragmentWithResult();
                        return super.onSuccess(bean);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        // The failure toast uses the ResultMessage text, and only when the request
                        // did not succeed.
                        super.onEnd(resultMessage);
                        dismissWaitDialog();
                        if (!resultMessage.isSuccess()) {
                            AlyToast.showWarningToast(resultMessage.getMessage());
                        }
                    }
                });
    }
}
