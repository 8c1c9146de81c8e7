/*
 * Holds the single boolean coming read from a server answer; it is false when the key is missing,
 * and other keys are skipped.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppintCloudBack implements Serializable {
    private boolean coming;

    public boolean isComing() {
        return coming;
    }

    public void setComing(boolean coming) {
        this.coming = coming;
    }

}
