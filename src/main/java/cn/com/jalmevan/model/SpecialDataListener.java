/*
 * Exposes the last query id as a boxed Long, which may be null.
 */
package cn.com.jalmevan.model;

public interface SpecialDataListener {

    Long getLastQueryId();
}
