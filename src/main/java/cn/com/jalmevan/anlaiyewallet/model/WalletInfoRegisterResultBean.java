package cn.com.jalmevan.anlaiyewallet.model;

/**
 * The answer to opening the e-wallet: status, a message, and a page to show.
 */
public class WalletInfoRegisterResultBean {
    /**
     * status reads 0 until set. pageContent is kept as text for the caller to show.
     */
    private int status;
    private String msg;
    private String pageContent;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }
}
