package cn.com.jalmevan.net.request;

import cn.com.jalmevan.mvp.IBaseDialogView;

/**
 * A listener tagged with its view's request tag, so the view's requests end with it. (It keeps no
 * field a subclass could see, so the anonymous listeners of presenters still reach their own view.)
 */
public class BaseTagRequestLisenter<T> extends RequestListner<T> {

    /**
     * The tag comes from the view's getRequestTag; a null view is allowed.
     */
    public BaseTagRequestLisenter(IBaseDialogView view, Class<T> clazz) {
        super(view, clazz);
    }
}
