/*
 * Order status codes as interface constants; no constant takes 1 or 2, and -1 marks an exception.
 */
package cn.com.jalmevan.model.marketorder;

public interface OrderStausType {
    int STATUS_EXCEPTION = -1;
    int STATUS_ALL = 0;
    int STATUS_TOPAY = 3;
    int STATUS_TOGRAB = 4;
    int STATUS_RECEIVE = 5;
    int STATUS_TODELIVERY = 6;
    int STATUS_TOSEND = 7;
    int STATUS_FINISHED = 8;
}
