package cn.com.telsalia.qrcode.activity;

/**
 * The page a scanned code leads to.
 */
public class JumpParamsBean implements java.io.Serializable {
    private String url;
    private String title;
    /**
     * Kept as text, as the code carries it.
     */
    private String isNeedLogin;

    public JumpParamsBean(String url, String title, String isNeedLogin) {
        this.url = url;
        this.title = title;
        this.isNeedLogin = isNeedLogin;
    }
}
