/*
 * Lets a user write a long diary entry or, when a channel id is supplied, a channel article, using
 * a title field and a rich-text HTML editor. Validation and publishing are handed to
 * LDiaryPresenter, which reads the title, HTML, limits and the hidden/sync flags back through this
 * fragment's getters. This fragment is also the presenter's photo view, so album and camera picks
 * arrive in onResultPhoto and image uploads end in onUploadComplete. onUploadComplete passes the
 * uploaded URLs on to presenter.post. On success, postSucess returns the built post to the calling
 * activity and closes the screen.
 */
package cn.com.jalmevan.usercenter.longdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PicSelectDialog;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.richeditor.edit.RichEditor;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class LDiaryPostFragment extends BaseFragment implements LDiaryContract.IView, View.OnClickListener, PicSelectDialog.OnClickItemListener, IPhotoContract.IView, LDiaryInsertLinkDialog.OnClickSureListener {
    private LDiaryContract.IPresenter presenter;
    private EditText title;
    private RichEditor editor;
    private ImageButton imgBtn;
    private ImageButton linkBtn;
    private ImageButton moreBtn;
    private PicSelectDialog imgDialog;
    private LDiaryInsertLinkDialog insertLinkDialog;

    private CstDialog cancelDialog;
    private LDiaryPopupWindow mDiaryPopup;
    /**
     * The three flags change only through the popup's listener. getHidden, getSyncSpace and
     * getSyncFeed report them as 1 or 0, and the popup is opened with their current values so it
     * shows the previous choice.
     */
    private boolean mPrivateStatus = false;
    private boolean mSyncToMe = false;
    private boolean mSyncToFeed = false;

    /**
     * An empty id means a personal diary and a non-empty id means a channel article. This choice
     * drives the toolbar title, the hints and the holder reference the presenter builds.
     */
    private String channelId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the bundle exists, the id is read from "key-id" with an empty-string default, so a
        // missing key takes the diary path in every later TextUtils.isEmpty check.
        if (bundle != null) {
            channelId = bundle.getString("key-id", "");
        }

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The left button goes through the same discard-confirmation logic as the system back key.
        setLeft("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        if (topBanner.getLeftText() != null) {
            topBanner.getLeftText().setTextColor(getResources().getColor(R.color.gray_FFB7B7B8));
        }

        if (!TextUtils.isEmpty(channelId)) {
            setCenter("发布文章");
        } else {
            setCenter("");
        }
        // Tapping post only starts validation in the presenter, which decides whether images must
        // be uploaded before anything is published.
        setRight("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onClickPost(channelId);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_post_long_diray_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title = (EditText) findViewById(R.id.uc_post_long_diary_title);
        editor = (RichEditor) findViewById(R.id.uc_post_long_diary_editor);
        imgBtn = (ImageButton) findViewById(R.id.uc_post_long_diary_img_btn);
        linkBtn = (ImageButton) findViewById(R.id.uc_post_long_diary_link_btn);
        moreBtn = (ImageButton) findViewById(R.id.uc_post_long_diary_more_btn);

        NoNullUtils.setOnClickListener(imgBtn, this);
        NoNullUtils.setOnClickListener(linkBtn, this);
        NoNullUtils.setOnClickListener(moreBtn, this);

        if (!TextUtils.isEmpty(channelId)) {
            title.setHint("请输入标题");
        }

        if (editor != null) {
            editor.setVerticalScrollBarEnabled(true);
            editor.setPadding(15, 15, 15, 15);
        }

        // The link button is hidden, so the link-dialog branch in onClick only runs if the button
        // is made visible again.
        NoNullUtils.setVisible(linkBtn, false);

        if (editor != null) {
            editor.setEditorFontSize(16);
            editor.setEditorFontColor(Color.BLACK);
            editor.setTextColor(Color.BLACK);
            if (!TextUtils.isEmpty(channelId)) {
                editor.setPlaceholder("请输入正文");
            } else {
                editor.setPlaceholder("发表下心情吧～");
            }
        }

        // The fragment is passed both as the diary view and as the photo view, so the presenter's
        // PhotoPresenter reports its results back into this same object.
        presenter = new LDiaryPresenter(this, this);
        imgDialog = new PicSelectDialog(getActivity(), this);
        insertLinkDialog = new LDiaryInsertLinkDialog(getActivity(), this);
        // The popup reports all three switches together on each change, and the values are copied
        // into the fields that the getters read.
        mDiaryPopup = new LDiaryPopupWindow(getActivity(), new LDiaryPopupWindow.OnKeyChangeListener() {
            @Override
            public void onKeySwichChange(boolean mPrivateStatus, boolean mSyncToMe, boolean mSyncToFeed) {
                LDiaryPostFragment.this.mPrivateStatus = mPrivateStatus;
                LDiaryPostFragment.this.mSyncToMe = mSyncToMe;
                LDiaryPostFragment.this.mSyncToFeed = mSyncToFeed;
            }
        });
    }

    @Override
    public void postSucess(PostInfoBean postInfoBean) {
        dismissWaitDialog();
        AlyToast.showSuccessToast("发布成功");
        Intent intent = new Intent();
        intent.putExtra("key-bean", postInfoBean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishAll();
    }

    @Override
    public void postFailure(String msg) {
        // The wait dialog is not closed here, because the presenter's onEnd dismisses it before
        // calling this method.
        showWarningToast(msg);
    }

    @Override
    public void onBackPress() {
        // If both the title and the HTML are empty, the screen closes at once. Otherwise a
        // confirmation dialog is built on first use and reused on later back presses.
        if (TextUtils.isEmpty(getTitle()) && TextUtils.isEmpty(getContent())) {
            finishAll();
        } else {
            if (cancelDialog == null) {
                cancelDialog = new CstDialog(getActivity());
                cancelDialog.setCancel("取消");
                cancelDialog.setTitleImitateIos("", "确定放弃编辑吗？");
                cancelDialog.setSure("确定");
                // Touches outside the dialog are ignored. The cancel callback is empty, so
                // choosing cancel just leaves the user in the editor.
                cancelDialog.setCanceledOnTouchOutside(false);
                cancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickSure() {
                        finishAll();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
            }
            cancelDialog.show();
        }


    }

    @Override
    public String getTitle() {
        return NoNullUtils.getText(title);
    }

    @Override
    public String getContent() {
        // Returns null when the editor view is missing, and the presenter's TextUtils.isEmpty
        // checks treat that the same as empty content.
        if (editor != null) {
            return editor.getHtml();
        }
        return null;
    }

    @Override
    public int getHidden() {
        return mPrivateStatus ? 1 : 0;
    }

    @Override
    public int getSyncSpace() {
        return mSyncToMe ? 1 : 0;
    }

    @Override
    public int getSyncFeed() {
        return mSyncToFeed ? 1 : 0;
    }

    @Override
    public void showWarningToast(String msg) {
        AlyToast.showWarningToast(msg);
    }

    @Override
    public void editorFocus() {
        if (editor != null) {
            editor.focusEditor();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button is matched by reference to its stored field, and each dialog or popup is
        // null-checked before it is shown.
        if (v == imgBtn && imgDialog != null) {
            imgDialog.show();
        } else if (v == linkBtn && insertLinkDialog != null) {
            insertLinkDialog.show();
        } else if (v == moreBtn && mDiaryPopup != null) {
            mDiaryPopup.showAboveAnchor(moreBtn, mPrivateStatus, mSyncToMe, mSyncToFeed);
        }
    }


    @Override
    public List<String> getExistPhoto() {
        return null;
    }

    @Override
    public int getMax() {
        return 100;
    }

    @Override
    public void onResultPhoto(List<String> imgs) {
        // The editor is focused first so the images go into it, and each picked path is inserted
        // in list order.
        if (editor != null && imgs != null) {
            editorFocus();
            for (String string : imgs) {
                editor.insertImage(string);
            }
        }
    }

    @Override
    public void onUploadComplete(List<ImageResult> suceess, List<String> failure, String errorMessage) {
        if (suceess != null && !suceess.isEmpty()) {
            if (presenter != null) {
                List<String> uploadSucessImgs = new ArrayList<>();
                for (ImageResult imageResult : suceess) {
                    if (imageResult != null) {
                        uploadSucessImgs.add(imageResult.getUrl());
                    }
                }
                presenter.post(getContent(), uploadSucessImgs, channelId);
            }
        } else {
            // No image uploaded, so post never runs. The warning and dismissing the wait dialog
            // must happen here, or the dialog would stay open.
            showWarningToast(errorMessage);
            dismissWaitDialog();
        }
    }

    @Override
    public void onNewIntent(Bundle intent) {
        // New intents and activity results go through the presenter to its PhotoPresenter, which
        // is how album and camera picks come back to onResultPhoto.
        if (presenter != null) {
            presenter.handlerNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            presenter.handlerActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onChoiceAlbum() {
        if (presenter != null) {
            presenter.toAlbum();
        }
    }

    @Override
    public void onChoiceTakePhoto() {
        if (presenter != null) {
            presenter.toCamera();
        }
    }

    @Override
    public void insertLink(String url) {
        // The editor is focused before inserting so the link goes into the editor's content.
        editorFocus();
        if (editor != null) {
            editor.insertLink(url);
        }
    }

    @Override
    public void onBackPressed() {
        onBackPress();
    }

    @Override
    public int getMaxTitle() {
        // The presenter enforces these limits: at most 40 title characters, at most 10000 by the
        // parsed content length, and at most 100 images.
        return 40;
    }

    @Override
    public int getMaxImg() {
        return 100;
    }

    @Override
    public int getMaxContent() {
        return 10000;
    }


    @Override
    public String getNativeImgs() {

        return null;
    }

    @Override
    protected String getPageName() {
        return "发表长日志";
    }
}
