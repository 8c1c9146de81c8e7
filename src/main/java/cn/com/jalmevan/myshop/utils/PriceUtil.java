/*
 * Formats prices with two decimals and totals the checked goods of an order preview.
 */
package cn.com.jalmevan.myshop.utils;

import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.com.jalmevan.myshop.order.bean.PreviewShopBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;

public class PriceUtil {
    /**
     * Pattern "#0.00" keeps at least one integer digit and exactly two decimals, e.g. 12.5 becomes
     * "12.50" and 0.456 becomes "0.46".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public static String getPrieWithZero(double price) {
        if (0D == price) {
            return "0.00";
        }
        return decimalFormat.format(price);
    }

    public static String getPrieWithZero(Double price) {
        // The boxed overload also maps null to "0.00".
        if (price == null || 0D == price) {
            return "0.00";
        }
        return decimalFormat.format(price);
    }


    public static String getPrice(Collection<PreviewShopBean> cartList) {
        if (cartList == null || cartList.isEmpty()) {
            // An empty or null list yields "0", not "0.00" as the formatted path would.
            return "0";
        }
        double money = 0;
        for (PreviewShopBean bean : cartList) {
            Collection<PreviewGoodsBean> goodsList = bean.getGoodsList();
            if (goodsList != null && !goodsList.isEmpty()) {
                for (PreviewGoodsBean goodsBean : goodsList) {
                    if (goodsBean.isCheck()) {
                        // Each checked item adds salePrice times buyNum, multiplied in BigDecimal
                        // and then summed as double; e.g. 9.90 × 3 adds 29.7, later formatted as
                        // "29.70". Unchecked items and shops with no goods add nothing.
                        money += goodsBean.getSalePrice().multiply(new BigDecimal(goodsBean.getBuyNum())).doubleValue();
                    }
                }
            }
        }
        return getPrieWithZero(money);
    }
}
