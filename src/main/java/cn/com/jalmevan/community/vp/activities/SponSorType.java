/*
 * One-method interface through which an implementer receives an integer type.
 */
package cn.com.jalmevan.community.vp.activities;

public interface SponSorType {
    public void setType(int type);
}
