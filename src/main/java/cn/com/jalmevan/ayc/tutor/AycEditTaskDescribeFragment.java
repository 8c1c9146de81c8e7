/*
 * Editor for a project description that starts from the "key-string" argument and returns the
 * trimmed text to the calling activity under that same key. Leaving by the toolbar back icon or by
 * the back key goes through the same confirm dialog, and only its confirm button calls finishAll.
 * The done button skips the dialog, hides the soft keyboard, sets an OK result and then finishes.
 */
package cn.com.jalmevan.ayc.tutor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;

public class AycEditTaskDescribeFragment extends BaseFragment {

    private MyEditText mEt;

    private TextView mTv;

    private String taskDescription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bundle field inherited from BaseFragment instead of calling getArguments(), so
        // the starting text depends on that field being set before this point.
        if (bundle != null) {
            taskDescription = bundle.getString("key-string", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_edit_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEt = (MyEditText) findViewById(R.id.etContent);
        mTv = (TextView) findViewById(R.id.tvContentNum);
        mEt.setTextView(mTv);
        mEt.setMaxLength(500);
        mEt.setHint("该项目的具体内容有哪些,详细的告诉徒儿");
        if (!TextUtils.isEmpty(taskDescription)) {
            mEt.setText(taskDescription);
            // Puts the cursor after the last character of the restored text so typing appends; for
            // example, 12 characters leave it at index 12.
            mEt.setSelection(taskDescription.length());
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, (String) null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showAppHintDialog(mActivity, "确定", "取消",
                            "是否确定放弃编辑项目描述？",
                            "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object obj) {
                                    finishAll();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }
            });
            topBanner.setCentre(null, "项目描述", null);
            topBanner.setRight(null, "完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtils.closedSoftInput(mActivity);
                    Intent intent = new Intent();
                    intent.putExtra("key-string", mEt.getText().toString().trim());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finishAll();
                }
            });
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        DialogUtil.showAppHintDialog(mActivity, "确定", "取消",
                "是否确定放弃编辑项目描述？", "",
                new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        finishAll();
                    }

                    @Override
                    public void cancel() {

                    }
                });
        // Returns true after only showing the dialog; the fragment is finished only from the
        // dialog's confirm callback.
        return true;
    }
}
