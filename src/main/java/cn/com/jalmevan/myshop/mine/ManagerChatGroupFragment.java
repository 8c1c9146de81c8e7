/*
 * Shows the store-manager chat group card. Its QR image, title and subtitle come from the
 * communication-group section of the cached app config, and a save button writes the QR image to
 * the gallery once storage permission is granted. Without cached config or a group section the
 * views keep their layout defaults, and saving still captures whatever imgCode shows.
 */
package cn.com.jalmevan.myshop.mine;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.bean.AppConfigBean;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;
import cn.zalbetix.base.common.utils.constant.ImageUtils;
import cn.zalbetix.base.common.utils.file.BitmapFileUtil;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;

/**
 * 店长交流群
 */

public class ManagerChatGroupFragment extends BaseHintFragment {

    private ImageView imgCode;

    private TextView tvTitle;

    private TextView tvTwoTitle;

    private TextView tvSave;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);

        topBar.setCenterTextStr("店长交流群");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_manager_chat_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        imgCode = findViewById(R.id.imgCode);
        tvTitle = findViewById(R.id.tvTitle);
        tvTwoTitle = findViewById(R.id.tvTwoTitle);
        tvSave = findViewById(R.id.tvSave);

        AppConfigBean appConfigBean = SPSaveUtils.getAppConfigBean();
        if (appConfigBean != null) {
            AppConfigBean.ConfigDetailBean communicationGroup = appConfigBean.getCommunicationGroup();
            if (communicationGroup != null) {
                ImageLoader.getLoader()
                        .loadImage(imgCode, communicationGroup.getPic(), true);
                tvTitle.setText(communicationGroup.getTitle());
                tvTwoTitle.setText(communicationGroup.getTwoTitle());
            }

        }

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes RunTimePermissionUtil.REQUEST_CODE explicitly as the request code; on
                // denial the callback is empty and nothing is saved.
                RunTimePermissionUtil.requestPermissions(mActivity, RunTimePermissionUtil.REQUEST_CODE, new PermissionCallBack() {
                    @Override
                    public void requestSuccess(String permission) {
                        // The bitmap is taken from imgCode alone, so only the QR image is saved,
                        // not the title texts.
                        BitmapFileUtil.saveImageToGallery(mActivity, ImageUtils.getBitmap(imgCode));
                    }

                    @Override
                    public void requestFailed(String permission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }
}
