/*
 * Payment option item served through the shared pay-way interface. The provider number is reported
 * as the pay type, and the name and icon URL (read from the JSON key icon_url) serve as label and
 * logo.
 */
package cn.com.jalmevan.model.thirdtoken;

import cn.com.jalmevan.model.IPayWayModel;

import com.google.gson.annotations.SerializedName;

public class PayWay implements IPayWayModel {
        private int provider;
        @SerializedName("icon_url")
        private String iconUrl;
        private String name;

        public PayWay(int provider, String iconUrl, String name) {
                this.provider = provider;
                this.iconUrl = iconUrl;
                this.name = name;
        }

        @Override
        public int getPayType() {
                return provider;
        }

        @Override
        public String getPayName() {
                return name;
        }

        @Override
        public String getPayLogo() {
                return iconUrl;
        }

        /**
         * Options of this kind carry no campus authentication, no recommendation text and no
         * recommended or selected state; these getters return fixed defaults.
         */
        @Override
        public int campusAuthType() {
                return 0;
        }

        @Override
        public String getMobilePayRecommendInfo() {
                return null;
        }

        @Override
        public String getRecommendInfo() {
                return null;
        }

        @Override
        public boolean isRecommend() {
                return false;
        }

        @Override
        public boolean isSeclect() {
                return false;
        }

}
