/*
 * Holds five order-state counts as strings with plain accessors. No conversion, validation or
 * defaulting is done, so the values come back exactly as they were set.
 */
package cn.com.jalmevan.model.brand;

public class BrandOrderCountBean {

    /**
     * Kept as a String, so callers must parse it themselves before doing any arithmetic, and the
     * field stays null until it is set.
     */
    private String unPayTotal;
    private String unDeliverTotal;
    private String unReceiveTotal;
    private String unEvaluateTotal;
    private String completeTotal;

    public String getUnPayTotal() {
        return unPayTotal;
    }

    public void setUnPayTotal(String unPayTotal) {
        this.unPayTotal = unPayTotal;
    }

    public String getUnDeliverTotal() {
        return unDeliverTotal;
    }

    public void setUnDeliverTotal(String unDeliverTotal) {
        this.unDeliverTotal = unDeliverTotal;
    }

    public String getUnReceiveTotal() {
        return unReceiveTotal;
    }

    public void setUnReceiveTotal(String unReceiveTotal) {
        this.unReceiveTotal = unReceiveTotal;
    }

    public String getUnEvaluateTotal() {
        return unEvaluateTotal;
    }

    public void setUnEvaluateTotal(String unEvaluateTotal) {
        this.unEvaluateTotal = unEvaluateTotal;
    }

    public String getCompleteTotal() {
        return completeTotal;
    }

    public void setCompleteTotal(String completeTotal) {
        this.completeTotal = completeTotal;
    }
}
