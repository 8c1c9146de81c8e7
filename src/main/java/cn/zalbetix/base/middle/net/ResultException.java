package cn.zalbetix.base.middle.net;

/**
 * A failed server call: the code (NetworkConfig or the server's flag) and the message to show.
 */
public class ResultException extends RuntimeException {

    /**
     * May be null when the server's answer has no flag.
     */
    private final String code;

    /**
     * Unchecked, so Retrofit's converter can throw it and RxJava delivers it to onError.
     */
    public ResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
