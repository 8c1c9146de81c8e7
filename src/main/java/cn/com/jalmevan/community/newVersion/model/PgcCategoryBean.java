package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A category tab of an official account.
 */
public class PgcCategoryBean implements Serializable {
    private int code;
    private String name;
    private int useType;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
