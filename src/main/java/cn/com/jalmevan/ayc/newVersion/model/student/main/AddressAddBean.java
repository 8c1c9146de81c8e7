/*
 * Holds one address name; CompanyInfoBean keeps a list of these, which serialize along with that
 * bean.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.main;

import java.io.Serializable;

public class AddressAddBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
