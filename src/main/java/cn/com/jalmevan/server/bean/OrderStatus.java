/*
 * Plain int codes; nothing here limits a variable to these values.
 */
package cn.com.jalmevan.server.bean;

/**
 * Description:送单首页状态
 */

public class OrderStatus {

    public static final int ALLORDER = 0 ;
    public static final int GRABORDER = 1 ;
    public static final int SENDORDER = 2 ;
    public static final int EXITINGORDER = 3 ;
    public static final int SENDEDORDER = 4 ;
    public static final int GUIDANGORDER = 5 ;
    public static final int EXITSENDORDER = 6 ;

    /**
     * This second group reuses 3, 4 and 5, so GRABSENDORDER equals EXITINGORDER; which group
     * applies must be known from context.
     */
    public static final int GRABSENDORDER = 3 ;
    public static final int SENDINGSENDORDER = 4 ;
    public static final int SENDEDSENDORDER = 5 ;
}
