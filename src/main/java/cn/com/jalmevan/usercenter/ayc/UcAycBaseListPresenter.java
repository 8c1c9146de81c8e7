/*
 * Canned-data presenter for the base list: getList ignores the user id, waits one second, then
 * passes the subclass's getData result to the view and switches the view to its success state.
 */
package cn.com.jalmevan.usercenter.ayc;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * 需要重写getData
 * 操作较复杂或数据是提前拿到的模拟类，则手动实现基类UcAycBaseListContract.IPresenter
 */
public abstract class UcAycBaseListPresenter<T> implements UcAycBaseListContract.IPresenter<T> {
    protected UcAycBaseListContract.IView<T> mView;
    protected String mTag;

    public UcAycBaseListPresenter(UcAycBaseListContract.IView<T> view, String mTag) {
        this.mView = view;
        this.mTag = mTag;
    }


    @Override
    public void getList(String userid) {
        // Posting to the main looper runs both view calls on the UI thread, whichever thread
        // called getList.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.showResultList(getData());
                mView.showSuccessView();
            }
        }, 1000);
    }

    protected abstract List<T> getData();

}
