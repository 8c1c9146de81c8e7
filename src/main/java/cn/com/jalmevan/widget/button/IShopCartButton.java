/*
 * Contract for items a cart button binds to: ids, stock per cstSkuId with -1 (MAX_STOCK) as
 * unlimited, the selected count, and add/remove calls reporting success.
 */
package cn.com.jalmevan.widget.button;

public interface IShopCartButton {
    /**
     * 无限库存 。。-1
     */
    int MAX_STOCK = -1;

    String getCstSkuId();

    String getSkuId();

    /**
     * 返回库存 -1为无限库存
     */
    int getTotalNum(String cstSkuId);

    /**
     * 返回已选中的数量
     */
    int getCurrentNum(String cstSkuId);

    /**
     * 添加其中一样的数量(true添加成功)
     */
    boolean addOne(String cstSkuId);

    /**
     * 移除其中一样的数量(true移除成功)
     */
    boolean removeOne(String cstSkuId);

}
