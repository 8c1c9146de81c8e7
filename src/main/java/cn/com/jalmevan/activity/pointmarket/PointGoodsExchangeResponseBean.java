/*
 * Jackson model of the exchange response parsed in exchangeGoods. goods_type 1 leads to the
 * exchange-code window, which appears only when exchage_code is non-zero; any other value leads to
 * the plain success hint. Unknown properties are ignored, and missing ints default to 0.
 */
package cn.com.jalmevan.activity.pointmarket;

import cn.com.jalmevan.activity.beans.BaseBean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PointGoodsExchangeResponseBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private PointGoodsExchangeBean data;

    public PointGoodsExchangeBean getData() {
        return data;
    }

    public void setData(PointGoodsExchangeBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PointGoodsExchangeBean implements Serializable{

        private static final long serialVersionUID = 1L;

        /**
         * Both map to JSON keys of the same spelling through their setters.
         */
        private int exchage_code, goods_type;

        public int getExchage_code() {
            return exchage_code;
        }

        public void setExchage_code(int exchage_code) {
            this.exchage_code = exchage_code;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }
    }

}
