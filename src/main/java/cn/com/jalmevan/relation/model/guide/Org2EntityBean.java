/*
 * Pairs an entity id with its display name; both are plain strings, null until set, and the
 * accessors do no checks.
 */
package cn.com.jalmevan.relation.model.guide;

import java.io.Serializable;

/**
 * The school (entity) that an organisation belongs to.
 */
public class Org2EntityBean implements Serializable {
    private String entityId;
    private String name;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
