package cn.com.telsalia.transaction.model;

/**
 * One line of goods of a delivered order, with its after-sale state.
 */
public class OrderGoodsHasJDBean extends OrderGoodsBean {
    /**
     * These five fields are read-only. The inherited fields keep their setters from
     * OrderGoodsBean.
     */
    private long thirdGdCode;
    /**
     * This is a field separate from the inherited number, and the two are not kept in step.
     */
    private int quantity;
    private int refundNumber;
    private String serviceId;
    private int status;

    public long getThirdGdCode() {
        return thirdGdCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRefundNumber() {
        return refundNumber;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getStatus() {
        return status;
    }
}
