package cn.com.jalmevan.relation.model.org.createGroupChat;

import java.io.Serializable;
import java.util.List;

/**
 * The body of a new group chat: its avatar, name and description (empty when the user gave none)
 * and the user ids of the members besides the creator.
 */
public class DialogAddBean implements Serializable {
    private String avatar;
    private String name;
    /**
     * An empty string, not null, when the user gave no description.
     */
    private String desc;
    /**
     * User ids of the other members only; the creator is never listed.
     */
    private List<String> members;

    public DialogAddBean(String avatar, String name, String desc, List<String> members) {
        this.avatar = avatar;
        this.name = name;
        this.desc = desc;
        this.members = members;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getMembers() {
        return members;
    }
}
