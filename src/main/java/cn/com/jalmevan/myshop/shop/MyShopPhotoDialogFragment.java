/*
 * Shows a bottom choice between a system pick and a photo pick, plus cancel. Each pick reports a
 * boolean to the listener, if one is set, and then closes the dialog.
 */
package cn.com.jalmevan.myshop.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.activity.BaseDialogFragment;

/**
 * 选择系统或者相册 弹窗
 */
public class MyShopPhotoDialogFragment extends BaseDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.myshop_dialog_my_shop_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView)findViewById(R.id.systemSelectTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so a tap with none registered just closes the dialog.
                if(onSelectPhotoListener != null){
                    // true marks the system option; the caller branches on this flag.
                    onSelectPhotoListener.onSelectPhoto(true);
                }
                // Closing comes after the callback, so the listener runs while the dialog is still
                // attached.
                dismiss();
            }
        });
        ((TextView)findViewById(R.id.photoSelectTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectPhotoListener != null){
                    // false marks the album option, the other branch of the same callback.
                    onSelectPhotoListener.onSelectPhoto(false);
                }
                dismiss();
            }
        });
        ((TextView)findViewById(R.id.cancelTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without telling the listener, so the caller gets no
                // answer at all.
                dismiss();
            }
        });
    }

    @Override
    protected void initEnterStyle() {
        setEnterStyle(3);
    }

    /**
     * Null until setOnSelectPhotoListener is called; each click handler checks it before use.
     */
    private OnSelectPhotoListener onSelectPhotoListener;
    public interface OnSelectPhotoListener{
        /**
         * 选择图片
         * @param isSystem
         */
        public void onSelectPhoto(boolean isSystem);
    }

    /**
     * Set this before the user can tap, because only the listener present at click time is called.
     */
    public void setOnSelectPhotoListener(OnSelectPhotoListener onSelectPhotoListener) {
        this.onSelectPhotoListener = onSelectPhotoListener;
    }
}
