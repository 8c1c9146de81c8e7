/*
 * Describes a gift's animation: an id, a name, an integer type, and an AnimationValueBean with the
 * media url, cover, duration and pixel size. Gson fills it from the snake_case keys, and it passes
 * between Android components as a Parcelable. GiftAnimation writes its nested value with
 * writeParcelable, so AnimationValueBean's own field order governs that part of the parcel.
 * AnimationValueBean.getShowHeigth fits the media's width and height into a given box for display.
 */
package cn.com.jalmevan.im.imgift.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftAnimation implements Parcelable{

    @SerializedName("animation_id")
    private String animationId;
    @SerializedName("animation_name")
    private String animationName;
    @SerializedName("animation_type")
    private int animationType;

    public String getAnimationId() {
        return animationId;
    }

    public void setAnimationId(String animationId) {
        this.animationId = animationId;
    }

    public String getAnimationName() {
        return animationName;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }

    public int getAnimationType() {
        return animationType;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    /**
     * Returns true for any nonzero animationType, so only type 0 means the gift has no animated
     * media.
     */
    public boolean hasGif(){
        return animationType!=0;
    }

    @Override
    public String toString() {
        return "GiftAnimation{" +
                "animationId='" + animationId + '\'' +
                ", animationName='" + animationName + '\'' +
                ", animationType='" + animationType + '\'' +
                ", animationValue=" + animationValue +
                '}';
    }


    @SerializedName("animation_value")
    private AnimationValueBean animationValue;

    public AnimationValueBean getAnimationValue() {
        return animationValue;
    }

    public void setAnimationValue(AnimationValueBean animationValue) {
        this.animationValue = animationValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.animationId);
        dest.writeString(this.animationName);
        dest.writeInt(this.animationType);
        dest.writeParcelable(this.animationValue, flags);
    }

    public GiftAnimation() {
    }

    protected GiftAnimation(Parcel in) {
        this.animationId = in.readString();
        this.animationName = in.readString();
        this.animationType = in.readInt();
        // Reads the nested value with AnimationValueBean's class loader so the parcel can rebuild
        // that type. A null value that was written comes back as null.
        this.animationValue = in.readParcelable(AnimationValueBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<GiftAnimation> CREATOR = new Parcelable.Creator<GiftAnimation>() {
        @Override
        public GiftAnimation createFromParcel(Parcel source) {
            return new GiftAnimation(source);
        }

        @Override
        public GiftAnimation[] newArray(int size) {
            return new GiftAnimation[size];
        }
    };

    /**
     * Holds the media source and its intrinsic size. Width and height stay 0 when absent, and
     * getShowHeigth treats 0 as unknown.
     */
    public static class AnimationValueBean implements Parcelable {

        private String url;
        private String cover;
        private int duration;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }


        /**
         * Writes a display size into loc, with width in loc[0] and height in loc[1], fitting the
         * media inside a box baseWith wide and contentHeight tall; loc needs at least two slots.
         * It first scales to the full baseWith, and if that height is too tall it scales to
         * contentHeight instead. Any ratio that yields 0 falls back to a square whose side is the
         * smaller of baseWith and contentHeight.
         */
        public void getShowHeigth(int baseWith, int contentHeight,int []loc) {
            // A zero width cannot form a ratio, so the square fallback is used. For example,
            // baseWith 300 and contentHeight 200 give 200 x 200.
            if(width==0){
                //不正常
                if(contentHeight>baseWith){
                    loc[0]=baseWith;
                    loc[1]=baseWith;
                    return;
                }
                loc[0]=contentHeight;
                loc[1]=contentHeight;
                return;
            } else {
                // Height at full width, truncated. For example, width 200, height 100 and baseWith
                // 300 give 150.
                int i = (int) (height / (float) width * baseWith);
                // A ratio small enough to truncate to 0 gets the same square fallback.
                if (i == 0) {
                    //不正常
                    if(contentHeight>baseWith){
                        loc[0]=baseWith;
                        loc[1]=baseWith;
                        return;
                    }
                    loc[0]=contentHeight;
                    loc[1]=contentHeight;
                    return ;
                } else if (i > contentHeight) {
                    //按着内容高度走
                    if (height == 0) {
                        //不正常
                        if(contentHeight>baseWith){
                            loc[0]=baseWith;
                            loc[1]=baseWith;
                            return;
                        }
                        loc[0]=contentHeight;
                        loc[1]=contentHeight;
                        return;
                    }
                    // Width that keeps the aspect ratio at the full contentHeight. Width 100,
                    // height 400, baseWith 300 and contentHeight 600 give i 1200, which is too
                    // tall, so i1 is 150 and loc becomes 150 x 600.
                    int i1 = (int) (width / (float) height * contentHeight);
                    if (i1 == 0) {
                        //不正常
                        if(contentHeight>baseWith){
                            loc[0]=baseWith;
                            loc[1]=baseWith;
                            return;
                        }
                        loc[0]=contentHeight;
                        loc[1]=contentHeight;
                        return;
                    }
                    loc[0]=i1;
                    loc[1]=contentHeight;
                    return ;
                } else {

                    // Fits at full width. With the 200 x 100 media above and contentHeight 400,
                    // loc becomes 300 x 150.
                    loc[0]=baseWith;
                    loc[1]=i;
                            return ;
                }
            }
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.cover);
            dest.writeInt(this.duration);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        /**
         * Leaves cover, width and height unset, so getShowHeigth takes its square fallback for a
         * bean built this way.
         */
        public AnimationValueBean(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }

        public AnimationValueBean() {
        }

        protected AnimationValueBean(Parcel in) {
            this.url = in.readString();
            this.cover = in.readString();
            this.duration = in.readInt();
            this.width = in.readInt();
            this.height = in.readInt();
        }

        public static final Parcelable.Creator<AnimationValueBean> CREATOR = new Parcelable.Creator<AnimationValueBean>() {
            @Override
            public AnimationValueBean createFromParcel(Parcel source) {
                return new AnimationValueBean(source);
            }

            @Override
            public AnimationValueBean[] newArray(int size) {
                return new AnimationValueBean[size];
            }
        };
    }
}
