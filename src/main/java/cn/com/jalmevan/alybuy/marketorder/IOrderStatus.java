/*
 * Adds a status string, a list of status nodes and a refund status code to OrderStausType.
 */
package cn.com.jalmevan.alybuy.marketorder;

import cn.com.jalmevan.model.marketorder.OrderStausType;

import java.util.List;

public interface IOrderStatus extends OrderStausType {

    public String getOrderStatus();

    public List<? extends IOrderStatusNode> getStatusNotes();

    public int getRefundStatus();
}
