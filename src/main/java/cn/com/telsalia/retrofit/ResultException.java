package cn.com.telsalia.retrofit;

import cn.com.telsalia.net.ResultMessage;

/**
 * Why a retrofit call failed: the server's error code and message, or one of the client codes of
 * NetworkConfig.
 */
public class ResultException extends Exception {
    private final String errCode;

    public ResultException(String errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrorMsg() {
        return getMessage();
    }

    /**
     * The same failure as the ResultMessage the screens show.
     */
    public ResultMessage toResultMsg() {
        int number;
        try {
            // A null or non-number code also throws NumberFormatException: "-90801" gives -90801,
            // "abc" gives CODE_UNKNOWN.
            number = Integer.parseInt(errCode);
        } catch (NumberFormatException e) {
            number = ResultMessage.CODE_UNKNOWN;
        }
        return ResultMessage.error(number, getMessage(), this);
    }
}
