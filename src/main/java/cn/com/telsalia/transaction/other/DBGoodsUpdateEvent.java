package cn.com.telsalia.transaction.other;

/**
 * 加减进货单Db数量通知
 */
public class DBGoodsUpdateEvent {
}
