package cn.com.jalmevan.anlaiyepay.model;

/**
 * What a scanned code that is no pay code leads to: a jump (linkType) to linkTarget.
 */
public class QRResultTypeBean {
    /**
     * Both stay null when the answer leaves them out. Callers must check them before building a
     * jump.
     */
    private String linkType;
    private String linkTarget;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }
}
