package cn.com.telsalia.net.exception;

/**
 * The request succeeded but brought no data.
 */
public class NoDataException extends DataException {

    /**
     * A subclass of DataException, so it must be caught first. IonNetInterface maps it to -10005
     * instead of -10001.
     */
    public NoDataException() {
        super("暂无数据");
    }

    public NoDataException(String message) {
        super(message);
    }
}
