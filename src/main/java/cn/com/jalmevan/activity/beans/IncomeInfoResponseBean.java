package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Extends BaseBean, so any common response fields declared there are bound alongside "data".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IncomeInfoResponseBean extends BaseBean implements Serializable
{
    private static final long serialVersionUID = 1L;

    private IncomeInfoBean data;

    /**
     * @return the data
     */
    public IncomeInfoBean getData()
    {
        return data;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData(IncomeInfoBean data)
    {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class IncomeInfoBean implements Serializable
    {

        private static final long serialVersionUID = 1L;

        /**
         * Primitive floats default to 0 when the key is absent; a missing value and a zero amount
         * look the same.
         */
        private float curr;

        private float total;

        /**
         * Key names such as draw_mouth are taken as they stand; the getter names must keep
         * matching them for binding to work.
         */
        private float draw_mouth;

        private float draw_total;

        /**
         * @return the curr
         */
        public float getCurr()
        {
            return curr;
        }

        /**
         * @param curr
         *            the curr to set
         */
        public void setCurr(float curr)
        {
            this.curr = curr;
        }

        /**
         * @return the total
         */
        public float getTotal()
        {
            return total;
        }

        /**
         * @param total
         *            the total to set
         */
        public void setTotal(float total)
        {
            this.total = total;
        }

        /**
         * @return the draw_mouth
         */
        public float getDraw_mouth()
        {
            return draw_mouth;
        }

        /**
         * @param draw_mouth
         *            the draw_mouth to set
         */
        public void setDraw_mouth(float draw_mouth)
        {
            this.draw_mouth = draw_mouth;
        }

        /**
         * @return the draw_total
         */
        public float getDraw_total()
        {
            return draw_total;
        }

        /**
         * @param draw_total
         *            the draw_total to set
         */
        public void setDraw_total(float draw_total)
        {
            this.draw_total = draw_total;
        }

    }
}
