/*
 * Describes a change to one dialog, keyed by did: a deletion, a disturb change or a top change.
 * The isFromSet flags tell receivers whether disturb or top was set.
 */
package cn.com.jalmevan.im.imdialog.vp;

public class DilaogEvent {

    boolean isDel=false;
    int disturb =0;
    int top=0;
    String time=null;
   boolean isFromSetDisturb  = false ;
    boolean isFromSetTop = false;
    String did;

    /**
     * Delete event: only did and isDel are set, and the other fields keep their defaults.
     */
    public DilaogEvent(String did) {
        this.did = did;
        this.isDel = true;
    }

    public DilaogEvent(String did, int disturb, boolean isFromSetDisturb, boolean isFromSetTop, int top, String time) {
        this.did = did;
        this.disturb = disturb;
        this.isFromSetDisturb = isFromSetDisturb;
        this.isFromSetTop = isFromSetTop;
        this.top = top;
        this.time = time;
    }
    /**
     * Always marked as coming from the disturb setting, whatever isDel says.
     */
    public DilaogEvent(String did, boolean isDel, int disturb) {
        this.did = did;
        this.isDel = isDel;
        this.disturb = disturb;
        this.isFromSetDisturb = true;
        this.isFromSetTop = false;
    }

    public int getTop() {
        return top;
    }

    public boolean isFromSetDisturb() {
        return isFromSetDisturb;
    }

    public boolean isFromSetTop() {
        return isFromSetTop;
    }

    public int getDisturb() {
        return disturb;
    }

    public boolean isDel() {
        return isDel;
    }

    public String getDid() {
        return did;
    }

    public String getTime() {
        return time;
    }

    /**
     * Top event: disturb is 0, and only isFromSetTop is true.
     */
    public static DilaogEvent getSetTopDialogEvent(String did,int top,String time ){
        return  new DilaogEvent(did,0,false,true,top,time);

    }


}
