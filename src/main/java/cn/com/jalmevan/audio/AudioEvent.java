/*
 * Tags an audio event with one of six type codes. Depending on the factory used, it carries an int
 * (finish, volume) or a path (stop animation); the unused field keeps 0 or null.
 */
package cn.com.jalmevan.audio;

public class AudioEvent {


    /**
     * Type codes set by the factories below. For example, getRecordVulme(v) gives type 4 with v in
     * data.
     */
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_STOP = 2;
    public static final int TYPE_TOOLONG = 3;
    public static final int TYPE_VALUME = 4;
    public static final int TYPE_COUNTDOWN = 5;
    public static final int TYPE_STOP_ANIMA = 6;


    public int type;
    public int data;
    public String path;

    public String getPath() {
        return path;
    }

    public AudioEvent(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public AudioEvent(int type, int data) {
        this.type = type;
        this.data = data;
    }

    public AudioEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getData() {
        return data;
    }

    /**
     * getStop, getTooLong and getCountDown carry only their type.
     */
    public static AudioEvent getFinish(int data) {
        return new AudioEvent(TYPE_FINISH, data);
    }

    public static AudioEvent getStop() {
        return new AudioEvent(TYPE_STOP);
    }


    public static AudioEvent getStopAnima(String path) {
        return new AudioEvent(TYPE_STOP_ANIMA, path);
    }


    public static AudioEvent getTooLong() {
        return new AudioEvent(TYPE_TOOLONG);
    }

    public static AudioEvent getRecordVulme(int data) {
        return new AudioEvent(TYPE_VALUME, data);
    }

    public static AudioEvent getCountDown() {
        return new AudioEvent(TYPE_COUNTDOWN);
    }


}
