/*
 * Limits text-field input to a number with at most a set count of integer and decimal digits. It
 * rebuilds the text the edit would produce and rejects the edit when the pattern does not match.
 */
package cn.ralletec.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    Pattern pattern;//定义正则表达式

    /**
     * integerDigits 整数位数
     * decimalDigits 小数位数
     */
    public DecimalInputFilter(int integerDigits, int decimalDigits) {
        pattern = Pattern
                .compile("[0-9]{0," + integerDigits
                        + "}+((\\.[0-9]{0," + decimalDigits
                        + "})?)||(\\.)?");

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // An empty source is a deletion; returning an empty replacement lets it go through
        // unchanged.
        if (TextUtils.isEmpty(source.toString())) {
            return "";
        }
        //拼接输入后的完整文本
        StringBuilder sourceText = new StringBuilder(dest.toString());
        // The insertion point is simulated; a replaced range dstart..dend is removed first.
        sourceText.delete(dstart, dend);
        if (sourceText.length() > dstart)
            sourceText.insert(dstart, source);
        else
            sourceText.append(source);

        Matcher matcher = pattern.matcher(sourceText.toString());
        // Example with (3, 2): "12.3" plus "4" gives "12.34" and is accepted by returning null;
        // another "5" gives "12.345" and is rejected by returning "".
        if (!matcher.matches()) {
            return "";
        }
        return null;
    }

}
