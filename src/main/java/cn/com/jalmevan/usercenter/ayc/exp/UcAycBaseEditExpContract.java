/*
 * Declares the contract between an experience edit screen and its presenter: the view shows one
 * item of type T, and the presenter deletes, edits or adds an entry with text fields and start and
 * end times as longs.
 */
package cn.com.jalmevan.usercenter.ayc.exp;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;

public class UcAycBaseEditExpContract{
    public interface IPresenter{
        void del(String id);
        void edit(String bId, String proName, String role, String content, String gain, long startTime, long endTime);
        void add(String proName, String role, String content, String gain, long startTime, long endTime);
    }
    public interface IView<T> extends IBaseView,IUABaseView{
        void showInfo(T data);
    }
}
