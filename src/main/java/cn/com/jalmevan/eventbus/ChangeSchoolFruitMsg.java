/*
 * Has the same fields and constructors as the breakfast and market messages: three public boolean
 * flags with getters and setters. The one-argument constructor fills only isChanged and leaves
 * isBreakFastOpen and isMoonBoxOpen false. The three-argument constructor fills every flag.
 */
package cn.com.jalmevan.eventbus;

public class ChangeSchoolFruitMsg {

    /**
     * Each constructor overwrites this, so the true default is never what a built object holds.
     */
    public boolean isChanged = true;

    public boolean isBreakFastOpen= false;
    public boolean isMoonBoxOpen= false;



    public ChangeSchoolFruitMsg(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public ChangeSchoolFruitMsg(boolean isChanged, boolean isBreakFastOpen, boolean isMoonBoxOpen) {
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
