package cn.com.jalmevan.relation.model.org.user;

/**
 * A user of the friend and organisation lists. It is the user that the IM database keeps
 * (db.modle.FUserBean), under the name the relation screens use, with the name that the phone's
 * contacts give it.
 */
public class FUserBean extends cn.com.jalmevan.db.modle.FUserBean {
    private String localName;

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }
}
