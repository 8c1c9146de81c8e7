package cn.com.telsalia.transaction.model;

/**
 * One step of an order cancellation (status 1: done).
 */
public class CancelStatusBean implements java.io.Serializable {
    /**
     * Only 1 has a stated meaning (done), and an unset status reads as 0.
     */
    private int status;
    private String name;
    private String description;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
