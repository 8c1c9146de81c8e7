package cn.com.jalmevan.utils.zxt.widget.animshopbutton;

/**
 * Hears the count changes of an add/remove button, and why a change was refused.
 */
public interface IOnAddDelListener {

    enum FailType {
        /** The count is at the maximum (the stock). */
        COUNT_MAX,
        /** The count is at zero. */
        COUNT_MIN
    }

    void onAddSuccess(int count);

    /**
     * count is the unchanged value.
     */
    void onAddFailed(int count, FailType failType);

    void onDelSuccess(int count);

    /**
     * count is the unchanged value, 0 with COUNT_MIN.
     */
    void onDelFaild(int count, FailType failType);
}
