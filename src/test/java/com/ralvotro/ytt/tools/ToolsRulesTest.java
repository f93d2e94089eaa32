/*
 * Pins the behaviour of CollectionUtils, MoneyFormatter, PreciseMath and TimeUtils with fixed
 * inputs and their expected outputs. Each test calls the static helpers directly and shares no
 * state. The date test builds its expected values from the current calendar, so it holds on any
 * day.
 */
package com.ralvotro.ytt.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The rules of the tools that the screens' prices, lists and dates rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    @Test
    public void collectionsSplitAndCopy() {
        // Null and an empty list both count as empty.
        assertTrue(CollectionUtils.isEmpty(null));
        assertTrue(CollectionUtils.isEmpty(new ArrayList<String>()));
        assertFalse(CollectionUtils.isEmpty(Collections.singletonList("a")));

        // Splits into chunks of 2. Five elements give [1, 2], [3, 4], [5], the last chunk holding
        // the remainder.
        List<List<Integer>> parts = CollectionUtils.partition(Arrays.asList(1, 2, 3, 4, 5), 2);
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4), Collections.singletonList(5)), parts);

        List<String> src = new ArrayList<>(Arrays.asList("x", "y"));
        List<String> copy = CollectionUtils.deepCopy(src);
        // A later change to the source must not reach the copy. A list holding a plain Object
        // gives null rather than an exception.
        src.set(0, "changed");
        assertEquals(Arrays.asList("x", "y"), copy);
        assertNull(CollectionUtils.deepCopy(Collections.singletonList(new Object())));
    }

    @Test
    public void pricesHaveTwoDecimalsAndTheYuanSign() {
        // A leading ￥ is dropped and the value is padded to two decimals. Text that is not a
        // number comes back unchanged, and null gives an empty string.
        assertEquals("300.50", MoneyFormatter.normalizePrice("￥300.5"));
        assertEquals("0.00", MoneyFormatter.normalizePrice("0"));
        assertEquals("面议", MoneyFormatter.normalizePrice("面议"));
        assertEquals("", MoneyFormatter.normalizePrice(null));
        // Trailing zeros are dropped: 3.10 gives "3.1" and 3.00 gives "3".
        assertEquals("3.1", MoneyFormatter.formatOptionalDecimals(3.10));
        assertEquals("3", MoneyFormatter.formatOptionalDecimals(3.00));
        assertEquals("\u00A5300.90", MoneyFormatter.formatYuan(300.9));
        // The input is trimmed and the number after the sign is reformatted with U+00A5 and two
        // decimals. Non-numeric text comes back trimmed.
        assertEquals("\u00A512.00", MoneyFormatter.formatYuanString(" ¥12 "));
        assertEquals("abc", MoneyFormatter.formatYuanString(" abc "));
    }

    @Test
    public void priceSpanMarksTheUnit() {
        // "¥12.00/盒" has ¥ at 0, "12.00" at 1 to 5, "/" at 6 and 盒 at 7. The single color span
        // therefore starts at 6, over "/盒", and the first size span has size 11.
        SpannableStringBuilder ssb = MoneyFormatter.buildYuanSpanWithUnit("12", "盒", 0);
        assertEquals("\u00A512.00/盒", ssb.toString());
        ForegroundColorSpan[] colors = ssb.getSpans(0, ssb.length(), ForegroundColorSpan.class);
        AbsoluteSizeSpan[] sizes = ssb.getSpans(0, ssb.length(), AbsoluteSizeSpan.class);
        assertEquals(1, colors.length);
        assertEquals(6, ssb.getSpanStart(colors[0]));
        assertEquals(11, sizes[0].getSize());

        // A price that does not parse is returned as given, without the unit. A null unit leaves
        // only "8.00".
        assertEquals("12.5x", MoneyFormatter.buildPriceSpanWithUnit("12.5x", "盒", 0).toString());
        assertEquals("8.00", MoneyFormatter.buildPriceSpan(8, null).toString());
    }

    @Test
    public void preciseMathRoundsToCents() throws Exception {
        // The delta is 0, so results must be exact doubles: 0.1 + 0.2 gives exactly 0.3, and 19.9
        // × 3 exactly 59.7.
        assertEquals(0.3, PreciseMath.add(0.1, 0.2), 0);
        assertEquals(59.7, PreciseMath.multiply(19.9, 3), 0);
        // Scale 2 gives 1 / 3 = 0.33. A negative scale must throw the checked
        // IllegalAccessException, and a zero divisor an ArithmeticException.
        assertEquals(0.33, PreciseMath.divide2(1, 3, 2), 0);
        try {
            PreciseMath.divide2(1, 3, -1);
            fail();
        } catch (IllegalAccessException expected) {
        }
        try {
            PreciseMath.divide2(1, 0, 2);
            fail();
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void preciseMathRoundsHalfCentsUp() {
        // Half cents round up: 1 + 0.005 gives 1.01, and 12.35 × 0.5 = 6.175 gives 6.18.
        assertEquals(1.01, PreciseMath.add(1, 0.005), 0);
        assertEquals(6.18, PreciseMath.multiply(12.35, 0.5), 0);
    }

    @Test
    public void dateRangesAndExpiry() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        // Setting day 1 before going back a month keeps, say, the 31st from overflowing into the
        // wrong month. The end is then the month's actual last day, e.g. 28 or 29 for February.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        String first = day.format(c.getTime());
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        Object[][] seen = new Object[1][];
        // The lambda cannot assign a local, so the arguments it receives are kept in a one-slot
        // array. They must equal the returned range.
        List<String> lastMonth = TimeUtils.getTimeRange("上月", (event, args) -> seen[0] = args);
        assertEquals(Arrays.asList(first, day.format(c.getTime())), lastMonth);
        assertArrayEquals(lastMonth.toArray(), seen[0]);

        List<String> week = TimeUtils.getTimeRange("本周", null);
        Calendar monday = Calendar.getInstance();
        // The first date of "本周" is parsed back and must fall on a Monday.
        monday.setTimeInMillis(TimeUtils.parseToMillis(week.get(0), TimeUtils.DATE_PATTERN));
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        // "全部" gives two empty strings rather than dates.
        assertEquals(Arrays.asList("", ""), TimeUtils.getTimeRange("全部", null));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday counts as expired; today does not.
        assertTrue(TimeUtils.isExpired(day.format(yesterday.getTime())));
        assertFalse(TimeUtils.isExpired(day.format(new java.util.Date())));
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MONTH, 3);
        // Three months ahead is near expiry and nine months ahead is not, so the threshold lies
        // between them.
        assertTrue(TimeUtils.isNearExpiry(day.format(later.getTime())));
        later.add(Calendar.MONTH, 6);
        assertFalse(TimeUtils.isNearExpiry(day.format(later.getTime())));
        // An out-of-range month and day parse to 0 instead of throwing.
        assertEquals(0, TimeUtils.parseToMillis("2026-13-45", TimeUtils.DATE_PATTERN));
    }
}
