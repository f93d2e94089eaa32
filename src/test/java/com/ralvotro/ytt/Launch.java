/*
 * Drives one start-up run from launch to the first screen and reports what it sees instead of
 * asserting. AppDriver opens the launcher and fills in the login form, then catches the next
 * activity and lets it settle. The window's view tree is then described and drawn to a PNG file. A
 * system property picks the account pair. A refused login ends the run early after printing the
 * login page, rather than failing the test.
 */
package com.ralvotro.ytt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The program's start under Robolectric, its host here (README: "Start"), with the API stand-in up
 * (ApiServerListener): the launcher, then the login page, where it types the stand-in's customer
 * (or, with -Dlaunch.account=salesman, its salesman) and presses login; it prints what the screen
 * it lands on shows and draws it to target/screenshots/start.png.
 * Run: mvn -B -ntp test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.account=salesman]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // Any property value other than exactly "salesman", including no value at all, selects the
        // customer credentials.
        boolean salesman = "salesman".equals(System.getProperty("launch.account"));
        Activity login = AppDriver.launch();
        System.out.println("[start] launcher opened " + login.getClass().getName());
        AppDriver.typeLogin(login, salesman ? "ywy_zhang" : "kangning", salesman ? "ywy123456" : "kn123456");
        Activity screen = AppDriver.follow(15_000);
        // A null result from follow is treated as a refused login, so the run returns without a
        // screenshot instead of throwing.
        if (screen == null) {
            System.out.println("[start] login refused; the login page shows:\n" + AppDriver.describe(login.getWindow().getDecorView()));
            return;
        }
        AppDriver.settle(screen, 3000);
        View root = screen.getWindow().getDecorView();
        System.out.println("[start] landed on " + screen.getClass().getName() + "; it shows:\n" + AppDriver.describe(root));

        // The bitmap takes the decor view's current width and height, which are non-zero only
        // after layout; Bitmap.createBitmap throws on a zero size, so settle runs first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // mkdirs creates the folder when it is missing and its result is ignored; an existing
        // start.png is overwritten by the stream.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen drawn to " + png.getAbsolutePath());
    }
}
