/*
 * Callback from a paged view giving the newly shown page index, the page count and that page's
 * item.
 */
package cn.com.jalmevan.usercenter.life.calendar;

public interface CstCalendarChangeListener<T> {
    void onChanged(int position, int total, T t);
}
