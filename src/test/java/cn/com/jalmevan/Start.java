package cn.com.jalmevan;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import cn.com.jalmevan.testsupport.AppTestCase;

/**
 * The start command (README): runs the launcher activity with the manifest's application against
 * the server stand-in, lets the splash count down, and on the main screen prints the texts it
 * shows and writes target/main-screen.png. Not a test: the normal test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity splash = next(launch());
        System.out.println("[start] " + splash.getClass().getSimpleName() + ": " + texts(splash));
        // Advances one second at a time, printing the countdown each second. Stops early once the
        // splash finishes, and after at most 10 seconds.
        for (int second = 0; second < 10 && !splash.isFinishing(); second++) {
            advance(Duration.ofSeconds(1));
            if (!splash.isFinishing()) {
                System.out.println("[start] " + texts(splash));
            }
        }
        Activity main = next(splash);
        // The path is relative to the working directory the command is run from.
        File png = new File("target/main-screen.png");
        screenshot(main, png);
        System.out.println("[start] " + main.getClass().getSimpleName() + " shows:");
        for (String text : texts(main)) {
            System.out.println("[start]   " + text);
        }
        System.out.println("[start] screenshot: " + png.getAbsolutePath());
    }
}
