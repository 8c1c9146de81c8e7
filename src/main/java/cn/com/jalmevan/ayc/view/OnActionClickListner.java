/*
 * Callback that receives the integer action code of a tapped TaskAction button.
 */
package cn.com.jalmevan.ayc.view;

public interface OnActionClickListner {
    void onAction(int action);
}
