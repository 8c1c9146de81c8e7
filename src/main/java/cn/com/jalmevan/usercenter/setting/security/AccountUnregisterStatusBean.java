package cn.com.jalmevan.usercenter.setting.security;

/**
 * Whether the account has a closing request pending (UnregisterStatus): status 0 none, otherwise
 * applied at createdAt.
 */
public class AccountUnregisterStatusBean {
    /**
     * A missing status parses as 0 and reads as no request.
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
