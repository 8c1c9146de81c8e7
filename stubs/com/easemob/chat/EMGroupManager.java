// Stand-in for the old Easemob IM SDK: there are no chat groups here.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here; the SDK loads the groups it saved locally.
     */
    public void loadAllGroups() {
    }
}
