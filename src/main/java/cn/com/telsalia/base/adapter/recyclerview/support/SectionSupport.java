/*
 * Supplies each item's section title plus the header layout and title view ids.
 */
package cn.com.telsalia.base.adapter.recyclerview.support;

public interface SectionSupport<T> {

    String getTitle(T t);

    int sectionHeaderLayoutId();

    /**
     * TextView\EditText\Button in your header.
     */
    int sectionTitleTextViewId();
}
