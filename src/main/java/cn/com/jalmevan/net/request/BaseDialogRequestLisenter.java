/*
 * Shows the view's wait dialog in onStart and dismisses it in onEnd, each after the superclass
 * step. RequestListner promises exactly one onEnd per request, so each dialog shown is dismissed
 * once.
 */
package cn.com.jalmevan.net.request;

import cn.com.jalmevan.mvp.IBaseDialogView;
import cn.com.jalmevan.net.ResultMessage;

/**
 * Shows the view's wait dialog while the request runs.
 */
public class BaseDialogRequestLisenter<T> extends BaseTagRequestLisenter<T> {
    /**
     * The view is kept here because the tag listener keeps no field a subclass could read.
     */
    private final IBaseDialogView dialogView;
    private final String waitTitle;

    public BaseDialogRequestLisenter(IBaseDialogView view, Class<T> clazz) {
        this(view, clazz, "正在请求中...");
    }

    public BaseDialogRequestLisenter(IBaseDialogView view, Class<T> clazz, String waitTitle) {
        super(view, clazz);
        this.dialogView = view;
        this.waitTitle = waitTitle;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialogView.showWaitDialog(waitTitle);
    }

    @Override
    public void onEnd(ResultMessage resultMessage) {
        super.onEnd(resultMessage);
        dialogView.dismissWaitDialog();
    }
}
