package cn.com.jalmevan.model.user;

import java.io.Serializable;
import java.util.List;

public class MoonOrderStatusBean implements Serializable {
    private List<OrderNode> orderNode;

    public List<OrderNode> getOrderNode() {
        return orderNode;
    }

    public void setOrderNode(List<OrderNode> orderNode) {
        this.orderNode = orderNode;
    }

    public static class OrderNode implements Serializable {
        private String time;
        private String title;
        private String nodeData;
        private String content;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNodeData() {
            return nodeData;
        }

        public void setNodeData(String nodeData) {
            this.nodeData = nodeData;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
