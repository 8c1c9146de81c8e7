package cn.com.jalmevan.retrofit;

import cn.com.jalmevan.net.ResultMessage;

/**
 * Why a retrofit call failed: the server's error code and message, or one of the client codes of
 * NetworkConfig. A cancelled call is ignored by the screens.
 */
public class ResultException extends Exception {
    private final String code;

    public ResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Only a cancelled call is ignored; every other failure is for the screen to show.
     */
    public boolean isIgnore() {
        return isUserCancel();
    }

    public boolean isUserCancel() {
        return NetworkConfig.ERROR_CANCEL.equals(code);
    }

    public boolean isNoDataError() {
        return NetworkConfig.ERROR_NO_DATA.equals(code);
    }

    /** The same failure as the ResultMessage the screens show. */
    public ResultMessage toResultMsg() {
        // A code that is not an integer, null included, becomes CODE_UNKNOWN.
        int number;
        try {
            number = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            number = ResultMessage.CODE_UNKNOWN;
        }
        return ResultMessage.error(number, getMessage(), this);
    }

    public boolean isTokenInvalid() {
        return NetworkConfig.ERROR_TOKEN_INVALID.equals(code);
    }
}
