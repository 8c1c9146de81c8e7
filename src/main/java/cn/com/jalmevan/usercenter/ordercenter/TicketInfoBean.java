package cn.com.jalmevan.usercenter.ordercenter;

/**
 * 卡券Bean
 */
public class TicketInfoBean {
}
