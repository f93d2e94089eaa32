/*
 * Computes the allowed cart quantities from a goods' step, minimum, stock and purchase limit.
 * BigDecimal values are built from each double's decimal text, so fractional steps such as 0.5
 * divide exactly. Lowest, highest and canBuy are recomputed on every call rather than cached, so
 * each result follows the goods' current values. The three change operations share the same
 * out-of-stock guard and return a NumberResult whose text drops trailing zeros.
 */
package cart;

import android.content.Context;

import com.ralvotro.ytt.bean.goods.IGood;

import java.math.BigDecimal;
import java.math.RoundingMode;

import toast.ToastUtil;

/**
 * The purchase-quantity rules of a goods, used by the cart and every "add to cart" input.
 *
 * <ul>
 * <li>step: the goods' stepValue(), or 1 when it is not positive. Every quantity is a multiple
 * of the step.</li>
 * <li>lowest: the smallest multiple of the step that is at least the goods' minimum
 * (getMinNum()); with no minimum it is one step.</li>
 * <li>highest: the largest multiple of the step not above both the stock (getStockNum()) and the
 * purchase limit (getMaxNum(), 9999999 meaning no limit).</li>
 * </ul>
 * When highest is below lowest nothing can be bought and every result is 0. Otherwise:
 * increase gives the next multiple of the step above the number (at least lowest, at most
 * highest); decrease gives the previous multiple below it (at least lowest, at most highest);
 * normalize rounds a typed number up to a multiple of the step and keeps it within lowest and
 * highest. When a rule changes or stops the number, a toast says why.
 */
public class CartNumberCalc {

    /** Purchase limit value that means "no limit". */
    public static final double NO_LIMIT = 9999999;

    public static double getStep(IGood goods) {
        double step = goods.stepValue();
        return step > 0 ? step : 1;
    }

    public static double getLowest(IGood goods) {
        BigDecimal step = bd(getStep(goods));
        double min = goods.getMinNum();
        if (min <= 0) {
            return step.doubleValue();
        }
        // Rounds the minimum up to the step: with minimum 5 and step 2, 5 / 2 rounds up to 3, and
        // 3 × 2 gives 6.
        return ceilToStep(bd(min), step).doubleValue();
    }

    public static double getHighest(IGood goods) {
        // NO_LIMIT needs no special case, because as a huge limit it simply loses to the stock.
        double limit = Math.min(goods.getStockNum(), goods.getMaxNum());
        if (limit <= 0) {
            return 0;
        }
        BigDecimal step = bd(getStep(goods));
        // Floors to the step: with stock 7 and step 2, 7 / 2 floors to 3, giving 6. A stock of 1
        // with step 2 gives 0, which canBuy then rejects.
        return bd(limit).divide(step, 0, RoundingMode.FLOOR).multiply(step).doubleValue();
    }

    /**
     * The quantity an input starts with: lowest, or "0" when nothing can be bought.
     */
    public static String getInitialNumber(IGood goods) {
        if (!canBuy(goods)) {
            return format(0);
        }
        return format(getLowest(goods));
    }

    public static NumberResult increase(Context context, IGood goods, double number) {
        if (!canBuy(goods)) {
            toast(context, "库存不足");
            return new NumberResult(0);
        }
        double lowest = getLowest(goods);
        double highest = getHighest(goods);
        // A number below lowest, such as 0 from an empty input, jumps straight to lowest with no
        // toast.
        if (number < lowest) {
            return new NumberResult(lowest);
        }
        BigDecimal step = bd(getStep(goods));
        // Floors, then adds one step, so an off-step number moves to the next multiple. With step
        // 2, number 3 floors to 1, plus 1 is 2, and 2 × 2 = 4; number 4 gives 6.
        BigDecimal next = bd(number).divide(step, 0, RoundingMode.FLOOR).add(BigDecimal.ONE).multiply(step);
        if (next.doubleValue() > highest) {
            toast(context, "已达到最大购买数量" + format(highest));
            return new NumberResult(highest);
        }
        return new NumberResult(next.doubleValue());
    }

    public static NumberResult decrease(Context context, IGood goods, double number) {
        if (!canBuy(goods)) {
            toast(context, "库存不足");
            return new NumberResult(0);
        }
        double lowest = getLowest(goods);
        double highest = getHighest(goods);
        // A number above highest, for example after the stock shrank, drops to highest with no
        // toast.
        if (number > highest) {
            return new NumberResult(highest);
        }
        BigDecimal step = bd(getStep(goods));
        // Takes the ceiling, then subtracts one step. With step 2, number 5 rounds up to 3, minus
        // 1 is 2, giving 4; number 4 gives 2.
        BigDecimal previous = bd(number).divide(step, 0, RoundingMode.CEILING).subtract(BigDecimal.ONE).multiply(step);
        if (previous.doubleValue() < lowest) {
            toast(context, "最少购买数量为" + format(lowest));
            return new NumberResult(lowest);
        }
        return new NumberResult(previous.doubleValue());
    }

    public static NumberResult normalize(Context context, IGood goods, double number) {
        if (!canBuy(goods)) {
            toast(context, "库存不足");
            return new NumberResult(0);
        }
        double lowest = getLowest(goods);
        double highest = getHighest(goods);
        if (number < lowest) {
            toast(context, "最少购买数量为" + format(lowest));
            return new NumberResult(lowest);
        }
        BigDecimal step = bd(getStep(goods));
        // Rounds up to the step: with step 2, 5 becomes 6. If 6 passes highest, highest is
        // returned instead.
        double value = ceilToStep(bd(number), step).doubleValue();
        if (value > highest) {
            toast(context, "最多可购买数量为" + format(highest));
            return new NumberResult(highest);
        }
        // Only a number that was already a multiple of the step passes without the
        // multiple-of-step toast.
        if (value != number) {
            toast(context, "购买数量需为" + format(step.doubleValue()) + "的倍数");
        }
        return new NumberResult(value);
    }

    private static boolean canBuy(IGood goods) {
        return getHighest(goods) >= getLowest(goods);
    }

    private static BigDecimal ceilToStep(BigDecimal number, BigDecimal step) {
        return number.divide(step, 0, RoundingMode.CEILING).multiply(step);
    }

    private static BigDecimal bd(double value) {
        // Double.toString gives the shortest decimal form, so 0.1 stays 0.1. new
        // BigDecimal(double) would instead carry the binary expansion and make division by the
        // step inexact.
        return new BigDecimal(Double.toString(value));
    }

    private static void toast(Context context, String msg) {
        if (context != null) {
            ToastUtil.show(context, msg);
        }
    }

    static String format(double value) {
        // Turns 2.0 into "2" and 0.50 into "0.5". toPlainString keeps 10 as "10", where
        // stripTrailingZeros alone would print 1E+1.
        return bd(value).stripTrailingZeros().toPlainString();
    }

    /**
     * A quantity produced by the rules, with its text for an input box ("2", "0.5").
     */
    public static class NumberResult {

        public final double value;

        public NumberResult(double value) {
            this.value = value;
        }

        public String getText() {
            return format(value);
        }

        @Override
        public String toString() {
            return getText();
        }
    }
}
