/*
 * Callbacks that the photo adapter passes, unchanged, to each page's PhotoView.
 */
package cn.com.jalmevan.widget.photos;

public interface PhotoViewAttacherTouchListener {

    boolean isGuest();

    boolean isDoubleZoom();

    boolean isScale();

    void onRight();

    void onLeft();

    void onUp();

    void onDown();

    void onSingleTap();
}
