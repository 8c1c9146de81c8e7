/*
 * Pairs a name with a url; the accessor names are upper-case, so JavaBeans introspection reports
 * the properties as NAME and URL.
 */
package cn.com.jalmevan.model.manual;

import java.io.Serializable;

public class ManualBean implements Serializable {
    private String name;
    private String url;

    public String getNAME() {
        return name;
    }

    public void setNAME(String name) {
        this.name = name;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }
}
