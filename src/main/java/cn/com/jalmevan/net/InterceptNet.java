package cn.com.jalmevan.net;

import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;

/**
 * Unwraps a raw response body: returns the payload to convert, or throws when the server reports
 * an error (LoginInvalidException, unchecked, when the login has expired).
 */
public interface InterceptNet {

    /**
     * requestInfo describes the request so errors can name it. The returned result is what the
     * ConvertJson reads.
     */
    InterceptResult handler(String response, String requestInfo) throws DataException, ServerException;
}
