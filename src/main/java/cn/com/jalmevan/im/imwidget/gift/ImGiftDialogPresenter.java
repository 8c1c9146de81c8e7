/*
 * A presenter that turns the two gift requests into view callbacks. checkOpen and open each send
 * through ImGiftDS, with a listener that carries the view's tag. On success, onSuccess calls
 * showCheckResult or openSuccess. Failures are split by error code into the detail, all-taken and
 * expired views; any other code is shown as a toast and passed to the view's generic error
 * callback. It holds no state besides the view and the tag.
 */
package cn.com.jalmevan.im.imwidget.gift;

import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftCheckOpenResultBean;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftOpenBean;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ImGiftDialogPresenter implements ImGiftDialogContract.IPresenter ,IBeanTypes {

    private ImGiftDialogContract.IView mView;
    private String mTag;

    public ImGiftDialogPresenter(ImGiftDialogContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }

    @Override
    public void checkOpen(int type, final String userId, String packageId) {

        ImGiftDS.getGiffCheckOpen(type, userId, packageId, new RequestListner<ImGiftCheckOpenResultBean>(mTag, ImGiftCheckOpenResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The check shows a wait dialog when the request starts, and onEnd dismisses it
                // whatever the outcome.
                mView.showWaitDialog("打开中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                // Success is handled in onSuccess, so only failures are routed here. open routes
                // the same three IBeanTypes codes the same way, so the taken or expired view can
                // come from either request.
                if (!resultMessage.isSuccess()){
                    switch (resultMessage.getErrorCode()){
                        case IM_GIFT_CHECK_TYPE_TO_DETAIL:
                            //礼物包领取详情页
                            mView.goGiftsDetail();
                            break;
                        case IM_GIFT_CHECK_TYPE_NONE:
                            //礼物包已被抢完 显示抢完视图

                            mView.showGiftsNone();
                            break;
                        case IM_GIFT_CHECK_TYPE_EXPIRE:
                            //礼物包已过期  显示过期
                            mView.showGiftsExpire();
                            break;
                        default:
                            //其他的情况
                            AlyToast.show(resultMessage.getDetailMsg());
                            mView.showCheckResultError(resultMessage.getErrorCode());
                            break;
                    }
                }
            }

            @Override
            public boolean onSuccess(ImGiftCheckOpenResultBean response) throws Exception {
                mView.showCheckResult(response);
                return super.onSuccess(response);
            }
        });
    }


    @Override
    public void open(ImGiftOpenBean openBean) {
        // Unlike checkOpen, this shows no wait dialog; the dialog's spinning button is the only
        // sign of progress.
        ImGiftDS.getGiftOpen(openBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // The routing matches checkOpen, except that the default case calls openFail,
                // which keeps the dialog open for a retry. Here super.onEnd runs after the view
                // callbacks, while checkOpen calls it before them.
                if (!resultMessage.isSuccess()){
                    switch (resultMessage.getErrorCode()){
                        case IM_GIFT_CHECK_TYPE_TO_DETAIL:
                            //礼物包领取详情页
                            mView.goGiftsDetail();
                            break;
                        case IM_GIFT_CHECK_TYPE_NONE:
                            //礼物包已被抢完 显示抢完视图

                            mView.showGiftsNone();
                            break;
                        case IM_GIFT_CHECK_TYPE_EXPIRE:
                            //礼物包已过期  显示过期
                            mView.showGiftsExpire();
                            break;
                        default:
                            //其他的情况
                            AlyToast.show(resultMessage.getDetailMsg());
                            mView.openFail(resultMessage);
                            break;
                    }
                }
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(String response) throws Exception {
                // The response string is not used; success alone triggers the jump to the detail
                // page.
                mView.openSuccess();
                return super.onSuccess(response);
            }
        });
    }
}
