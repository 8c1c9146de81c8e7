/*
 * Generic response wrapper holding a result boolean, a flag string, a payload of type T and a
 * message that can arrive under either of two fields.
 */
package cn.com.jalmevan.retrofit.wrapper;

public class BaseBean<T> {
    protected boolean result;
    protected String message;
    protected String flag;
    protected String msg;
    protected T data;

    public boolean isResult() {
        return result;
    }

    /**
     * Setters return this as a raw BaseBean so calls can be chained, though the chain loses the
     * type parameter.
     */
    public BaseBean setResult(boolean result) {
        this.result = result;
        return this;
    }

    /**
     * Prefers message; msg is used only when message is null, so a response carrying both shows
     * message.
     */
    public String getMessage() {
        return message != null ? message : msg;
    }

    public BaseBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getFlag() {
        return flag;
    }

    public BaseBean setFlag(String flag) {
        this.flag = flag;
        return this;
    }



    public T getData() {
        return data;
    }
    public BaseBean setData(T data){
        this.data=data;
        return this;
    }

}
