/*
 * Singleton that turns a string into toneless lowercase pinyin with pinyin4j, one char at a time.
 * A character with no reading, such as a digit or a Latin letter, is appended unchanged; a
 * character with several readings uses the first one pinyin4j lists.
 */
package app.unit.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin: each Chinese character becomes its first reading, other characters stay.
 */
public class PinyinConverter {
    public static final PinyinConverter INSTANCE = new PinyinConverter();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public String getPinyin(String chinese) {
        StringBuilder pinyin = new StringBuilder();
        // A null argument throws NullPointerException here; an empty string gives an empty result.
        for (char c : chinese.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            // Example: "a1" comes back as "a1", because neither char has a reading and a null or
            // empty array falls back to the char itself.
            pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return pinyin.toString();
    }
}
