/*
 * Bottom-anchored dialog offering album, take photo and cancel. Each click is mapped to an
 * OnClickItemListener callback, and every click then dismisses the dialog, whether or not a
 * listener is set.
 */
package cn.com.telsalia.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.utils.DisplayUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.bravenix.R;

public class PicSelectDialog extends Dialog {


    /**
     * The listener is read at click time, so it can be set or replaced after construction.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    private OnClickItemListener onClickItemListener;
    private TextView album;
    private TextView takePhoto;
    private View cancel;

    public PicSelectDialog(Context context) {
        super(context);
        init(context);
    }

    public PicSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected PicSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Callbacks fired by the album and take-photo buttons; cancel fires neither.
     */
    public interface OnClickItemListener {

		/**
		 * 选择相册回调
		 */
		void onChoiceAlbum();

		/**
		 * 点击照相回调
		 */
		void onChoiceTakePhoto();
	}

    public PicSelectDialog(Context context, OnClickItemListener l) {
        super(context);
        this.onClickItemListener = l;
        init(context);
    }

    /**
     * requestFeature must run before setContentView or Android throws, so the window set-up comes
     * first. Width is the screen width less 40dp, and height wraps the content.
     */
    private void init(Context context) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Fully transparent window background, so only the inflated layout draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 设置宽度
        params.width = ConstantYJJ.SCREEN_WIDTH - DisplayUtils.dip2px(40f);
        // 设置高度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        View view = View.inflate(context, R.layout.yjj_app_pic_select_dialog, null);
        this.setContentView(view);
        album = (TextView) view.findViewById(R.id.yjj_uc_post_img_album);
        takePhoto = (TextView) view.findViewById(R.id.yjj_uc_post_img_takephoto);
        cancel = view.findViewById(R.id.yjj_uc_post_img_cancel);

        // onClickListener is a field initializer, which Java runs before any constructor body, so
        // it is already set when init attaches it.
        NoNullUtils.setOnClickListener(album, onClickListener);
        NoNullUtils.setOnClickListener(takePhoto, onClickListener);
        NoNullUtils.setOnClickListener(cancel, onClickListener);
    }


    /**
     * Replaces the labels of the album and take-photo buttons.
     */
    public void setText(String textPhoto, String textTake) {
        NoNullUtils.setText(album, textPhoto);
        NoNullUtils.setText(takePhoto, textTake);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Views are matched by identity; cancel, and any other view, only reach the dismiss
            // below.
            if (v == album) {
                if (onClickItemListener != null) {
                    onClickItemListener.onChoiceAlbum();
                }
            } else if (v == takePhoto) {
                if (onClickItemListener != null) {
                    onClickItemListener.onChoiceTakePhoto();
                }
            }
            dismiss();
        }
    };


}
