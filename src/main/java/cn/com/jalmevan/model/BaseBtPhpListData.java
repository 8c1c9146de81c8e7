package cn.com.jalmevan.model;

/**
 * A whole PHP answer whose data is a plain list, as BasePhpListData.
 */
public class BaseBtPhpListData<T> extends BasePhpListData<T> {
}
