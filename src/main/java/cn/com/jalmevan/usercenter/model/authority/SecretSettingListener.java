/*
 * Callback that receives the loaded user config and privacy info together.
 */
package cn.com.jalmevan.usercenter.model.authority;

public interface SecretSettingListener {
    public void onLoadOver(UserConfigBean userConfigBean, UserPrivacyInfoBean privacyInfoBean);
}
