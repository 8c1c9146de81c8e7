/*
 * Issues language add, edit and delete requests. Each static method builds a request with
 * UARQUtils and dispatches it, with the caller's listener, through the shared network interface.
 * Add is keyed by blog id, while edit and delete are keyed by language id.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language;

import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class LanguageDS {
    public static void getUcAycAddLanguage(String blogId, LanguageAddBean language, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddLanguage(blogId, language), listner);
    }

    public static void getUcAycEditLanguage(String language_id, LanguageModifyBean language, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditLanguage(language_id, language), listner);
    }
    public static void getUcAycDelLanguage(String language_id, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDelLanguage(language_id), listner);
    }
}
