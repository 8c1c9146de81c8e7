/*
 * Declares a nested type named data that carries a single ord_number string. Unknown JSON members
 * are skipped on both the outer and the nested type.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true )
public class KJFinancEditStatus extends KJBaseBean{
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data{

        private String ord_number;

        public String getOrd_number() {
            return ord_number;
        }

        public void setOrd_number(String ord_number) {
            this.ord_number = ord_number;
        }
    }
}
