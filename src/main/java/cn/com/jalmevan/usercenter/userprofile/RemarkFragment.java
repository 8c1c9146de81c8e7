/*
 * Lets the user edit, clear or keep the remark name for one user id, and sends the change to the
 * server. initView reads the id, current remark and real name from the fragment bundle, fills the
 * edit box and ties the clear button's visibility to whether the box has text. onSave checks the
 * trimmed text and calls UserCenterDs. On success it updates the local RemarkManager store, posts
 * an ImRemarkNameEvent and returns the new display name to the calling activity. Leaving with
 * unsaved edits asks for confirmation first, and the fragment stays registered on the default
 * EventBus from onCreate until onDestroy.
 */
package cn.com.jalmevan.usercenter.userprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.db.modle.RemarkManager;
import cn.com.jalmevan.db.modle.RemarkUser;
import cn.com.jalmevan.im.imevent.ImRemarkNameEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemarkFragment extends BaseFragment {

    private CstDialog dialog;
    private EmojiconEditText et;
    private ImageButton cancel;
    private String uid;
    private String name;
    private String realName;
    /**
     * Upper limit on the trimmed remark length, counted in Java chars, so a 17-char name is
     * rejected before any request is made.
     */
    private final int MAX = 16;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; EventBus accepts this
        // object only because handleDialogMsg carries @Subscribe.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("备注名");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSave();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_remark_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the bundle lacks these entries, uid stays null and onSave sends nothing, while name
        // stays null so any text counts as a change.
        if (bundle != null) {
            uid = bundle.getString("key-id");
            name = bundle.getString("key-string");
            realName = bundle.getString("key-fuck");
        }


        et = (EmojiconEditText) findViewById(R.id.uc_remark_et);
        cancel = (ImageButton) findViewById(R.id.uc_remark_cancel);
        dialog = new CstDialog(getActivity());
        dialog.setTitle("是否放弃当前备注名修改?");

        // The box starts with the existing remark, and the clear button shows only if that remark
        // is non-empty; after that the TextWatcher below keeps the button in step with the text.
        NoNullUtils.setText(et, name);
        NoNullUtils.setFocusable(et, true);
        NoNullUtils.setVisible(cancel, !TextUtils.isEmpty(name));


        // Confirming discard closes the page without setting a result; the cancel callback does
        // nothing here.
        dialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                finishAll();
            }

            @Override
            public void onClickCancel() {

            }
        });
        NoNullUtils.addTextChangedListener(et, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() > 0) {
                    NoNullUtils.setVisible(cancel, true);
                } else {
                    NoNullUtils.setVisible(cancel, false);
                }

            }
        });
        NoNullUtils.setOnClickListener(cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher above, which then hides this same button.
                NoNullUtils.setText(et, "");
            }
        });
        if (et != null) {
            // The keyboard request is delayed by 300 ms so it comes after the view has been laid
            // out and given focus.
            et.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SoftInputUtils.openSoftInput(getActivity());
                }
            }, 300);

        }

    }

    private void onSave() {
        final String remarkName;
        // Trimming makes "  Tom " and "Tom" compare equal, so spaces alone never count as a
        // change, and a blank box becomes an empty name that means delete.
        String text = NoNullUtils.getText(et);
        if (text != null) {
            remarkName = text.trim();
        } else {
            remarkName = "";
        }
        // Compared with the original remark: if name was "Tom" and the box holds "Tom", nothing is
        // sent. When name is null, every input, even an empty one, passes this check.
        if (remarkName.equals(name)) {
            AlyToast.showWarningToast("备注名未做任何变动~");
            return;
        }
        if (remarkName.length() > MAX) {
            AlyToast.showWarningToast("备注名不能超过" + MAX + "个字符哦~");
            return;
        }
        // An empty name is sent as a deletion; the flag picks the wait text and, on success,
        // switches the shown name back to realName instead of storing an empty remark.
        final boolean isDel = TextUtils.isEmpty(remarkName);
        // Without a uid the save does nothing and shows no message.
        if (uid != null)
            UserCenterDs.onRemarkName(new RemarkUser(uid, remarkName), new RequestListner<String>(String.class) {
                @Override
                public void onStart() {
                    if (isDel) {
                        showWaitDialog("正在删除备注名...");
                    } else {
                        showWaitDialog("正在修改备注名...");
                    }
                    super.onStart();
                }

                @Override
                public boolean onSuccess(String o) throws Exception {
                    if (isDel) {
                        AlyToast.show("修改成功~");
                        RemarkManager.getInstance().delete(uid);
                        EventBus.getDefault().post(new ImRemarkNameEvent(uid, realName));
                        finishAll(realName);
                    } else {
                        AlyToast.show("修改成功~");
                        RemarkManager.getInstance().save(uid, remarkName);
                        EventBus.getDefault().post(new ImRemarkNameEvent(uid, remarkName));
                         finishAll(remarkName);

                    }
                    return super.onSuccess(o);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    dismissWaitDialog();
                    if (!resultMessage.isSuccess()) {
                        AlyToast.showWarningToast(resultMessage.getMessage());

                    }
                }
            });
    }

    /**
     * The name goes back under the same "key-string" key that initView reads from its incoming
     * bundle.
     */
    private void finishAll(String remarkName) {
        Intent intent = new Intent();
        intent.putExtra("key-string", remarkName);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishAll();
    }

    @Override
    public void onBackPressed() {
        // Compares the raw, untrimmed text, unlike onSave, so adding only a trailing space still
        // brings up the discard prompt.
        if (!NoNullUtils.isEqule(NoNullUtils.getText(et), name)) {
            if (dialog != null) {
                dialog.show();
            } else {
                finishAll();
            }
        } else {
            finishAll();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getPageName() {
        return "修改备注名页";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(ImRemarkNameEvent remarkNameEvent) {

    }
}
