/*
 * A page that either builds its view through a PageViewInstantiateListener or returns a root view
 * set directly, and is itself such a listener, so pages can be handed straight to code that
 * instantiates them.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.view.View;
import android.view.ViewGroup;

public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {

    /**
     * 界面集实现数据填充接口
     */
    protected PageViewInstantiateListener mPageViewInstantiateListener;

    /**
     * 设置负责创建该页 View 的接口
     */
    public void setIPageViewInstantiateItem(PageViewInstantiateListener mPageViewInstantiateListener) {
        this.mPageViewInstantiateListener = mPageViewInstantiateListener;
    }

    protected View mRootView;

    /**
     * 获取界面集根
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * 设置界面集根
     */
    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }

    public PageEntity() {
    }

    public PageEntity(View rootView) {
        this.mRootView = rootView;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T pageEntity) {
        // The entity passes itself, not the pageEntity argument, so the listener always receives
        // this page.
        if (mPageViewInstantiateListener != null) {
            return mPageViewInstantiateListener.instantiateItem(container, position, this);
        }
        return getRootView();
    }


}
