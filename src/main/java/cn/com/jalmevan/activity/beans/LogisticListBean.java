/*
 * Models a tracking response nested two levels deep: data holds a TrackInfoBean, whose trackInfo
 * list holds one LogisticsBean for each message, with its content, operator and time. Jackson
 * builds this shape from JSON and skips unknown keys at every level. Any level missing from the
 * JSON stays null.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticListBean extends BaseBean implements Serializable
{

    /**
     * Fixed serial ID; Java serialization compares it when reading an instance back, so keep it
     * while the fields stay compatible.
     */
    private static final long serialVersionUID = 3991437085847968429L;
    private TrackInfoBean data;

    /**
     * @return the data
     */
    public TrackInfoBean getData()
    {
        return data;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData(TrackInfoBean data)
    {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TrackInfoBean implements Serializable
    {

        private static final long serialVersionUID = 1L;

        /**
         * Read from the JSON key trackInfo through getTrackInfo and setTrackInfo. It is null when
         * the key is absent, so check both getData() and getTrackInfo() before walking the list.
         */
        private List<LogisticsBean> trackInfo;

        public List<LogisticsBean> getTrackInfo()
        {
            return trackInfo;
        }

        public void setTrackInfo(List<LogisticsBean> trackInfo)
        {
            this.trackInfo = trackInfo;
        }

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LogisticsBean implements Serializable
    {

        private static final long serialVersionUID = 1L;

        private String content;

        private String operator;

        /**
         * Held as raw text; this class does no parsing or format check on it.
         */
        private String msgTime;

        public String getContent()
        {
            return content;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public String getOperator()
        {
            return operator;
        }

        public void setOperator(String operator)
        {
            this.operator = operator;
        }

        public String getMsgTime()
        {
            return msgTime;
        }

        public void setMsgTime(String msgTime)
        {
            this.msgTime = msgTime;
        }

    }
}
