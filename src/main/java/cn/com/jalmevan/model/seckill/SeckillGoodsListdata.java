/*
 * Converts a list of time-slot groups into the goods list of one slot, chosen by the stored
 * position. An out-of-range position is reset to 0 and that reset is kept in the field. An empty
 * input or an empty chosen slot yields null instead of a list.
 */
package cn.com.jalmevan.model.seckill;

import cn.com.jalmevan.model.BaseBtPhpListData;

import java.util.List;

public class SeckillGoodsListdata extends BaseBtPhpListData<List<SeckillTimeGoods>, SeckillGoods> {
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public List<SeckillGoods> convert(List<SeckillTimeGoods> seckillTimeGoodses) {
        if (isEmptyList(seckillTimeGoodses))
            return null;
        // With three slots and position 5, position becomes 0 and the first slot is used.
        if (position >= seckillTimeGoodses.size())
            position = 0;
        SeckillTimeGoods seckillTimeGoods = seckillTimeGoodses.get(position);
        if (seckillTimeGoods == null || isEmptyList(seckillTimeGoods.getList())) {
            return null;
        }
        return seckillTimeGoods.getList();
    }
}
