/*
 * Unrelated helper methods in five repeating shapes that share no state and need no call order.
 * The getCurrentDate methods each build a new Date for the moment of the call, the static sayHello
 * methods print Hello and ignore their argument, and the throwWrapped methods end by throwing an
 * unchecked RuntimeException on every call. The spinLoop methods run a ten-step empty loop with no
 * result, and the checkTimeDirection methods compare one clock reading with later ones and print
 * which way time seemed to move.
 */
package com.ralvotro.ytt.demo2;

import java.util.Date;

public class FillerUtils {

    /**
     * Returns a new Date on each call, so callers get separate objects holding the time of that
     * call.
     */
    Date getCurrentDateAlpha() {
        return new Date();
    }

    /**
     * The args array is never read, so null or empty input prints the same line.
     */
    public static void sayHelloAlpha(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDateBravo() {
        return new Date();
    }

    public static void sayHelloCharlie(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws: the checked Exception is caught at once and rethrown wrapped in a
     * RuntimeException, so callers need no throws clause and getCause returns the original with
     * message Failed.
     */
    void throwWrappedDelta() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateEcho() {
        return new Date();
    }

    public static void sayHelloFoxtrot(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedEcho() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateIota() {
        return new Date();
    }

    void throwWrappedHotel() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints Hello followed by a line separator on each call.
     */
    public static void sayHelloIndia(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloJuliet(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDateFoxtrot() {
        return new Date();
    }

    void throwWrappedJuno() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloNovember(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 to 9 with an empty body, returning nothing and changing no field.
     */
    void spinLoopAlpha() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinLoopBravo() {
        for (int i = 0; i < 10; i++) { }
    }

    Date getCurrentDateHotel() {
        return new Date();
    }

    void spinLoopCharlie() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void sayHelloOscar(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDateIndia() {
        return new Date();
    }

    /**
     * Takes one millisecond reading, then compares it with a second reading and, if needed, a
     * third.
     */
    void checkTimeDirectionCharlie() {
        long sometime = System.currentTimeMillis();
        // This branch runs only if the wall clock is set back between the two reads, since
        // currentTimeMillis follows system time.
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            // Reached whenever the third read differs from sometime, for example sometime 1000,
            // second read 1000 failing the less-than test, third read 1001; a clock set back at
            // that moment also lands here.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same shape as the other throwWrapped methods: no path returns normally.
     */
    void throwWrappedGolf() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedTango() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloPapa(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDateJuliet() {
        return new Date();
    }

    /**
     * Repeats the three-way clock comparison above with its own fresh readings.
     */
    void checkTimeDirectionDelta() {
        long sometime = System.currentTimeMillis();
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloQuebec(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten empty iterations; a JIT compiler may drop the loop entirely since it has no effect.
     */
    void spinLoopDelta() {
        for (int i = 0; i < 10; i++) { }
    }

    void throwWrappedAlpha() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateCharlie() {
        return new Date();
    }

    public static void sayHelloSierra(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedIndia() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopEcho() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void sayHelloTango(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloUniform(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloXray(String[] args) {
        System.out.println("Hello");
    }

    void spinLoopFoxtrot() {
        for (int i = 0; i < 10; i++) { }
    }

    /**
     * The wrapped cause's message is Failed, so the RuntimeException's own message reads
     * java.lang.Exception: Failed.
     */
    void throwWrappedOmega() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateKilo() {
        return new Date();
    }

    void throwWrappedPapa() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two calls in a row yield two distinct Date objects, whose times can match when both fall in
     * one millisecond.
     */
    Date getCurrentDateLima() {
        return new Date();
    }

    void checkTimeDirectionEcho() {
        long sometime = System.currentTimeMillis();
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopGolf() {
        for (int i = 0; i < 10; i++) { }
    }

    /**
     * Like the other checkTimeDirection methods, its output depends only on the clock, not on any
     * field or argument.
     */
    void checkTimeDirectionIndia() {
        long sometime = System.currentTimeMillis();
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedQuinn() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeDirectionJuno() {
        long sometime = System.currentTimeMillis();
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDateMike() {
        return new Date();
    }

    void checkTimeDirectionFoxtrot() {
        long sometime = System.currentTimeMillis();
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeDirectionAlpha() {
        long sometime = System.currentTimeMillis();
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDateNovember() {
        return new Date();
    }

    /**
     * Prints exactly one of three lines per call.
     */
    void checkTimeDirectionZulu() {
        long sometime = System.currentTimeMillis();
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeDirectionNovember() {
        long sometime = System.currentTimeMillis();
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopHotel() {
        for (int i = 0; i < 10; i++) { }
    }

    void throwWrappedWhiskey() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateGolf() {
        return new Date();
    }

    /**
     * Three-way clock check; the equality branch uses a new read, not the one tested for
     * less-than.
     */
    void checkTimeDirectionWhiskey() {
        long sometime = System.currentTimeMillis();
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedSigma() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The catch runs on every call because the try body throws unconditionally.
     */
    void throwWrappedNovo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateOscar() {
        return new Date();
    }

    Date getCurrentDatePapa() {
        return new Date();
    }

    void throwWrappedVictor() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The unsuffixed variant behaves like the lettered ones: a new Date for the current moment.
     */
    Date getCurrentDate() {
        return new Date();
    }

    /**
     * The result goes only to System.out; nothing is returned to the caller.
     */
    void checkTimeDirectionVictor() {
        long sometime = System.currentTimeMillis();
        if (System.currentTimeMillis() < sometime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sometime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDateDelta() {
        return new Date();
    }

    /**
     * Static like the other sayHello methods, so it is called without an instance; args is
     * ignored.
     */
    public static void sayHelloBravo(String[] args) {
        System.out.println("Hello");
    }

}
