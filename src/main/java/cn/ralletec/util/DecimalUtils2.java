/*
 * Rounds and multiplies numbers through BigDecimal with HALF_UP, returning doubles or a plain
 * string.
 */
package cn.ralletec.util;

import java.math.BigDecimal;

public class DecimalUtils2 {

    public static double roundToTwo(Double value){
         // new BigDecimal(double) takes the exact binary value, so 1.005 sits just below 1.005 and
         // rounds to 1.0, while roundStringToTwo("1.005") gives 1.01.
         return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double roundStringToTwo(String value){
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double roundString(String value,int scale){
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double roundDouble(Double value,int scale){
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Formats to exactly scale decimals, e.g. "2" with scale 2 becomes "2.00".
     */
    public static String formatDecimal(String value,int scale){
        // toPlainString avoids exponent notation, so scale 2 on "1E+3" gives "1000.00".
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static double multiply(double value1,double value2){
        // valueOf uses the shortest decimal string of each double, so 0.1 × 0.2 gives exactly 0.02
        // before converting back.
        return BigDecimal.valueOf(value1).multiply(BigDecimal.valueOf(value2)).doubleValue();
    }

    public static double multiplyRounded(double value1,double value2,int scale){
        return BigDecimal.valueOf(value1).multiply(BigDecimal.valueOf(value2)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
