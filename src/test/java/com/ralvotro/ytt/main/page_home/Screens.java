/*
 * Static helpers shared by the home and zone tests. roots() collects the root view of every
 * window, read through WindowManagerGlobal's internal list plus the latest Robolectric pop-up
 * window. find, text, row, tap and everything all search or dump those roots, starting from the
 * newest window so that a pop-up wins over the screen below it. settle and until step the main
 * looper 20 ms at a time alongside real sleeps, so both posted work and answers from other threads
 * move on. started drains Robolectric's record of requested activities, so each call sees only
 * requests made since the previous one.
 */
package com.ralvotro.ytt.main.page_home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Finding what the user sees and taps: views by text or id, in the screen and in pop-ups. */
final class Screens {

    private Screens() {
    }

    /** Logs the customer in through the login page and opens the home tab. */
    static Activity home() throws InterruptedException {
        // Whatever activity AppDriver.follow yields after login is returned, after 2.5 s of
        // settling; callers treat it as the main screen.
        Activity login = AppDriver.launch();
        AppDriver.typeLogin(login, "kangning", "kn123456");
        Activity main = AppDriver.follow(15_000);
        AppDriver.settle(main, 2500);
        return main;
    }

    /**
     * Lets ms pass, on the app's clock too (debounced taps, delayed pop-ups, animations), while
     * the stand-in's answers come back.
     */
    static void settle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            // Each step advances the looper's clock by 20 ms, and the loop ends by wall time, so
            // the app's clock moves at most ms. For example, settle(1500) takes at most 75 steps,
            // 1.5 s of app time.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The real sleep lets other threads deliver their results between steps.
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper, as settle does, until the condition holds (the stand-in's answer is in
     * and shown) or ms pass; whether it holds.
     */
    static boolean until(java.util.function.BooleanSupplier condition, long ms) throws InterruptedException {
        // The condition is checked before any idling, so one that already holds returns true at
        // once; false comes only after the deadline passes with it still false.
        for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) return false;
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return true;
    }

    /** The root views of every window showing (the activity's and the pop-ups'). */
    @SuppressWarnings("unchecked")
    static List<View> roots() {
        try {
            // WindowManagerGlobal is read by reflection; a failing lookup is rethrown unchecked as
            // IllegalStateException.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = global.getDeclaredField("mViews");
            f.setAccessible(true);
            // Copies the list, so windows added or removed while callers iterate do not disturb
            // them.
            List<View> roots = new ArrayList<>((List<View>) f.get(instance));
            // pop-up windows are not among them: the one showing last
            android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Only the most recent pop-up is included, and only while it is showing.
            if (pop != null && pop.isShowing()) roots.add(pop.getContentView());
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last-added shown view with this id in any window. */
    static View find(int id) {
        List<View> roots = roots();
        // Newest window first. Within one root, findViewById gives its first match only, so if
        // that match is hidden, another visible view with the same id in that root is never tried.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) return v;
        }
        return null;
    }

    /** Taps the view with this id in the window that shows it last. */
    static void tap(int id) {
        View v = find(id);
        if (v == null) {
            android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The failure names the id's resource entry, the latest toast, the pop-up's state and
            // a dump of every window.
            throw new AssertionError("nothing shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                    + "; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; pop-up " + pop
                    + (pop == null ? "" : " showing " + pop.isShowing() + "\n" + com.ralvotro.ytt.AppDriver.describe(pop.getContentView()))
                    + "\n" + everything());
        }
        v.performClick();
    }

    /** The first shown text view saying exactly text, in any window. */
    static TextView text(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            // Windows are searched newest first, as in find.
            TextView v = text(roots.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The first shown text view under v saying exactly text. */
    static TextView text(View v, String text) {
        // isShown requires the view and all its ancestors to be visible, so text inside hidden
        // parents is never matched.
        if (!v.isShown()) return null;
        // The text is trimmed and compared exactly; "拼团" does not match "超值拼团". Children are
        // searched depth-first in child order.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row that shows text. */
    static View row(String text) {
        View v = text(text);
        if (v == null) throw new AssertionError("nothing shows " + text + "\n" + everything());
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the list row that shows text, as the user taps an item. */
    static void tapRow(String text) {
        row(text).performClick();
    }

    /** The texts under v, shown or not (a flipper's lines). */
    static List<String> allTexts(View v) {
        List<String> out = new ArrayList<>();
        // Unlike text(), hidden views are included, so every line of a flipper is collected.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** What every window shows. */
    static String everything() {
        StringBuilder sb = new StringBuilder();
        // Each window's dump is followed by a "----" line.
        for (View r : roots()) sb.append(AppDriver.describe(r)).append("----\n");
        return sb.toString();
    }

    /** The screen the app asked for last, without opening it (null: none). */
    static Intent started() {
        // Idles first, so startActivity calls still posted to the looper are recorded before
        // reading.
        ShadowLooper.idleMainLooper();
        Intent last = null;
        // getNextStartedActivity consumes each intent, so all are cleared and only the last kept;
        // if a tap asked for A and then B, B is returned.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /**
     * The requested class's name, or null when nothing was asked for.
     */
    static String startedClass() {
        Intent i = started();
        return i == null ? null : i.getComponent().getClassName();
    }
}
