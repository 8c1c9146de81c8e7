// Stand-in for ShareSDK: the account a platform is signed in with.
package cn.sharesdk.framework;

/**
 * Keeps the signed-in account in memory only; Platform's sign-in fills it and removeAccount clears
 * it.
 */
public class PlatformDb {
    private final String platformName;
    private String userId;
    private String userName;
    private String userIcon;
    private String token;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() { return platformName; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getUserIcon() { return userIcon; }
    public String getToken() { return token; }

    void set(String userId, String userName, String userIcon, String token) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.token = token;
    }
}
