/*
 * Runs one screen for both adding and editing an album. onCreate reads the arguments, initToolBar
 * and initView fill the title, name field, privacy choice and delete button from them, and the
 * save or delete button then sends the request. Whether albumId is empty decides add or edit, both
 * for the title and in onSave, and the delete button shows only when editing. On success the
 * screen finishes with RESULT_OK and the result extras; on failure the server's message is shown
 * and the screen stays open.
 */
package cn.com.jalmevan.usercenter.album.vp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.usercenter.album.AlbumRequestUtils;
import cn.com.jalmevan.usercenter.album.model.AlbumAddBean;
import cn.com.jalmevan.usercenter.album.model.AlbumInfoBean;
import cn.com.jalmevan.usercenter.album.model.AlbumModifyBean;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * Adds an album, or with "key-id" (album id), "key-string" (name) and "key-int" (privacy level)
 * changes or deletes one. The result, as the album screens read it under 900: a new album under
 * "key-bean"; a changed one as "key-string" and "key-int"; a deleted one as "key-boolean" true.
 * Privacy levels: 1 only me, 3 friends, 5 everyone.
 */
public class AlbumEditFragment extends BaseFragment {
    /**
     * The longest name accepted after trimming, counted in Java chars: 20 Chinese characters pass,
     * 21 are refused.
     */
    private static final int MAX_NAME = 20;

    private EditText nameET;
    private RadioGroup privacyRG;
    private TextView deleteTV;
    private CstDialog deleteDialog;

    private String albumId;
    private String albumName;
    /**
     * 5, the public level, is the default when no argument gives a level.
     */
    private int privacyLevel = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from BaseFragment; when it is null, the screen stays in add mode with an
        // empty name and public privacy.
        if (bundle != null) {
            albumId = bundle.getString("key-id");
            albumName = bundle.getString("key-string");
            privacyLevel = bundle.getInt("key-int", 5);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.album_fragment_edit;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // This relies on onCreate having read albumId already: an empty id gives the new-album
        // title, and any id gives the edit title.
        setCenter(TextUtils.isEmpty(albumId) ? "新建相册" : "编辑相册");
        setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        nameET = (EditText) findViewById(R.id.et_album_name);
        privacyRG = (RadioGroup) findViewById(R.id.rg_album_privacy);
        deleteTV = (TextView) findViewById(R.id.tv_album_delete);
        nameET.setText(albumName);
        // Only levels 1 and 3 have their own buttons, so any other level, such as 0 or 4, shows as
        // public.
        privacyRG.check(privacyLevel == 1 ? R.id.rb_album_self : privacyLevel == 3 ? R.id.rb_album_friend
                : R.id.rb_album_public);
        setVisible(deleteTV, !TextUtils.isEmpty(albumId));
        deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    private int getCheckedPrivacy() {
        int checked = privacyRG.getCheckedRadioButtonId();
        // Maps the checked button back to 1, 3 or 5; with no button checked,
        // getCheckedRadioButtonId gives -1, which falls through to 5.
        return checked == R.id.rb_album_self ? 1 : checked == R.id.rb_album_friend ? 3 : 5;
    }

    private void onSave() {
        // Trimming first means a name made only of spaces counts as empty and is refused.
        final String name = nameET.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AlyToast.showWarningToast("请输入相册名称");
            return;
        }
        if (name.length() > MAX_NAME) {
            AlyToast.showWarningToast("相册名称不能超过" + MAX_NAME + "个字哦~");
            return;
        }
        final int privacy = getCheckedPrivacy();
        // An empty albumId means add mode. An edit carries only name and privacy, while an add
        // also sets holder to 1 and holderId to Constant.userId.
        if (TextUtils.isEmpty(albumId)) {
            AlbumAddBean bean = new AlbumAddBean();
            bean.setName(name);
            bean.setPrivacyLevel(privacy);
            bean.setHolder(1);
            bean.setHolderId(Constant.userId);
            request(AlbumRequestUtils.getAddAlbum(bean), new LdingDialogRequestListner<AlbumInfoBean>(AlbumInfoBean.class) {
                @Override
                public boolean onSuccess(AlbumInfoBean album) throws Exception {
                    AlyToast.show("创建成功");
                    Intent intent = new Intent();
                    // The server's AlbumInfoBean is returned as it is under the result extra.
                    intent.putExtra("key-bean", album);
                    finishAllWithResult(Activity.RESULT_OK, intent);
                    return super.onSuccess(album);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    // Only failures add the server's message as a warning toast, because success
                    // has already shown its own toast.
                    if (!resultMessage.isSuccess()) {
                        AlyToast.showWarningToast(resultMessage.getMessage());
                    }
                }
            });
        } else {
            AlbumModifyBean bean = new AlbumModifyBean();
            bean.setName(name);
            bean.setPrivacyLevel(privacy);
            request(AlbumRequestUtils.getModifyAlbum(albumId, bean), new LdingDialogRequestListner<String>(String.class) {
                @Override
                public boolean onSuccess(String o) throws Exception {
                    AlyToast.show("修改成功");
                    Intent intent = new Intent();
                    // The edit result sends back the values just saved rather than a server reply,
                    // since the modify request is parsed only as a String.
                    intent.putExtra("key-string", name);
                    intent.putExtra("key-int", privacy);
                    finishAllWithResult(Activity.RESULT_OK, intent);
                    return super.onSuccess(o);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (!resultMessage.isSuccess()) {
                        AlyToast.showWarningToast(resultMessage.getMessage());
                    }
                }
            });
        }
    }

    private void showDeleteDialog() {
        // The dialog is built once and reused, so its listener is attached a single time however
        // often delete is tapped.
        if (deleteDialog == null) {
            deleteDialog = new CstDialog(getActivity());
            deleteDialog.setTitleImitateIos("删除相册后，相册里的照片也会删除", "");
            deleteDialog.setSure("删除");
            deleteDialog.setCancel("取消");
            deleteDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {
                    deleteDialog.dismiss();
                }

                @Override
                public void onClickSure() {
                    deleteDialog.dismiss();
                    deleteAlbum();
                }
            });
        }
        deleteDialog.show();
    }

    private void deleteAlbum() {
        // albumId is not empty here, because the delete button is visible only in edit mode.
        request(AlbumRequestUtils.getDeleteAlbum(albumId), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String o) throws Exception {
                AlyToast.show("删除成功");
                Intent intent = new Intent();
                // A deleted album is reported by this flag alone, and no id is sent back.
                intent.putExtra("key-boolean", true);
                finishAllWithResult(Activity.RESULT_OK, intent);
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });
    }
}
