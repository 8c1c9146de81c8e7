package cn.com.jalmevan.relation.model.org.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user of the friend and organisation lists. It is the user that the IM database keeps
 * (db.modle.FUserBean), under the name the relation screens use, with the name that the phone's
 * contacts give it and what the lists show of the user: the school or college (entity), the
 * student verification (certified 2 = verified), the role in an organisation (1 = admin), the
 * follow relation to the viewer, the phone number, and the list state (sort letter, selected,
 * already a member).
 */
public class FUserBean extends cn.com.jalmevan.db.modle.FUserBean {
    private String localName;
    private String entityId;
    private String entityName;
    private int certified;
    private int role;
    private int relation;
    private String mobile;
    private String sortLetters;
    private boolean selected;
    private boolean added;

    public FUserBean() {
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    /**
     * The write order must match the Parcel constructor field for field, or every later field
     * reads the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads userId, name and avatar first, so the parent must write exactly
        // those three, in that order, before ftype.
        super.writeToParcel(dest, flags);
        dest.writeString(getFtype());
        dest.writeString(localName);
        dest.writeString(entityId);
        dest.writeString(entityName);
        dest.writeInt(certified);
        dest.writeInt(role);
        dest.writeInt(relation);
        dest.writeString(mobile);
        dest.writeString(sortLetters);
        // Booleans travel as one byte, 1 or 0; any non-zero byte reads back as true.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (added ? 1 : 0));
    }

    /**
     * Reads in the order writeToParcel writes: the parent's userId, name and avatar, then ftype,
     * then the fields here. A new field has to go in at the same spot on both sides.
     */
    protected FUserBean(Parcel in) {
        setUserId(in.readString());
        setName(in.readString());
        setAvatar(in.readString());
        setFtype(in.readString());
        localName = in.readString();
        entityId = in.readString();
        entityName = in.readString();
        certified = in.readInt();
        role = in.readInt();
        relation = in.readInt();
        mobile = in.readString();
        sortLetters = in.readString();
        selected = in.readByte() != 0;
        added = in.readByte() != 0;
    }

    /**
     * Without its own CREATOR, unparcelling would fall back to the parent's CREATOR, build the
     * parent class and drop the fields here.
     */
    public static final Parcelable.Creator<FUserBean> CREATOR = new Parcelable.Creator<FUserBean>() {
        @Override
        public FUserBean createFromParcel(Parcel source) {
            return new FUserBean(source);
        }

        @Override
        public FUserBean[] newArray(int size) {
            return new FUserBean[size];
        }
    };
}
