/*
 * Decimal arithmetic on numbers passed in and returned as strings, each result rounded half-up to
 * a scale the caller gives.
 */
package sdk.base.common.util;

import java.math.BigDecimal;

public class BigDecimalUtils {
    //乘
    public static String multiply(@common.annotations.params.Required String v1, @common.annotations.params.Required String v2, final int scale) {
        // 如果保留位数不大于0，返回提示信息
        if (scale <= 0) {
            // With a scale of zero or less, this fixed Chinese message is returned in place of a
            // number. A caller expecting a numeral must pass a positive scale.
            return "保留的小数位数必须大于零";
        } else {
            BigDecimal one = new BigDecimal(v1);
            BigDecimal two = new BigDecimal(v2);

            // Example: "0.125" times "1" at scale 2 rounds half-up to "0.13". Text that is not a
            // number throws NumberFormatException.
            return one.multiply(two).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
        }
    }

    //比较是否大于
    public static boolean greaterThan(@common.annotations.params.Required String value1, @common.annotations.params.Required String value2) {
        BigDecimal one = new BigDecimal(value1);
        BigDecimal two = new BigDecimal(value2);
        // compareTo ignores scale, so "1.0" against "1.00" is not greater.
        return one.compareTo(two) > 0;
    }

    //除
    public static String divide(@common.annotations.params.Required String v1, @common.annotations.params.Required String v2, final int scale) {
        // 如果保留位数不大于0，返回提示信息
        if (scale <= 0) {
            return "保留的小数位数必须大于零";
        } else {
            BigDecimal one = new BigDecimal(v1);
            BigDecimal two = new BigDecimal(v2);
            // Rounding happens inside divide, so quotients that never end still work: "1"/"3" at
            // scale 4 gives "0.3333". A zero divisor throws ArithmeticException.
            return one.divide(two, scale, BigDecimal.ROUND_HALF_UP).toString();
        }
    }

    //加
    public static String add(@common.annotations.params.Required String v1, @common.annotations.params.Required String v2, final int scale) {
        // 如果保留位数不大于0，返回提示信息
        if (scale <= 0) {
            return "保留的小数位数必须大于零";
        } else {
            BigDecimal one = new BigDecimal(v1);
            BigDecimal two = new BigDecimal(v2);
            return one.add(two).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
        }
    }
}
