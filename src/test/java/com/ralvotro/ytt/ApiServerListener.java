/*
 * Starts the server as a child java process, using this JVM's own java binary and a class path
 * built from where the server's and Gson's classes were loaded. It then blocks until the server
 * prints its ready line. testSuiteStarted restarts the server for every class suite except the
 * first. The fresh flag records whether the running process has not yet served a class.
 */
package com.ralvotro.ytt;

import com.google.gson.Gson;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * Brings the API stand-in up before the first test and down after the last, in a JVM of its own:
 * Robolectric changes the security providers of the JVM it runs in, and a server needs the JDK's.
 * Each test class after the first gets it afresh, with the data as shop-data.json has it, so what one
 * class's jobs change does not reach another's.
 */
public class ApiServerListener extends RunListener {
    private Process server;
    private boolean fresh;

    @Override
    public void testSuiteStarted(Description description) throws Exception {
        // Suites without a test class, such as the run's root suite, cause no restart.
        if (description.getTestClass() == null) return;
        if (!fresh) {
            server.destroy();
            // Waits for the old process to exit before starting a new one, so two servers never
            // run together.
            server.waitFor();
            testRunStarted(description);
        }
        // Cleared after every class suite, so the next class suite triggers a restart.
        fresh = false;
    }

    @Override
    public void testRunStarted(Description description) throws Exception {
        fresh = true;
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String classPath = location(ApiServer.class) + File.pathSeparator + location(Gson.class);
        server = new ProcessBuilder(java, "-Dapiserver.log=false", "-cp", classPath, "apiserver.ApiServer")
                .redirectErrorStream(true).start();
        // The hook kills the server if the JVM exits without reaching testRunFinished.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // Server output is echoed until the ready line. Reaching the end of the stream first means
        // the process exited.
        while ((line = out.readLine()) != null) {
            System.out.println(line);
            if (line.startsWith("API stand-in serving")) {
                break;
            }
        }
        if (line == null) {
            throw new IllegalStateException("the API stand-in did not start");
        }
        // Keeps draining output after startup so the child process never blocks on a full pipe.
        Thread pump = new Thread(() -> out.lines().forEach(System.out::println));
        pump.setDaemon(true);
        pump.start();
    }

    @Override
    public void testRunFinished(Result result) {
        server.destroy();
    }

    private static String location(Class<?> type) throws Exception {
        // The directory or jar that the class was loaded from, as a file path.
        return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }
}
