package cn.com.telsalia.model;

/**
 * The whole answer of the PHP backend: flag 1 means success, data the payload.
 */
public class BaseData<T> {
    /**
     * A missing flag reads as 0, which is not success.
     */
    protected int flag;
    protected T data;

    public int getFlag() {
        return flag;
    }

    public T getData() {
        return data;
    }
}
