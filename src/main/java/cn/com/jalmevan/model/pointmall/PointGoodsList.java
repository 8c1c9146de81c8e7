/*
 * Groups PointGoods lists into rows of two through the base class's row conversion.
 */
package cn.com.jalmevan.model.pointmall;

import cn.com.jalmevan.model.BaseBtPhpListData;

import java.util.List;

public class PointGoodsList extends BaseBtPhpListData<List<PointGoods>, List<PointGoods>> {
    /**
     * Row size 2 is the value that convert passes on.
     */
    @Override
    public int getRowSize() {
        return 2;
    }

    @Override
    public List<List<PointGoods>> convert(List<PointGoods> data) {
        // Passes the flat list and getRowSize() to the base class helper convertRow.
        return convertRow(data, getRowSize());
    }
}
