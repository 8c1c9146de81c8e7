package cn.com.jalmevan.kj.com.jalmevan.views.rebound;

/**
 * Looper with no clock of its own: time advances only by the amounts passed to step.
 */
public class SteppingLooper extends SpringLooper {

  private boolean mStarted;
  private long mLastTime;

  @Override
  public void start() {
    mStarted = true;
    // Time restarts from zero on every start, so loop times are relative to that start.
    mLastTime = 0;
  }

  /**
   * In this looper, this method needs to be called from outside so that the looper will
   * continue iterating.
   * @param timestep
   */
  public boolean step(long timestep) {
    if (mSpringSystem == null || !mStarted) {
      return false;
    }
    // Time is the running sum of steps, e.g. steps of 16 and 16 after start give loop(16) then
    // loop(32).
    long time = mLastTime + timestep;
    mSpringSystem.loop(time);
    mLastTime = time;
    // True once the spring system reports idle, so a caller can stop stepping.
    return mSpringSystem.getIsIdle();
  }

  @Override
  public void stop() {
    mStarted = false;
  }
}
