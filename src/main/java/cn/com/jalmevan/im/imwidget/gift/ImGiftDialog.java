/*
 * A modal dialog for opening a gift package, acting as the view half of a view–presenter pair.
 * Callers construct it, set the type, package id, dialog id and sender through the chained
 * setters, and then show it. onStart creates a fresh presenter and asks the server whether the
 * package can be opened. The presenter answers through the IView callbacks, which fill in the
 * description, switch to the "all taken" or "expired" layout, or jump to the detail web page and
 * dismiss. Tapping the open button spins it and posts an open request, and a failure enables it
 * again.
 */
package cn.com.jalmevan.im.imwidget.gift;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftCheckOpenResultBean;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftOpenBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

public class ImGiftDialog extends Dialog implements ImGiftDialogContract.IView {

    /**
     * Gift type and package id are sent unchanged in both the check and the open request, so they
     * must be set before show(), because onStart reads them.
     */
    private int mType;
    private String mPackageId;
    /**
     * Request tag passed to the presenter and returned by getRequestTag. Only the tag constructor
     * sets it; otherwise it stays null.
     */
    private String mTag;
    private BaseActivity mActivity;
    /**
     * Dialog id, copied into the open request body.
     */
    private String mDid;
    private View mContent;
    private CircleImageView mAvatar;
    private EmojiconTextView mTvName;
    private TextView mTvDes;
    private TextView mTvStatus;
    private ImageView mIvOpen;
    private ImageView mIvClose;
    private TextView mTvHint;

    private BaseUserBean mSenderUser;
    private CstWaitDialog cstWaitDialog;
    /**
     * A new presenter is created in every onStart, so this is null until the dialog first starts.
     * The open button's click handler depends on onStart having run.
     */
    private ImGiftDialogContract.IPresenter mPresenter;
    private View yellowBg;

    public ImGiftDialog setGiftTypeAndId(int type, String package_id) {
        mType = type;
        mPackageId = package_id;
        return this;
    }

    public ImGiftDialog setDid(String did) {
        mDid = did;
        return this;
    }

    /**
     * Must be called after construction, because the avatar and name views are looked up in init.
     * The status link keeps its layout visibility only when the scene type is non-zero and the
     * sender is the current user; in every other case it is hidden.
     */
    public ImGiftDialog setSenderUserInfo(BaseUserBean user) {
        mSenderUser = user;
        LoadImgUtils.loadImAvatar(mAvatar, user.getAvatar(), mSenderUser.getUserId());
        mTvName.setText("" + user.getName());
        if (Constant.imGiftSceneType == 0) {
            mTvStatus.setVisibility(View.GONE);
        }else if (!Constant.userId.equals(mSenderUser.getUserId())){
            // 不是自己发出的礼物包
            mTvStatus.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Delegates to the one-argument constructor, which uses theme 0. The tag is stored after init,
     * which works because the tag is read only in onStart.
     */
    public ImGiftDialog(Context context, String tag) {
        this(context);
        mTag = tag;

    }

    public ImGiftDialog(Context context) {
        this(context, 0);
    }

    public ImGiftDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mActivity = (BaseActivity) context;
        if (context == null) {
            return;
        }
        // The no-title feature has to be requested before setContentView, because Android throws
        // if a feature is requested after content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // A fully transparent window background, so that only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.FadeAnimation);
        View view = (LayoutInflater.from(context).inflate(cn.com.jalmevan.R.layout.im_gift_dialog, null));
        mContent = view;
        if (mContent != null) {
            mIvOpen = (ImageView) mContent.findViewById(cn.com.jalmevan.R.id.iv_open);
            mIvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startOpenAnim();
                    // Disabling the button blocks repeat taps while the request is in flight. Only
                    // openFail enables it again.
                    mIvOpen.setEnabled(false);
                    ImGiftOpenBean bean = new ImGiftOpenBean();
                    bean.setType(mType);
                    bean.setPackageId(mPackageId);
                    // The opener is always the logged-in user, not the sender.
                    bean.setUserId(Constant.userId);
                    bean.setDialogId(mDid);
                    mPresenter.open(bean);

                }
            });


            mAvatar = (CircleImageView) mContent.findViewById(cn.com.jalmevan.R.id.ci_avatar);
            mTvName = (EmojiconTextView) mContent.findViewById(cn.com.jalmevan.R.id.tv_name);
            mTvDes = (TextView) mContent.findViewById(cn.com.jalmevan.R.id.tv_discription);
            mTvStatus = (TextView) mContent.findViewById(cn.com.jalmevan.R.id.tv_status);
            mTvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToDetail();
                    dismiss();
                }
            });
            mTvHint = (TextView) mContent.findViewById(cn.com.jalmevan.R.id.tv_content);
            mIvClose = (ImageView) mContent.findViewById(cn.com.jalmevan.R.id.ivClose);
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            yellowBg = mContent.findViewById(cn.com.jalmevan.R.id.yellowBg);
            setContentView(mContent);
        }

        // The window is full width and as tall as its content; this is applied after
        // setContentView, once the layout is attached.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(lp);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start creates a new presenter and sends a new check request, so hiding and
        // reshowing the dialog queries the package state again.
        mPresenter = new ImGiftDialogPresenter(this, mTag);
        mPresenter.checkOpen(mType, Constant.userId, mPackageId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the spin and closes any wait dialog, so that neither outlives the visible dialog.
        stopOpenAnim();
        dismissWaitDialog();
    }

    private ObjectAnimator mOpenAnim;

    protected void startOpenAnim() {
        if (mOpenAnim == null) {
            // One full turn around the vertical axis per 1000 ms, repeated Integer.MAX_VALUE
            // times, so in practice it spins until stopOpenAnim ends it. The animator is built
            // once and then reused.
            mOpenAnim = ObjectAnimator.ofFloat(mIvOpen, "rotationY", new float[]{(float) 0, (float) 360}).setDuration(1000);
            mOpenAnim.setRepeatCount(Integer.MAX_VALUE);
        }
        if (!mOpenAnim.isRunning()) {
            mOpenAnim.start();
        }
    }

    protected void stopOpenAnim() {
        if (mOpenAnim != null && mOpenAnim.isRunning()) {
            // end() jumps to the final 360° value, which looks the same as unrotated.
            mOpenAnim.end();
        }
    }

    protected void jumpToDetail() {
        JumpUtils.toWebViewActivity(mActivity, UrlAddress.H5_URL_GIFT_DETAIL, "礼物包详情");
    }

    @Override
    public void showCheckResult(ImGiftCheckOpenResultBean resultBean) {
        // Only a non-null result makes the content visible and shows the server's remark; a null
        // result changes nothing.
        if (resultBean!=null){
            mContent.setVisibility(View.VISIBLE);
            mTvDes.setText(resultBean.getRemark());
        }
    }

    /**
     * Any unrecognised check failure closes the dialog. The presenter has already shown the
     * server's message as a toast.
     */
    @Override
    public void showCheckResultError(int errorCode) {
        //弹窗消失
        dismiss();
    }

    @Override
    public void goGiftsDetail() {
        LogUtils.d("-1001: 进入礼物包领取详情页,goGiftsDetail()");
        //弹窗消失 跳到详情界面
        jumpToDetail();
        dismiss();

    }

    @Override
    public void showGiftsNone() {
        LogUtils.d("-1002: 展示礼物包已被领完showGiftsNone()");
        mContent.setVisibility(View.VISIBLE);
        // All taken: the open button and hint are hidden, and the status link is shown even if
        // setSenderUserInfo hid it.
        mTvStatus.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.INVISIBLE);
        mIvOpen.setVisibility(View.INVISIBLE);
        mTvDes.setText("来晚一步，礼物已被抢完了~");
    }

    @Override
    public void showGiftsExpire() {
        LogUtils.d("过期了。。。");
        mContent.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.INVISIBLE);
        mIvOpen.setVisibility(View.INVISIBLE);
        // Unlike the "all taken" state, this state hides the status link.
        mTvStatus.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = yellowBg.getLayoutParams();
        // The yellow background is resized to the q150 dimension.
        layoutParams.height = mActivity.getResources().getDimensionPixelOffset(cn.com.jalmevan.R.dimen.q150);
        yellowBg.setLayoutParams(layoutParams);
        mTvDes.setText("该礼物包已超过24小时。\n如已领取，可在“我的礼物包”中查看");
    }

    @Override
    public void openSuccess() {
        LogUtils.d("开包成功跳转详情 关闭自己。。");
        //弹窗消失 跳到详情界面
        jumpToDetail();
        dismiss();
    }

    @Override
    public void openFail(ResultMessage resultMessage) {
        LogUtils.d("开包失败 停留  让开包包按钮可用。。,关闭动画");
        // This is the only path that enables the button again and stops the spin, so the user can
        // retry.
        mIvOpen.setEnabled(true);
        stopOpenAnim();
        //停留  让开包包按钮可用
    }

    @Override
    public String getRequestTag() {
        return mTag;
    }

    @Override
    public Activity getBaseActivity() {
        return mActivity;
    }

    @Override
    public void showWaitDialog(String msg) {
        // Created lazily and shared with getCstWaitDialog, so both use the same instance.
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(mActivity);
        }
        cstWaitDialog.show(msg, true, null);

    }

    @Override
    public void dismissWaitDialog() {
        if (cstWaitDialog != null && cstWaitDialog.isShowing()) {
            cstWaitDialog.cancel();
        }
    }

    @Override
    public void delayDismissWaitDilaog(String msg) {
        // Acts only on a wait dialog that is already showing: it swaps in the new message and then
        // cancels after 500 ms.
        if (cstWaitDialog != null && cstWaitDialog.isShowing()) {
            cstWaitDialog.show(msg,true,null);
            cstWaitDialog.delayCancel(500);
        }
    }

    @Override
    public void showLodingView() {

    }

    @Override
    public void showNoDataView() {

    }

    @Override
    public void showNoNetView() {

    }

    @Override
    public void toast(String msg) {
        AlyToast.show(msg);
    }

    @Override
    public void showOtherErrorView(ResultMessage msg) {

    }

    @Override
    public CstWaitDialog getCstWaitDialog() {
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(mActivity);
        }
        return cstWaitDialog;
    }

    @Override
    public void showSuccessView() {

    }

    /**
     * Always false, and setHaveSuccessData ignores its argument.
     */
    @Override
    public boolean isHaveSuccessData() {
        return false;
    }

    @Override
    public void setHaveSuccessData(boolean b) {

    }
}
