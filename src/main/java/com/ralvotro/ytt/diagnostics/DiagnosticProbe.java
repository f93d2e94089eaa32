/*
 * Holds a set of small, stateless probes that each exercise one basic runtime behaviour. They
 * print a fixed line to standard output, compare successive clock readings, throw a wrapped
 * exception, create a timestamp object or run an empty counted loop. Methods within each group
 * have identical bodies, so any one can stand for the others. None depends on another or on call
 * order, and with no fields the instance methods behave the same on any object.
 */
package com.ralvotro.ytt.diagnostics;

import java.util.Date;

/**
 * Declares no constructor, so the default public no-argument one provides the instance needed for
 * the non-static probes.
 */
public class DiagnosticProbe {

    /**
     * The array argument is never read, so any value, including null or an empty array, gives the
     * same result: the line Hello followed by the platform line separator.
     */
    public static void printHello1(String[] strArr) {
        System.out.println("Hello");
    }

    /**
     * Each printHello variant has its own copy of the text, so changing the printed line in one
     * leaves the other fourteen unchanged.
     */
    public static void printHello2(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello3(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello4(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello5(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello6(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello7(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello8(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello9(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello10(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello11(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello12(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello13(String[] strArr) {
        System.out.println("Hello");
    }

    public static void printHello14(String[] strArr) {
        System.out.println("Hello");
    }

    /**
     * Being static, the printHello probes can be called without an instance, unlike the clock,
     * failure, date and loop probes below.
     */
    public static void printHello15(String[] strArr) {
        System.out.println("Hello");
    }

    /**
     * Reads the wall clock once, then compares it against fresh readings; because each branch
     * condition calls currentTimeMillis again, up to three readings are taken, and the message
     * depends on when each one lands.
     */
    void TimestampSynchronization() {
        // Worked case: captured 1000, second reading 1000 is not smaller, third reading 1001 is
        // not equal, so the forward message prints even though the first two readings matched.
        long currentTimeMillis = System.currentTimeMillis();
        // True only if system time is set back between the reads, since currentTimeMillis follows
        // the wall clock and is not monotonic.
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            // Reached when the third reading differs from the first without being earlier than it
            // at the second read, whatever the second showed.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Messages go only to standard output and nothing is returned, so callers cannot observe which
     * branch ran.
     */
    void TimestampSynchronization2() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends by throwing: the checked Exception is caught at once and rethrown as an
     * unchecked RuntimeException, so no throws clause is needed and the method never returns
     * normally.
     */
    void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The caught exception becomes the cause, so getCause().getMessage() on what the
            // caller catches gives Failed.
            throw new RuntimeException(e);
        }
    }

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds a new Date set to the current time, so callers get a separate mutable
     * object and changing it with setTime affects no other caller.
     */
    Date currentDate1() {
        Date date = new Date();
        return date;
    }

    Date currentDate2() {
        Date date = new Date();
        return date;
    }

    void TimestampSynchronization3() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void TimestampSynchronization4() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void TimestampSynchronization5() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Despite the different name, returns a fresh Date for the moment of the call, exactly like
     * the currentDate probes.
     */
    Date contextTime() {
        Date date = new Date();
        return date;
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void TimestampSynchronization6() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3() {
        Date date = new Date();
        return date;
    }

    Date currentDate4() {
        Date date = new Date();
        return date;
    }

    void TimestampSynchronization7() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate5() {
        Date date = new Date();
        return date;
    }

    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void TimestampSynchronization8() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void TimestampSynchronization9() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void TimestampSynchronization10() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Two calls in the same millisecond give equal but distinct Date objects, so compare results
     * with equals, not ==.
     */
    Date bonTime() {
        Date date = new Date();
        return date;
    }

    void TimestampSynchronization11() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void TimestampSynchronization12() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate6() {
        Date date = new Date();
        return date;
    }

    void throwFailure11() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate7() {
        Date date = new Date();
        return date;
    }

    Date currentDate8() {
        Date date = new Date();
        return date;
    }

    Date currentDate9() {
        Date date = new Date();
        return date;
    }

    /**
     * Counts i from 0 to 9, ten iterations, with an empty body; i is local, so the loop changes no
     * state and the method has no visible effect.
     */
    void emptyLoop1() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop2() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop3() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop4() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop5() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop6() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop7() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop8() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop9() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop10() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop11() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop12() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop13() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop14() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop15() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void emptyLoop16() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * With a fixed bound of 10 the int counter stays far from overflow, and like the other empty
     * loops this one returns nothing.
     */
    void emptyLoop17() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
