/*
 * Holds a list of MsgAddBean that Gson maps to and from the JSON key "data", set once in the
 * constructor and exposed through a getter.
 */
package cn.com.jalmevan.im.imservie;

import cn.com.jalmevan.db.modle.MsgAddBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgAddResultBeanData{

        @SerializedName("data")
        private List<MsgAddBean> addBeen;

        public MsgAddResultBeanData(List<MsgAddBean> addBeen) {
            this.addBeen = addBeen;
        }

        public List<MsgAddBean> getAddBeen() {
            return addBeen;
        }
    }
