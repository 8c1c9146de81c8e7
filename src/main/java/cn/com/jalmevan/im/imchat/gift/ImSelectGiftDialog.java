/*
 * Shows a confirmation dialog for sending one gift: it renders the gift's picture, price, owned
 * count, description and remark. The recipient of a conversation appears as a single avatar, a
 * group mosaic or an organisation icon, and the chosen count, remark and checkbox state are
 * reported through OnSelectGiftListener. The window is configured once in the constructor, while
 * onShow refreshes every field for a new gift and conversation before showing. The flag
 * isCanChoose, set in onShow, decides in renderSendTor whether tapping the avatar area asks the
 * listener to pick a recipient.
 */
package cn.com.jalmevan.im.imchat.gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.db.modle.GroupBeanManager;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imwidget.CstGroupImageView;
import cn.com.jalmevan.im.imwidget.CstGroupImageViewAdapter;
import cn.com.jalmevan.im.imwidget.GiftSelectButton;
import cn.com.jalmevan.im.imwidget.HintEditText;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class ImSelectGiftDialog extends Dialog {
    private ImageView giftImg, btnSend, chooseSb;
    private GiftSelectButton shopCartButton;
    private TextView tvGiftDesp, tvGiftTitle, toSendName, tvPrice, tvHaveNum;
    private CstGroupImageView groupImageView;
    private CircleImageView circleImageView;
    private CheckBox cbSelectFirst;
    private HintEditText giftRemark;
    OnSelectGiftListener onSelectGiftListener;
    private RelativeLayout rlAvatar;
    /**
     * Set by onShow before renderSendTor reads it, so the avatar click handler matches the latest
     * call.
     */
    private boolean isCanChoose;

    /**
     * Feeds the group avatar mosaic, loading each member's avatar by URL and user id.
     */
    CstGroupImageViewAdapter<BaseUserBean> mAdapter = new CstGroupImageViewAdapter<BaseUserBean>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, BaseUserBean userBean) {
            LoadImgUtils.loadImAvatar(imageView, userBean.getAvatar(), userBean.getUserId());
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }
    };

    public ImSelectGiftDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // requestFeature must come before setContentView, because Android rejects window features
        // once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.im_select_gift_dialog);
        getWindow().setWindowAnimations(R.style.imDelViewAnimation);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40ffffff")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
        float dialogWidth = context.getResources().getDimension(R.dimen.q936);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        // dialogWidth is a dimension in pixels that sets the dialog's fixed width.
        attributes.width = (int) dialogWidth;
        getWindow().setAttributes(attributes);
        // Views are looked up only after setContentView has inflated the layout.
        initView();
    }

    private void initView() {
        toSendName = (TextView) findViewById(R.id.tv_to_name);
        tvGiftTitle = (TextView) findViewById(R.id.tv_gift_name);
        tvGiftDesp = (TextView) findViewById(R.id.tv_gift_desp);
        tvPrice = (TextView) findViewById(R.id.tv_gift_price);
        tvHaveNum = (TextView) findViewById(R.id.tv_gift_have_num);
        giftImg = (ImageView) findViewById(R.id.gift_img);
        chooseSb = (ImageView) findViewById(R.id.iv_add_btn);
        rlAvatar = (RelativeLayout) findViewById(R.id.rl_ci_dialog_icon);
        btnSend = (ImageView) findViewById(R.id.btn_gift_send);
        circleImageView = (CircleImageView) findViewById(R.id.ci_dialog_icon);
        groupImageView = (CstGroupImageView) findViewById(R.id.gi_dialog_icon);
        shopCartButton = (GiftSelectButton) findViewById(R.id.shop_car_button);
        cbSelectFirst = (CheckBox) findViewById(R.id.select_from_gift_from_local_first);
        giftRemark = (HintEditText) findViewById(R.id.giftRemark);
    }

    public void onShow(GiftBean giftBean, String did, boolean isChoose) {
        // Example: onShow(gift, "", true) stores the flag, fills the gift fields, shows the
        // recipient prompt with the add button, attaches the avatar click handler and resets the
        // count to 1.
        isCanChoose = isChoose;
        renderGift(giftBean);
        renderSendTor(did);
        shopCartButton.setBuyCount(1);
        // Calling onShow on a visible dialog only refreshes its contents.
        if (!isShowing()) {
            show();
        }
    }

    public void renderSendTor(String did) {
        // When the id is set but no conversation is found locally, the recipient views keep
        // whatever they showed before.
        if (!TextUtils.isEmpty(did)) {
            MsgDialogBean msgDialogBean = ImDBManager.getInstance().getDialogById(did);
            if (msgDialogBean != null) {
                setSendObjectIcon(msgDialogBean);
            }
        } else {
            setViewVisble(circleImageView, false);
            setViewVisble(groupImageView, false);
            setViewVisble(chooseSb, true);
            setText(toSendName, "选择赠送的人");
        }
        // The listener is only attached when choosing is allowed, and is cleared otherwise.
        if (isCanChoose) {
            rlAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSelectGiftListener != null) {
                        onSelectGiftListener.onChooseSb();
                    }
                }
            });
        } else {
            rlAvatar.setOnClickListener(null);
        }
    }

    /**
     * Caps the count the selection button allows; ignored if the button was not found in the
     * layout.
     */
    public void setMaxNum(int num) {
        if (shopCartButton != null) {
            shopCartButton.setMax(num);
        }
    }

    public void setSendObjectIcon(MsgDialogBean dialogBean) {
        // A known recipient hides the add button; only chat conversations update the avatar and
        // name, and other kinds leave them unchanged.
        setViewVisble(chooseSb, false);
        if (dialogBean.isChatMsg()) {
            MsgDialogBean dialog = dialogBean;
            if (dialog.isSingle()) {
                setViewVisble(groupImageView, false);
                setViewVisble(circleImageView, true);
                String uid = dialog.getToUserId();
                BaseUserBean userBean = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(uid);
                // Without a locally cached user, the avatar falls back to the dialog icon and the
                // name falls back to the dialog name.
                if (userBean == null) {
                    NoNullUtils.setText(toSendName, dialog.getName());
                    LoadImgUtils.loadImAvatar(circleImageView, dialog.getIcon(), uid);
                } else {
                    NoNullUtils.setText(toSendName, userBean.getName(true));
                    LoadImgUtils.loadImAvatar(circleImageView, userBean.getAvatar(), uid);
                }
            } else if (dialog.isGroup() && !dialog.isSpecialGroup()) {
                NoNullUtils.setText(toSendName, dialog.getName());
                setViewVisble(groupImageView, true);
                setViewVisble(circleImageView, false);
                groupImageView.setAdapter(mAdapter);
                // At most four member avatars are shown; the size check trims a longer list to its
                // first four.
                List<BaseUserBean> bestBeans = GroupBeanManager.getInstance().getLocalMemberList(dialog.getDid(), 4);
                if (bestBeans != null) {
                    groupImageView.setImagesData(bestBeans.size() > 4 ? bestBeans.subList(0, 4) : bestBeans);
                } else {
                    // With no local member list, the members are fetched from the network, and the
                    // callback fills the mosaic and replaces the name with the group's name; on
                    // failure only a toast is shown.
                    GroupBeanManager.getInstance().getAllUserBeanForDidFromNet(dialog.getDid(), "", new GroupBeanManager.OnGroupDetailListener() {
                        @Override
                        public void onSuccess(GroupBean groupBean, List<BaseUserBean> userBeans) {
                            groupImageView.setImagesData(userBeans.size() > 4 ? userBeans.subList(0, 4) : userBeans);
                            NoNullUtils.setText(toSendName, groupBean.getName());
                        }

                        @Override
                        public void onFailed(ResultMessage resultMessage) {
                            AlyToast.show("获取用户信息失败");
                        }
                    });
                }
            } else if (dialog.isSpecialGroup()) {
                setViewVisble(groupImageView, false);
                setViewVisble(circleImageView, true);
                NoNullUtils.setText(toSendName, dialog.getName());
                // Organisation type 2 gets im_icon_dialog_class, 3 and 4 get
                // im_icon_dialog_acamdmy, and 6 gets im_icon_dialog_assoation; other types keep
                // the avatar view's current image.
                if (dialog.getOrgType() == 2 || dialog.getOrgType() == 3 || dialog.getOrgType() == 6
                        || dialog.getOrgType() == 4) {
                    if (dialog.getOrgType() == 2)
                        NoNullUtils.setImageResource(circleImageView, R.drawable.im_icon_dialog_class);
                    else if (dialog.getOrgType() == 3 || dialog.getOrgType() == 4)
                        NoNullUtils.setImageResource(circleImageView, R.drawable.im_icon_dialog_acamdmy);
                    else if (dialog.getOrgType() == 6)
                        NoNullUtils.setImageResource(circleImageView, R.drawable.im_icon_dialog_assoation);
                }
            }
        }
    }

    private void renderGift(final GiftBean giftBean) {
        // A null gift shows a toast and returns, leaving the previous gift's fields and send
        // handler in place.
        if (giftBean == null) {
            AlyToast.show("程序君该去跪键盘了~~~~");
            return;
        }
        setText(tvPrice, "\u00A5"+giftBean.getGiftPrice() + "/个");
        setText(tvHaveNum, String.format("(拥有%d个)", giftBean.getHaveNum()));
        setText(tvGiftTitle, giftBean.getGiftName());
        setText(tvGiftDesp, giftBean.getGift_description());
        // The stored remark is passed both as the field's text and to setDefaultText.
        setText(giftRemark, giftBean.getGiftRemark());
        if (giftRemark != null) {
            giftRemark.setDefaultText(giftBean.getGiftRemark());
        }
        // The checkbox is reset to checked for every gift shown.
        cbSelectFirst.setChecked(true);
        LoadImgUtils.loadImgbreviaryMulti(giftImg, giftBean.getGiftCover());
        // The handler captures this gift but reads the count, the remark's real text and the
        // checkbox only when Send is tapped, so edits made while the dialog is open are included.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectGiftListener != null) {
                    onSelectGiftListener.onSend(giftBean.getGiftId(), shopCartButton.getBuyCount(),
                            giftRemark.getRealText(), cbSelectFirst.isChecked());
                }
            }
        });
    }

    private void setText(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // Null and empty content both clear the view, so a previous value never lingers.
        if (content == null || TextUtils.isEmpty(content)) {
            textView.setText("");
        } else {
            textView.setText(content);
        }
    }

    private void setViewVisble(View view, boolean visible) {
        if (view == null) {
            return;
        }
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so hidden avatars take no space in the layout.
            view.setVisibility(View.GONE);
        }
    }

    public void setOnSelectGiftListener(OnSelectGiftListener onSelectGiftListener) {
        this.onSelectGiftListener = onSelectGiftListener;
    }

    public interface OnSelectGiftListener {
        /**
         * Receives the gift id, the chosen count, the remark text and whether the checkbox was
         * ticked.
         */
        void onSend(String giftId, int buyCount, String giftRemark, boolean selectFirst);

        /**
         * Called when the avatar area is tapped while choosing a recipient is allowed.
         */
        void onChooseSb();
    }
}
