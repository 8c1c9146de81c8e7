/*
 * Shows one channel's name, description, follower count and logo, and lets an admin switch between
 * a read-only view and an edit mode where the name, description and logo can be changed and saved.
 * onCreate reads the bean, the admin flag and the starting edit state from the arguments. initView
 * then binds the data and applies setEditStaus. Saving sends the current logo URL straight to
 * requestEditChannelinfo, or, when a new local image was picked, goes through
 * photoSelectHelper.upload, whose onUploadComplete callback calls requestEditChannelinfo with the
 * uploaded URL. Unfollowing through the presenter clears the admin flag, and on back the bean and
 * the admin flag go back to the caller as the result.
 */
package cn.com.jalmevan.community.vp.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.model.channel.ChannelInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelModifyBean;
import cn.com.jalmevan.community.vp.channel.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.vp.channel.contract.IFollowContract;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class ChannelDetailFragment extends BaseFragment implements View.OnClickListener,IFollowContract.IView, IPhotoSelelctView {

    private EditText etChannelName;
    private EditText etChannelContent;
    private TextView tvChannelUser;
    private TextView tvCannelFollow;
    private RelativeLayout rlFollowUser;
    private ImageView ivChannelIcon;
    private TextView tvApplyManager;

    private CstDialog mDialog;
    private ChannelInfoBean channelInfoBean;
    private IFollowContract.IPresenter followPresenter;
    private String channelLogoUrl = null;
    private PhotoSelectHelper photoSelectHelper;
    private CstWaitDialog cstWaitDialog;
    private String localImage = null;
    private String channelId = null;
    private boolean isAdmin=false;
    private  boolean isEditStasus=false;

    public ChannelDetailFragment() {
    }

    /**
     * Packs the bean under "key-bean", the admin flag under "key-boolean" and the starting edit
     * state under "key-source", which onCreate reads back. The fragment is hosted by
     * BbsCommomActivity, started for a result with request code 820, the code
     * ChannelManageFragment checks in its onActivityResult.
     */
    public static void toChannelDetailFragment(Activity activity, ChannelInfoBean channelInfoBean, boolean isAdmin, boolean isEdit) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", channelInfoBean);
        bundle.putBoolean("key-boolean", isAdmin);
        bundle.putBoolean("key-source", isEdit);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.ChannelDetailFragment");
        JumpUtils.toActivityForResult(activity, "BbsCommomActivity", bundle, 820);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the bean stays null and both flags stay false, so no channel data is
        // shown and onClick returns before handling any tap.
        if (getArguments() != null) {
            channelInfoBean = getArguments().getParcelable("key-bean");
            isAdmin=getArguments().getBoolean("key-boolean",false);
            isEditStasus=getArguments().getBoolean("key-source",false);
        }
        // The presenter reports the outcome of a follow toggle back through update() on this
        // fragment.
        followPresenter = new ChannelFollowPresenter(this);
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
        setCenter("频道详情");
        // Only admins get a right-hand button. Its first label matches the starting edit state,
        // and setEditStaus rewrites that label whenever the state changes.
        if(isAdmin){
            String rightStr=null;
            if(isEditStasus){
                rightStr="完成";
            }else{
                rightStr="编辑";
            }
            setRight(rightStr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // In edit mode the button saves. Otherwise it enters edit mode. Edit mode is
                   // left only by a successful save in requestEditChannelinfo, not by this button.
                   if(isEditStasus){
                       saveChanelInfo(etChannelName.getText().toString().trim(),etChannelContent.getText().toString().trim());
                   }else{
                       setEditStaus(!isEditStasus);
                   }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_channel_detail;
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
        // Underlines the apply-manager link, with anti-aliasing set for its paint.
        tvApplyManager.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvApplyManager.getPaint().setAntiAlias(true);

        // The fields are filled before setEditStaus runs, so in edit mode the cursor placement
        // there lands at the end of the bound text.
        bindData();
        setEditStaus(isEditStasus);
        // The wait dialog cannot be dismissed by the user. It is closed only by
        // requestEditChannelinfo (empty logo or onEnd) or by a failed upload in onUploadComplete.
        cstWaitDialog = new CstWaitDialog(mActivity);
        cstWaitDialog.setCancelable(false);
        // The helper is limited to one picture. Its results come back through onResultPhoto and
        // onUploadComplete.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(1);
    }

    private void bindData() {

        tvCannelFollow.setOnClickListener(this);
        rlFollowUser.setOnClickListener(this);
        tvApplyManager.setOnClickListener(this);
        ivChannelIcon.setOnClickListener(this);
        // channelLogoUrl and channelId are copied from the bean here. They are the values later
        // sent by requestEditChannelinfo and getApplyEnable.
        if (channelInfoBean != null) {
            NoNullUtils.setText(etChannelName, channelInfoBean.getName());
            NoNullUtils.setText(etChannelContent, channelInfoBean.getDesc());
            NoNullUtils.setText(tvChannelUser, channelInfoBean.getFollowCt() + "人");
            LoadImgUtils.loadImage(ivChannelIcon, channelInfoBean.getAvatar());
            channelLogoUrl = channelInfoBean.getAvatar();
            channelId = channelInfoBean.getChannelId();
        }
        // The follow button shows only when the bean says the user already follows, because
        // onClick uses it only to unfollow.
        NoNullUtils.setVisible(tvCannelFollow, channelInfoBean == null ? false : channelInfoBean.isCstFollow());
    }

    /**
     * For admins, this toggles whether the name and description can be edited, hides the member
     * row and follow button while editing, and always hides the apply-manager link. For
     * non-admins, the only change is hiding that link for type 3 channels.
     */
    private void setEditStaus(boolean isEditStasus){
        this.isEditStasus=isEditStasus;
        if(isAdmin){
            TextView rightTextView=null;
            if(topBanner!=null&&topBanner.getRightText()!=null){
                rightTextView=topBanner.getRightText();
            }
            etChannelName.setEnabled(isEditStasus);
            etChannelContent.setEnabled(isEditStasus);
            NoNullUtils.setVisible(rlFollowUser,!isEditStasus);
            NoNullUtils.setVisible(tvCannelFollow,!isEditStasus);
            NoNullUtils.setVisible(tvApplyManager,false);
            if(isEditStasus){
                NoNullUtils.setText(rightTextView, "完成");
                // Puts the cursor after the existing text in both fields so editing continues from
                // the end.
                etChannelName.setSelection(etChannelName.getText().length());
                etChannelContent.setSelection(etChannelContent.getText().length());
            }else {
                NoNullUtils.setText(rightTextView, "编辑");
            }
        }else if(channelInfoBean !=null&&channelInfoBean.getType()==3){
            NoNullUtils.setVisible(tvApplyManager,false);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored while there is no bean, which also covers the channel id read in
        // the branches below.
        if(channelInfoBean==null){
            return;
        }
        switch (v.getId()) {
            case R.id.tvCannelFollow:
                // There is no follow action here: a tap on the button only opens the unfollow
                // confirmation.
                if (channelInfoBean.isCstFollow()) {
                    showCancel();
                }
                break;
            case R.id.rlFollowUser:
                // Type 2 channels show a toast instead of opening the member list. Other types
                // open the list with the channel id and follower count.
                if(channelInfoBean.getType()==2){
                    AlyToast.show("匿名频道查看不了成员信息");
                }else{
                    JumpUtils.toBbsChannelUserListFragment(mActivity, channelInfoBean.getChannelId(), channelInfoBean.getFollowCt());
                }
                break;
            case R.id.tv_apply_manager:
                // Logged-out users are sent to login. Logged-in users first go through the server
                // check in getApplyEnable before the apply page opens.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                } else {
                    getApplyEnable();
                }
                break;
            case R.id.ivChannelIcon:
                // The logo can be picked only by an admin who is in edit mode.
                if (isAdmin&&isEditStasus) {
                    photoSelectHelper.selectPhoto();
                }
                break;
            default:
        }
    }

    /**
     * One dialog is reused across taps, and its listener is set again each time. The "sure"
     * button, labelled 取消, only dismisses. The "cancel" button, labelled 确定, performs the
     * unfollow, so onClickCancel is the confirming path.
     */
    private void showCancel() {
        if (mDialog == null) {
            mDialog = new CstDialog(mActivity);
        }
        mDialog.setSure("取消");
        mDialog.setCancel("确定");
        // The warning subtitle about losing the admin role appears only for admins. Others get an
        // empty subtitle.
        mDialog.setTitleImitateIos("确定取消关注？", isAdmin ? "取消关注将失去频道管理员身份" : "");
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
                // The outcome arrives asynchronously through update().
                followPresenter.toggleFollow(channelInfoBean.getChannelId(), 1);
            }
        });
        mDialog.show();
    }


    /**
     * Stores the returned follow flag on the bean and drops the admin flag on any update. That
     * means onFragmentBackPressd later returns false for "key-boolean", which makes
     * ChannelManageFragment close. The position argument is not used here.
     */
    @Override
    public void update(int position, int resultType) {
        if (channelInfoBean != null) {
            channelInfoBean.setFollowFlag(resultType);
            if(isAdmin){
                isAdmin=false;
            }
            NoNullUtils.setVisible(tvCannelFollow, channelInfoBean.isCstFollow());
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // The bean may carry edits saved by requestEditChannelinfo. ChannelManageFragment reads
        // both values when it sees request code 820.
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", channelInfoBean);
        bundle.putBoolean("key-boolean", isAdmin);
        setFragmentBackResult(Activity.RESULT_OK, bundle);
        return super.onFragmentBackPressd();
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        // Forwarded so the photo helper can handle results delivered to the host, which reach
        // onResultPhoto.
        photoSelectHelper.onNewIntent(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The checks run in this order: empty name, empty description, then nothing changed (name and
     * description equal the bean's and no new image). For example, an unchanged name and
     * description with a newly picked image still passes, and goes on to the upload.
     */
    private void saveChanelInfo(final String channelName, final String channelContent){
        if(TextUtils.isEmpty(channelName)){
            AlyToast.showWarningToast("频道名称不能为空哦");
        }else if(TextUtils.isEmpty(channelContent)){
            AlyToast.showWarningToast("频道简介不能为空哦");
        }else if(channelInfoBean!=null&&channelName.equals(channelInfoBean.getName())&&channelContent.equals(channelInfoBean.getDesc())&& TextUtils.isEmpty(localImage)){
            AlyToast.showWarningToast("您并未修改频道信息哦");
        }else {
            // The wait dialog is shown before both paths, and each path closes it when it finishes
            // or fails.
            cstWaitDialog.show("提交中...",true,null);
            if(TextUtils.isEmpty(localImage)){ //没有重新设置图片
                requestEditChannelinfo(channelName,channelContent, channelLogoUrl);
            }else { //重新设置图片，先上传图片
                photoSelectHelper.upload(localImage);
            }
        }
    }

    /**
     * An empty logo URL stops the request and closes the dialog. On success the screen leaves edit
     * mode, copies the saved values into the bean and backs out. onEnd always closes the dialog
     * and shows the server message on failure.
     */
    private void requestEditChannelinfo(final String channelName,final String channelContent,final String channelIcon){
        if(TextUtils.isEmpty(channelIcon)){
            AlyToast.showWarningToast("频道Logo不能为空");
            cstWaitDialog.cancel();
        }else {
            ChannelModifyBean modifyBean=new ChannelModifyBean();
            modifyBean.setName(channelName);
            modifyBean.setDesc(channelContent);
            modifyBean.setAvatar(channelIcon);
            ChannelInfoDataSource.getEditChannelDetail(channelId, modifyBean,new RequestListner<String>(this,String.class) {
                @Override
                public boolean onSuccess(String s) throws Exception {
                    setEditStaus(false);
                    AlyToast.showSuccessToast("修改成功");
                    // The bean is updated before backing out, so any result built from it
                    // afterwards carries the saved values.
                    if(channelInfoBean!=null){
                        channelInfoBean.setName(channelName);
                        channelInfoBean.setDesc(channelContent);
                        channelInfoBean.setAvatar(channelIcon);
                    }
                    if(mActivity!=null){
                        mActivity.onBackPressed();
                    }
                    return super.onSuccess(s);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    cstWaitDialog.cancel();
                    if(!e.isSuccess()){
                        AlyToast.showWarningToast(e.getMessage());
                    }
                }
            });
        }
    }

    /*****************************   以下为上传图片回调********************************/
    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void onResultPhoto(List<String> listPath) {
        // Only the first path is used. Setting localImage makes saveChanelInfo treat the logo as
        // changed and upload it, and the preview updates at once.
        if(listPath!=null&&!listPath.isEmpty()&&!TextUtils.isEmpty(listPath.get(0))){
            localImage=listPath.get(0);
            LoadImgUtils.loadImage(ivChannelIcon, listPath.get(0));
        }
    }

    @Override
    public void onUploadComplete(List<String> list) {
        if(list!=null&&!list.isEmpty()){
            // Name and description are read from the fields again at this point, and the first
            // uploaded URL becomes the new logo.
            requestEditChannelinfo(etChannelName.getText().toString().trim(),etChannelContent.getText().toString().trim(),list.get(0));
        }else {
            // A null or empty upload result counts as failure. The dialog closes and the user is
            // told the upload failed.
            cstWaitDialog.cancel();
            AlyToast.showWarningToast("上传图片失败");
        }

    }

    /**
     * Asks the server whether this user may apply to manage the channel. Success opens the apply
     * page for the bean's channel id, and failure shows the server's message.
     */
    private void getApplyEnable(){
        ChannelInfoDataSource.getApplyChannelManagerEnable(channelId, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                JumpUtils.toChannelApplyManagerFragment(mActivity,channelInfoBean.getChannelId());
                return super.onSuccess(s);
            }
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    AlyToast.showWarningToast(e.getMessage());
                }
            }
        });
    }

}
