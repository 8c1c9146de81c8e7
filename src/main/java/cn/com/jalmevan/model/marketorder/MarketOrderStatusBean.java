package cn.com.jalmevan.model.marketorder;

import cn.com.jalmevan.alybuy.marketorder.IOrderStatus;
import cn.com.jalmevan.alybuy.marketorder.IOrderStatusNode;

import java.io.Serializable;
import java.util.List;

/**
 * A supermarket (or flash-sale) order's state as its detail page reads it: the status code
 * (OrderStausType: 3 to pay, 4 paid ... 8 delivered), the steps so far and the after-sale state.
 */
public class MarketOrderStatusBean implements Serializable, IOrderStatus {
    /**
     * The status code arrives and is handed on as text, so compare it as a string;
     * OrderCheckResult keeps its order status as an int instead.
     */
    private String orderStatus;
    private List<StatusNote> statusNotes;
    /**
     * This is the only settable field here, so a screen can overwrite the after-sale state
     * locally. The status and steps come only from deserialization.
     */
    private int refundStatus;

    @Override
    public String getOrderStatus() {
        return orderStatus;
    }

    @Override
    public List<StatusNote> getStatusNotes() {
        return statusNotes;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    /** One step of the order (placed, paid, delivering ...), with the courier once one is known. */
    public static class StatusNote implements Serializable, IOrderStatusNode {
        private String time;
        private String status;
        private String content;
        private String phone;
        private String name;
        private String avatar;
        private String intro;
        /**
         * This flag is read through needShowCourier, not a getter. Phone, name, avatar and intro
         * stay null whenever the response omits them.
         */
        private boolean showCourier;
        private String title;
        private String uid;

        @Override
        public String getTime() {
            return time;
        }

        @Override
        public String getStatus() {
            return status;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public String getPhone() {
            return phone;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getIntro() {
            return intro;
        }

        @Override
        public boolean needShowCourier() {
            return showCourier;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getUid() {
            return uid;
        }
    }
}
