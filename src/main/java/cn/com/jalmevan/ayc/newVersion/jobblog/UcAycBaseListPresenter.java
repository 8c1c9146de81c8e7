/*
 * Serves a list to the view without a network request. getList ignores the user id, waits 1000 ms
 * on the main looper, then passes getData()'s list to the view and shows its success state.
 * Subclasses supply only getData.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public abstract class UcAycBaseListPresenter<T> implements UcAycBaseListContract.IPresenter<T> {

    protected UcAycBaseListContract.IView<T> mView;
    protected String mTag;

    public UcAycBaseListPresenter(UcAycBaseListContract.IView<T> view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void getList(String uid) {
        // The main looper makes both view calls run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.showResultList(getData());
                mView.showSuccessView();
            }

        }, 1000);
    }

    protected abstract List<T> getData();
}
