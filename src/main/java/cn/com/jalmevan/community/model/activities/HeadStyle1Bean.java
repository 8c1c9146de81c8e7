package cn.com.jalmevan.community.model.activities;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HeadStyle1Bean implements Serializable {
    private String img;
    private String name;
    private String subName;
    private List<Object> jumpContext;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public List<Object> getJumpContext() {
        return jumpContext;
    }

    public void setJumpContext(List<Object> jumpContext) {
        this.jumpContext = jumpContext;
    }
}
