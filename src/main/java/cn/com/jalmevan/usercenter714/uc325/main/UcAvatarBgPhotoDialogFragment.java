/*
 * Bottom choice sheet for the profile background. Both choice rows go through select, which
 * reports the choice and then closes. Cancel closes without calling the listener at all. The
 * listener is read only at click time, so it may be set before or after the dialog is shown.
 */
package cn.com.jalmevan.usercenter714.uc325.main;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.zalbetix.base.common.activity.BaseDialogFragment;

/**
 * Asks where a new profile background comes from: one of the app's own pictures, or a photo
 * (album or camera). The choice goes to the listener (true: the app's own), then it closes.
 */
public class UcAvatarBgPhotoDialogFragment extends BaseDialogFragment {

    public interface OnSelectPhotoListener {
        void onSelectPhoto(boolean isBuildInAvatar);
    }

    private OnSelectPhotoListener onSelectPhotoListener;

    public void setOnSelectPhotoListener(OnSelectPhotoListener onSelectPhotoListener) {
        this.onSelectPhotoListener = onSelectPhotoListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uc_dialog_avatar_bg_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.systemSelectTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(true);
            }
        });
        findViewById(R.id.photoSelectTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(false);
            }
        });
        findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Notifies before dismissing. With no listener set, the choice is dropped but the dialog still
     * closes.
     */
    private void select(boolean isBuildInAvatar) {
        if (onSelectPhotoListener != null) {
            onSelectPhotoListener.onSelectPhoto(isBuildInAvatar);
        }
        dismiss();
    }

    @Override
    protected void initEnterStyle() {
        setEnterStyle(3);
    }
}
