/*
 * Carries the same three public flags as the breakfast and fruit messages. A single-argument
 * construction changes only isChanged, so both open flags stay false unless set later. The full
 * constructor assigns all three at once.
 */
package cn.com.jalmevan.eventbus;

public class ChangeSchoolMarketMsg {

    /**
     * Always reassigned by whichever constructor runs, so the true initializer has no effect.
     */
    public boolean isChanged = true;

    public boolean isBreakFastOpen = false;
    public boolean isMoonBoxOpen = false;

    public ChangeSchoolMarketMsg(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public ChangeSchoolMarketMsg(boolean isChanged, boolean isBreakFastOpen, boolean isMoonBoxOpen) {
        this.isChanged = isChanged;
        this.isBreakFastOpen = isBreakFastOpen;
        this.isMoonBoxOpen = isMoonBoxOpen;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setIsChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public boolean isBreakFastOpen() {
        return isBreakFastOpen;
    }

    public void setIsBreakFastOpen(boolean isBreakFastOpen) {
        this.isBreakFastOpen = isBreakFastOpen;
    }

    public boolean isMoonBoxOpen() {
        return isMoonBoxOpen;
    }

    public void setIsMoonBoxOpen(boolean isMoonBoxOpen) {
        this.isMoonBoxOpen = isMoonBoxOpen;
    }
}
