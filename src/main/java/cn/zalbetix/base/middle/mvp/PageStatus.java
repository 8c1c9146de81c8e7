/*
 * Lists the page states a view can show through IStatusView: normal, two kinds of loading,
 * success, end of data, and four errors split by cause.
 */
package cn.zalbetix.base.middle.mvp;

public enum PageStatus {

    /**
     * 正常状态
     */
    STATUS_NORMAL,
    /**
     * 加载状态
     */
    STATUS_LOADING_ADD,
    /**
     * 加载状态
     */
    STATUS_LOADING_REFRESH,
    /**
     * 成功状态
     */
    STATUS_SUCCESS,
    /**
     * 末尾状态
     */
    STATUS_END,
    /**
     * 操作错误状态
     */
    STATUS_ERROR_OPERATION,
    /**
     * 网络错误状态
     */
    STATUS_ERROR_NET,
    /**
     * 数据为空状态
     */
    STATUS_ERROR_NO_DATA,

    /**
     * 服务器错误
     */
    STATUS_ERROR_SERVER;
}
