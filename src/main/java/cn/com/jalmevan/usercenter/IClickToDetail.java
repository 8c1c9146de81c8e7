/*
 * Single-method callback that hands over a list position; post view holders receive it.
 */
package cn.com.jalmevan.usercenter;

public interface IClickToDetail {
    void onDetail(int position);
}
