package cn.com.telsalia.pay;

/**
 * Reads the result string of the Alipay app ("resultStatus={9000};memo={...};result={...}").
 */
public class Result {
    private String resultStatus = "";

    public Result(String rawResult) {
        // A null result leaves the status empty, which counts as failed.
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                int start = part.indexOf('{');
                int end = part.lastIndexOf('}');
                // A part with no braces, or with them the wrong way round, leaves the status as it
                // was. "resultStatus={9000}" gives "9000".
                if (start >= 0 && end > start) {
                    resultStatus = part.substring(start + 1, end);
                }
            }
        }
    }

    /**
     * The result status: "9000" paid, "6001" cancelled, anything else failed.
     */
    public String getResult() {
        return resultStatus;
    }
}
