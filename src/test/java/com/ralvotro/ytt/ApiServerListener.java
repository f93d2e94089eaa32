package com.ralvotro.ytt;

import com.google.gson.Gson;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

import apiserver.ApiServer;

/**
 * Brings the API stand-in up before the first test and down after the last, in a JVM of its own:
 * Robolectric changes the security providers of the JVM it runs in, and a server needs the JDK's.
 */
public class ApiServerListener extends RunListener {
    private Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String classPath = location(ApiServer.class) + File.pathSeparator + location(Gson.class);
        server = new ProcessBuilder(java, "-Dapiserver.log=false", "-cp", classPath, "apiserver.ApiServer")
                .inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 200 && server.isAlive(); i++) {
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the API stand-in did not start");
    }

    @Override
    public void testRunFinished(Result result) {
        server.destroy();
    }

    private static String location(Class<?> type) throws Exception {
        return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }
}
