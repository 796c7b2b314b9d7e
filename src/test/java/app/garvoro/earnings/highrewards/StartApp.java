/*
 * The start test chains activities: each one is started from the intent the previous one started,
 * settled in both looper time and real time, and the loop stops at the first activity that starts
 * nothing.
 */
package app.garvoro.earnings.highrewards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): launches the manifest's launcher activity on the server stand-in,
 * follows the app's own navigation, prints the activity in front and its visible texts, and saves
 * its window as target/start.png. With -Dstart.account=EMAIL it signs in as that Google account
 * on the sign-in screen first. Not a test: surefire runs it only when asked by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        while (next != null) {
            // Intents are resolved by class name, so every intent followed must name its component
            // explicitly.
            front = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            settle();
            String account = System.getProperty("start.account", "");
            // Sign-in happens only on the login screen and only when an account is given. The part
            // of the address before @ becomes the first name.
            if (front.getClass().getSimpleName().equals("C_LoginActivity") && !account.isEmpty()) {
                front = signIn(account, account.split("@")[0], "");
                settle();
            }
            // Only the first intent each activity started is followed. A null result ends the
            // walk.
            next = shadowOf(front).getNextStartedActivity();
        }
        View window = front.getWindow().getDecorView();
        System.out.println("Activity in front: " + front.getClass().getName());
        System.out.println(texts(window));
        // The config qualifiers set a 360 by 740 dp xhdpi screen, that is 720 by 1480 pixels at
        // two pixels per dp, for the window drawn here.
        Bitmap image = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(image));
        // target/start.png is relative, so it lands under the directory the test run starts in.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved as target/start.png");
    }

    /** Lets replies from the server and image loads land, the app's clock moving as it waits. */
    private static void settle() throws InterruptedException {
        // Each round advances the shadow clock 20 ms and also sleeps 20 ms of real time. That
        // gives network threads time to post their results, two seconds of each in all.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
