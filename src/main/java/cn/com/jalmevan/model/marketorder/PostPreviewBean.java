/*
 * Builds a preview payload with an amount and total fixed at construction, plus per-goods entries
 * keyed by goods id.
 */
package cn.com.jalmevan.model.marketorder;

import java.util.HashMap;

/**
 * 超市预发送数据的封装
 */
public class PostPreviewBean {

    private String amount;
    private String total;

    private HashMap<String,PostGoodsSimpleBean> map;

    public PostPreviewBean(String amount, String total) {
        map=new HashMap<>();
        this.amount = amount;
        this.total = total;
    }

    /**
     * Uses HashMap.put, so a second bean for the same goodsId replaces the first rather than
     * adding to it.
     */
    public void setPostGoodsSimpleBean(String goodsId, PostGoodsSimpleBean bean){
        map.put(goodsId,bean);
    }


    /**
     * Map entries print in HashMap iteration order, not insertion order, each through the nested
     * class's toString.
     */
    @Override
    public String toString() {
        return "PostPreviewBean{" +
                "amount='" + amount + '\'' +
                ", total='" + total + '\'' +
                ", map=" + map +
                '}';
    }

    public static class PostGoodsSimpleBean {
        private String category_id;
        private String price;
        private String num;

        public PostGoodsSimpleBean(String category_id, String price, String num) {
            this.category_id = category_id;
            this.price = price;
            this.num = num;
        }

        @Override
        public String toString() {
            return "PostGoodsSimpleBean{" +
                    "category_id='" + category_id + '\'' +
                    ", price='" + price + '\'' +
                    ", num='" + num + '\'' +
                    '}';
        }
    }
}
