/*
 * Invite-friends screen: shows the user's invite code, lets them copy it, save a snapshot of the
 * share card to the gallery, or share that snapshot to a WeChat friend or Moments. Sharing is a
 * chain. A tap sets shareType, then shareMyShop asks for storage permission, renders shareView to
 * a bitmap file and uploads it through the photo helper. The upload callback uploadImageResult
 * then shares the first returned server URL. shareType is the only state carried from the tap to
 * that later callback, so it must be set before shareMyShop runs.
 */
package cn.com.jalmevan.myshop.mine;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.bean.AppConfigBean;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.com.jalmevan.myshop.utils.ShareUtils;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;
import cn.zalbetix.base.common.utils.constant.ImageUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.device.ClipboardUtils;
import cn.zalbetix.base.common.utils.file.BitmapFileUtil;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

import java.util.List;

/**
 * 邀请好友注册
 */

public class InviteFriendFragment extends BaseHintFragment {


    /**
     * Card container rendered to a bitmap both for saving to the gallery and for sharing.
     */
    LinearLayout shareView;
    private ImageView imgCode;
    /**
     * Starts as an empty string so the code labels show no code, rather than failing, when no user
     * info is stored.
     */
    String qrCode = "";
    // 1001: 微信好友, 1002: 朋友圈
    int shareType = 1001;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("邀请好友注册");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_invite_friend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        if (userInfoBean != null) {
            qrCode = userInfoBean.getQrCode();
        }
        TextView tvCode = findViewById(R.id.tvCode);
        tvCode.setText("您的邀请码：" + qrCode);
        TextView tvShareCode = findViewById(R.id.tvShareCode);
        tvShareCode.setText(qrCode);

        findViewById(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(qrCode);
                ToastUtils.showShortToast("复制成功~");
            }
        });
        shareView = findViewById(R.id.shareView);
        findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSaveImage();
            }
        });

        findViewById(R.id.tvWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1001;
                shareMyShop();
            }
        });
        findViewById(R.id.tvPyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1002;
                shareMyShop();
            }
        });
        imgCode = findViewById(R.id.imgCode);
        // The download QR image comes from the cached app config; with none cached the image view
        // keeps its layout default.
        AppConfigBean appConfigBean = SPSaveUtils.getAppConfigBean();
        if (appConfigBean != null) {
            ImageLoader.getLoader().loadImage(imgCode, appConfigBean.getDownloadQrcode());
        }
    }

    private void toSaveImage() {
        // Storage write permission is requested before saving; on denial the callback is empty and
        // nothing is saved.
        RunTimePermissionUtil.requestPermissions(mActivity, new PermissionCallBack() {
            @Override
            public void requestSuccess(String permission) {
                BitmapFileUtil.saveImageToGallery(mActivity, ImageUtils.getBitmap(shareView));
            }

            @Override
            public void requestFailed(String permission) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void shareMyShop() {
        RunTimePermissionUtil.requestPermissions(mActivity, new PermissionCallBack() {
            @Override
            public void requestSuccess(String permission) {
                // The snapshot is written to a file first, and the string s returned for it is
                // handed straight to the photo helper's upload.
                String s = BitmapFileUtil.saveBitmapToFile(mActivity, ImageUtils.getBitmap(shareView));
                getPhotoHelper().upload(s);
            }

            @Override
            public void requestFailed(String permission) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs after the photo helper's upload; the first server URL is shared using the shareType set
     * by the most recently tapped share button.
     */
    @Override
    public void uploadImageResult(List<String> serverList) {
        super.uploadImageResult(serverList);
        ShareUtils.shareRegisterApp(mActivity, shareType, serverList.get(0));
    }
}
