/*
 * Adds a department to an existing club. The club id and name come from the fragment's bundle, and
 * the name is shown read-only. The toolbar's right button checks that the trimmed department name
 * is not blank, shows a wait dialog and sends the club id and the name to
 * ClubDataSource.getClubCreateDepartment. On success the fragment closes with
 * finishFragmentWithResult, so the screen that opened it gets a result.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ClubDepartmentCreateFragment extends BaseFragment {

    private TextView mClubNameTV;
    private EditText mDepartmentNameET;
    private CstWaitDialog cstWaitDialog;
    private String clubId;
    private String clubName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads "key-id" and "key-string" from the inherited bundle. Without a bundle both stay
        // null, and the request is sent with a null club id.
        if (bundle != null) {
            clubId = bundle.getString("key-id");
            clubName = bundle.getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("添加部门");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createDepartment(mDepartmentNameET.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_club_create_department;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mDepartmentNameET = (EditText) findViewById(R.id.et_department_name);
        mClubNameTV = (TextView) findViewById(R.id.tv_club_name);

        // Shows the club name passed in; it is for display only and is never sent.
        setTextView(mClubNameTV, clubName);
        cstWaitDialog = new CstWaitDialog(mActivity);
        cstWaitDialog.setCancelable(false);
    }

    private void createDepartment(String departmentName) {
        // The caller has already trimmed the name, so a name made only of spaces also gets this
        // warning and no request.
        if (TextUtils.isEmpty(departmentName)) {
            AlyToast.showWarningToast("部门名称不能为空哦");
            return;
        }
        // Non-cancelable wait dialog; onEnd below cancels it on both success and failure.
        cstWaitDialog.show("创建中...", true, null);
        requestCreateDepartment(departmentName);
    }

    private void requestCreateDepartment(String departmentName) {
        ClubDataSource.getClubCreateDepartment(clubId, departmentName, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                cstWaitDialog.cancel();
                // Only failures show the server message; the success toast comes from onSuccess.
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.showSuccessToast("创建成功");
                // Closes this fragment and hands a result to the caller instead of only closing.
                finishFragmentWithResult();
                return super.onSuccess(result);
            }
        });
    }


    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubDepartmentCreateFragment;
    }
}
