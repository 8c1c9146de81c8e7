package cn.com.jalmevan.usercenter.album.model;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of one date (e.g. a month of a chat), and whether all are picked on screen.
 */
public class PictureWithDateInfoBean implements Serializable {
    private String date;
    private List<PictureInfoBean> pictureInfoList;
    private boolean selected;

    public PictureWithDateInfoBean(String date, List<PictureInfoBean> pictureInfoList) {
        this.date = date;
        // The list is kept as passed, not copied, so the caller's later changes show here.
        this.pictureInfoList = pictureInfoList;
    }

    public String getDate() {
        return date;
    }

    public List<PictureInfoBean> getPictureInfoList() {
        return pictureInfoList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // This flag is separate from the pictures' own selected flags; nothing here keeps them in
        // step.
        this.selected = selected;
    }
}
