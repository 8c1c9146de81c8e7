/*
 * Serializable parcel tracking: company name, tracking code, a picture string and a list of
 * Process steps. Each step holds a context text and an ftime string. There are only getters;
 * processList stays null unless filled, and its order is whatever order it was filled in.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A parcel's delivery company, number and steps.
 */
public class LogisticsBean implements Serializable {

    private String companyName;
    private String logisticsCode;
    private String pic;
    private List<Process> processList;

    public String getCompanyName() {
        return companyName;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public String getPic() {
        return pic;
    }

    public List<Process> getProcessList() {
        return processList;
    }

    public static class Process implements Serializable {

        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }
    }
}
