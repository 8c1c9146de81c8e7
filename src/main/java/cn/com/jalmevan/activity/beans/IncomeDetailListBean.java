package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Jackson binds this JSON wrapper; unknown keys are dropped instead of failing the parse, so new
 * server fields need no change here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IncomeDetailListBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Null when the response has no "data" key; callers must check before iterating.
     */
    private List<IncomeDetailBean> data;
    /**
     * @return the data
     */
    public List<IncomeDetailBean> getData()
    {
        return data;
    }
    /**
     * @param data the data to set
     */
    public void setData(List<IncomeDetailBean> data)
    {
        this.data = data;
    }
    /**
     * This is a static nested class, so instances hold no reference to an enclosing
     * IncomeDetailListBean and Jackson can build them from JSON on its own.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class IncomeDetailBean implements Serializable
    {
        private static final long serialVersionUID = 1L;
        /**
         * Field names match the JSON keys exactly, underscores included; renaming a field or
         * getter changes the bound key.
         */
        private int about_id;
        /**
         * Stored as float, so amounts with many digits can lose precision.
         */
        private float change_value;
        private String create_time;
        /**
         * Missing from the JSON leaves 0, which cannot be told apart from a real zero balance.
         */
        private float overage;
        private String reason_explain;
        private int reason_type;
        /**
         * @return the change_value
         */
        public float getChange_value()
        {
            return change_value;
        }
        /**
         * @param change_value the change_value to set
         */
        public void setChange_value(float change_value)
        {
            this.change_value = change_value;
        }
        
        /**
         * @return the reason_explain
         */
        public String getReason_explain()
        {
            return reason_explain;
        }
        /**
         * @param reason_explain the reason_explain to set
         */
        public void setReason_explain(String reason_explain)
        {
            this.reason_explain = reason_explain;
        }
        /**
         * @return the reason_type
         */
        public int getReason_type()
        {
            return reason_type;
        }
        /**
         * @param reason_type the reason_type to set
         */
        public void setReason_type(int reason_type)
        {
            this.reason_type = reason_type;
        }
        /**
         * @return the about_id
         */
        public int getAbout_id()
        {
            return about_id;
        }
        /**
         * @param about_id the about_id to set
         */
        public void setAbout_id(int about_id)
        {
            this.about_id = about_id;
        }
        /**
         * @return the create_time
         */
        public String getCreate_time()
        {
            return create_time;
        }
        /**
         * @param create_time the create_time to set
         */
        public void setCreate_time(String create_time)
        {
            this.create_time = create_time;
        }
        /**
         * @return the overage
         */
        public float getOverage()
        {
            return overage;
        }
        /**
         * @param overage the overage to set
         */
        public void setOverage(float overage)
        {
            this.overage = overage;
        }
        
    }
}
