/*
 * Collects a new topic's name, description, category and one picture, then submits them in two
 * stages. checkout validates the inputs and uploads the picture through PhotoSelectHelper.
 * onUploadComplete then builds a ChannelAddBean from the upload result and the current fields and
 * passes it to the create presenter. createChannelResult ends the flow, closing all screens on
 * success or showing the message on failure. The wait dialog shown by checkout is cancelled when
 * the upload yields no image and on either create result. The category choices come from the group
 * list passed in the arguments.
 */
package cn.com.jalmevan.community.newVersion.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.newVersion.model.ChannelAddBean;
import cn.com.jalmevan.community.newVersion.model.ChannelGroupBaseBean;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelCreateContract;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelCreatePresenter;
import cn.com.jalmevan.community.newVersion.widget.ChannelSortDialog;
import cn.com.jalmevan.community.newVersion.widget.InputLengthFilter;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

import java.util.ArrayList;
import java.util.List;

public class ChannelCreateFragment extends BaseFragment implements View.OnClickListener, IPhotoSelelctView, ChannelCreateContract.IView {
    private EditText editChannelName, editChannelDes;
    private TextView selectChannelSort;
    private List<ChannelGroupBaseBean> tabList;
    private PhotoSelectHelper photoSelectHelper;
    private String clubLogoLocal = null;
    private ImageView mTopicIv;
    private List<String> postImageList;
    private ChannelCreateContract.IPresenter createPresenter;
    /**
     * Holds at most one category id. It stays empty when the first entry in the dialog is picked.
     */
    private List<String> classId = new ArrayList<>(); //分类
    private ChannelSortDialog sortDialog;
    private CstWaitDialog cstWaitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // Stays null if the arguments carry no list; the sort dialog is built from this list
            // later.
            tabList = bundle.getParcelableArrayList("key-list-tab");
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.community_bbs_fragment_channel_create;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        createPresenter = new ChannelCreatePresenter(this, requestTag);
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        editChannelName = (EditText) findViewById(R.id.editChannelName);
        // Length limits come from InputLengthFilter: 40 for the name here and 100 for the
        // description below.
        InputFilter[] filters = {new InputLengthFilter(40)};
        editChannelName.setFilters(filters);
        selectChannelSort = (TextView) findViewById(R.id.selectChannelSort);
        selectChannelSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortDialog();
            }
        });
        editChannelDes = (EditText) findViewById(R.id.editChannelDes);
        InputFilter[] editChannelDesFilters = {new InputLengthFilter(100)};
        editChannelDes.setFilters(editChannelDesFilters);
        mTopicIv = (ImageView) findViewById(R.id.img);
        mTopicIv.setOnClickListener(this);
        cstWaitDialog = new CstWaitDialog(mActivity);
        cstWaitDialog.setCancelable(false);
        // Only one picture may be selected, which matches the single avatar sent on create.
        photoSelectHelper.setMax(1);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("申请创建话题");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkout();
            }
        });
    }

    private void checkout() {
        // The checks run in order and stop at the first miss, so the user sees one prompt at a
        // time.
        if (TextUtils.isEmpty(editChannelName.getText())) {
            toast("请输入话题名称");
            return;
        }
        if (TextUtils.isEmpty(editChannelDes.getText())) {
            toast("请输入话题描述");
            return;
        }
        if (TextUtils.isEmpty(selectChannelSort.getText())) {
            toast("请选择话题分类");
            return;
        }
        // clubLogoLocal is set only by onResultPhoto, and only with a non-empty path.
        if (clubLogoLocal == null) {
            toast("请选择话题图片");
            return;
        }
        // Checking isShowing keeps a second tap on the finish button from showing the dialog
        // again.
        if (!cstWaitDialog.isShowing()) {
            cstWaitDialog.show("创建中...", true, null);
        }
        photoSelectHelper.upload(clubLogoLocal);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                photoSelectHelper.selectPhoto();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the photo helper.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResultPhoto(List<String> list) {
        // A null list, an empty list or a blank first path is ignored, so any earlier picture is
        // kept.
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0))) {
            clubLogoLocal = list.get(0);
            LoadImgUtils.loadImage(mTopicIv, list.get(0));
        }
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void onUploadComplete(List<String> list) {
        // Reads the helper's stored upload results rather than the list passed to this callback.
        List<ImageResult> imgResults = photoSelectHelper.getUploadResult();
        ChannelAddBean channelAddBean = new ChannelAddBean();
        channelAddBean.setName(editChannelName.getText().toString());
        channelAddBean.setDesc(editChannelDes.getText().toString());
        // An empty classId leaves the bean's class id unset, which happens when dialog entry 0 was
        // chosen.
        if (!classId.isEmpty()) {
            channelAddBean.setClassId(classId);
        }
        channelAddBean.setType(1);
        channelAddBean.setClassTypeId(1L);
        // Without an uploaded image no create request is sent; the wait dialog is simply
        // cancelled.
        if (imgResults != null && imgResults.size() > 0) {
            postImageList = ImageResult.toListString(imgResults);
            channelAddBean.setAvatar(postImageList.get(0));
            createPresenter.createChannel(channelAddBean);
        } else {
            postImageList = null;
            cstWaitDialog.cancel();
        }
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        photoSelectHelper.onNewIntent(bundle);
    }

    private void showSortDialog() {
        // The dialog is built on first use and reused on later opens.
        if (sortDialog != null) {
            sortDialog.show();
        } else {
            sortDialog = new ChannelSortDialog(mActivity, tabList);
            sortDialog.OnItemClickListener(new ChannelSortDialog.OnFinishClickListener() {
                @Override
                public void onFinishClick(int position) {
                    classId.clear();
                    // Position 0 clears the category instead of adding an id, but its name still
                    // becomes the label. For example, picking position 2 stores the id of tabList
                    // entry 2 as a string.
                    if (position != 0) {
                        classId.add(String.valueOf(tabList.get(position).getId()));
                    }
                    selectChannelSort.setText(tabList.get(position).getName());
                }
            });
            sortDialog.show();
        }

    }

    @Override
    public void createChannelResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            cstWaitDialog.cancel();
            toast("话题创建成功,正在审核中...");
            hideInputKeyboard();
            // On success the keyboard is hidden before every screen is closed.
            finishAll();
        } else {
            cstWaitDialog.cancel();
            toast(msg);
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        hideInputKeyboard();
        return super.onFragmentBackPressd();
    }

    public void hideInputKeyboard() {
        // Posted to the UI thread because the input method and window calls must run there.
        // Nothing happens when no view has focus.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mActivity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        });
    }

}
