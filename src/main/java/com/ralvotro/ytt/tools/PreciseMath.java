package com.ralvotro.ytt.tools;

import java.math.BigDecimal;

public class PreciseMath {
    // 保留两位小数
    public static double add(double num1, double num2) {
        // Uses the string form of each double, so 1.1 is exactly 1.1.
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        // The sum stays an exact decimal before rounding, so HALF_UP works on the decimal
        // value; e.g. 1.005 rounds to 1.01.
        BigDecimal b3 = b1.add(b2);
        return b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Uses the string form of each double, so 1.1 is exactly 1.1; a zero divisor throws
     * ArithmeticException.
     */
    public static double divide2(double v1, double v2, int precision) throws IllegalAccessException {
        if (precision < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }

        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, precision, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double multiply(double num1, double num2) {
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        BigDecimal b3 = b1.multiply(b2);
        return b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


}
