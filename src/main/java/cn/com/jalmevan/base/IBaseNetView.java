package cn.com.jalmevan.base;

import cn.com.jalmevan.net.ResultMessage;

/**
 * A page that shows the state of its requests: a loading page or wait dialog, the content, or an
 * error page.
 */
public interface IBaseNetView {
    /**
     * Loading types passed to showNetLoading as loadType.
     */
    int TYPE_DILOAG_LODING = 2; //对话框
    int TYPE_GLOBAL_LODING = 1; //页面网络加载，可执行重新加载
    int TYPE_NONE = 0; //不提示

    /**
     * loadType is one of TYPE_NONE, TYPE_GLOBAL_LODING or TYPE_DILOAG_LODING; only the global page
     * can be reloaded.
     */
    void showNetLoading(final int loadType, String msg);

    void showNetError(final ResultMessage error);

    void showDelayNetSuccess(final String msg);

    void showNetSuccess();

    /**
     * Tag for the requests of this view.
     */
    String getRequestTag();
}
