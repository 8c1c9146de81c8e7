/*
 * An empty subclass of the Getui SDK's PushService that adds no behavior.
 */
package cn.com.jalmevan.getui;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

}
