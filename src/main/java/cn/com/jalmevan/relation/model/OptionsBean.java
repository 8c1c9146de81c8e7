/*
 * Carries one option and an optional ParamsBean. It is both Serializable and Parcelable, and the
 * Parcelable side writes and reads the whole object as one Serializable. Both routes therefore use
 * Java serialization, so every field, ParamsBean included, must stay Serializable.
 */
package cn.com.jalmevan.relation.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * One option the server offers for an organisation or a list (label shown, value sent back or
 * switched on); some carry params, such as the dialog id of the organisation's group chat.
 */
public class OptionsBean implements Serializable, Parcelable {
    /**
     * Static nested, so it holds no reference to an OptionsBean and serialises on its own.
     */
    public static class ParamsBean implements Serializable {
        private String dialogId;

        public String getDialogId() {
            return dialogId;
        }

        public void setDialogId(String dialogId) {
            this.dialogId = dialogId;
        }
    }

    private String label;
    private String value;
    private boolean selected;
    /**
     * Null until set, so callers must check getParams before calling getDialogId.
     */
    private ParamsBean params;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object, params included, goes in as a single Serializable; a new field that is not
        // Serializable or transient makes this write fail.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<OptionsBean> CREATOR = new Parcelable.Creator<OptionsBean>() {
        @Override
        public OptionsBean createFromParcel(Parcel source) {
            // Casts what was read, so the Parcel must hold an OptionsBean written by writeToParcel
            // above.
            return (OptionsBean) source.readSerializable();
        }

        @Override
        public OptionsBean[] newArray(int size) {
            return new OptionsBean[size];
        }
    };
}
