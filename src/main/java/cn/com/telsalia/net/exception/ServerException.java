package cn.com.telsalia.net.exception;

import cn.com.telsalia.net.ResultMessage;

/**
 * The server answered with an error code and message.
 */
public class ServerException extends Exception {
    private int code;

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public ResultMessage parse() {
        // The server's code passes through unchanged, with this exception attached.
        return ResultMessage.error(code, getMessage(), this);
    }
}
