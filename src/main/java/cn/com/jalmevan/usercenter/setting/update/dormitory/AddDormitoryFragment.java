/*
 * Lets the user type a dormitory building name and hands it back to the caller as the "key-string"
 * extra of an OK result. The save button returns the trimmed text at once. The back button asks
 * for confirmation through a dialog only when text has been entered; otherwise it calls finishAll
 * directly.
 */
package cn.com.jalmevan.usercenter.setting.update.dormitory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.login.CstEditText;
import cn.com.jalmevan.widget.dialog.CstDialog;

public class AddDormitoryFragment extends BaseFragment {

    private CstEditText editText;
    private CstDialog dialog;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("添加宿舍");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // getText trims the input and returns null when the view or its text is missing,
                // so this extra can be null. The dormitory list page forwards the result only when
                // the extra is non-null.
                data.putExtra("key-string", getText());
                getActivity().setResult(Activity.RESULT_OK, data);
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_add_dormitory_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editText = (CstEditText) findViewById(R.id.uc_add_dormitory_et);
        // The dialog is built once here and reused on every back press. Confirming calls
        // finishAll, and cancelling does nothing, so the page stays open.
        dialog = new CstDialog(getActivity());
        dialog.setTitleImitateIos("", "是否放弃添加？");
        dialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                finishAll();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    private String getText() {
        if (editText != null && editText.getText() != null) {
            return editText.getText().trim();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Whitespace-only input counts as empty because getText trims it, so no dialog is shown.
        // Example: "  " trims to "", TextUtils.isEmpty returns true, and finishAll runs.
        if (!TextUtils.isEmpty(getText())) {
            if (dialog != null) {
                dialog.show();
            }
        } else {
            finishAll();
        }
    }

    @Override
    protected String getPageName() {
        return "添加宿舍页";
    }
}
