/*
 * Receives the guide-needed flag that HomeFragmentAdapter forwards to its listener.
 */
package cn.com.jalmevan.community.vp.newhome;

public interface IGuide {
    void isNeedGuid(boolean isNeed);
}
