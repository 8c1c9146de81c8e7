/*
 * Carries one goods change, an add or a remove of a single gdCode, as a plain value object.
 */
package cn.com.jalmevan.myshop.shop.mode;

public class GoodsOperationEvent {
    /**
     * 1 and 2 match GoodsOperation's OPERATION_ADD and OPERATION_DELETE, so an operation type can
     * pass between the two unchanged.
     */
    public static final int OPERATION_ADD = 1, OPERATION_REMOVE = 2;

    private int operationType;
    private String gdCode;

    public GoodsOperationEvent() {
    }

    public GoodsOperationEvent(int operationType, String gdCode) {
        this.operationType = operationType;
        this.gdCode = gdCode;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getGdCode() {
        return gdCode;
    }

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }
}
