/*
 * Shows a dialog for a gift package sent in a chat and drives its claim flow through a presenter.
 * Callers build it, chain setGift, setMsgBean, setSenderUserInfo and the sbView and
 * showSbPresentor setters, then show it. onStart then creates the presenter and asks it to check
 * the package. A passing check makes the dialog request the open, and a successful open closes the
 * dialog, plays the gift message animation and then jumps to the detail page. Other outcomes
 * switch the dialog to an "all taken" or "expired" state, jump to detail, or close it, while the
 * wait dialog is handled by the chat view passed in.
 */
package cn.com.jalmevan.im.imgift.getdetail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imchat.vp.rebuild.IImChatContacts;
import cn.com.jalmevan.im.imchat.vp.rebuild.PlayAnimationUtils;
import cn.com.jalmevan.im.imgift.model.GiftAnimation;
import cn.com.jalmevan.im.immodel.GiftSendNewMessage;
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

public class ImNewGiftDialog extends Dialog implements ImNewGiftDialogContract.IView {

    private View mContent;
    private ImageView mIvOpen, mIvClose;
    private View yellowBg;
    private TextView mTvHint, mTvDes, mTvStatus;
    private CircleImageView mAvatar;
    private EmojiconTextView mTvName;
    private ObjectAnimator mOpenAnim;
    private String mPackageId;
    private ImNewGiftDialogContract.IPresenter mPresenter;
    private BaseUserBean mSenderUser;
    private BaseActivity mActivity;
    private String mTag;
    private IImChatContacts.IShowSbView sbView;
    public IImChatContacts.IShowSbPresentor showSbPresentor;
    private MsgBean message;
    private String remark;

    /**
     * Keeps only the package id and remark from the message; the id must be set before show, since
     * onStart sends it to checkOpen.
     */
    public ImNewGiftDialog setGift(GiftSendNewMessage message) {
        mPackageId = message.getPackage_id();
        remark = message.getRemark();
        return this;
    }


    public ImNewGiftDialog setMsgBean(MsgBean message) {
        this.message = message;
        return this;
    }


    /**
     * Must run after construction, since it writes into views that init looked up. The status link
     * is hidden when the scene type is 0, and otherwise hidden unless the current user is the
     * sender, so only a sender in a nonzero scene keeps the layout's own visibility for it.
     */
    public ImNewGiftDialog setSenderUserInfo(BaseUserBean senderUserInfo) {
        mSenderUser = senderUserInfo;
        LoadImgUtils.loadImAvatar(mAvatar, senderUserInfo.getAvatar(), mSenderUser.getUserId());
        mTvName.setText("" + senderUserInfo.getName());
        if (Constant.imGiftSceneType == 0) {
            mTvStatus.setVisibility(View.GONE);
        } else {
            if (!Constant.userId.equals(mSenderUser.getUserId())) {
                mTvStatus.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public ImNewGiftDialog setShowSbPresentor(IImChatContacts.IShowSbPresentor showSbPresentor) {
        this.showSbPresentor = showSbPresentor;
        return this;
    }

    public ImNewGiftDialog setShowSbView(IImChatContacts.IShowSbView sbView) {
        this.sbView = sbView;
        return this;
    }

    /**
     * The tag reaches the presenter in onStart and labels its requests; the other constructors
     * leave it null.
     */
    public ImNewGiftDialog(Context context, String tag) {
        this(context);
        this.mTag = tag;
    }

    public ImNewGiftDialog(Context context) {
        // Theme 0 lets Dialog pick its default theme.
        this(context, 0);
    }

    public ImNewGiftDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        // The context must be a BaseActivity, since the cast comes before anything else; it is
        // kept for the detail jump and for resources.
        mActivity = (BaseActivity) context;
        if (context == null) {
            return;
        }
        // requestFeature has to come before setContentView, or Android throws; the transparent
        // background lets the layout's own shape show.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.FadeAnimation);

        View view = LayoutInflater.from(context).inflate(cn.com.jalmevan.R.layout.im_gift_dialog, null);
        mContent = view;
        if (view != null) {
            mIvOpen = (ImageView) view.findViewById(cn.com.jalmevan.R.id.iv_open);//    获取礼包
            mIvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mAvatar = mContent.findViewById(cn.com.jalmevan.R.id.ci_avatar);//    头像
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
            mIvClose = (ImageView) mContent.findViewById(cn.com.jalmevan.R.id.ivClose);//    关闭按钮
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            yellowBg = mContent.findViewById(cn.com.jalmevan.R.id.yellowBg);

            // Attached only when inflation gave a view; the lookups above expect the layout to
            // hold each id.
            setContentView(mContent);
        }

        // Full width and the height of the content, centered by the gravity set above.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new presenter on each start, then the check request with the current user and the
        // package id from setGift.
        mPresenter = new ImNewGiftDialogPresenter(this, mTag);
        mPresenter.checkOpen(Constant.userId, mPackageId);

    }

    @Override
    protected void onStop() {
        // Dialog calls onStop when it is dismissed, so every close also clears the shared wait
        // dialog.
        super.onStop();
        dismissWaitDialog();
        dismiss();
    }

    protected void jumpToDetail() {
        // Needs setSenderUserInfo to have run, since it reads the sender's id.
        JumpUtils.toImGetGiftDetailFragmentForResult(mActivity, mSenderUser.getUserId(), mPackageId, this.mSenderUser);
    }

    /**
     * Reached from a passing check; turns it into the open request for the same package and the
     * current user.
     */
    @Override
    public void showCheckResult() {
        ImGiftOpenBean openBean = new ImGiftOpenBean();    //打开礼包
        openBean.setPackageId(mPackageId);
        openBean.setUserId(Constant.userId);
        mPresenter.open(openBean);
    }

    @Override
    public void showCheckResultError(int errorCode) {
        dismiss();
    }

    @Override
    public void goGiftsDetail() {
        LogUtils.d("进入礼物包领取详情页");
        jumpToDetail();
        dismiss();
    }

    @Override
    public void showGiftsNone() {
        LogUtils.d("3: 展示礼物包已被领完");
        mContent.setVisibility(View.VISIBLE);
        mTvStatus.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.INVISIBLE);
        mIvOpen.setVisibility(View.INVISIBLE);
        mTvDes.setText("来晚一步，礼物已被抢完了~");
        dismissWaitDialog();
    }

    @Override
    public void showGiftsExpire() {
        LogUtils.d("4: 展示礼物包已过期");
        mContent.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.INVISIBLE);
        mIvOpen.setVisibility(View.INVISIBLE);
        mTvStatus.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = yellowBg.getLayoutParams();
        layoutParams.height = mActivity.getResources().getDimensionPixelOffset(cn.com.jalmevan.R.dimen.q150);
        yellowBg.setLayoutParams(layoutParams);

        mTvDes.setText("该礼物包已超过24小时。\n如已领取，可在“我的礼物包”中查看");
        dismissWaitDialog();

    }

    @Override
    public void openSuccess() {
        LogUtils.d("开包成功跳转详情 关闭自己。。");
        dismiss();

        showSbPresentor.showGiftMsg(message, new PlayAnimationUtils.OnPlayAnimationListerner() {
            @Override
            public void onFishih(GiftAnimation.AnimationValueBean animationValueBean) {
                jumpToDetail();
            }
        });

    }

    @Override
    public void openFail(ResultMessage e) {
        LogUtils.d("开包失败 停留  让开包包按钮可用。。,关闭动画");
        dismissWaitDialog();
        dismiss();
    }

    /**
     * The animator is built once and reused: a full turn around the Y axis every 1000 ms, repeated
     * as many times as an int allows; a call while it runs does nothing.
     */
    protected void startOpenAnim() {

        if (mOpenAnim == null) {
            mOpenAnim = ObjectAnimator.ofFloat(mIvOpen, "rotationY", 0, 360).setDuration(1000);
            mOpenAnim.setRepeatCount(Integer.MAX_VALUE);
        }

        if (!mOpenAnim.isRunning()) {
            mOpenAnim.start();
        }
    }

    protected void stopOpenAnim() {
        if (mOpenAnim != null && mOpenAnim.isRunning()) {
            mOpenAnim.end();
        }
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
    public void showLodingView() {

    }

    @Override
    public void showWaitDialog(String msg) {
        if (sbView != null) {
            sbView.showWaitDialog(msg);
        }
    }

    @Override
    public void showNoDataView() {

    }

    @Override
    public void showNoNetView() {

    }

    @Override
    public void showSuccessView() {

    }

    @Override
    public void showOtherErrorView(ResultMessage resultMessage) {

    }

    @Override
    public void dismissWaitDialog() {
        if (sbView != null) {
            sbView.dismissWaitDialog();
        }
    }

    //关闭WaitDialog 并且显示文字(如果StringMsg不为空)
    @Override
    public void delayDismissWaitDilaog(String msg) {
        if (sbView != null) {
            sbView.delayDismissWaitDilaog(msg);
        }
    }

    @Override
    public void toast(String hint) {
        AlyToast.show(hint);
    }

    @Override
    public CstWaitDialog getCstWaitDialog() {

        if (sbView == null) {
            return new CstWaitDialog(mActivity);
        }
        return sbView.getCstWaitDialog();
    }

    @Override
    public boolean isHaveSuccessData() {
        return false;
    }

    @Override
    public void setHaveSuccessData(boolean haveSuccessData) {

    }

    /**
     * super closes the dialog; the wait dialog is then cleared as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (sbView != null) {
            sbView.dismissWaitDialog();
        }
    }
}
