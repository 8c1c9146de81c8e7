/*
 * A centered dialog that shows an organisation's QR code, title and hint, and acts as the view for
 * its own presenter. Starting the dialog sets mStarted, raises screen brightness and asks
 * FriendQRCodePresenter for the code. Each successful result goes through setData into updateUI,
 * which schedules another request after the code's ttl seconds while the dialog is started.
 * Stopping clears the flag, restores the saved brightness and drops pending handler callbacks, so
 * no refresh fires after the dialog is hidden. mContext must be an Activity, because the
 * brightness code and getBaseActivity cast it.
 */
package cn.com.jalmevan.relation.widget.QRCode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.relation.model.org.OrgQRCode;
import cn.com.jalmevan.relation.utils.FSystemSettingsUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.loadview.AppProgressBar;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FriendQRCodeDialog extends Dialog implements FriendQRCodeContract.IView {
    private TextView mTvTitle;
    private TextView mTvHint;
    private ImageView mIvQRCode;
    private Context mContext;
    private OrgQRCode mData;
    private AppProgressBar mPb;

    /**
     * Holds the brightness read before maximising; restoreBrightness writes it back and then
     * resets it to zero.
     */
    private float mPreBrightness;

    private String mOrgId;
    private FriendQRCodeContract.IPresenter mPresenter;
    private String mTag;
    private int mType;
    private Handler mHandler;
    /**
     * True between onStart and onStop; updateUI schedules the ttl refresh only while it is set.
     */
    private boolean mStarted;

    private FriendQRCodeDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Tag, orgId and type are assigned before init because init builds the presenter from mTag and
     * mType; the private constructors leave all three null.
     */
    public FriendQRCodeDialog(Context context, String tag, String orgId, int type) {
        super(context);
        this.mTag = tag;
        this.mOrgId = orgId;
        this.mType = type;
        init(context);
    }

    private FriendQRCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        // With a null context nothing is set up, and mHandler and mPresenter stay null.
        if (null != context) {
            // requestFeature has to run before setContentView, so the window is configured before
            // the layout is attached.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setWindowAnimations(R.style.FadeAnimation);
            View view = LayoutInflater.from(context).inflate(R.layout.friend_popup_qrcode, null);
            if (view != null) {
                mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
                mTvHint = (TextView) view.findViewById(R.id.tvHint);
                mIvQRCode = (ImageView) view.findViewById(R.id.ivQRCode);
                mPb = (AppProgressBar) view.findViewById(R.id.pb);

                setContentView(view);
                setCanceledOnTouchOutside(true);
            }

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.q777);
            getWindow().setAttributes(lp);
            mHandler = new Handler();
            mPresenter = new FriendQRCodePresenter(this, mTag, mType);
        }
    }

    private void loadData() {
        mPresenter.getQRCodeInfo(mOrgId);
    }

    public OrgQRCode getData() {
        return mData;
    }

    public void setData(OrgQRCode data) {
        mData = data;
        updateUI();
    }

    /**
     * 根据二维码数据刷新界面
     */
    public void updateUI() {
        if (mData != null) {
            mTvTitle.setText(mData.getName());
            mTvHint.setText(mData.getDescription());
            LoadImgUtils.loadImageAsFitXY(mIvQRCode, mData.getUrl());

            //倒计时，重新请求二维码
            if (mStarted) {
                // Example: a ttl of 60 posts loadData 60000 ms later. That request's success
                // reaches updateUI again, so the code keeps refreshing until onStop or a null
                // result removes the callbacks.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, mData.getTtl() * 1000);
            }
        } else {
            // A null result clears the title, hint and image, and cancels any pending refresh,
            // which ends the refresh cycle.
            mTvTitle.setText("");
            mTvHint.setText("");
            mIvQRCode.setImageResource(0);
            onDetach();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStopListener();
    }

    public void onStartListener() {
        // The flag is set before loadData so that the first result already schedules its refresh.
        mStarted = true;
        saveAndsetMaxBrightness();
        loadData();
    }

    public void onStopListener() {
        mStarted = false;
        restoreBrightness();
        // Removing the callbacks stops a queued refresh from sending a request after the dialog is
        // hidden.
        onDetach();
    }

    public void onDetach() {
        mHandler.removeCallbacksAndMessages(null);
    }

    //保存当前亮度并设置最大亮度
    private void saveAndsetMaxBrightness() {
        // The cast throws ClassCastException if the dialog was built with a Context that is not an
        // Activity.
        mPreBrightness = FSystemSettingsUtils.getBrightnessUtilM((Activity) mContext);
        FSystemSettingsUtils.setBrightnessUtilM((Activity) mContext, FSystemSettingsUtils.MAX_BRIGHTNESS);
    }

    //恢复亮度
    private void restoreBrightness() {
        FSystemSettingsUtils.setBrightnessUtilM((Activity) mContext, mPreBrightness);
        mPreBrightness = 0.0f;
    }

    private void startLoading() {
        if (mPb != null) {
            mPb.setVisibility(View.VISIBLE);
            if (!mPb.isLoading()) {
                mPb.startAnimation();
            }
        }
    }

    private void stopLoading() {
        if (mPb != null) {
            mPb.stopAnimation();
            mPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQRCodeInfo(OrgQRCode orgQRCode) {
        setData(orgQRCode);
    }

    @Override
    public String getRequestTag() {
        return mTag;
    }

    @Override
    public boolean isHaveSuccessData() {
        return false;
    }

    @Override
    public void setHaveSuccessData(boolean haveSuccessData) {

    }

    @Override
    public void toast(String msg) {

    }

    @Override
    public void showWaitDialog(String tip) {

    }

    @Override
    public void delayDismissWaitDilaog(String msg) {

    }

    @Override
    public void dismissWaitDialog() {

    }

    @Override
    public CstWaitDialog getCstWaitDialog() {
        return null;
    }

    @Override
    public void showNoNetView() {

    }

    @Override
    public void showOtherErrorView(ResultMessage resultMessage) {
        // Any failed request shows the detail message as a toast and closes the dialog; closing
        // runs onStop, which restores the brightness.
        AlyToast.show("出错了，请重试~:" + resultMessage.getDetailMsg());
        dismiss();
    }

    @Override
    public void showLodingView() {
        // The QR image and the progress bar swap visibility here, and showSuccessView reverses the
        // swap.
        mIvQRCode.setVisibility(View.GONE);
        mPb.setVisibility(View.VISIBLE);
        startLoading();
    }

    @Override
    public void showNoDataView() {

    }

    @Override
    public void showSuccessView() {
        mIvQRCode.setVisibility(View.VISIBLE);
        mPb.setVisibility(View.GONE);
        stopLoading();
    }

    @Override
    public Activity getBaseActivity() {
        return (Activity) mContext;
    }
}
