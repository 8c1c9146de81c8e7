package cn.com.telsalia.net.convert;

/**
 * Turns a response body into the caller's type.
 */
public interface ConvertJson<T> {

    /**
     * The implementations here throw DataException on unreadable input, but the contract allows
     * any Exception.
     */
    T convert(String json) throws Exception;
}
