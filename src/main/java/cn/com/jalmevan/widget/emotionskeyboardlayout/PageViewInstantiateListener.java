/*
 * Creates or returns the view for one page, given its container, position and entity.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.view.View;
import android.view.ViewGroup;

public interface PageViewInstantiateListener<T extends PageEntity> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
