package cn.com.telsalia.widget.button;

/**
 * Cart operations of a goods item that the add and remove buttons use.
 */
public interface IShopCartButton {

    /**
     * 返回库存
     */
    int getTotalNum();

    /**
     * 返回已选中的数量
     */
    int getCurrentNum();

    /**
     * 添加其中一样的数量(true添加成功)
     */
    boolean addOne();

    /**
     * 移除其中一样的数量(true移除成功)
     */
    boolean removeOne();
}
