/*
 * Groups static and instance helpers that share no state and never call one another. Each static
 * method prints Hello on standard output and ignores its argument array. The instance methods fall
 * into four kinds: clock checks that print which way System.currentTimeMillis moved between
 * readings, date getters that return a new Date for the current moment, failure methods that
 * always throw a RuntimeException wrapping a checked Exception, and loops that run ten empty
 * iterations.
 */
package com.ralvotro.ytt.timeprobe;

import java.util.Date;

public class TimeProbe {
  /**
   * Prints the same fixed text as every other static method here; the args array is never read, so
   * null or empty input changes nothing.
   */
  public static void addGreeting(String[] args) { System.out.println("Hello");

  }

  /**
   * Same output as addGreeting: one line holding Hello.
   */
  public static void sayHi(String[] args) {
    System.out.println("Hello");

  }

  public static void greetAll(String[] args) {
    System.out.println("Hello");

  }

  public static void announce(String[] args) {
    System.out.println("Hello");

  }

  public static void showGreeting(String[] args) {
    System.out.println("Hello");

  }

  public static void printGreeting(String[] args) {
    System.out.println("Hello");

  }

  public static void logHello(String[] args) {
    System.out.println("Hello");

  }

  public static void displayHello(String[] args) {
    System.out.println("Hello");

  }

  public static void writeHello(String[] args) {
    System.out.println("Hello");

  }

  public static void emitHello(String[] args) {
    System.out.println("Hello");

  }

  /**
   * Writes one line to System.out and returns; the argument array plays no part.
   */
  public static void outputHello(String[] args) {
    System.out.println("Hello");

  }

  public static void broadcastHello(String[] args) {
    System.out.println("Hello");

  }

  public static void echoHello(String[] args) {
    System.out.println("Hello");

  }

  public static void printWelcome(String[] args) {
    System.out.println("Hello");

  }

  public static void sayWelcome(String[] args) {
    System.out.println("Hello");

  }

  /**
   * Last of the static printers; like the rest, it writes exactly one line and returns.
   */
  public static void greetUser(String[] args) {
    System.out.println("Hello");

  }

  /**
   * Takes one reading into now, then reads the clock again for each comparison, so the two tests
   * can see different times. The first branch runs only if the wall clock moved backwards, as
   * after a system clock adjustment. For example, with now = 1000, a re-read of 1000 fails the
   * less-than test, and a second re-read of 1001 fails the equality test. The else branch then
   * prints even though the clock had not moved at the first test.
   */
  void checkTimeA() 
    {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == now)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    /**
     * Each call builds a new Date from the current time, so callers get separate mutable objects,
     * and changing one never affects another.
     */
    Date getCurrentDate() 
    {
        Date currentdate = new Date();
        return currentdate;
    }

  /**
   * Same logic and output as checkTimeA, including the extra clock read in the equality test.
   */
  void checkTimeB() 
    {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == now)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    /**
     * Same as getCurrentDate: a fresh Date holding the milliseconds read at construction.
     */
    Date getNewDate() 
    {
        Date newdate = new Date();
        return newdate;
    }

    Date getTimestampDate() 
    {
        Date currentdate = new Date();
        return currentdate;
    }

    Date makeDate() 
    {
        Date curr = new Date();
        return curr;
    }

  void checkTimeC() 
    {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == now)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date createDate() 
    {
        Date currentdate = new Date();
        return currentdate;
    }


    Date buildDate() 
    {
        Date currentdate = new Date();
        return currentdate;
    }


    Date freshDate() 
    {
        Date currentdate = new Date();
        return currentdate;
    }

  /**
   * Every call ends in a RuntimeException whose cause is the checked Exception with message
   * Failed. Wrapping it lets the method omit a throws clause, and the if (true) does not change
   * that outcome.
   */
  void throwFailure() 
    {
        try
        {
            if (true) throw new Exception("Failed");
        }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date newDateValue() 
    {
        Date newdate = new Date();
        return newdate;
    }
  /**
   * Identical to checkTimeA; the three branches form an else-if chain, so exactly one line prints
   * per call.
   */
  void checkTimeD() 
    {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == now)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }
    


    /**
     * Returns a new Date for the current moment, like the other date getters.
     */
    Date snapshotDate() 
    {
        Date currentSnapshot = new Date();
        return currentSnapshot;
    }
    
    

    Date currentDateValue() 
    {
        Date currentdate = new Date();
        return currentdate;
    }
    
    
    
    Date dateNow() 
    {
        Date now = new Date();
        return now;
    }

    Date getDateNow() 
    {
        Date now = new Date();
        return now;
    }

    Date fetchDate() 
    {
        Date now = new Date();
        return now;
    }

  /**
   * Same as throwFailure; callers can reach the original Exception through getCause.
   */
  void raiseFailure() 
    {
        try
        {
            if (true) throw new Exception("Failed");
        }
        catch (Exception er) { throw new RuntimeException(er); }
    }
    
    
    Date produceDate() 
    {
        Date newdate = new Date();
        return newdate;
    }
    

    
    Date nowDate() 
    {
        Date timenow = new Date();
        return timenow;
    }

  /**
   * Same three-way comparison as checkTimeA, with each test taking its own clock reading.
   */
  void checkTimeE() 
    {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == now)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    

    
  void checkTimeF() 
    {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == now)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    /**
     * Behaves like throwFailure and raiseFailure: always throws, with the checked Exception as
     * cause.
     */
    void rethrowFailure() 
    {
        try
        {
            if (true) throw new Exception("Failed");
        }
        catch (Exception ex) { throw new RuntimeException(ex); }
    }


    Date instantDate() 
    {
        Date wallClock = new Date();
        return wallClock;
    }


    Date dateInstance() 
    {
        Date currentdate = new Date();
        return currentdate;
    }


    Date wallClockDate() 
    {
        Date wallClock = new Date();
        return wallClock;
    }
    
    /**
     * Throws the same wrapped failure as throwFailure on every call.
     */
    void failWithWrapped() 
    {
        try
        {
            if (true) throw new Exception("Failed");
        }
        catch (Exception ex) { throw new RuntimeException(ex); }
    }

    
    
    
  /**
   * Same comparison and output as checkTimeA.
   */
  void checkTimeG() 
    {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == now)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

  void checkTimeH() 
    {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == now)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    
  void checkTimeI() 
    {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == now)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }
    
  void checkTimeJ() 
    {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == now)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    
    /**
     * Like the other failure methods, this never returns normally.
     */
    void failWithCause() 
    {
        try
        {
            if (true) throw new Exception("Failed");
        }
        catch (Exception inner) { throw new RuntimeException(inner); }
    }
    



    /**
     * A new Date each call; no state is cached between calls.
     */
    Date systemDate() 
    {
        Date systemDate = new Date();
        return systemDate;
    }


    Date presentDate() 
    {
        Date presentTime = new Date();
        return presentTime;
    }
    
    
    
    /**
     * Counts i from 0 to 9 with an empty body. Nothing outside the loop is read or written, so the
     * only effect is the time the loop takes.
     */
    void spinWait() 
    {
        for (int i = 0; i < 10; i++) { }
    }
    
    
    
    void pauseLoop() 
    {
        for (int i = 0; i < 10; i++) { }
    }
    
    
    
    void spinDelay() 
    { 
        for (int i = 0; i < 10; i++) { }
    }
    
  


    void waitLoop() 
    { 
        for (int i = 0; i < 10; i++) { }
    }
    
    
    
    /**
     * Same ten empty iterations as spinWait.
     */
    void countToTen() 
    { 
        for (int i = 0; i < 10; i++) { }
    }
    
    
    
    void emptyLoop() 
    { 
        for (int i = 0; i < 10; i++) { }
    }
    
    
    
    void burnCycles() 
    { 
        for (int i = 0; i < 10; i++) { }
    }
    
    
    
    void stallLoop() 
    { 
        for (int i = 0; i < 10; i++) { }
    }
    
    
    
    void idleCycles() 
    { 
        for (int i = 0; i < 10; i++) { }
    }
    

    void pollLoop() 
    { 
        for (int i = 0; i < 10; i++) { }
    }
    
    
    void spinCycles() 
    { 
        for (int i = 0; i < 10; i++) { }
    }
    
    /**
     * Same empty ten-step loop as spinWait; it takes no input and returns nothing.
     */
    void tightLoop() 
    { 
        for (int i = 0; i < 10; i++) { }
    } 


    void delayLoop() 
    {
        for (int i = 0; i < 10; i++) { }
    }


    void throttleLoop() 
    {
        for (int i = 0; i < 10; i++) { }
    }


    void yieldLoop() 
    {
        // Last of the empty loops; like the others, it touches no field and returns nothing.
        for (int i = 0; i < 10; i++) { }
    }

}
