/*
 * Editor for what a participant gains from a project, seeded from the "key-string" argument with a
 * 200 limit set on the editor. The done button returns the trimmed text to the calling activity
 * under the same key with an OK result. The back icon and the back key both ask for confirmation
 * before calling finishAll without setting a result. Unlike the description editor, done here does
 * not close the soft keyboard first.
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
import cn.com.jalmevan.widget.dialog.DialogUtil;

public class AycEditTaskHarvestFragment extends BaseFragment {

    private MyEditText mEt;

    private TextView mTv;

    /**
     * Starting text; it is null when the bundle field is null or has no "key-string" entry.
     */
    private String taskHarvet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            taskHarvet = bundle.getString("key-string", null);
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
        mTv.setText("0/500");
        mEt.setTextView(mTv);
        mEt.setMaxLength(200);
        mEt.setHint("完成该项目可以收获到什么,给徒儿点诱惑吧");
        // Only non-empty text is restored, and the cursor moves to its end so typing appends; for
        // example, a 30-character text puts the cursor at index 30.
        if (!TextUtils.isEmpty(taskHarvet)) {
            mEt.setText(taskHarvet);
            mEt.setSelection(taskHarvet.length());
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, (String) null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showAppHintDialog(mActivity, "确定", "取消",
                            "是否确定放弃编辑项目收获？", "",
                            new DialogUtil.OnDialogCallBackListener() {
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
            topBanner.setCentre(null, "项目收获", null);
            topBanner.setRight(null, "完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The result key matches the argument key, so the caller can pass the returned
                    // text back in when reopening the editor.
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
                "是否确定放弃编辑项目收获？", "",
                new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        finishAll();
                    }

                    @Override
                    public void cancel() {

                    }
                });
        // True is returned whether or not the user confirms; leaving happens only through the
        // dialog's confirm callback.
        return true;
    }
}
