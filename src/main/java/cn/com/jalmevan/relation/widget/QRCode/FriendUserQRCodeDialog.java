/*
 * Builds an untitled, centred dialog around the friend_popup_qrcode layout in the constructor,
 * then asks QRCodeDS for the user's QR code, passing mTag and mUserId, each time the dialog
 * starts. The request callbacks share the views found in the constructor. While loading, the
 * progress bar replaces the code image. On success they fill in the title, the hint and the image.
 * When the call ends the image comes back, and a failed call also shows a toast with the detail
 * message and closes the dialog.
 */
package cn.com.jalmevan.relation.widget.QRCode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.qrcode.QRCodeDS;
import cn.com.jalmevan.relation.model.org.qrcode.UserQRCode;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.loadview.AppProgressBar;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * A user's card QR code (for others to scan and add the user), in the layout of the
 * organisation QR dialog: the user's name, the hint, the code, loaded when the dialog shows.
 */
public class FriendUserQRCodeDialog extends Dialog {
    private final String mTag;
    private final String mUserId;
    private TextView mTvTitle;
    private TextView mTvHint;
    private ImageView mIvQRCode;
    private AppProgressBar mPb;

    public FriendUserQRCodeDialog(Context context, String tag, String userId) {
        super(context);
        mTag = tag;
        mUserId = userId;
        // A window feature has to be requested before setContentView below, because Android
        // rejects feature requests once the content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.friend_popup_qrcode, null);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvHint = (TextView) view.findViewById(R.id.tvHint);
        mIvQRCode = (ImageView) view.findViewById(R.id.ivQRCode);
        mPb = (AppProgressBar) view.findViewById(R.id.pb);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Only the width is fixed, from the q777 dimension; the height follows the content.
        lp.width = context.getResources().getDimensionPixelOffset(R.dimen.q777);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dialog.onStart runs on every show, so the code is fetched again each time the dialog
        // appears, not once per instance.
        QRCodeDS.getFreindUserQrCode(mUserId, new RequestListner<UserQRCode>(mTag, UserQRCode.class) {
            @Override
            public void onStart() {
                mIvQRCode.setVisibility(View.GONE);
                mPb.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onSuccess(UserQRCode code) throws Exception {
                // The name of the nested user comes first; the code's own name is used only when
                // no user is attached.
                mTvTitle.setText(code.getUser() != null ? code.getUser().getName() : code.getName());
                mTvHint.setText(code.getDescription());
                LoadImgUtils.loadImageAsFitXY(mIvQRCode, code.getUrl());
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                mPb.setVisibility(View.GONE);
                mIvQRCode.setVisibility(View.VISIBLE);
                // The image and progress bar are restored whatever the result, so a success just
                // leaves the loaded code on show; only a failure also dismisses.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show("出错了，请重试~:" + resultMessage.getDetailMsg());
                    dismiss();
                }
            }
        });
    }
}
