/*
 * Hooks called before and after each integration pass of a BaseSpringSystem.
 */
package cn.com.jalmevan.kj.com.jalmevan.views.rebound;

public interface SpringSystemListener {

  void onBeforeIntegrate(BaseSpringSystem springSystem);

  void onAfterIntegrate(BaseSpringSystem springSystem);

}
