/*
 * Wraps a "data" array of praise entries, each holding a uinfo object with a nickname and a uid,
 * all filled by Jackson; these entries are the rows PraiseAdapter renders.
 */
package cn.com.jalmevan.activity.sell.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PraiseBean implements Serializable {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        /**
         * Left null when an entry lacks "uinfo"; PraiseAdapter shows empty text for such a row.
         */
        private UinfoBean uinfo;

        public UinfoBean getUinfo() {
            return uinfo;
        }

        public void setUinfo(UinfoBean uinfo) {
            this.uinfo = uinfo;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class UinfoBean implements Serializable {
            private String nickname;
            /**
             * uid is kept as text, so a numeric id arrives in its string form.
             */
            private String uid;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

        }

    }

}
