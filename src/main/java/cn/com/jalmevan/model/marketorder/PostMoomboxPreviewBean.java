/*
 * Builds a preview payload: a code, sum and total set once, plus goods entries appended one at a
 * time through add.
 */
package cn.com.jalmevan.model.marketorder;

import java.util.ArrayList;
import java.util.List;

/**
 * MoomBox预发送数据的封装
 */
public class PostMoomboxPreviewBean {

    private String code;
    private String sum;
    private String total;
    private List<PostMoomboxSimpleBean> goods = new ArrayList<>();

    /**
     * Arguments come as sum, total, code, not in field order, so call sites must watch argument
     * order.
     */
    public PostMoomboxPreviewBean(String sum, String total, String code) {
        this.sum = sum;
        this.total = total;
        this.code = code;
    }

    /**
     * Appends in call order without merging, so adding the same item twice keeps two entries.
     */
    public void add(PostMoomboxSimpleBean bean) {
        goods.add(bean);
    }

    public static class PostMoomboxSimpleBean {
        String id;
        String price;
        String num;

        public PostMoomboxSimpleBean(String id, String price, String num) {
            this.id = id;
            this.price = price;
            this.num = num;
        }
    }
}
