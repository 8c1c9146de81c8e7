/*
 * Prepares an audio file for sending. The constructor reads the file at the given path and keeps
 * its Base64 text and raw byte count. getAudioMsgBean decodes that text, saves it under an id and
 * returns an AudioMsgBean pointing at the saved path. If the path is empty or cannot be read,
 * content stays null, size stays 0 and getAudioMsgBean returns null.
 */
package cn.com.jalmevan.im.immodel;

import android.text.TextUtils;
import android.util.Base64;

import cn.com.jalmevan.audio.AudioUtils;

import java.io.IOException;

public class AudioSendMsgBean {

    String video;

    int size;

    String content;

    int duration;

    public AudioSendMsgBean(String video, int duration) {
        this.video = video;
        this.duration = duration;
        byte[] contentB = getContent();
        if (contentB != null) {
            // size is the raw byte count, not the Base64 length; a 3000-byte file gives size 3000
            // and about 4000 characters of content.
            content = Base64.encodeToString(contentB, Base64.DEFAULT);
            size = contentB.length;
        }
    }

    public String getVideo() {
        return video;
    }

    /**
     * Reads the whole file again on every call; returns null for an empty path or when an
     * IOException is printed.
     */
    public synchronized byte[] getContent() {
        if (TextUtils.isEmpty(video)) {
            return null;
        }

        try {
            return AudioUtils.readFileToByte(video);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public AudioMsgBean getAudioMsgBean(String id) {
        if (content == null) {
            return null;
        }
        byte[] bytes = Base64.decode(content, Base64.DEFAULT);
        // The id is passed to the save routine, and the path it returns becomes the new bean's
        // path.
        String value = AudioUtils.saveAudioResourceToFile(bytes, id);
        return new AudioMsgBean(value, size, duration);
    }
}
