/*
 * Lets a view switch its displayed page state to one PageStatus value.
 */
package cn.zalbetix.base.middle.mvp;

public interface IStatusView {

    void showStatusView(PageStatus status);
}
