/*
 * Holds three public boolean flags: isChanged, isBreakFastOpen and isMoonBoxOpen. They can be read
 * directly or through the getters and setters. The one-argument constructor sets only isChanged
 * and leaves both open flags at false. The three-argument constructor sets all three.
 */
package cn.com.jalmevan.eventbus;

public class ChangeSchoolBreakFastMsg {

    /**
     * Both constructors assign this field, so its true initializer never survives construction.
     */
    public boolean isChanged = true;

    public boolean isBreakFastOpen = false;
    public boolean isMoonBoxOpen = false;

    public ChangeSchoolBreakFastMsg(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public ChangeSchoolBreakFastMsg(boolean isChanged, boolean isBreakFastOpen, boolean isMoonBoxOpen) {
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
