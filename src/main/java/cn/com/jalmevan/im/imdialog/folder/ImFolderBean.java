/*
 * Models one row of the message list that is either a folder or a single dialog, reusing
 * MsgDialogBean's display fields and adding a type, a folder id and a filter list. Folder rows are
 * built from explicit name, icon, time and content, while dialog rows wrap an existing
 * MsgDialogBean. Identity comes from folderId for folders and from getDid for dialogs. The first
 * filter decides which business and chat types belong in a folder, and two static sorts order rows
 * newest first by numeric CTime.
 */
package cn.com.jalmevan.im.imdialog.folder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.im.immodel.FolderFilterBean;
import cn.com.jalmevan.utils.LogUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImFolderBean extends MsgDialogBean {

    /**
     * Values for type; isFolder, isSame and equals compare against these two.
     */
    public static int TYPE_FOLDER = 1;
    public static int TYPE_DILAOG = 2;

    private int type;

    /**
     * Only the first entry is consulted, by getFilters and isContainFolder.
     */
    List<FolderFilterBean> filters;
    private String folderId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    //文件夹
    public ImFolderBean(int type,String folderId, String name, String icon, List<FolderFilterBean> filters, String time, String content, Integer newCt) {
        // Folder constructor: the display fields go straight into the inherited setters, and newCt
        // is passed through as given.
        this.type = type;
        this.filters = filters;
        this.folderId = folderId;
        setIcon(icon);
        setName(name);
        setContent(content);
        setCTime(time);
        setNewCt(newCt);
    }

    /**
     * Same as the constructor above, but newCt always starts at 0.
     */
    public ImFolderBean(int type, String folderId, String name, String icon, List<FolderFilterBean> filters, String time, String content) {
        this.type = type;
        this.filters = filters;
        this.folderId = folderId;
        setIcon(icon);
        setName(name);
        setContent(content);
        setCTime(time);
        setNewCt(0);
    }

    public String getFolderId() {
        return folderId;
    }

    public boolean isFolder() {
        return type == TYPE_FOLDER;
    }

    /**
     * Dialog wrapper: the parent copies dialogBean; folderId and filters stay null, so getFilters
     * returns null for such rows.
     */
    public ImFolderBean(int type, MsgDialogBean dialogBean) {
        super(dialogBean);
        this.type = type;
    }

    /**
     * Sorts newest first by CTime parsed as a long; lists of fewer than two entries are left
     * untouched.
     */
    public static void sortDec(List<ImFolderBean> imlis) {
        if (imlis == null || imlis.size() < 2) {
            return;
        }
        Collections.sort(imlis, new Comparator<MsgDialogBean>() {
            @Override
            public int compare(MsgDialogBean o1, MsgDialogBean o2) {
                // Compares CTime strings as longs; for example, "200" against "100" gives -1, so
                // "200" sorts first. A null or non-numeric CTime throws inside the try, is logged,
                // and the pair counts as equal.
                try {
                    if (Long.valueOf(o1.getCTime()) > Long
                            .valueOf(o2.getCTime())) {
                        return -1;
                    } else {
                        if (o1.getCTime().equals(o2.getCTime())) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("e" + e);
                }

                return 0;
            }
        });
    }

    /**
     * Returns the first filter, or null when the list is null or empty.
     */
    public FolderFilterBean getFilters() {
        if (filters != null && !filters.isEmpty()) {
            return filters.get(0);
        }
        return null;
    }

    /**
     * Parent fields go first, then type, then filters; the Parcel constructor reads them back in
     * this order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeTypedList(this.filters);
    }

    protected ImFolderBean(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.filters = in.createTypedArrayList(FolderFilterBean.CREATOR);
    }

    public static final Parcelable.Creator<ImFolderBean> CREATOR = new Parcelable.Creator<ImFolderBean>() {
        @Override
        public ImFolderBean createFromParcel(Parcel source) {
            return new ImFolderBean(source);
        }

        @Override
        public ImFolderBean[] newArray(int size) {
            return new ImFolderBean[size];
        }
    };

    /**
     * True only for a folder row whose first filter lists both the numeric value of bussType and
     * chatType. For example, business types [1,3] with chat types [2] give true for ("3", 2) and
     * false for ("3", 1). Dialog rows, an empty bussType, or a missing or empty list give false.
     */
    public boolean isContainFolder(String bussType, int chatType) {
        if (!isFolder()) {
            return false;
        }
        if (TextUtils.isEmpty(bussType)) {
            return false;
        }
        FolderFilterBean filter = getFilters();
        if (filter != null) {
            List<Integer> includeBussTYpes = filter.getIncludeBussTYpes();
            List<Integer> includeChatTypes = filter.getIncludeChatTypes();
            if (includeBussTYpes == null || includeChatTypes == null || includeBussTYpes.isEmpty() || includeChatTypes.isEmpty()) {
                return false;
            }
            if (includeBussTYpes.contains(Integer.valueOf(bussType)) && includeChatTypes.contains(chatType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the key from this bean's own type only, folderId for a folder and getDid otherwise,
     * without checking the other bean's type; an empty key on this side gives false.
     */
    public boolean isSame(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof ImFolderBean) {
            if (type == TYPE_FOLDER) {
                if (TextUtils.isEmpty(folderId)) {
                    return false;
                }
                ImFolderBean folderBean = (ImFolderBean) obj;
                return folderId.equals(folderBean.folderId);
            } else {
                if (TextUtils.isEmpty(getDid())) {
                    return false;
                }
                return getDid().equals(((ImFolderBean) obj).getDid());
            }
        }
        return false;
    }

    /**
     * Unlike isSame, both beans must share the same type, and it must be one of the two constants;
     * folders then match on folderId and dialogs on getDid, and an empty key gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof ImFolderBean) {
            ImFolderBean folderBean = (ImFolderBean) obj;
            int type = folderBean.getType();
            String did = folderBean.getDid();
            if (type == this.type && this.type == TYPE_FOLDER) {
                if (TextUtils.isEmpty(folderId)){
                    return false;
                }
                return folderId.equals(folderBean.getFolderId());
            }else if (type==this.type &&this.type ==TYPE_DILAOG){
                if (TextUtils.isEmpty(did)){
                    return false;
                }
                return did.equals(getDid());
            }
        }
        return false;
    }

    /**
     * Same newest-first ordering as sortDec, with the comparator typed on ImFolderBean.
     */
    public static void sortList(List<ImFolderBean> imlis) {
        if (imlis == null || imlis.size() < 2) {
            return;
        }
        Collections.sort(imlis, new Comparator<ImFolderBean>() {
            @Override
            public int compare(ImFolderBean o1, ImFolderBean o2) {
                try {
                    if (Long.valueOf(o1.getCTime()) > Long
                            .valueOf(o2.getCTime())) {
                        return -1;
                    } else {
                        if (o1.getCTime().equals(o2.getCTime())) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("e" + e);
                }

                return 0;
            }
        });
    }

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
