/*
 * Drives a view's page states over one request. onStart shows the loading page unless data is
 * already on screen, and any success marks the view as having data and, by default, shows the
 * content. On failure it changes the page only when no data has been shown yet, choosing it by
 * error code.
 */
package cn.com.jalmevan.net.request;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultMessage;

import java.util.List;

/**
 * Drives the view's page states: loading until the first data arrives, then the content; on
 * failure with no data shown yet, the no-data, no-network or error page.
 */
public class BaseLodingTagRequestLisenter<T> extends BaseTagRequestLisenter<T> {
    private IBaseView loadingView;
    /**
     * When true, each new request forgets the earlier data, so it shows the loading page and, on
     * failure, an error page in place of the old content.
     */
    private boolean clearDataForNextRequest;
    private boolean isAutoShowSuccessView;

    public BaseLodingTagRequestLisenter(IBaseView view, Class<T> clazz) {
        this(view, clazz, false);
    }

    public BaseLodingTagRequestLisenter(IBaseView view, Class<T> clazz, boolean clearDataForNextRequest) {
        this(view, clazz, clearDataForNextRequest, true);
    }

    public BaseLodingTagRequestLisenter(IBaseView view, Class<T> clazz, boolean clearDataForNextRequest,
                                        boolean isAutoShowSuccessView) {
        super(view, clazz);
        this.loadingView = view;
        this.clearDataForNextRequest = clearDataForNextRequest;
        this.isAutoShowSuccessView = isAutoShowSuccessView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (clearDataForNextRequest) {
            loadingView.setHaveSuccessData(false);
        }
        // A view that already shows data keeps it during a refresh instead of flashing the loading
        // page.
        if (!loadingView.isHaveSuccessData()) {
            loadingView.showLodingView();
        }
    }

    @Override
    public boolean onSuccess(T t) throws Exception {
        // The view is marked before the caller's handler runs, so the handler sees
        // isHaveSuccessData() as true.
        succeeded();
        return super.onSuccess(t);
    }

    @Override
    public boolean onSuccess(List<T> list) throws Exception {
        succeeded();
        return super.onSuccess(list);
    }

    private void succeeded() {
        loadingView.setHaveSuccessData(true);
        if (isAutoShowSuccessView) {
            loadingView.showSuccessView();
        }
    }

    @Override
    public void onEnd(ResultMessage resultMessage) {
        super.onEnd(resultMessage);
        if (resultMessage.isSuccess()) {
            // Also for listeners whose onSuccess does not call this class's.
            succeeded();
            return;
        }
        // Once data is on screen, a failed refresh leaves the content as it is.
        if (loadingView.isHaveSuccessData()) {
            return;
        }
        // -10005 maps to the no-data page and -10006 to the no-network page; any other code,
        // including the server's own, gets the general error page with the full ResultMessage.
        if (resultMessage.getErrorCode() == -10005) {
            loadingView.showNoDataView();
        } else if (resultMessage.getErrorCode() == -10006) {
            loadingView.showNoNetView();
        } else {
            loadingView.showOtherErrorView(resultMessage);
        }
    }
}
