/*
 * Holds standalone demo methods that share no state and never call one another. They come in five
 * repeated shapes: empty loops of ten passes, static methods that print "Hello" and ignore their
 * argument, methods returning a new Date, methods that throw a checked Exception and rethrow it
 * wrapped in RuntimeException, and methods that read the system clock several times and print
 * which way it moved. Methods of the same shape behave the same, so a change made to one does not
 * reach its copies.
 */
package com.ralvotro.ytt.demo;

import java.util.Date;

/**
 * Demo
 */
public class SampleDemo {
	/**
	 * Counts i from 0 to 9 with an empty body; it prints nothing, returns nothing and changes no
	 * state.
	 */
	void spin() {
		for (int i=0;i<10;i++) {
		}
	}
	/**
	 * args is never read, so null, an empty array or any other array all just print "Hello"; the
	 * method is not named main, so the JVM will not start a program here.
	 */
	public static void printHello(String[] args) {
		System.out.println("Hello");
	}
	void loopTen() {
		for (int i=0;i<10;i++) {
		}
	}
	public static void sayHello(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * The checked Exception is caught by its own handler at once and rethrown inside a
	 * RuntimeException, so the method never returns normally and needs no throws clause; callers
	 * get a RuntimeException whose getCause() carries the message "Failed".
	 */
	void fail() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	void idleLoop() {
		for (int i=0;i<10;i++) {
		}
	}
	void throwFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	void countToTen() {
		for (int i=0;i<10;i++) {
		}
	}
	/**
	 * The clock is read once into currentTimeMillis and again inside each comparison, so the two
	 * tests look at two different later readings.
	 */
	void checkTime() {
		long currentTimeMillis = System.currentTimeMillis();
		// True only if the clock went backwards between reads, for example after a system time
		// change.
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			// Reached when the third reading equals the first: stored 1000, second read 1000 (not
			// less), third read 1000 prints this; a third read of 1001 falls through to the else
			// branch.
			System.out.println("Time stood still!");
		} else {
			// Also taken when the second read matched but the third had moved on, because a
			// millisecond can pass between the two comparisons.
			System.out.println("Ok, time still moving forward");
		}
	}
	public static void greet(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Builds a new Date holding the current time to the millisecond on every call; nothing is
	 * cached, so two calls can return different values.
	 */
	Date now() {
		return new Date();
	}
	void checkClock() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	public static void greetUser(String[] args) {
		System.out.println("Hello");
	}
	public static void printGreeting(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Same three-way test as checkTime: one stored reading compared against two fresh reads.
	 */
	void compareClock() {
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
	 * Always ends in a RuntimeException wrapping the Exception "Failed"; no path returns.
	 */
	void raiseError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void showGreeting(String[] args) {
		System.out.println("Hello");
	}
	void busyLoop() {
		for (int i=0;i<10;i++) {
		}
	}
	void verifyTimeFlow() {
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
	 * Returns a fresh Date each time, so callers may change it without affecting other calls.
	 */
	Date currentDate() {
		return new Date();
	}
	void emptyLoop() {
		for (int i=0;i<10;i++) {
		}
	}
	/**
	 * Prints exactly one of the three messages per call, chosen by the fresh reads taken in the
	 * comparisons.
	 */
	void reportTimeDirection() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	public static void logHello(String[] args) {
		System.out.println("Hello");
	}
	public static void writeHello(String[] args) {
		System.out.println("Hello");
	}
	public static void echoHello(String[] args) {
		System.out.println("Hello");
	}
	public static void emitHello(String[] args) {
		System.out.println("Hello");
	}
	void iterate() {
		for (int i=0;i<10;i++) {
		}
	}
	Date today() {
		return new Date();
	}
	Date getNow() {
		return new Date();
	}
	void inspectClock() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	Date newDate() {
		return new Date();
	}
	void testClock() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void spinTen() {
		for (int i=0;i<10;i++) {
		}
	}
	void checkTimeFlow() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void probeClock() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void validateClock() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void sampleClock() {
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
	 * The try block has no other path, so every call throws; wrap a call in try/catch for
	 * RuntimeException if it has to be survived.
	 */
	void alwaysFail() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void outputHello(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Computes no elapsed interval; it only reports which of the three cases the readings fell
	 * into.
	 */
	void checkElapsedTime() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	Date createDate() {
		return new Date();
	}
	public static void displayHello(String[] args) {
		System.out.println("Hello");
	}
	void runEmptyLoop() {
		for (int i=0;i<10;i++) {
		}
	}
	public static void announceHello(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Output depends on timing: two fast calls may print "Time stood still!" while slower ones
	 * print the forward message.
	 */
	void reportClockState() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	public static void welcome(String[] args) {
		System.out.println("Hello");
	}
	Date timestamp() {
		return new Date();
	}
	public static void printWelcome(String[] args) {
		System.out.println("Hello");
	}
	public static void sayHi(String[] args) {
		System.out.println("Hello");
	}
	void cycle() {
		for (int i=0;i<10;i++) {
		}
	}
	void tickTen() {
		for (int i=0;i<10;i++) {
		}
	}
	void repeatTen() {
		for (int i=0;i<10;i++) {
		}
	}
	public static void printHi(String[] args) {
		System.out.println("Hello");
	}
	void failHard() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void helloConsole(String[] args) {
		System.out.println("Hello");
	}
	void walkTen() {
		for (int i=0;i<10;i++) {
		}
	}
	/**
	 * Each call reads the clock two or three times: the third read happens only when the first
	 * comparison fails.
	 */
	void watchClock() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	public static void consoleGreeting(String[] args) {
		System.out.println("Hello");
	}
	Date currentTime() {
		return new Date();
	}
	/**
	 * Prints on System.out and returns nothing, so callers cannot see which case occurred.
	 */
	void traceTime() {
		long currentTimeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void stepTen() {
		for (int i=0;i<10;i++) {
		}
	}
	public static void printSalutation(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * The cause chain keeps the original Exception, so its stack trace shows where "Failed" was
	 * thrown inside this method.
	 */
	void rethrowFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void salute(String[] args) {
		System.out.println("Hello");
	}
	public static void waveHello(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Like the other ten-pass loops, i exists only inside the loop and the method leaves no trace
	 * once it returns.
	 */
	void passTen() {
		for (int i=0;i<10;i++) {
		}
	}
}
