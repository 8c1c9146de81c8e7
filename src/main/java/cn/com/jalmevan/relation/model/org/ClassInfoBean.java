package cn.com.jalmevan.relation.model.org;

import cn.com.jalmevan.relation.model.org.user.FUserBean;
import java.io.Serializable;

/**
 * A request to join a class (or the class a QR code names): the class, its school, the user who
 * asks, and the request's state (0 waiting, 1 accepted, 2 refused).
 */
public class ClassInfoBean implements Serializable {
    private String orgId;
    private String name;
    private String logo;
    private String schoolName;
    /**
     * 0 is also the default, so a request with no status set reads as waiting.
     */
    private int status;
    /**
     * Null unless set.
     */
    private FUserBean user;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FUserBean getUser() {
        return user;
    }

    public void setUser(FUserBean user) {
        this.user = user;
    }
}
