/*
 * Maps one character to a pinyin string: characters in one numeric range go through pinyin4j and
 * come back as their first reading in uppercase without tones, ASCII letters are returned as they
 * are, and anything else gives "#".
 */
package cn.com.jalmevan.relation.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Text2PinyinUtils {

    /**
     * Shared output format, set once in the static block; toPinYin only reads it.
     */
    private static HanyuPinyinOutputFormat hanyuPinyin;

    static {
        hanyuPinyin=new HanyuPinyinOutputFormat();
        hanyuPinyin.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        hanyuPinyin.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * 将中文 输出为拼音
     * @param text
     * @return
     */
    public static String toPinYin(char text){
        String [] pinyins = null;
        try {
            // Only chars in this range reach pinyin4j; letters keep their case, so 'a' gives "a"
            // while converted characters come back uppercase.
            if (text >= 19968 && text <= 40869) {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(text, hanyuPinyin);
            } else if ((text >= 65 && text <= 90) || (text >= 97 && text <= 122)) {
                pinyins=new String[]{String.valueOf(text)};
            } else {
                pinyins=new String[]{"#"};
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
            pinyins=new String[]{"#"};
        }
        // 无拼音的汉字按其它字符处理
        if (pinyins == null || pinyins.length == 0) {
            return "#";
        }
        // Some characters have several readings; only the first one returned is used.
        return pinyins[0];
    }
}
