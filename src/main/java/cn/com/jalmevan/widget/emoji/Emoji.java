/*
 * Keeps a fixed table of emoji and reports how many chars an emoji at the end of a text takes up,
 * so that a caller can delete it as one unit. The table is copied once into a shared static list.
 * isEmojiLength calls getEmojiList before it scans that list, so it works even if no caller has
 * built the list yet. The list object is shared by every caller.
 */
package cn.com.jalmevan.widget.emoji;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji static class
 */
public class Emoji {

    /**
     * This array is the only source of entries. Its order sets the order of the list from
     * getEmojiList, and that order also decides which entry isEmojiLength tries first. Adding or
     * removing an entry here changes both the list and which text endings are recognised.
     */
    private static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x1f642),
            Emojicon.fromCodePoint(0x1f616),
            Emojicon.fromCodePoint(0x1f60d),
            Emojicon.fromCodePoint(0x1f62e),
            Emojicon.fromCodePoint(0x1f60e),
            Emojicon.fromCodePoint(0x1f62d),
            Emojicon.fromCodePoint(0x1f914),
            Emojicon.fromCodePoint(0x1f910),
            Emojicon.fromCodePoint(0x1f62a),
            Emojicon.fromCodePoint(0x1f629),
            Emojicon.fromCodePoint(0x1f628),
            Emojicon.fromCodePoint(0x1f621),
            Emojicon.fromCodePoint(0x1f61b),
            Emojicon.fromCodePoint(0x1f62c),
            Emojicon.fromCodePoint(0x1f627),
            Emojicon.fromCodePoint(0x1f641),
            Emojicon.fromCodePoint(0x1f624),
            Emojicon.fromCodePoint(0x1f61e),
            Emojicon.fromCodePoint(0x1f60a),
            Emojicon.fromCodePoint(0x1f644),
            Emojicon.fromCodePoint(0x1f60b),
            Emojicon.fromCodePoint(0x1f635),
            Emojicon.fromCodePoint(0x1f630),
            Emojicon.fromCodePoint(0x1f613),
            Emojicon.fromCodePoint(0x1f603),
            Emojicon.fromCodePoint(0x1f608),
            Emojicon.fromCodePoint(0x1f913),
            Emojicon.fromCodePoint(0x1f632),
            Emojicon.fromCodePoint(0x1f912),
            Emojicon.fromCodePoint(0x1f635),
            Emojicon.fromCodePoint(0x1f622),
            Emojicon.fromCodePoint(0x1f61c),
            Emojicon.fromCodePoint(0x1f61a),
            Emojicon.fromCodePoint(0x1f636),
            Emojicon.fromCodePoint(0x1f917),
            Emojicon.fromCodePoint(0x1f609),
            Emojicon.fromCodePoint(0x1f601),
            Emojicon.fromCodePoint(0x1f637),
            Emojicon.fromCodePoint(0x1f602),
            Emojicon.fromCodePoint(0x1f61d),
            Emojicon.fromCodePoint(0x1f633),
            Emojicon.fromCodePoint(0x1f631),
            Emojicon.fromCodePoint(0x1f614),
            Emojicon.fromCodePoint(0x1f612),
            Emojicon.fromCodePoint(0x1f60c),
            Emojicon.fromCodePoint(0x1f60f),
            Emojicon.fromCodePoint(0x1f643),
            Emojicon.fromCodePoint(0x1f47d),
            Emojicon.fromCodePoint(0x1f47b),
            Emojicon.fromCodePoint(0x1f480),
            Emojicon.fromCodePoint(0x1f31a),
            Emojicon.fromCodePoint(0x1f31d),
            Emojicon.fromCodePoint(0x1f4a4),
            Emojicon.fromCodePoint(0x1f31e),
            Emojicon.fromCodePoint(0x1f647),
            Emojicon.fromCodePoint(0x1f64b),
            Emojicon.fromCodePoint(0x1f646),
            Emojicon.fromCodePoint(0x1f47e),
            Emojicon.fromCodePoint(0x1f52a),
            Emojicon.fromCodePoint(0x1f349),
            Emojicon.fromCodePoint(0x1f37b),
            Emojicon.fromCodePoint(0x2615),
            Emojicon.fromCodePoint(0x1f437),
            Emojicon.fromCodePoint(0x1f339),
            Emojicon.fromCodePoint(0x1f48b),
            Emojicon.fromCodePoint(0x2764),
            Emojicon.fromCodePoint(0x1f494),
            Emojicon.fromCodePoint(0x1f382),
            Emojicon.fromCodePoint(0x1f4a3),
            Emojicon.fromCodePoint(0x1f4a9),
            Emojicon.fromCodePoint(0x1f469),
            Emojicon.fromCodePoint(0x1f595),
            Emojicon.fromCodePoint(0x1f44d),
            Emojicon.fromCodePoint(0x1f44e),
            Emojicon.fromCodePoint(0x1f44f),
            Emojicon.fromCodePoint(0x270c),
            Emojicon.fromCodePoint(0x1f918),
            Emojicon.fromCodePoint(0x1f44a),
            Emojicon.fromCodePoint(0x1f44c),
            Emojicon.fromCodePoint(0x1f44b),
            Emojicon.fromCodePoint(0x261d),
            Emojicon.fromCodePoint(0x1f4aa),
            Emojicon.fromCodePoint(0x1f64f),
            Emojicon.fromCodePoint(0x1f388),
            Emojicon.fromCodePoint(0x1f445),
            Emojicon.fromCodePoint(0x1f389),
            Emojicon.fromCodePoint(0x1f381),
            Emojicon.fromCodePoint(0x1f436),
            Emojicon.fromCodePoint(0x1f4b0),
            Emojicon.fromCodePoint(0x1f3b5),
            Emojicon.fromCodePoint(0x1f451)
    };

    /**
     * Stays null until the first getEmojiList call, then is reused for the life of the process.
     * The same list object is handed out each time, so a caller that changes the returned list
     * also changes what isEmojiLength matches later.
     */
    private static List<Emojicon> emojicons;

    /**
     * Builds the list only on the first call and returns the cached list on every later call. DATA
     * is not read again after that.
     */
    public static List<Emojicon> getEmojiList() {
        if (emojicons == null) {
            emojicons = new ArrayList<>();
            int size = DATA.length;
            // Copies entries in array order. Duplicate code points are copied as they stand, so
            // the list is always the same length as DATA.
            for (int i = 0; i < size; i++) {
                emojicons.add(DATA[i]);
            }
        }
        return emojicons;
    }

    /**
     * Returns 2, 3 or 4 when content ends with the string of some list entry of that many chars.
     * It returns 0 when content is null or empty, or when no entry matches. For example, text "hi"
     * followed by a two-char entry gives last2 equal to that entry, so the result is 2. An entry
     * whose string is a single char can never match, because only 2-, 3- and 4-char endings are
     * compared.
     */
    public static int isEmojiLength(String content) {
        int returnValue = 0;
        // Makes sure the static list exists before it is read below.
        getEmojiList();
        if (content != null) {
            int textLen = content.length();
            if (textLen > 0 && emojicons != null) {
                int size = emojicons.size();

                // An ending stays null when the text is shorter than its length. equals(null) is
                // false, so a one-char text gives 0.
                String last2 = null;
                String last3 = null;
                String last4 = null;
                if (textLen >= 2) {
                    last2 = content.substring(textLen - 2, textLen);
                }
                if (textLen >= 3) {
                    last3 = content.substring(textLen - 3, textLen);
                }
                if (textLen >= 4) {
                    last4 = content.substring(textLen - 4, textLen);
                }
                // Stops at the first entry that matches, so the list order decides the result when
                // several entries could match.
                for (int i = 0; i < size; i++) {
                    Emojicon emojicon = emojicons.get(i);
                    if (emojicon != null) {
                        String emoji = emojicon.getEmoji();
                        // Null entries and empty strings are skipped so that they can never match
                        // an ending.
                        if (!TextUtils.isEmpty(emoji)) {
                            // For each entry, the 2-char ending is tried before the 3-char and
                            // 4-char endings.
                            if (emoji.equals(last2)) {
                                returnValue = 2;
                                break;
                            } else if (emoji.equals(last3)) {
                                returnValue = 3;
                                break;
                            } else if (emoji.equals(last4)) {
                                returnValue = 4;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return returnValue;

    }
}
