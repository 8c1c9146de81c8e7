/*
 * Supplies the layout id an item is inflated with.
 */
package cn.com.telsalia.base.adapter.viewgroup.mul;

public interface IMulTypeHelper {

    int getItemLayoutId();
}
