/*
 * Drives the signed-in home screen of C_MainActivity through the AppTestBase helpers. signIn
 * returns the home activity, idleUntil runs the main looper until a condition holds, and started
 * holds the activity controllers so a test can pause and resume one of them. Every test begins
 * from home(), which waits for the balance text, because the home data arrives after the screen is
 * shown. The tests cover the sections and balance, the dialog that shows at most once a day, and
 * the two-second double-back exit.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    /**
     * Returns only once balanceText is non-empty, so the home reply has been handled and its
     * sections are drawn before a test reads them.
     */
    private C_MainActivity home() throws Exception {
        C_MainActivity main = signIn("ann@example.com", "Ann Lee", "");
        idleUntil(() -> main.balanceText.length() > 0);
        return main;
    }

    @Test
    public void homeAfterSignInShowsSectionsAndBalance() throws Exception {
        C_MainActivity main = home();
        String shown = texts(main.contentContainer);
        for (String text : new String[]{"Quick Tasks", "Read today's tips", "Earn More", "Explore", "Offers", "Top Tasks", "Install Notes Pro"}) {
            assertTrue(text, shown.contains(text));
        }
        // read back from the wallet on resume: 50 welcome points, plus the task balance (500 points at 100 a rupee)
        C_Prefs.getInstance().putString("EarnedPoints", "");
        // Clearing both the stored points and the visible text means the value checked after
        // resume can only come from a fresh read, not from what was already shown.
        main.balanceText.setText("");
        // Pausing and resuming the most recently started controller runs the activity's resume
        // path again, which refills the balance.
        started.get(started.size() - 1).pause().resume();
        idleUntil(() -> main.balanceText.length() > 0);
        assertEquals("50 + ₹ 5", main.balanceText.getText().toString());
        assertEquals(View.VISIBLE, main.welcomeLayout.getVisibility());
        assertEquals(View.VISIBLE, main.scanPayIcon.getVisibility());
    }

    @Test
    public void homeDialogShowsOnceADay() throws Exception {
        C_MainActivity main = home();
        // okButton closes the welcome popup and opens the bottom sheet, and closing that sheet is
        // what raises the daily dialog.
        main.okButton.performClick();
        assertEquals(View.VISIBLE, main.bottomSheetLayout.getVisibility());
        main.bottomSheetClose.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Invite & Earn"));
        dialog.findViewById(R.id.iv_close).performClick();

        // the same day, from the cached home data: no welcome popup, no dialog
        C_MainActivity again = start(C_MainActivity.class, new Intent());
        assertEquals(View.GONE, again.welcomeLayout.getVisibility());
        again.bottomSheetClose.performClick();
        // assertSame proves no new dialog was created, because the latest dialog is still the one
        // from the first start.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // shown on an earlier day: shown again
        C_Prefs.getInstance().putString("homeDialogShownDate1", "2000-01-01");
        // Because the stored date for homeDialogShownDate1 is now an earlier day, the dialog is
        // due again on this start.
        C_MainActivity nextDay = start(C_MainActivity.class, new Intent());
        nextDay.bottomSheetClose.performClick();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        // A frame drawn while the clock runs (the home data may still arrive) would move it 15 ms on.
        ShadowChoreographer.setPaused(true);
        C_MainActivity main = start(C_MainActivity.class, new Intent());
        // The first back press only shows a toast and opens a two-second window for a second
        // press.
        main.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A full 2 s later the window has lapsed, so the next press counts as a first press again
        // and shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // 1999 ms after the second press is still inside its window, so the third press finishes
        // the activity. The paused choreographer keeps frames from pushing the clock past 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
