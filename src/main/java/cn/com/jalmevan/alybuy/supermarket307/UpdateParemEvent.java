/*
 * Event telling goods pages whether to relayout or reload; any type other than TYPE_EVENT_PAREM,
 * including the no-argument default of 0, counts as a view update.
 */
package cn.com.jalmevan.alybuy.supermarket307;

public class UpdateParemEvent {
    public static final int TYPE_EVENT_VIEW = 0;
    public static final int TYPE_EVENT_PAREM = 1;

    private int eventType;

    public UpdateParemEvent(int eventType) {
        this.eventType = eventType;
    }

    public UpdateParemEvent() {
        this.eventType = 0;
    }

    public boolean isViewUpdate() {
        return eventType != TYPE_EVENT_PAREM;
    }


}
