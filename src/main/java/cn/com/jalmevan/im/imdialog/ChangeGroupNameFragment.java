/*
 * Lets the user rename a group chat. On creation it reads the group id and a second string from
 * the arguments and loads the group asynchronously; the current name becomes the field's hint, and
 * also its starting text if it is loaded before the view is built. The save button validates the
 * edited text and, when it is valid, sends a POST with the user id, a token header and the new
 * name. A wait dialog covers the request, and the screen closes after either outcome.
 */
package cn.com.jalmevan.im.imdialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ChangeGroupNameFragment extends BaseFragment{

    private ClearableEditText etChange;
    private String did;
    /**
     * Stays null until the group load succeeds; until then the unchanged-name check compares
     * against null, so any non-empty name counts as changed.
     */
    private String groupName = null;
    private String creator;

    @Override
    protected int getLayoutId() {
        return R.layout.im_fragment_change_group_name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            did = bundle.getString("key-id");
            creator = bundle.getString("key-string");
            // The callback may arrive before or after initView, so the name is applied in both
            // places: here as a hint once the view exists, and in initView as text.
            GroupBeanManager.getInstance().getGroupBean(did, new GroupBeanManager.OnLoadGroupListener() {
                @Override
                public void onSuccess(GroupBean groupBean) {
                    groupName = groupBean.getName();
                    if (etChange != null) {
                        etChange.setHint(groupName);
                    }
                }

                @Override
                public void onFailed(ResultMessage resultMessage) {

                }

                @Override
                public void onStart(boolean isFromNet) {

                }
            }, true);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etChange = (ClearableEditText) findViewById(R.id.et_changename);
        // Only a name already loaded at this point is prefilled, and the cursor is placed at its
        // end so typing appends to it.
        if (groupName != null) {
            etChange.setText(groupName);
            Editable text = etChange.getText();
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    public void initToolBar(){
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setRight(null, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null result means validation failed and a toast has already been shown, so
                    // no request is sent.
                    String changedName = getChgangedName();

                    if (!TextUtils.isEmpty(changedName)) {
                        changeName(changedName);
                    }
                }
            });

            topBanner.setCentre(null, "修改群名称", null);
        }
    }

    /**
     * Returns the trimmed name, or null after showing a toast when the text is empty, matches the
     * current name or is too long. Example: "  Team A " trims to "Team A", six characters, and is
     * returned. Whitespace-only text trims to an empty string, which passes these checks but is
     * then dropped by the caller's isEmpty test without a toast.
     */
    private String getChgangedName() {
        String changedName = etChange.getText().toString();
        if (TextUtils.isEmpty(changedName)) {
            AlyToast.show("群名字不能为空");

        } else if (!changedName.trim().equals(groupName)) {

            // The limit counts UTF-16 characters of the trimmed text, so 20 characters pass and 21
            // are rejected.
            if (changedName.trim().length() > 20) {
                AlyToast.show("最多可以输入20个汉字");
            } else {
                return changedName.trim();
            }
        } else {
            AlyToast.show("请修改群名称");
        }
        return null;
    }

    private void changeName(final String changedName) {
        RequestParem groupNameParan = getChangeNameParan(changedName);

        groupNameParan.setInterceptNet(new ImIntercept());
        groupNameParan.setIntercept(true);

        NetInterfaceFactory.getNetInterface().doRequest(groupNameParan, new RequestListner<String>(requestTag, String.class) {
            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // Both branches show a result message and then finish the screen after a 500 ms
                // delay, so a failed rename also closes it.
                if (message != null && message.isSuccess()) {
                    delayDismissWaitDilaog("修改群名称成功");
                    getCstWaitDialog().delayCancel(500, new CstWaitDialog.DelayCancelListener() {
                        @Override
                        public void onDeal() {
                            finishAll();
                        }
                    });
                } else {
                    delayDismissWaitDilaog("修改群名称失败：" + message);
                    getCstWaitDialog().delayCancel(500, new CstWaitDialog.DelayCancelListener() {
                        @Override
                        public void onDeal() {
                            finishAll();
                        }
                    });
                }
            }


            @Override
            public boolean onSuccess(String o) throws Exception {
                return true;
            }

            @Override
            public void onStart() {
                // Shows the wait dialog that onEnd later dismisses with the result text.
                showWaitDialog("请稍候....");
                super.onStart();
            }
        });

    }

    private RequestParem getChangeNameParan(String changedName) {
        // The URL template is filled with the group id through String.format, and the user id and
        // token travel as a body field and an Authorization header.
        JavaRequestParem requestParem = JavaRequestParem.post(String.format(UrlAddress.changeGroupName(), did));
        requestParem.put("user_id", Constant.userId);
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        requestParem.put("name", changedName);
        return requestParem;
    }

    @Override
    protected String getPageName() {
        return "IM-修改群名称";
    }
}
