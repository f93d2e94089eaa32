/*
 * Collects stateless standalone methods in five repeated shapes: console printers, three-read
 * clock comparisons, current-date factories, exception wrappers and empty ten-step loops. No
 * method reads or writes a field, and none calls another, so calls need no set order and share no
 * state. The printHello methods are public and static and ignore their argument array; the rest
 * are package-private instance methods that need a FillerCode object. Within each shape, every
 * copy has the same body as its first member.
 */
package com.ralvotro.ytt.filler;

import java.util.Date;

public class FillerCode {
    /**
     * Prints Hello and a line separator to standard output; args is never read, so a null or empty
     * array changes nothing.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Gives the same output as printHelloOne and ignores its argument in the same way.
     */
    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Identical body again: one Hello line per call, whatever args holds.
     */
    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }
    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }
    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Each printHello call writes one full line, so n calls in any order produce n Hello lines.
     */
    public static void printHelloSix(String[] args) {
        System.out.println("Hello");
    }
    public static void printHelloSeven(String[] args) {
        System.out.println("Hello");
    }
    public static void printHelloEight(String[] args) {
        System.out.println("Hello");
    }
    public static void printHelloNine(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Last of ten identical printers; none returns a value or touches the array.
     */
    public static void printHelloTen(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the wall clock three times, not twice: once into startTime, once more for the
     * less-than test, and again for the equality test.
     */
    void checkTimeOrderOne() {
        // currentTimeMillis follows the system wall clock, which can be set backwards, so a later
        // reading is not guaranteed to be larger.
        long startTime = System.currentTimeMillis();
        // Example: a startTime of 1000 followed by a read of 999 can only come from such a clock
        // change, and it prints the first message.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            // A new read, not the value tested above; with a startTime of 1000, a read of 1000
            // prints the second message, and two reads a few instructions apart often land on the
            // same value on a coarse clock.
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            // Reached when the third read differs from startTime: normally a later value such as
            // 1001, but also an earlier one if the clock moved back between the second and third
            // reads.
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Same three-read comparison as checkTimeOrderOne, so the same three outcomes and example
     * values apply.
     */
    void checkTimeOrderTwo() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Copy of checkTimeOrderOne; exactly one of the three messages is printed per call.
     */
    void checkTimeOrderThree() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Another identical check; the result depends only on what the clock returns at each read.
     */
    void checkTimeOrderFour() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Returns a new Date holding the current time in milliseconds since the epoch; each call
     * builds a separate mutable object.
     */
    Date getDateOne() {
        // Because the instance is fresh, a caller that changes it with setTime leaves every other
        // returned Date untouched.
        return new Date();
    }

    /**
     * Never returns normally: the checked Exception is created, thrown and caught inside the
     * method, then rethrown unchecked, so no throws clause is needed.
     */
    void throwWrappedErrorOne() {
        try {
            // The catch below receives this exact object, since nothing else in the try block can
            // throw.
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapper keeps the original as getCause(), and its own message becomes the
            // cause's toString, "java.lang.Exception: Failed".
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as getDateOne; two calls in a row may return equal times when they fall in the same
     * millisecond.
     */
    Date getDateTwo() {
        return new Date();
    }

    /**
     * Duplicate of checkTimeOrderOne's three-read logic and messages.
     */
    void checkTimeOrderFive() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Same clock comparison; see checkTimeOrderOne for the example values.
     */
    void checkTimeOrderSix() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Builds one current-time Date per call, like getDateOne.
     */
    Date getDateThree() {
        return new Date();
    }

    Date getDateFour() {
        return new Date();
    }

    /**
     * Same wrapping as throwWrappedErrorOne; callers that catch RuntimeException see the Failed
     * exception as its cause.
     */
    void throwWrappedErrorTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three reads and branches as checkTimeOrderOne.
     */
    void checkTimeOrderSeven() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    Date getDateFive() {
        return new Date();
    }

    Date getDateSix() {
        return new Date();
    }

    /**
     * Always ends in a RuntimeException whose cause is a new Exception with the message Failed.
     */
    void throwWrappedErrorThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Repeats checkTimeOrderOne; it returns no value and prints only one line.
     */
    void checkTimeOrderEight() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    Date getDateSeven() {
        return new Date();
    }

    /**
     * Same throw, catch and rethrow sequence; the stack trace of the cause points inside this
     * method.
     */
    void throwWrappedErrorFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints one of three messages based on three clock reads, as checkTimeOrderOne does.
     */
    void checkTimeOrderNine() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    void checkTimeOrderTen() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    void checkTimeOrderEleven() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    void checkTimeOrderTwelve() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Identical to getDateOne; each result is independent of the others.
     */
    Date getDateEight() {
        return new Date();
    }

    Date getDateNine() {
        return new Date();
    }

    Date getDateTen() {
        return new Date();
    }

    /**
     * Same logic as checkTimeOrderOne, so only a backwards clock change can reach the first
     * message.
     */
    void checkTimeOrderThirteen() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    void checkTimeOrderFourteen() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Like throwWrappedErrorOne, it cannot complete normally, so code after a call to it in the
     * same block never runs.
     */
    void throwWrappedErrorFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedErrorSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedErrorSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as getDateOne.
     */
    Date getDateEleven() {
        return new Date();
    }

    void throwWrappedErrorEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedErrorNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getDateTwelve() {
        return new Date();
    }

    Date getDateThirteen() {
        return new Date();
    }

    /**
     * Same wrapping; the RuntimeException's message is the cause's toString, not the bare text
     * Failed.
     */
    void throwWrappedErrorTen() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-read check as checkTimeOrderOne.
     */
    void checkTimeOrderFifteen() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    void checkTimeOrderSixteen() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    void throwWrappedErrorEleven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same check again; each call makes three separate currentTimeMillis reads.
     */
    void checkTimeOrderSeventeen() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    void checkTimeOrderEighteen() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Last of nineteen identical clock checks.
     */
    void checkTimeOrderNineteen() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
            }
            else {
            System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Returns a new current-time Date, as getDateOne does.
     */
    Date getDateFourteen() {
        return new Date();
    }

    /**
     * Last of the twelve wrappers, each with the same throw-and-wrap steps.
     */
    void throwWrappedErrorTwelve() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Last of fifteen identical Date factories.
     */
    Date getDateFifteen() {
        return new Date();
    }

    /**
     * Runs the loop for its ten steps only; the body is empty, so it leaves no state, output or
     * return value.
     */
    void idleLoopOne() {
        // The bound is exclusive: i takes 0 through 9, and the loop stops when it reaches 10.
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * Same ten empty iterations as idleLoopOne.
     */
    void idleLoopTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleLoopThree() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleLoopFour() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleLoopFive() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleLoopSix() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleLoopSeven() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleLoopEight() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleLoopNine() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * Last of ten identical loops; i is local, so calls share nothing.
     */
    void idleLoopTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
