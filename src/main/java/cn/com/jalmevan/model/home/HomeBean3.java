package cn.com.jalmevan.model.home;

import java.io.Serializable;
import java.util.List;

public class HomeBean3 implements Serializable {
    private int type;
    private String image;
    private String jumpType;
    private String title;
    private String jumpParams;
    private List<HomeJumpBean> list;
    private String jumpParamsJson;
    private String subtitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpParams() {
        return jumpParams;
    }

    public void setJumpParams(String jumpParams) {
        this.jumpParams = jumpParams;
    }

    public List<HomeJumpBean> getList() {
        return list;
    }

    public void setList(List<HomeJumpBean> list) {
        this.list = list;
    }

    public String getJumpParamsJson() {
        return jumpParamsJson;
    }

    public void setJumpParamsJson(String jumpParamsJson) {
        this.jumpParamsJson = jumpParamsJson;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Whether the module holds at least count jump entries.
     */
    public boolean haveJumpBean(int count) {
        return list != null && list.size() >= count;
    }
}
