/*
 * Holds an express company's name, filled only reflectively.
 */
package cn.com.telsalia.transaction.model;

/**
 * An express company.
 */
public class ExpressCompanyBean implements java.io.Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
