package cn.com.telsalia.net;

/**
 * What an InterceptNet keeps of a response: the payload to convert and the server's message.
 */
public class InterceptResult {
    private String result;
    private String message;

    /**
     * result replaces the body for conversion, and message becomes the text of the success
     * ResultMessage.
     */
    public InterceptResult(String result, String message) {
        this.result = result;
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
