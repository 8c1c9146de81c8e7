/*
 * Holds one channel theme entry as read from JSON: id, display name, topic type, image URL,
 * display order and owning channel, plus optional jump info. The nested jump-info object carries a
 * type string and a raw map of data, and can turn that map back into JSON text through the app's
 * shared Gson instance.
 */
package cn.com.jalmevan.community.model.channel;

import cn.com.jalmevan.env.Constant;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ChannelThemeBean {


    /**
     * id : 0
     * name : 学习
     * topicType : 0
     * imgUrl : null
     * showOrder : 0
     */

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("topicType")
    private int topicType;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("showOrder")
    private int showOrder;
    @SerializedName("channelId")
    private String channelId;
    private RecommendJumpInfoInputVO jumpInfo;

    /**
     * Sets only the five listed fields; channelId and jumpInfo stay null until set or filled from
     * JSON.
     */
    public ChannelThemeBean(int id, String name, int topicType, String imgUrl, int showOrder) {
        this.id = id;
        this.name = name;
        this.topicType = topicType;
        this.imgUrl = imgUrl;
        this.showOrder = showOrder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public RecommendJumpInfoInputVO getJumpInfo() {
        return jumpInfo;
    }

    public void setJumpInfo(RecommendJumpInfoInputVO jumpInfo) {
        this.jumpInfo = jumpInfo;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public class RecommendJumpInfoInputVO {
        String type;
        HashMap data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public HashMap getData() {
            return data;
        }

        public void setData(HashMap data) {
            this.data = data;
        }

        /**
         * Returns "" when data is null, otherwise the map as JSON through Constant.gson; for
         * example a map with key "id" and value 5 gives {"id":5}.
         */
        public String getJumpData() {
            if (data == null) {
                return "";
            }
            return Constant.gson.toJson(data);
        }
    }
}
