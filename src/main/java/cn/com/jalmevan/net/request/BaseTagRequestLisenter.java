package cn.com.jalmevan.net.request;

import cn.com.jalmevan.mvp.IBaseDialogView;

/**
 * A listener tagged with its view's request tag, so the view's requests end with it.
 */
public class BaseTagRequestLisenter<T> extends RequestListner<T> {
    protected IBaseDialogView view;

    public BaseTagRequestLisenter(IBaseDialogView view, Class<T> clazz) {
        super(view, clazz);
        this.view = view;
    }
}
