/*
 * Wraps a single chatId string so it can travel as a serializable object.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandChatId implements Serializable {
    private String chatId;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
