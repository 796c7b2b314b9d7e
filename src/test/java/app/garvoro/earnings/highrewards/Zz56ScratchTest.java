package app.garvoro.earnings.highrewards;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.garvoro.earnings.highrewards.Activitys.*;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class Zz56ScratchTest extends AppTestBase {
    void p(Object o) { System.out.println("SCRATCH " + o); }

    @Test
    public void explore() throws Exception {
        C_MainActivity main = signIn("ann@example.com", "Ann Lee", "");
        ReflectionHelpers.callInstanceMethod(main.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idleUntil(() -> main.contentContainer.getChildCount() > 0);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50);
            p(i + " wv " + main.celebrationAnimation.getWindowVisibility() + " vis " + main.celebrationAnimation.getVisibility() + " anim " + main.celebrationAnimation.isAnimating() + " counter " + main.bonusPointsText.getText());
        }
    }
}
