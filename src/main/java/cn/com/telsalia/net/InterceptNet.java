package cn.com.telsalia.net;

import cn.com.telsalia.net.exception.DataException;
import cn.com.telsalia.net.exception.ServerException;

/**
 * Unwraps a raw response body: returns the payload to convert, or throws when the server reports
 * an error (LoginInvalidException, unchecked, when the login has expired).
 */
public interface InterceptNet {

    /**
     * Called on the main thread with the body after any leading byte order mark is removed. The
     * body may be null.
     */
    InterceptResult handler(String response) throws DataException, ServerException;
}
