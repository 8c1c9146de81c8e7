package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A whole older server answer: flag, message and the data of type T.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SuperBean<T> extends BaseBean {

    /**
     * Jackson needs the full generic type to bind this; otherwise objects arrive as maps.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
