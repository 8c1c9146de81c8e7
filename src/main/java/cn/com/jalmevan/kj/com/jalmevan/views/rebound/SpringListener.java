/*
 * Receives a spring's lifecycle events: activation, each update, coming to rest, and end-state
 * changes.
 */
package cn.com.jalmevan.kj.com.jalmevan.views.rebound;

public interface SpringListener {

  void onSpringActivate(Spring spring);

  void onSpringUpdate(Spring spring);

  void onSpringAtRest(Spring spring);

  void onSpringEndStateChange(Spring spring);

}
