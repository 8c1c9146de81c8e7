/*
 * Serializable view of one club as its detail screen reads it, kept as eleven independent fields
 * with getters and setters. Nothing here validates or links the fields, so a partly filled
 * response leaves the rest null, or 0 for type.
 */
package cn.com.jalmevan.community.model.club;

import java.io.Serializable;

/**
 * A club's page: name, logo, school, kind, description, greeting, pay and contact details and its chat.
 */
public class ClubDetailBean implements Serializable {
    /**
     * Organization id of the club, kept as text.
     */
    private String orgId;
    private String name;
    private String logo;
    private String entityName;
    /**
     * Numeric kind of club. typeName carries its display text separately, and nothing keeps the
     * two in step, so setting one does not update the other.
     */
    private int type;
    private String typeName;
    private String description;
    private String sponsor;
    /**
     * Payment account text, stored as given with no format check.
     */
    private String alipay;
    private String contact;
    /**
     * Identifier of the club's chat, kept as text; null when the data carried none.
     */
    private String dialogId;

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

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }
}
