package cn.com.telsalia.net.request;

import cn.com.telsalia.net.ResultMessage;

import java.util.List;

/**
 * Receives one request's outcome on the main thread: onStart, then onSuccess (for an object or,
 * when the body is a JSON array, for a list), then exactly one onEnd. onSuccess returns false when
 * the data could not be used. The tag lets the requests of a screen be cancelled together.
 */
public class RequestListner<T> {
    private Class<T> clazz;
    private Object tag;

    public RequestListner(Class<T> clazz) {
        this("", clazz);
    }

    public RequestListner(Object tag, Class<T> clazz) {
        this.tag = tag;
        this.clazz = clazz;
    }

    public void onStart() {
    }

    /**
     * Both defaults accept the data, so a listener overriding neither never rejects.
     */
    public boolean onSuccess(T t) throws Exception {
        return true;
    }

    /**
     * Chosen instead of the single form when the body is a JSON array.
     */
    public boolean onSuccess(List<T> list) throws Exception {
        return true;
    }

    public void onEnd(ResultMessage resultMessage) {
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * The tag can change after construction; a request takes whatever tag is set when it is
     * cancelled.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
