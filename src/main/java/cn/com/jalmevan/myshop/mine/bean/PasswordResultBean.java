/*
 * Carries a single token that Gson maps from the JSON key api_call_token, exposed through a getter
 * and a setter.
 */
package cn.com.jalmevan.myshop.mine.bean;

import com.google.gson.annotations.SerializedName;

public class PasswordResultBean {

        @SerializedName("api_call_token")
        private String apiCallToken;

        public String getApiCallToken() {
            return apiCallToken;
        }

        public void setApiCallToken(String apiCallToken) {
            this.apiCallToken = apiCallToken;
        }
}
