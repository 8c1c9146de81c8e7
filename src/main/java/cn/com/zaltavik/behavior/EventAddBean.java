/*
 * Base bean for Route and Event holding an id, teid, attr and one value slot split between et for
 * events and p for routes. The fields tety, eid, e and ety are reached only through their
 * accessors here. getJsonStr returns null in this class; Route and Event override it.
 */
package cn.com.zaltavik.behavior;

public class EventAddBean {
    private Long id;
    private String teid;
    private String tety;

    private String p;
    private String et;
    private String attr;

    private String eid;

    private String e;

    private String ety;

    /**
     * Sets only teid; id, et, p and attr stay null.
     */
    public EventAddBean(String event) {
        this.teid = event;
    }

    /**
     * The branch tests the runtime class, so a Route built through here keeps the value in p,
     * which its JSON reports, and an Event keeps it in et.
     */
    public EventAddBean(Long id, String teid, String et, String attr) {
        this.id = id;
        this.teid = teid;
        // Event 保存为 et，其他类型保存为 p
        if (this instanceof Event)
            this.et = et;
        else
            p = et;
        this.attr = attr;
    }


    public String getEty() {
        return this.ety;
    }

    public void setEty(String ety) {
        this.ety = ety;
    }

    public String getEid() {
        return this.eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getE() {
        return this.e;
    }

    public void setE(String e) {
        this.e = e;
    }

    /**
     * Unlike the four-argument form, dc always lands in et whatever the subclass.
     */
    public EventAddBean(String pageid, String dc, String dp) {
        this.teid = pageid;
        this.et = dc;
        this.attr = dp;
    }

    public String getTety() {
        return this.tety;
    }

    public void setTety(String tety) {
        this.tety = tety;
    }

    public String getTeid() {
        return this.teid;
    }

    public void setTeid(String teid) {
        this.teid = teid;
    }

    public String getP() {
        return this.p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Route and Event override this with their own JSON text.
     */
    public String getJsonStr() {
        return null;
    }
}
