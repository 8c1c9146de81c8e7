package cn.com.jalmevan.adapter;

/**
 * The item of an earlier row with its data position and layout, as a sticky row shows it.
 */
public class LastData<T> {
    /**
     * Final fields: an instance describes one earlier row and never changes after it is built.
     */
    private final int dataPosition;
    private final T data;
    private final int layoutId;

    public LastData(int dataPosition, T data, int layoutId) {
        this.dataPosition = dataPosition;
        this.data = data;
        this.layoutId = layoutId;
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public T getData() {
        return data;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
