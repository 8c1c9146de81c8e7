package cn.zalbetix.base.middle.components.vm;

/**
 * Marks the owner of the view types of a RecyclerViewAdapter: each view model owns a block of
 * 10000 types, starting at its index times 10000.
 */
interface ViewType {
}
