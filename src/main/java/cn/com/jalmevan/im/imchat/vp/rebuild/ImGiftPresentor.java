/*
 * Drives gift giving in a chat: picking and previewing gifts, choosing a recipient conversation,
 * and a two-step pre-create then create request, followed by payment when one is needed.
 * initParams must run before sending so that did and chatType hold the target, and
 * onActivityResult can later change them. A successful pre-create stores the purchasable count and
 * the add id; create then stores the package id, which the pay presenter reads when it builds its
 * payment request. onStart and onStop are forwarded to the pay presenter.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.im.imchat.gift.ImSelectGiftDialog;
import cn.com.jalmevan.im.imgift.ImGiftDataSource;
import cn.com.jalmevan.im.imgift.model.GiftAddBean;
import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.im.imgift.model.GiftCreatReultBean;
import cn.com.jalmevan.im.imgift.model.GiftPreCreateResultBean;
import cn.com.jalmevan.im.imgift.pay.GiftPayPresentor;
import cn.com.jalmevan.im.imgift.pay.IGiftPayContancts;
import cn.com.jalmevan.im.imwidget.ImGiftSeeDetailsView;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ImGiftPresentor implements IImChatContacts.IImGiftPresentor, ImSelectGiftDialog.OnSelectGiftListener {
    /**
     * Chat view that supplies the activity, handler, request tag, wait dialogs and gift
     * notifications.
     */
    private final IImChatContacts.IImGiftView          view;
    /**
     * Captured once in the constructor, so the view must already have its activity when this
     * presenter is built.
     */
    private final Activity activity;

    /**
     * Selection dialog, created on the first gift tap and reused; later callbacks update or
     * dismiss it only when it exists.
     */
    ImSelectGiftDialog           imSelectGiftDialog;
    ImGiftSeeDetailsView         imGiftSeeDetailsView;
private IGiftPayContancts.IGiftPayPresentor payPresentor;


    private String bussType;
    private String did;
    private String toId;
    private String toName;
    private String toIcon;
    private int chatType;

    public ImGiftPresentor(final IImChatContacts.IImGiftView view) {
        this.view = view;
        this.activity = view.getBaseActivity();
        // Payment view adapter that hands handler and fragment requests to the chat view; on a
        // payment result it shows the message and closes the selection dialog if it is open.
        payPresentor = new GiftPayPresentor(new IGiftPayContancts.GiftPayView(view) {
            @Override
            public Handler getHandler() {
                return view.getHandler();
            }

            @Override
            public BaseFragment getFragment() {
                return view.getFragment();
            }

            @Override
            public void onHandlePayMsg(PayResultMsg response) {
                AlyToast.show(response.getMsg());
                if(imSelectGiftDialog!=null&&imSelectGiftDialog.isShowing()){
                    imSelectGiftDialog.dismiss();
                }
            }

            @Override
            public RequestParem getRequestParem(int payType) {
                // packageId is read at request time, so it carries the package from the latest
                // successful create; before any create it is empty.
                JavaRequestParem parem=JavaRequestParem.post(UrlAddress.getImGiftPayParam());
                parem.putBody("user_id", Constant.userId);
                parem.putBody("token", Constant.getLoginToken());
                parem.putBody("pay_way", payType);
                parem.putBody("package_id", packageId);
                return parem;
            }

        });
    }

    /**
     * Set when create succeeds; counsumeNum and giftId are set when pre-create succeeds.
     */
    private String packageId="";
    private int counsumeNum=0;
    @Override
    public void onClick(int postion, GiftBean giftBean) {
        if (imSelectGiftDialog == null) {
            imSelectGiftDialog = new ImSelectGiftDialog(activity);
        }
        // The dialog is refreshed for each tapped gift with the current target did and whether the
        // view needs a recipient chosen, and this presenter is registered as its selection
        // listener.
        imSelectGiftDialog.onShow(giftBean, did, view.isNeedChooseSb());
        imSelectGiftDialog.setOnSelectGiftListener(this);
    }

    @Override
    public void onLongClick(int postion, GiftBean giftBean, int x, int y, int widthPos) {
        if (imGiftSeeDetailsView == null) {
            imGiftSeeDetailsView = new ImGiftSeeDetailsView(activity);
        }
        // Preview view, created on the first long press and reused, placed at the given
        // coordinates.
        imGiftSeeDetailsView.play(x, y, widthPos, giftBean, view.getHandler(), null);
    }


    @Override
    public void initParams(int chatType, String did, String toId, String toName, String toIcon, String bussType) {
        this.bussType = bussType;
        this.did = did;
        this.toId = toId;
        this.toName = toName;
        this.toIcon = toIcon;
        this.chatType = chatType;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A result carrying a MsgDialogBean under "key-bean" switches the target conversation
            // and chat type, then notifies the view with the last pre-created gift id and count;
            // nothing happens if the selection dialog was never created.
            case 3010:
                if(data!=null){
                    Bundle bundle = data.getExtras();
                    if(bundle!=null){
                        MsgDialogBean dialogBean = bundle.getParcelable("key-bean");
                        if(dialogBean!=null){
                            if(imSelectGiftDialog!=null){
                                imSelectGiftDialog.setSendObjectIcon(dialogBean);
                                did=dialogBean.getDid();
                                chatType=dialogBean.getChatType();
                                view.notifyGift(giftId,counsumeNum,true);
                            }
                        }
                    }
                }
                break;


        }
    }

    @Override
    public void onStart(){
        if(payPresentor!=null)payPresentor.onStart();
    }

    @Override
    public void onStop(){
        if(payPresentor!=null)payPresentor.onStop();

    }
    private String giftId="";
    @Override
    public void onSend(String giftId, int num, String remark,boolean isMineGroupName) {
        if (num <= 0) {
            AlyToast.show("请选择赠送数量~~~");
            return;
        }
        if (TextUtils.isEmpty(did)) {
            AlyToast.show("请选择转赠人~");
            return;
        }
        if (remark == null) remark = "";
      List<GiftAddBean> giftAddBeanList=new ArrayList<>();
      giftAddBeanList.add(new GiftAddBean(giftId,num+""));
      preCreate(giftAddBeanList,isMineGroupName,remark);



    }

    @Override
    public void onChooseSb() {
        JumpUtils.toSelectGroup(view.getBaseActivity());
    }

    private void preCreate(final List<GiftAddBean> giftBeans, final boolean isMineGroupName, final String remark){
        ImGiftDataSource.postGiftPreCreate(giftBeans, isMineGroupName,view.getRequestTag(),
                new ImGiftDataSource.OnImGiftPreCreateListener() {
                    @Override
                    public void onSuccess(GiftPreCreateResultBean data) {
                        if (payPresentor != null) {
                            // When buying is allowed, the allowed count and add id are stored
                            // before create runs, and later notifications use them. The stored
                            // giftId comes from the response, not from onSend's argument.
                            if (data.isCanBuy()) {
                                counsumeNum=data.getCanBytNum();
                                ImGiftPresentor.this.giftId=data.getAddId();
                                create(counsumeNum,giftBeans,isMineGroupName,data.isNeedPay(),data.getTotalPrice(),remark);
                            } else {
                                // Otherwise the allowed count is shown in a toast (for example 2)
                                // and the selection dialog's maximum is capped to it; the wait
                                // dialog is closed only when that dialog exists.
                                int canBytNum = data.getCanBytNum();
                                AlyToast.show("抱歉,你只能转赠" + canBytNum + "个礼物");
                                if(imSelectGiftDialog!=null){
                                    imSelectGiftDialog.setMaxNum(canBytNum);
                                    view.dismissWaitDialog();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        view.delayDismissWaitDilaog(error);
                    }

                    @Override
                    public void onStart() {
                        // The wait dialog opened here is not reopened by create; create's failure
                        // closes it, and so does create's success on the free branch.
                        view.showWaitDialog("请稍后...");
                    }


                }
        );
    }



    /**
     * Posts the gift package to the current did and chatType; counsumeNum comes from pre-create
     * and is reported to the view on a free send.
     */
    private void create(final int counsumeNum, List<GiftAddBean> giftBeans, boolean isMineGroupName, final boolean isNeedPay, final String totalPrice, final String remark){
        ImGiftDataSource.postGiftCreate(did, giftBeans, remark, isMineGroupName, view.getRequestTag(), chatType,
                new ImGiftDataSource.OnImGiftCreateListener() {
                    @Override
                    public void onSuccess(GiftCreatReultBean data) {
                        packageId=data.getPackageId();
                        // Paid gifts open the pay dialog with the pre-create total price and wait
                        // for the pay result; free gifts are reported as sent at once and the
                        // selection dialog is closed.
                        if(isNeedPay){
                            payPresentor.onShowPayDialog(totalPrice);
                        }else{
                            view.delayDismissWaitDilaog("发送成功~~~");
                            view.notifyGift(ImGiftPresentor.this.giftId,counsumeNum, true);
                            if(imSelectGiftDialog!=null){
                                imSelectGiftDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        view.delayDismissWaitDilaog(error);
                    }

                    @Override
                    public void onStart() {
                    }


                }
        );
    }

}
