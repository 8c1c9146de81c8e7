/*
 * Callbacks that report changes in a ViewModle's data: content changes over a range, optionally
 * with a payload, or size changes.
 */
package cn.com.jalmevan.adapter;

public interface DataChangeLisentner {


    public void onDataChange(ViewModle viewModle, int dataPosition, int count);

    public void onDataChange(ViewModle viewModle, int dataPosition, int count, Object payload);

    public void onDataSizeChange(ViewModle viewModle, int dataPositionStart, int itemCount);

    public void onDataSizeChange(ViewModle viewModle);
}
