/*
 * Turns counts into short display strings by dividing by 1000 or 10000 with BigDecimal at a fixed
 * number of decimals and adding a unit letter. Values at or below the threshold come back as plain
 * decimal text. Two helpers map a null Integer to zero.
 */
package com.quararen.ut;

import java.math.BigDecimal;

/**
 * 数字格式化工具类
 */
public class MathUtil {

    private final static int THOUSAND = 1000;
    private final static int KILO = 1000;
    private final static int TEN_THOUSAND = 10000;


    /**
     * <p>
     * 超过1000时以K为单位显示，保留一位小数（四舍五入）
     * </p>
     */
    public static String formatThousand(long data) {
        // The test is strict, so 1000 prints "1000". 1050 divides to 1.05, rounds half up to 1.1
        // and prints "1.1K".
        if (data > KILO) {
            BigDecimal bigData = new BigDecimal(data);
            BigDecimal divideData = new BigDecimal(THOUSAND);
            return bigData.divide(divideData, 1, BigDecimal.ROUND_HALF_UP).doubleValue() + "K";
        }
        return data + "";
    }

    /**
     * 超过10000时以W为单位显示，保留scale位小数（四舍五入）
     */
    public static String formatTenThousand(long data, int scale) {
        if (data > TEN_THOUSAND) {
            BigDecimal bigData = new BigDecimal(data);
            BigDecimal divideData = new BigDecimal(TEN_THOUSAND);
            // With scale 0, intValue drops the ".0" that doubleValue would print: 15000 gives 1.5,
            // which rounds to 2 and prints "2W".
            if (scale == 0) {
                return bigData.divide(divideData, scale, BigDecimal.ROUND_HALF_UP).intValue() + "W";
            }
            return bigData.divide(divideData, scale, BigDecimal.ROUND_HALF_UP).doubleValue() + "W";
        }
        return data + "";
    }

    public static String formatTenThousandShort(long count) {
        if (count > TEN_THOUSAND) {
            BigDecimal bigData = new BigDecimal(count);
            BigDecimal divideData = new BigDecimal(TEN_THOUSAND);
            // ROUND_DOWN truncates, so 15999 gives "1.5w". 20000 gives "2.0w", and replace turns
            // it into "2w".
            return (bigData.divide(divideData, 1, BigDecimal.ROUND_DOWN).doubleValue() + "w").replace(".0", "");
        }
        return count + "";
    }

    public static String formatTenThousandPrecise(long count) {
        if (count > TEN_THOUSAND) {
            BigDecimal bigData = new BigDecimal(count);
            BigDecimal divideData = new BigDecimal(TEN_THOUSAND);
            // Half up instead of truncation, so 19999 becomes 2.0 and prints "2w".
            return (bigData.divide(divideData, 1, BigDecimal.ROUND_HALF_UP).doubleValue() + "w").replace(".0", "");
        }
        return count + "";
    }


    public static String toStringOrZero(Integer num) {
        return null == num ? "0" : num.toString();
    }

    public static int intOrZero(Integer num) {
        return null == num ? 0 : num;
    }

    /**
     * 以K为单位显示，只保留一位小数，其余位直接舍去
     */
    public static String formatKiloInt(int data) {
        // Plain integer division truncates, so 1999 gives 1 and then 999/100 = 9, which prints
        // "1.9K". Here 1000 itself already prints "1.0K".
        if (data >= KILO) {
            return (data / KILO) + "." + (data % KILO / 100) + "K";
        }
        return data + "";
    }

}
