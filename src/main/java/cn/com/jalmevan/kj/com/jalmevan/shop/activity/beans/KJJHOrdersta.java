/*
 * Binds one string, game_state, from a JSON object into the nested result type through Jackson.
 * The field is null when its key is missing, and other keys are ignored.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJJHOrdersta implements Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class result implements Serializable {
        private String game_state;

        public String getGame_state() {
            return game_state;
        }

        public void setGame_state(String game_state) {
            this.game_state = game_state;
        }

    }

}
