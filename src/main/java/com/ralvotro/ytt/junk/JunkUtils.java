/*
 * Holds small standalone helpers that do not share any state. The static hello methods print a
 * fixed line and ignore their argument array. The instance methods need an instance of the class.
 * They either raise an unchecked failure, return the current time, print which way the system
 * clock appears to move, or run an empty counting loop.
 */
package com.ralvotro.ytt.junk;

import java.util.Date;

/**
 * Has no fields, so every method works only on its own locals and the system clock or standard
 * output.
 */
public class JunkUtils {

	/**
	 * The args array is never read, so null or empty input behaves the same as any other value and
	 * still prints the one line.
	 */
	public static void sayHello1(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello2(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello3(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello4(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello5(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello6(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello7(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello8(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello9(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello10(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello11(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHello12(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Callers never need a throws clause because the checked exception is converted before it
	 * leaves the method.
	 */
	void throwFailure1() {
		try {
			// The checked Exception carries the message "Failed" and is caught by the very next
			// block.
			throw new Exception("Failed");
		} catch (Exception e) {
			// Wrapping keeps the original as the cause, so getCause().getMessage() on the thrown
			// RuntimeException yields "Failed".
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
	 * Each call builds a new Date at the current millisecond, so two calls give separate objects
	 * that may still hold equal times.
	 */
	Date createTimestamp1() {
		return new Date();
	}

	Date createTimestamp2() {
		return new Date();
	}

	void throwFailure3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads the wall clock once as a baseline, then reads it again for each comparison it makes,
	 * and prints one of three lines.
	 */
	void checkTimeFlow1() {
		// System.currentTimeMillis follows the wall clock, which can be set backwards, so a later
		// read smaller than this one is possible.
		long before = System.currentTimeMillis();
		// This read is not reused by the else-if below, which takes a fresh reading. For example,
		// with before=1000, this read=1000 and the next read=1001, the code skips both earlier
		// branches and prints the forward message.
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			// Reached only when the second fresh read still equals the baseline, which happens
			// when both reads land in the same millisecond.
			System.out.println("Time stood still!");
		} else {
			// Reached when the first read was not below the baseline and the second read differs
			// from it.
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkTimeFlow2() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date createTimestamp3() {
		return new Date();
	}

	void throwFailure4() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date createTimestamp4() {
		return new Date();
	}

	Date createTimestamp5() {
		return new Date();
	}

	Date createTimestamp6() {
		return new Date();
	}

	Date createTimestamp7() {
		return new Date();
	}

	void throwFailure5() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkTimeFlow3() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkTimeFlow4() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwFailure6() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwFailure7() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date createTimestamp8() {
		return new Date();
	}

	void throwFailure8() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwFailure9() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date createTimestamp9() {
		return new Date();
	}

	void throwFailure10() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date createTimestamp10() {
		return new Date();
	}

	void checkTimeFlow5() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkTimeFlow6() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkTimeFlow7() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkTimeFlow8() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkTimeFlow9() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date createTimestamp11() {
		return new Date();
	}

	Date createTimestamp12() {
		return new Date();
	}

	Date createTimestamp13() {
		return new Date();
	}

	void throwFailure11() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkTimeFlow10() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwFailure12() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date createTimestamp14() {
		return new Date();
	}

	Date createTimestamp15() {
		return new Date();
	}

	void throwFailure13() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date createTimestamp16() {
		return new Date();
	}

	Date createTimestamp17() {
		return new Date();
	}

	void throwFailure14() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date createTimestamp18() {
		return new Date();
	}

	Date createTimestamp19() {
		return new Date();
	}

	void throwFailure15() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date createTimestamp20() {
		return new Date();
	}

	/**
	 * The loop runs with counter 0 through 9, so it makes ten passes with an empty body. The
	 * method then returns with nothing printed or stored.
	 */
	void countToTen1() {
		for (int counter = 0; counter < 10; counter++) {
		}
	}

	void countToTen2() {
		for (int counter = 0; counter < 10; counter++) {
		}
	}

	void countToTen3() {
		for (int counter = 0; counter < 10; counter++) {
		}
	}

	void countToTen4() {
		for (int counter = 0; counter < 10; counter++) {
		}
	}

	void countToTen5() {
		for (int counter = 0; counter < 10; counter++) {
		}
	}

	void countToTen6() {
		for (int counter = 0; counter < 10; counter++) {
		}
	}

	void countToTen7() {
		for (int counter = 0; counter < 10; counter++) {
		}
	}

	void countToTen8() {
		for (int counter = 0; counter < 10; counter++) {
		}
	}

	/**
	 * Same loop as the other counting methods: ten empty passes and no state left behind.
	 */
	void countToTen9() {
		for (int counter = 0; counter < 10; counter++) {
		}
	}
}
