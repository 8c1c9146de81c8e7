/*
 * An order's status code, held as text, and its timeline nodes.
 */
package cn.com.jalmevan.usercenter.marketorder;

import cn.com.jalmevan.model.marketorder.OrderStausType;

import java.util.List;

public interface IOrderStatus extends OrderStausType{

    String getOrderStatus();

    List<? extends IOrderStatusNode> getStatusNotes();

}
