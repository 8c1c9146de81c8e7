/*
 * Models a moon order's progress as a list of OrderNode steps. Each step has a time, title,
 * content text and an optional NodeData person. The bean is Parcelable only by serializing its
 * whole graph with Java serialization, which is why OrderNode and NodeData also implement
 * Serializable. Dropping Serializable from either would make writeToParcel throw once a list
 * holding it is written.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MoonOrderStatusBean implements Serializable, Parcelable {
    /**
     * Step order is the list order as supplied. No code here sorts by time.
     */
    private List<OrderNode> orderNode;

    public List<OrderNode> getOrderNode() {
        return orderNode;
    }

    public void setOrderNode(List<OrderNode> orderNode) {
        this.orderNode = orderNode;
    }

    /**
     * One progress step. Its nodeData may be null, so readers must check it before use.
     */
    public static class OrderNode implements Serializable {
        private String time;
        private String title;
        private NodeData nodeData;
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

        public NodeData getNodeData() {
            return nodeData;
        }

        public void setNodeData(NodeData nodeData) {
            this.nodeData = nodeData;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /** The person at a node (the dorm's box keeper): name, slogan, avatar, user id and phone. */
    public static class NodeData implements Serializable {
        /**
         * These fields have getters but no setters, so they stay null unless something writes them
         * directly, such as deserialization.
         */
        private String name;
        private String enounce;
        private String avatar;
        private String uid;
        private String phone;

        public String getName() {
            return name;
        }

        public String getEnounce() {
            return enounce;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUid() {
            return uid;
        }

        public String getPhone() {
            return phone;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes this bean, its node list and every nested NodeData as one serialized entry. A round
     * trip yields a new copy, not the same instances.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<MoonOrderStatusBean> CREATOR = new Parcelable.Creator<MoonOrderStatusBean>() {
        @Override
        public MoonOrderStatusBean createFromParcel(Parcel source) {
            return (MoonOrderStatusBean) source.readSerializable();
        }

        @Override
        public MoonOrderStatusBean[] newArray(int size) {
            return new MoonOrderStatusBean[size];
        }
    };
}
