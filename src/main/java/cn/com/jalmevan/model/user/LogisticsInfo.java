/*
 * Carries one shipment's tracking data: a list of Logistics entries plus status, companyName,
 * telephone and waybill strings. Every field is null until its setter runs.
 */
package cn.com.jalmevan.model.user;

import cn.com.jalmevan.model.brand.Logistics;

import java.io.Serializable;
import java.util.List;

public class LogisticsInfo implements Serializable {
    /**
     * The setter stores the caller's list reference as is. Java serialization of this object also
     * requires each Logistics element to be Serializable.
     */
    private List<Logistics> list;
    private String status;
    private String companyName;
    private String telephone;
    private String waybill;

    public List<Logistics> getList() {
        return list;
    }

    public void setList(List<Logistics> list) {
        this.list = list;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getWaybill() {
        return waybill;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }
}
