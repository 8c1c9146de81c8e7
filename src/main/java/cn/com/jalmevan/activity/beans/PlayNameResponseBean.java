/*
 * Maps a JSON response whose data object holds one numeric id and one text name. Jackson fills
 * data as a PlayNameBean and skips unknown keys at both levels. data stays null when the key is
 * absent.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayNameResponseBean extends BaseBean implements Serializable
{

    /**
     * Fixed serial ID; Java serialization compares it when reading an instance back, so change it
     * only when the fields change incompatibly.
     */
    private static final long serialVersionUID = 3991437085847968429L;
    private PlayNameBean data;

    /**
     * @return the data
     */
    public PlayNameBean getData()
    {
        return data;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData(PlayNameBean data)
    {
        this.data = data;
    }

    /**
     * Static, so Jackson can create the data object without an enclosing PlayNameResponseBean.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PlayNameBean implements Serializable
    {

        private static final long serialVersionUID = 1L;

        /**
         * An int read from the key playname_id; an absent key leaves 0.
         */
        private int playname_id;

        /**
         * Text from the key playname, or null when the key is absent.
         */
        private String playname;

        /**
         * @return the playname_id
         */
        public int getPlayname_id()
        {
            return playname_id;
        }

        /**
         * @param playname_id
         *            the playname_id to set
         */
        public void setPlayname_id(int playname_id)
        {
            this.playname_id = playname_id;
        }

        /**
         * @return the playname
         */
        public String getPlayname()
        {
            return playname;
        }

        /**
         * @param playname
         *            the playname to set
         */
        public void setPlayname(String playname)
        {
            this.playname = playname;
        }

    }
}
