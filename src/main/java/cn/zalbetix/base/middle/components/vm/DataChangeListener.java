/*
 * Callbacks a ViewModel uses to report a change to one item, with or without a payload, or a
 * change in its item count.
 */
package cn.zalbetix.base.middle.components.vm;

public interface DataChangeListener {

    void onDataChange(ViewModel updateViewModel, int dataPosition, int layoutPosition);

    void onDataChange(ViewModel updateViewModel, int dataPosition, int layoutPosition, Object payload);

    void onDataSizeChange(ViewModel updateViewModel);

    void onDataSizeChange(ViewModel updateViewModel, int startPositon, int itemCount);
}
