package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other wrappers, this does not extend BaseBean, so only "data" is bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayWayListBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    private List<PayWayBean> data;

    /**
     * @return the data
     */
    public List<PayWayBean> getData()
    {
        return data;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData(List<PayWayBean> data)
    {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PayWayBean implements Serializable
    {
        private static final long serialVersionUID = 1L;
        /**
         * Per-platform flags are primitive booleans; an absent key reads as false, which disables
         * that platform.
         */
        private boolean android_enable;
        private boolean ios_enable;
        /**
         * Jackson maps boolean getters named isX to property "x", so isWx_enable binds the
         * "wx_enable" key and the rest follow the same way.
         */
        private String name;
        private boolean online;
        /**
         * Opaque code for the pay method, handed back as is; 0 when the key is absent.
         */
        private int val;
        private boolean wx_enable;

        /**
         * @return the val
         */
        public int getVal()
        {
            return val;
        }

        /**
         * @param val
         *            the val to set
         */
        public void setVal(int val)
        {
            this.val = val;
        }

        /**
         * @return the name
         */
        public String getName()
        {
            return name;
        }

        /**
         * @param name
         *            the name to set
         */
        public void setName(String name)
        {
            this.name = name;
        }

        /**
         * @return the online
         */
        public boolean isOnline()
        {
            return online;
        }

        /**
         * @param online
         *            the online to set
         */
        public void setOnline(boolean online)
        {
            this.online = online;
        }

        /**
         * @return the wx_enable
         */
        public boolean isWx_enable()
        {
            return wx_enable;
        }

        /**
         * @param wx_enable
         *            the wx_enable to set
         */
        public void setWx_enable(boolean wx_enable)
        {
            this.wx_enable = wx_enable;
        }

        /**
         * @return the ios_enable
         */
        public boolean isIos_enable()
        {
            return ios_enable;
        }

        /**
         * @param ios_enable
         *            the ios_enable to set
         */
        public void setIos_enable(boolean ios_enable)
        {
            this.ios_enable = ios_enable;
        }

        /**
         * @return the android_enable
         */
        public boolean isAndroid_enable()
        {
            return android_enable;
        }

        /**
         * @param android_enable
         *            the android_enable to set
         */
        public void setAndroid_enable(boolean android_enable)
        {
            this.android_enable = android_enable;
        }

    }
}
