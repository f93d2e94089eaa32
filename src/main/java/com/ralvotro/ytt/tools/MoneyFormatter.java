/*
 * Formats prices as text. The helpers strip a leading full-width or half-width yuan sign, parse
 * the number, format it with two decimals through formatTwoDecimals and, in the Yuan variants,
 * prefix a half-width yuan sign. The span builders append "/unit" and colour and resize that
 * suffix; when parsing fails they return the input as given, and the string helpers likewise hand
 * back their input.
 */
package com.ralvotro.ytt.tools;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;

import java.text.DecimalFormat;

public class MoneyFormatter {

    /**
     * 将double类型的价格转换为带自定义字号的SpannableStringBuilder
     * @param price 原始价格
     * @param unit 单位
     * @return 格式化后的带SPAN的价格
     */
    public static SpannableStringBuilder buildPriceSpan(double price, String unit) {
        // price + "" gives Java's double text, e.g. 12.5 becomes "12.5", and a unit size of 0
        // selects the default of 11 dp.
        return buildPriceSpanWithUnit(price + "", unit, 0);
    }


    public static SpannableStringBuilder buildPriceSpanWithUnit(String price, String unit, int unitTextSize) {

        SpannableStringBuilder ssb;
        // Starts as the raw input, so a parse failure returns it unstyled, e.g. "abc" stays "abc";
        // a null price gives an empty builder, because trim then throws into the catch.
        if (TextUtils.isEmpty(price)) {
            ssb = new SpannableStringBuilder("");
        } else {
            ssb = new SpannableStringBuilder(price);
        }

        try {
            String priceStr = price.trim();

            // 如果有人传入了带元符号的字符串，先去掉
            if (priceStr.startsWith("￥") || priceStr.startsWith("¥")) {
                priceStr = priceStr.substring(1).trim();
            }

            // 格式化为两位小数
            priceStr = formatTwoDecimals(Double.parseDouble(priceStr));

            // 重新构造
            ssb = new SpannableStringBuilder(priceStr);

            if (!TextUtils.isEmpty(unit)) {
                // The slash and the unit share both spans: for "8.50" with unit "kg" the text is
                // "8.50/kg" and the spans cover indexes 4 to 7.
                String fullPrice = priceStr + "/" + unit;
                ssb = new SpannableStringBuilder(fullPrice);

                int startIndex = fullPrice.indexOf("/");
                int endIndex = fullPrice.length();

                ssb.setSpan(
                    new ForegroundColorSpan(MyApp.getInstance().getColor(R.color.C4)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                // 0 means no size was given; the size is read as dp because the span's dip flag is
                // true.
                if (unitTextSize == 0) {
                    unitTextSize = 11;
                }
                // 字号改为传入值
                ssb.setSpan(
                    new AbsoluteSizeSpan(unitTextSize, true),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

        } catch (Exception e) {
            // 处理异常：直接返回原始字符串构造者
        }

        return ssb;
    }


    public static String formatPrice(double value) {
        return formatTwoDecimals(value);
    }

    /**
     * 将价格字符串转换为“表示带两位小数”的字符串。例如 "0" -> "0.00", "300.5" -> "300.50".
     */
    public static String normalizePrice(String priceStr) {
        // Empty input gives ""; unparsable input comes back as passed, sign included. A parsed
        // value loses its sign, so "￥5" becomes "5.00". No trimming is done here, though
        // Double.parseDouble itself ignores surrounding whitespace.
        if (TextUtils.isEmpty(priceStr)) return "";
        //去掉元符号
        String plainStr = priceStr;
        if (priceStr.startsWith("￥") || priceStr.startsWith("¥")) {
            plainStr = priceStr.substring(1);
        }
        try {
            double priceDouble = Double.parseDouble(plainStr);
            priceStr = formatTwoDecimals(priceDouble);
        } catch (Exception ignored) {
        }
        return priceStr;
    }

    // ----- 通用工具方法 -----

    private static String formatTwoDecimals(double value) {
        // Gives at least one integer digit and exactly two decimals, with no grouping: 0 gives
        // "0.00" and 1234.5 gives "1234.50". DecimalFormat rounds HALF_EVEN by default and uses
        // the default locale's decimal symbol.
        DecimalFormat formatter = new DecimalFormat("######0.00");
        return formatter.format(value);
    }

    /**
     * 可选格式：最多 2 位小数
     */
    public static String formatOptionalDecimals(double value) {
        // Up to two decimals with trailing zeros dropped: 3.10 gives "3.1" and 3.0 gives "3".
        DecimalFormat formatter = new DecimalFormat("######0.##");
        return formatter.format(value);
    }


    /**
     * 将double类型的价格转换为带￥符号、自定义字号的SpannableStringBuilder
     * @param price 原始价格
     * @param unit 单位
     * @return 格式化后的带SPAN的价格
     */
    public static SpannableStringBuilder buildYuanSpanFromNumber(double price, String unit) {
        return buildYuanSpanWithUnit(price + "", unit, 0);
    }

    /**
     * 格式化价格为带￥符号的SpannableStringBuilder
     * 例如：输入 "123.45" 或 "￥123.45" 输出 ￥123.45
     * @param price 原始价格字符串
     * @param unit 单位
     * @return 格式化后的带SPAN的价格
     */
    public static SpannableStringBuilder buildYuanSpan(String price, String unit) {
        return buildYuanSpanWithUnit(price, unit, 0);
    }

    // ----- 工具方法：带￥符号、自定义字号 -----

    /**
     * 格式化价格为带￥符号的SpannableStringBuilder，并自定义单位文字大小
     * @param price         原始价格字符串
     * @param unit          单位
     * @param unitTextSize  单位字体大小（dp）
     * @return ssb
     */
    public static SpannableStringBuilder buildYuanSpanWithUnit(String price, String unit, int unitTextSize) {
        SpannableStringBuilder ssb;
        if (TextUtils.isEmpty(price)) {
            ssb = new SpannableStringBuilder("");
        } else {
            ssb = new SpannableStringBuilder(price);
        }

        try {
            String priceStr = price.trim();

            // 先去掉可能已有的￥或¥
            if (priceStr.startsWith("￥") || priceStr.startsWith("¥")) {
                priceStr = priceStr.substring(1).trim();
            }

            // 格式化为两位小数
            priceStr = formatTwoDecimals(Double.parseDouble(priceStr));

            // 重新拼接￥
            priceStr = "\u00A5" + priceStr;
            ssb = new SpannableStringBuilder(priceStr);

            if (!TextUtils.isEmpty(unit)) {
                // With unit "kg", "123.45" becomes "¥123.45/kg"; the slash sits at index 7, so the
                // coloured, resized span covers indexes 7 to 10.
                String fullPrice = priceStr + "/" + unit;
                ssb = new SpannableStringBuilder(fullPrice);

                int startIndex = fullPrice.indexOf("/");
                int endIndex = fullPrice.length();

                ssb.setSpan(
                    new ForegroundColorSpan(MyApp.getInstance().getColor(R.color.C4)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                if (unitTextSize == 0) {
                    unitTextSize = 11;
                }
                // 字号改为传入值
                ssb.setSpan(
                    new AbsoluteSizeSpan(unitTextSize, true),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

        } catch (Exception e) {
            // 处理异常：直接返回原始字符串构造者
        }

        return ssb;
    }


    /**
     * 将价格转换为“表示带两位小数，并带有元符号”的字符串。例如 300.9 -> "¥300.90".
     */
    public static String formatYuan(double value) {
        return "\u00A5" + formatTwoDecimals(value);
    }


    public static String formatYuanString(String price) {
        if (TextUtils.isEmpty(price)) return "";
        String yuanStr = price.trim();
        String plainStr = yuanStr;
        // Accepts the full-width U+FFE5 or the half-width U+00A5 sign after trimming; the output
        // always uses the half-width one, e.g. "￥9.9" becomes "¥9.90". Unparsable input comes back
        // trimmed but otherwise unchanged.
        if (yuanStr.startsWith("\uFFE5") || yuanStr.startsWith("\u00A5")) {
            plainStr = yuanStr.substring(1).trim();
        }
        try {
            double d = Double.parseDouble(plainStr);
            yuanStr = formatYuan(d);
        } catch (Exception ignored) {
        }
        return yuanStr;
    }
}
