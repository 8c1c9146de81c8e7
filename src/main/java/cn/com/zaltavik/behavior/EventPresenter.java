/*
 * Records an event by building an Event from its name, time as a decimal string and optional
 * attribute, and saving it to the current event table through EventHelper.
 */
package cn.com.zaltavik.behavior;

public class EventPresenter implements IEvent {
    private EventHelper helper;

    public EventPresenter() {
        // Requires Constant.daoSession to be set first, since getInstance reads it.
        helper = EventHelper.getInstance();
    }

    @Override
    public void onEvent(String eventID, long time) {
        helper.save(new Event(eventID, String.valueOf(time),null));
    }

    @Override
    public void onEvent(String eventID, String attr,long time) {
        helper.save(new Event(eventID, String.valueOf(time),attr));
    }
}
