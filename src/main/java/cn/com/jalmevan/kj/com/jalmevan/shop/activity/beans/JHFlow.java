/*
 * Jackson model of top-up results: each Result carries a list of packs, each pack two text values,
 * p and inprice, which FlowAdapter joins into one line per pack.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JHFlow implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result implements Serializable {
        /**
         * Null, not empty, when the JSON has no flows key; FlowAdapter checks for that.
         */
        private ArrayList<Flows> flows;

        public ArrayList<Flows> getFlows() {
            return flows;
        }

        public void setFlows(ArrayList<Flows> flows) {
            this.flows = flows;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Flows implements Serializable {
            /**
             * Both stay strings; FlowAdapter prints them as received, without parsing.
             */
            private String inprice;
            private String p;

            public String getInprice() {
                return inprice;
            }

            public void setInprice(String inprice) {
                this.inprice = inprice;
            }

            public String getP() {
                return p;
            }

            public void setP(String p) {
                this.p = p;
            }

        }

    }

}
