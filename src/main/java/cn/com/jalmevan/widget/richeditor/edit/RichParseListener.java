package cn.com.jalmevan.widget.richeditor.edit;

/**
 * Receives a parsed rich text.
 */
public interface RichParseListener {
    void onParseSucess(Rich rich);
}
