/*
 * Shows a channel's detail page with its name, description, follower count and avatar. Admins can
 * edit and save these fields; others can open the member list, apply to manage the channel or flip
 * a per-channel switch. Launch arguments are read in onCreate and views are bound in initView, and
 * setEditStaus moves the page between view mode and edit mode. Saving runs through saveChanelInfo:
 * if no new image was picked it calls requestEditChannelinfo at once, otherwise PhotoSelectHelper
 * uploads the image and onUploadComplete makes that call with the new URL. On back press the bean
 * and admin flag go back to the caller.
 */
package cn.com.jalmevan.community.newVersion.topic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelModifyBean;
import cn.com.jalmevan.community.newVersion.model.ChannelSwitchCheckBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelSwitchContract;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelSwitchPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * Serves as the view for the follow presenter, the switch presenter and the photo helper, so their
 * results come back through update, showSwitchStatusSussess, onResultPhoto and onUploadComplete.
 */
public class ChannelDetailFragment extends BaseFragment implements View.OnClickListener, IFollowContract.IView, IPhotoSelelctView, ChannelSwitchContract.IView {
    private EditText etChannelName; //频道名称
    private EditText etChannelContent; //频道内容
    private TextView tvChannelUser; //频道人数
    private TextView tvCannelFollow; //取消关注


    private ImageView ivChannelIcon; //头像
    private RelativeLayout rlFollowUser; //查看成员
    private TextView tvApplyManager; //申请版主
    /**
     * The channel being shown; it is changed in place after a successful edit or unfollow and
     * handed back on back press, so the caller gets the new name, description, avatar and follow
     * flag.
     */
    private ChannelInfoBean channelInfoBean;
    private CstDialog mDialog;
    private IFollowContract.IPresenter followPresenter;
    private RelativeLayout channelAreaLayout;
    private LinearLayout FreshLayout;
    private KySwitch FreshKy;
    /**
     * Comes from the launch arguments and turns on the right toolbar button; update clears it
     * after an unfollow, and the caller reads it on return.
     */
    private boolean isAdmin = false;
    /**
     * The current mode; the right toolbar button reads it at click time to choose between saving
     * and entering edit mode.
     */
    private boolean isEditStasus = false;
    private CstWaitDialog cstWaitDialog;
    private PhotoSelectHelper photoSelectHelper;
    /**
     * The remote avatar URL from the bean; it is sent again unchanged when the admin saves without
     * picking a new image.
     */
    private String channelLogoUrl = null;
    /**
     * The local path of a newly picked avatar; a non-empty value means a save must upload it
     * first.
     */
    private String localImage = null;
    /**
     * Set only in bindData, so it stays null when no bean was passed, and the switch calls and
     * edit requests then get null.
     */
    private String channelId = null;
    //开关
    private String checked;

    private ChannelSwitchContract.IPresenter switchpresenter;
    private String title;

    /**
     * @param isAdmin         是否是管理员 true 是  false 否
     * @param isEditStaus     打开时是否处于编辑状态
     */
    public static void toChannelDetailFragment(Activity activity, ChannelInfoBean channelInfoBean, boolean isAdmin, boolean isEditStaus) {
        // The fragment runs inside a generic host activity named by key-fragment-name, and its
        // result comes back under request code 820, which ChannelManageFragment checks for.
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", channelInfoBean);
        bundle.putBoolean("key-boolean", isAdmin);
        bundle.putBoolean("key-source", isEditStaus);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.ChannelDetailFragment");
        JumpUtils.toActivityForResult(activity, "BbsCommomActivity", bundle, 820);
    }

    /**
     * Same as the overload above, but it also passes a toolbar title under key-string; initToolBar
     * falls back to the default heading when that title is null or empty.
     */
    public static void toChannelDetailFragment(Activity activity, ChannelInfoBean channelInfoBean, boolean isAdmin, boolean isEditStaus, String title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", channelInfoBean);
        bundle.putBoolean("key-boolean", isAdmin);
        bundle.putBoolean("key-source", isEditStaus);
        bundle.putString("key-string", title);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.ChannelDetailFragment");
        JumpUtils.toActivityForResult(activity, "BbsCommomActivity", bundle, 820);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every flag defaults to false when there are no arguments. The presenters are built here,
        // before initView, because initView already calls getSwitchStatus.
        if (getArguments() != null) {
            channelInfoBean = getArguments().getParcelable("key-bean");
            isAdmin = getArguments().getBoolean("key-boolean", false);
            isEditStasus = getArguments().getBoolean("key-source", false);
            title = getArguments().getString("key-string");
        }
        followPresenter = new ChannelFollowPresenter(this);
        switchpresenter = new ChannelSwitchPresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setVisible(topBanner, true);
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        if (TextUtils.isEmpty(title)) {
            setCenter("话题详情");
        } else {
            setCenter(title);
        }

        // Only admins get a right button. Its label is picked once here from the starting mode,
        // and setEditStaus later rewrites that same text view.
        if (isAdmin) {
            setRight(isEditStasus ? "完成" : "编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a click saves. Only a successful save response calls
                    // setEditStaus(false), so the page stays in edit mode after a failed save.
                    if (isEditStasus) {
                        saveChanelInfo(etChannelName.getText().toString().trim(), etChannelContent.getText().toString().trim());
                    } else {
                        setEditStaus(!isEditStasus);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_bbs_fragment_channel_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etChannelName = (EditText) findViewById(R.id.etChannelName);
        etChannelContent = (EditText) findViewById(R.id.etChannelContent);
        tvChannelUser = (TextView) findViewById(R.id.tvChannelUser);
        tvCannelFollow = (TextView) findViewById(R.id.tvCannelFollow);
        ivChannelIcon = (ImageView) findViewById(R.id.ivChannelIcon);
        rlFollowUser = (RelativeLayout) findViewById(R.id.rlFollowUser);
        tvApplyManager = (TextView) findViewById(R.id.tv_apply_manager);
        tvApplyManager.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        FreshLayout = (LinearLayout) findViewById(R.id.layout_bbs_channel_detail);
        FreshKy = (KySwitch) findViewById(R.id.cd_channel_detail);
        channelAreaLayout = (RelativeLayout) findViewById(R.id.channelAreaLayout);
        // The switch starts OFF until showSwitchStatusSussess applies the value the server
        // reports.
        FreshKy.setValue(KySwitch.OFF);
        channelAreaLayout.setOnClickListener(this);

        FreshKy.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int value) {
                // Turns the switch position into "1" or "0", keeps it in checked and posts it to
                // the server straight away.
                if (value == KySwitch.ON) {
                    checked = "1";
                } else {
                    checked = "0";
                }
                switchpresenter.postSwitchStatus(channelId, checked);
            }
        });
        tvApplyManager.getPaint().setAntiAlias(true);

        // bindData has to run before the getSwitchStatus call below, because bindData is what
        // fills in channelId.
        bindData();
        setEditStaus(isEditStasus);
        cstWaitDialog = new CstWaitDialog(mActivity);
        cstWaitDialog.setCancelable(false);
        // The picker allows one image; the pick arrives in onResultPhoto and the upload result in
        // onUploadComplete.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(1);
        switchpresenter.getSwitchStatus(channelId);
    }

    private void bindData() {
        tvCannelFollow.setOnClickListener(this);
        rlFollowUser.setOnClickListener(this);
        tvApplyManager.setOnClickListener(this);
        ivChannelIcon.setOnClickListener(this);
        if (channelInfoBean != null) {
            NoNullUtils.setText(etChannelName, channelInfoBean.getName());
            NoNullUtils.setText(etChannelContent, channelInfoBean.getDesc());
            NoNullUtils.setText(tvChannelUser, channelInfoBean.getFollowCt() + "人");
            LoadImgUtils.loadImage(ivChannelIcon, channelInfoBean.getAvatar());
            channelLogoUrl = channelInfoBean.getAvatar();
            channelId = channelInfoBean.getChannelId();
        }
        // The unfollow button shows only when a bean exists and the user follows the channel; for
        // an admin in edit mode, setEditStaus then hides it again.
        NoNullUtils.setVisible(tvCannelFollow, channelInfoBean != null && channelInfoBean.isCstFollow());
    }

    /**
     * @param isEdit 是否可以编辑
     */
    private void setEditStaus(boolean isEdit) {
        // For admins, the text fields are enabled only while editing, the member list and unfollow
        // button are hidden while editing, and the apply link is always hidden. For others, a type
        // 3 channel hides the apply link and shows the switch row if followed, while any other
        // type hides the switch row.
        this.isEditStasus = isEdit;
        if (isAdmin) {//管理员
            TextView tvEdit = null;
            // The right text view may be missing, for example before the toolbar is built, so
            // tvEdit can stay null and is handed to NoNullUtils.setText as it is.
            if (topBanner != null && topBanner.getRightText() != null) {
                tvEdit = topBanner.getRightText();
            }
            etChannelName.setEnabled(isEdit);
            etChannelContent.setEnabled(isEdit);
            NoNullUtils.setVisible(rlFollowUser, !isEdit);
            NoNullUtils.setVisible(tvCannelFollow, !isEdit);
            NoNullUtils.setVisible(tvApplyManager, false);
            if (isEdit) {
                NoNullUtils.setText(tvEdit, "完成");
                // Moves the cursor to the end of the existing text when editing starts.
                etChannelName.setSelection(etChannelName.getText().length());
                etChannelContent.setSelection(etChannelContent.getText().length());
            } else {
                NoNullUtils.setText(tvEdit, "编辑");
            }
        } else {
            if (channelInfoBean != null && channelInfoBean.getType() == 3) {
                NoNullUtils.setVisible(tvApplyManager, false);
                //已关注状态下
                if (channelInfoBean.isCstFollow()) {
                    NoNullUtils.setVisible(FreshLayout, true);
                }
            } else {
                NoNullUtils.setVisible(FreshLayout, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored when no bean was passed in.
        if (channelInfoBean == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvCannelFollow) {//取消关注
            if (channelInfoBean.isCstFollow()) {
                showCancel();
            }
        } else if (id == R.id.rlFollowUser) {//查看成员
            // Type 2 channels show a toast instead of opening the member list.
            if (channelInfoBean.getType() == 2) {
                AlyToast.show("匿名话题查看不了成员信息");
                return;
            }
            JumpUtils.toBbsChannelUserListFragment(mActivity, channelInfoBean.getChannelId(), channelInfoBean.getFollowCt());
        } else if (id == R.id.ivChannelIcon) {
            // Picking an avatar only works for an admin in edit mode.
            if (isAdmin && isEditStasus) {
                photoSelectHelper.selectPhoto();
            }
        } else if (id == R.id.tv_apply_manager) {
            // Applying to manage needs a login first; after that, the server check in
            // getApplyEnable decides whether the apply page opens.
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
            } else {
                getApplyEnable();
            }
        } else if (id == R.id.channelAreaLayout) {
            JumpUtils.toBbsChannelAreaFragment(mActivity);
        }
    }

    private void showCancel() {
        if (mDialog == null) {
            mDialog = new CstDialog(mActivity);
        }
        // The sure slot is labelled 取消 and only closes the dialog, while the cancel slot is
        // labelled 确定 and carries out the unfollow. Admins also get a subtitle about losing their
        // admin role.
        mDialog.setSure("取消");
        mDialog.setCancel("确定");
        mDialog.setTitleImitateIos("确定取消关注？", isAdmin ? "取消关注将失去话题管理员身份" : "");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                mDialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Hides the switch row and resets the switch to OFF locally, before the unfollow
                // request goes out through toggleFollow.
                NoNullUtils.setVisible(FreshLayout, false);
                FreshKy.setValue(KySwitch.OFF);
                //调取取消关注
                followPresenter.toggleFollow(channelInfoBean.getChannelId(), 1);
            }
        });
        mDialog.show();
    }

    @Override
    public void update(int position, int resultType) {
        // Callback from the follow presenter. It stores resultType as the bean's follow flag,
        // drops admin status, posts "0" for the switch and shows or hides the unfollow button
        // based on the updated flag. With no bean it does nothing.
        if (channelInfoBean != null) {
            channelInfoBean.setFollowFlag(resultType);
            //取消关注之后管理员的身份取消，同时关闭开关
            if (isAdmin) {
                isAdmin = false;
            }
            switchpresenter.postSwitchStatus(channelId,"0");
            NoNullUtils.setVisible(tvCannelFollow, channelInfoBean.isCstFollow());
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returns the bean and admin flag on every back press, whether or not anything changed;
        // ChannelManageFragment reads both keys.
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", channelInfoBean);
        bundle.putBoolean("key-boolean", isAdmin);
        setFragmentBackResult(Activity.RESULT_OK, bundle);
        return super.onFragmentBackPressd();
    }

    @Override
    public void onNewIntent(Bundle extras) {
        super.onNewIntent(extras);
        // Both forwards use photoSelectHelper, which exists only once initView has run.
        photoSelectHelper.onNewIntent(extras);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        photoSelectHelper.onActivityResult(reqCode, resCode, data);
    }

    private void saveChanelInfo(final String channelName, final String channelContent) {
        // Checks run in order: empty name, empty description, then no change at all (same name,
        // same description and no new image). Each failing check shows a warning and stops before
        // the wait dialog opens. For example, an unchanged name and description with localImage
        // null give the "not modified" toast.
        if (TextUtils.isEmpty(channelName)) {
            AlyToast.showWarningToast("话题名称不能为空哦");
            return;
        }
        if (TextUtils.isEmpty(channelContent)) {
            AlyToast.showWarningToast("话题简介不能为空哦");
            return;
        }
        if (channelInfoBean != null
                && channelName.equals(channelInfoBean.getName())
                && channelContent.equals(channelInfoBean.getDesc()) && TextUtils.isEmpty(localImage)) {
            AlyToast.showWarningToast("您并未修改话题信息哦");
            return;
        }
        // The wait dialog closes in requestEditChannelinfo's onEnd, in its empty-content branch,
        // or in onUploadComplete when the upload fails.
        cstWaitDialog.show("提交中...", true, null);
        if (TextUtils.isEmpty(localImage)) {//没有更换照片
            requestEditChannelinfo(channelName, channelContent, channelLogoUrl);
        } else {
            // The upload result comes back later in onUploadComplete, which reads the text fields
            // again instead of using these parameters.
            photoSelectHelper.upload(localImage);
        }
    }

    private void requestEditChannelinfo(final String channelName, final String channelContent, final String channelIcon) {
        // This checks channelContent. On the saveChanelInfo path an empty value was already
        // rejected, so the check matters when onUploadComplete reads the fields again.
        if (TextUtils.isEmpty(channelContent)) {
            AlyToast.showWarningToast("话题图片不能为空");
            cstWaitDialog.cancel();
            return;
        }
        ChannelModifyBean modifChannelBean = new ChannelModifyBean();
        modifChannelBean.setName(channelName);
        modifChannelBean.setDesc(channelContent);
        modifChannelBean.setAvatar(channelIcon);
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getEditChannelDetail(channelId, modifChannelBean), new RequestListner<String>(this, String.class) {
            @Override
            public boolean onSuccess(String message) throws Exception {
                // On success it leaves edit mode, writes the submitted values into the bean and
                // then triggers the activity's back press, which sends the updated bean to the
                // caller through onFragmentBackPressd.
                setEditStaus(false);
                AlyToast.showSuccessToast("修改成功");
                if (channelInfoBean != null) {
                    channelInfoBean.setName(channelName);
                    channelInfoBean.setDesc(channelContent);
                    channelInfoBean.setAvatar(channelIcon);
                }
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
                return super.onSuccess(message);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Closes the wait dialog and shows the server message when the result is not a
                // success.
                cstWaitDialog.cancel();
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });
    }


    @Override
    public void onResultPhoto(List<String> filesPath) {
        // Only the first path is used. A null or empty list, or an empty first entry, leaves the
        // previous choice in place. The new image is previewed at once but only uploaded on save.
        if (filesPath != null && !filesPath.isEmpty() && !TextUtils.isEmpty(filesPath.get(0))) {
            localImage = filesPath.get(0);
            LoadImgUtils.loadImage(ivChannelIcon, filesPath.get(0));
        }
    }

    @Override
    public void onUploadComplete(List<String> urls) {
        // The first uploaded URL becomes the new avatar; a null or empty list closes the dialog
        // and shows a warning instead.
        if (urls != null && !urls.isEmpty()) {
            requestEditChannelinfo(etChannelName.getText().toString().trim(), etChannelContent.getText().toString().trim(), urls.get(0));
        } else {
            cstWaitDialog.cancel();
            AlyToast.showWarningToast("上传图片失败");
        }

    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    private void getApplyEnable() {
        // This listener is built without the fragment. On success it opens the apply page for the
        // channel, and on failure it shows the server message.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getApplyChannelManagerEnable(channelId), new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String message) throws Exception {
                JumpUtils.toChannelApplyManagerFragment(mActivity, channelInfoBean.getChannelId());
                return super.onSuccess(message);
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

    @Override
    public void showSwitchStatusSussess(ChannelSwitchCheckBean bean) {
        // A null bean, or any checked value other than 1, sets the switch OFF; a checked value of
        // 1 sets it ON.
        if (bean == null || bean.getChecked() != 1) {
            FreshKy.setValue(KySwitch.OFF);
        } else {
            FreshKy.setValue(KySwitch.ON);
        }
    }

    @Override
    public void showSwitchStatusFailure() {

    }

    @Override
    protected String getPageName() {
        return "社区-频道详情";
    }
}
