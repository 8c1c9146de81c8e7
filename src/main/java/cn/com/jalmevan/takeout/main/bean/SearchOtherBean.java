/*
 * Holds a search result's jump instruction: a flag for whether to jump automatically, plus a jump
 * code and its parameters. All are plain fields with no checks.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class SearchOtherBean implements Serializable {
    /**
     * A boolean, so it reads as false when it was never set.
     */
    private boolean autoJump;
    private String jumpCode;
    private String jumpParams;

    public boolean isAutoJump() {
        return autoJump;
    }

    public void setAutoJump(boolean autoJump) {
        this.autoJump = autoJump;
    }

    public String getJumpCode() {
        return jumpCode;
    }

    public void setJumpCode(String jumpCode) {
        this.jumpCode = jumpCode;
    }

    public String getJumpParams() {
        return jumpParams;
    }

    public void setJumpParams(String jumpParams) {
        this.jumpParams = jumpParams;
    }
}
