/*
 * Contract for recording a named event with its time and optional attribute.
 */
package cn.com.zaltavik.behavior;

interface IEvent {
    void onEvent(String eventID, long time);
    void onEvent(String eventID, String attr,long time);
}
