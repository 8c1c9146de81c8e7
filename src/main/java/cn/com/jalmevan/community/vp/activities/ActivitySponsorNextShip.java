/*
 * Collects a sponsor's company or school and contact details for a club event, then sends the club
 * president an IM text built from them. onCreate reads the sponsor list, event title and club id
 * from the bundle. initView wires two text watchers, and they enable the send button only when
 * both fields hold text. A click shows the wait dialog and calls requestClubPresident. That
 * request fills userid, username and userlogo and then calls sendmsg, so sendmsg must only run
 * after the president has been loaded. A successful send opens the chat and closes this fragment.
 */
package cn.com.jalmevan.community.vp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.vp.club.ClubEventStatistics;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imservie.MsgAddResultBean;
import cn.com.jalmevan.im.imservie.manager.ImSendMsgManager;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * Description :填写赞助活动的资料
 */

public class ActivitySponsorNextShip extends BaseFragment {
    private String Activity_Title;
    private String clubId;
    private Button BtContactPresident;  //联系社长
    private EditText ETcompany;     //公司/学校
    private EditText ETcontact;     //联系方式
    private String username;    //社长名字
    private String userid;      //社长id
    private String userlogo;    //社长logo
    private Editable MContact;      //联系方式
    private Editable MCompany;      //公司/学校
    private CstWaitDialog cstWaitDialog;

    private List<String> mlist;     //赞助的type 展示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null){
            // Unchecked cast of the serialized list. The list is only used as text in the message,
            // through its toString.
            mlist = (List<String>) bundle.getSerializable("key-list");
            Activity_Title =bundle.getString("key-string");
            clubId = bundle.getString("key-id");
        }
    }

    //请求社长的User信息
    private void requestClubPresident() {
        ClubDataSource.getClubPresident(clubId, new RequestListner<FUserBean>(FUserBean.class) {
            @Override
            public boolean onSuccess(FUserBean userBean) throws Exception {
                if (userBean != null) {
                    // The president's id, name and avatar are copied into fields because sendmsg
                    // reads them rather than taking parameters.
                    presidentBean = userBean;
                    if (presidentBean != null) {
                        userid = presidentBean.getUserId();
                        username = presidentBean.getName();
                        userlogo = presidentBean.getAvatar();
                        // The dialog is closed before the send starts, so no dialog shows while
                        // the IM message is in flight.
                        cstWaitDialog.cancel();
                        sendmsg();
                    }
                }
                return super.onSuccess(userBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failures are only handled here. On success the dialog was already closed in
                // onSuccess.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    cstWaitDialog.cancel();
                }
            }
        });
    }

    private FUserBean presidentBean;

    private void sendmsg() {
        // MCompany and MContact are Editables, so the concatenation uses their current text. mlist
        // is inserted through its toString; for an ArrayList of 场地 and 资金 that gives "[场地, 资金]".
        String text = "同学你好，我是" + MCompany + "的" + Constant.userName + "，对你们的" + Activity_Title + "活动很感兴趣，我愿提供" + mlist + "，我的联系方式是" + MContact + "，希望能和你聊聊。";
        ImSendMsgManager.getInstance().sendImSingleText(userid, userlogo, username, text, new ImSendMsgManager.OnSendMsgListener() {
            @Override
            public void onSuccess(MsgAddResultBean msgBean) {
                AlyToast.show("发送成功");
                JumpUtils.toImChatAcivity(mActivity, userid,0, "104");
                finishFragment();
            }

            @Override
            public void onFailed(ResultMessage resultMessage) {
                // The failure toast appears only when the result is not successful, and the
                // fragment stays open so the user can retry.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show("发送失败，请重试");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_sponsor_nextship;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BtContactPresident = (Button) findViewById(R.id.bt_sponsor_contact_prisedent);
        ETcompany = (EditText) findViewById(R.id.et_sponsor_company);
        ETcontact = (EditText) findViewById(R.id.et_sponsor_contact);
        cstWaitDialog = new CstWaitDialog(mActivity);
        ETcompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // An empty edit does not overwrite MCompany. Because s is the field's own
                    // buffer, clearing the field still leaves MCompany empty, so the contact check
                    // below sees it.
                    MCompany = s;
                }
                ETcontact.setText(ETcontact.getText());
            }
        });
        ETcontact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when both fields have text; edits to the company field
                // re-run this check by resetting the contact field's text.
                if (TextUtils.isEmpty("" + s) || TextUtils.isEmpty(MCompany)) {
                    BtContactPresident.setBackgroundResource(R.color.gray1);
                    // The button is "disabled" by greying it and removing its click listener; the
                    // view itself stays enabled.
                    BtContactPresident.setOnClickListener(null);
                } else {
                    // MContact is updated only on this branch, when both fields are non-empty.
                    MContact = s;
                    BtContactPresident.setBackgroundColor(Color.parseColor("#FFFFDC5B"));
                    BtContactPresident.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rechecked at click time because both Editables can change after the
                            // listener was attached.
                            if (!TextUtils.isEmpty(MCompany) && !TextUtils.isEmpty(MContact)) {
                                cstWaitDialog.show("发送中", true, null);
                                // Without a club id the president cannot be looked up, so the
                                // dialog shown just above is closed again here.
                                if (clubId != null && !TextUtils.isEmpty(clubId)) {
                                    requestClubPresident();
                                } else {
                                    AlyToast.show("出错啦，重新试试吧");
                                    cstWaitDialog.cancel();
                                }
                            }
                        }
                    });

                }
            }

        });
    }

    private void setListener() {
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("我要赞助");
        setLeft("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }


    @Override
    protected String getPageName() {
        // Page name used for statistics, taken from ClubEventStatistics.
        return ClubEventStatistics.ActivitySponsorNextShip;
    }
}
