package cn.com.telsalia.transaction.mine;

/**
 * The state of an account closing request (status 0: under review).
 */
public class AccountUnregisterStatusBean implements java.io.Serializable {
    /**
     * No setter or constructor fills these fields, so status stays 0 and createdAt stays null
     * unless they are set by reflection.
     */
    private int status;
    private String createdAt;

    public int getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
