/*
 * Static helpers that send add, edit and delete requests for language entries. Each builds its
 * request through the matching UARQUtils method and passes it, with the listener, to
 * NetInterfaceFactory's interface.
 */
package cn.com.jalmevan.usercenter.ayc.model.selfScore.language;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;

public class LanguageDS {
    /**
     * Add takes canId and a LanguageAddBean, edit takes a language_id and a LanguageModifyBean,
     * and delete takes only the language_id.
     */
    public static void getUcAycAddLanguage(String canId, LanguageAddBean addBean, RequestListner lRequestListner){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddLanguage(canId,addBean),lRequestListner);
    }

    public static void getUcAycEditLanguage(String language_id, LanguageModifyBean modifyBean, RequestListner lRequestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditLanguage(language_id,modifyBean),lRequestListner);
    }

    public static void getUcAycDelLanguage(String language_id, RequestListner lRequestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDelLanguage(language_id),lRequestListner);

    }
}
