/*
 * Groups one partner's cart goods into valid and invalid GoodsDetailBeanEntity lists and, from the
 * valid ones only, counts checked items, totals their price and builds a Chinese line comparing
 * that total with startPrice. getBuyDesStr calls calculateCountPrice each time it needs the total,
 * re-summing the list on every call, so all figures in one message come from the same list state
 * only if the list is not changed meanwhile.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

import java.math.BigDecimal;
import java.util.List;

public class DBGoodsCheckBean {
    private String partnerId;
    private String partnerName;
    private BigDecimal startPrice;
    private List<GoodsDetailBeanEntity> validGoods;
    private List<GoodsDetailBeanEntity> invalidGoods;
    private boolean isChecked;
    private int providerType;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public BigDecimal getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(BigDecimal startPrice) {
        this.startPrice = startPrice;
    }

    public List<GoodsDetailBeanEntity> getValidGoods() {
        return validGoods;
    }

    public void setValidGoods(List<GoodsDetailBeanEntity> validGoods) {
        this.validGoods = validGoods;
    }

    public List<GoodsDetailBeanEntity> getInvalidGoods() {
        return invalidGoods;
    }

    public void setInvalidGoods(List<GoodsDetailBeanEntity> invalidGoods) {
        this.invalidGoods = invalidGoods;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getProviderType() {
        return providerType;
    }

    public void setProviderType(int providerType) {
        this.providerType = providerType;
    }

    /**
     * Counts entries in validGoods whose isChecked() is true; a null or empty list gives 0, and
     * invalidGoods is never counted.
     */
    public int getCheckedSize() {
        int count = 0;
        if (validGoods == null || validGoods.isEmpty()) {
            return count;
        }
        for (GoodsDetailBeanEntity bean : validGoods) {
            if (bean.isChecked()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Sums realPrice times buyNum for each checked valid item, for example 12.5 × 2 plus 3 × 1
     * gives 28. If building or multiplying any BigDecimal throws, the trace is printed and the sum
     * gathered before that item is returned; a null or empty list returns zero.
     */
    public BigDecimal calculateCountPrice() {
        BigDecimal allPrice = new BigDecimal(0);
        if (validGoods == null || validGoods.isEmpty()) {
            return allPrice;
        }
        try {
            for (GoodsDetailBeanEntity bean : validGoods) {
                if (bean.isChecked()) {
                    allPrice = allPrice.add(new BigDecimal(bean.getRealPrice()).multiply(new BigDecimal(bean.getBuyNum())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return allPrice;
    }

    /**
     * With startPrice 100 and a checked total of 28 this yields "100元起订：选中商品总价28元，再购72元可订货". A
     * total equal to or above startPrice takes the else branch, which appends "并包邮" only when
     * providerType is 0. A null startPrice yields an empty string.
     */
    public String getBuyDesStr() {
        StringBuilder builder = new StringBuilder();

        if (startPrice != null && startPrice.stripTrailingZeros() != null) {
            builder.append(startPrice.stripTrailingZeros().toPlainString() + "元起订：");
            builder.append("选中商品总价" + calculateCountPrice().stripTrailingZeros().toPlainString() + "元，");
            // Compares float values, so both sides are rounded to float precision before the
            // comparison.
            if (startPrice.floatValue() > calculateCountPrice().floatValue()) {
                // 未达到起订金额，提示还差多少
                BigDecimal del = startPrice.subtract(calculateCountPrice());
                builder.append("再购" + del.stripTrailingZeros().toPlainString() + "元可订货");
            } else {
                builder.append("已满足起订金额");
                if (providerType == 0) {
                    builder.append("并包邮");
                }
            }
        }
        return builder.toString();
    }
}
