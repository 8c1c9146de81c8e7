// Stand-in for the Udesk SDK: how the chat window would look and whom it is for (kept only).
package cn.udesk.config;

import java.util.Map;

/**
 * The title-bar and back-arrow resource ids given to the Builder are dropped in this stub, while
 * the Udesk SDK uses them to style its chat window.
 */
public class UdeskConfig {
    public final Map<String, String> defaultUserInfo;
    public final String customerUrl;

    private UdeskConfig(Builder builder) {
        this.defaultUserInfo = builder.defaultUserInfo;
        this.customerUrl = builder.customerUrl;
    }

    public static class Builder {
        private Map<String, String> defaultUserInfo;
        private String customerUrl;

        public Builder setDefaultUserInfo(Map<String, String> info) { defaultUserInfo = info; return this; }
        public Builder setCustomerUrl(String url) { customerUrl = url; return this; }
        public Builder setUdeskTitlebarBgResId(int resId) { return this; }
        public Builder setUdeskTitlebarRightTextResId(int resId) { return this; }
        public Builder setUdeskbackArrowIconResId(int resId) { return this; }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
