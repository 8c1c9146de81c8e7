/*
 * Holds one available credit line value as a string; it is never parsed or range-checked here.
 */
package cn.com.jalmevan.model.money;

import java.io.Serializable;

public class AyjAvailableBean implements Serializable {
    private String availableCreditLine;

    public String getAvailableCreditLine() {
        return availableCreditLine;
    }

    public void setAvailableCreditLine(String availableCreditLine) {
        this.availableCreditLine = availableCreditLine;
    }
}
