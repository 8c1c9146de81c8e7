/*
 * Runs the two gift package requests for the dialog: checkOpen first, then open, started by the
 * view's showCheckResult. Each listener carries the dialog's tag, and both map the same error
 * codes, taken from IBeanTypes, to the view. An already claimed package goes to detail, none left
 * and expired switch the dialog's state, and any other code shows the server's detail message as a
 * toast before the dialog closes.
 */
package cn.com.jalmevan.im.imgift.getdetail;

import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftOpenBean;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ImNewGiftDialogPresenter implements ImNewGiftDialogContract.IPresenter, IBeanTypes {
    private ImNewGiftDialogContract.IView mView;

    private String mTag;

    public ImNewGiftDialogPresenter(ImNewGiftDialogContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    /**
     * 校验开包条件
     *
     * @param userId
     * @param packageId
     */
    @Override
    public void checkOpen(String userId, String packageId) {
    // The wait dialog goes up in onStart and comes down in onEnd, before the error code is read.
    ImNewGiftDS.getImGiffCheckOpen(userId, packageId, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("打开中...");
            }

            @Override
            public boolean onSuccess(String imGiftCheckOpenBean) throws Exception {
                // The view answers by sending the open request, so the two requests run one after
                // the other.
                mView.showCheckResult();
                return super.onSuccess(imGiftCheckOpenBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                // Only failures are routed here; a success was already passed on in onSuccess.
                if (!e.isSuccess()) {
                    int errorCode = e.getErrorCode();
                    switch (errorCode) {
                        // IM_GIFT_CHECK_FLAG_ERROR is ignored without any message, so the dialog
                        // stays as it is.
                        case IM_GIFT_CHECK_FLAG_ERROR:
                            break;
                        case IM_GIFT_CHECK_FLAG_TO_DETAIL: // 用户已领取，跳转详情
                            mView.goGiftsDetail();
                            break;
                        case IM_GIFT_CHECK_FlAG_NONE: // 礼物已经被抢完
                            mView.showGiftsNone();
                            break;
                        case IM_GIFT_CHECK_FLAG_EXPIRE: // 礼物过期
                            mView.showGiftsExpire();
                            break;
                        default:
                            AlyToast.show(e.getDetailMsg());
                            mView.showCheckResultError(e.getErrorCode());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 开启礼包
     *
     * @param openBean
     */
    @Override
    public void open(ImGiftOpenBean openBean) {
        // This listener shows no wait dialog of its own.
        ImNewGiftDS.getImGiftOpen(openBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(String imGiftOpenResultBean) throws Exception {
                mView.openSuccess();
                return super.onSuccess(imGiftOpenResultBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Same code mapping as checkOpen except that the fallback calls openFail; unlike
                // checkOpen, super.onEnd runs after the dispatch.
                if (!e.isSuccess()) {
                    int errorCode = e.getErrorCode();
                    switch (errorCode) {

                        // An error flag is dropped without a message here as well.
                        case IM_GIFT_CHECK_FLAG_ERROR:
                            break;
                        case IM_GIFT_CHECK_FLAG_TO_DETAIL: // 用户已领取，跳转详情
                            mView.goGiftsDetail();
                            break;
                        case IM_GIFT_CHECK_FlAG_NONE: // 礼物已经被抢完
                            mView.showGiftsNone();
                            break;
                        case IM_GIFT_CHECK_FLAG_EXPIRE: // 礼物过期
                            mView.showGiftsExpire();
                            break;
                        default:
                            AlyToast.show(e.getDetailMsg());
                            mView.openFail(e);
                            break;
                    }
                }
                super.onEnd(e);
            }
        });
    }
}
