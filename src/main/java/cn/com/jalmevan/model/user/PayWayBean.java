package cn.com.jalmevan.model.user;

/**
 * A pay option of the order screens: the same as the shared PayWayBean.
 */
public class PayWayBean extends cn.com.jalmevan.model.PayWayBean {

    /**
     * All superclass fields start null, the int one 0.
     */
    public PayWayBean() {
        super(null, null, null, null, 0, null);
    }

    /**
     * Alias of setSelect.
     */
    public void setIsSelect(boolean select) {
        setSelect(select);
    }
}
