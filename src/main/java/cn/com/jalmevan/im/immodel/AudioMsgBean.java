/*
 * Holds one received audio message: a file path, stored in the field named video, plus its byte
 * size and duration.
 */
package cn.com.jalmevan.im.immodel;

public class AudioMsgBean {

    String video;

    int size;

    int duration;

    public AudioMsgBean(String video, int size, int duration) {
        this.video = video;
        this.size = size;
        this.duration = duration;
    }

    public String getVideo() {
        return video;
    }

    public int getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }
}
