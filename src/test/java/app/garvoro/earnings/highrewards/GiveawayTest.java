/*
 * Checks giveaway codes end to end. The screen is reached through C_Constant.handleDeepLink with
 * screen code 27, and codes are typed and submitted. Each outcome is read from the result dialog,
 * the stored points, the balance text and the point history. Refusals for blank, reused and guest
 * submissions are checked too.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.garvoro.earnings.highrewards.Activitys.C_GiveawayActivity;
import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_PointHistoryActivity;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GiveawayTest extends AppTestBase {

    /** Opens the giveaway screen by its screen code and waits for the codes to be bound. */
    private C_GiveawayActivity openGiveaway(C_MainActivity main) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        C_Constant.handleDeepLink(main, "27", "", "", "", "", "");
        C_GiveawayActivity giveaway = follow(main, C_GiveawayActivity.class);
        idleUntil(() -> giveaway.giveaway != null);
        return giveaway;
    }

    /** Submits the code and waits for the result dialog. */
    private Dialog submit(C_GiveawayActivity giveaway, String code) throws Exception {
        // The latest dialog is remembered so that the wait below accepts only a newer one.
        Dialog before = ShadowDialog.getLatestDialog();
        giveaway.codeInput.setText(code);
        giveaway.submitButton.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.buttonAddbalance) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void validCodeIsCreditedAndListed() throws Exception {
        C_GiveawayActivity giveaway = openGiveaway(signIn("ann@example.com", "Ann Lee", ""));
        String screen = texts(giveaway.getWindow().getDecorView());
        // The assertion message is the whole screen text, so a failure shows what was actually on
        // screen.
        assertTrue(screen, screen.contains("HELLO50") && screen.contains("Welcome code") && screen.contains("Weekend code"));
        assertEquals(View.VISIBLE, giveaway.socialMediaContainer.getVisibility());
        assertEquals(2, giveaway.socialMediaList.getAdapter().getItemCount());
        long before = Long.parseLong(C_Prefs.getInstance().getEarningPointString());

        // The code is typed with spaces and in lower case, yet 50 points are credited, so it is
        // still matched as HELLO50.
        Dialog done = submit(giveaway, " hello50 ");
        assertEquals("Points", ((TextView) done.findViewById(R.id.point_lable_dialog)).getText().toString());
        assertEquals(String.valueOf(before + 50), C_Prefs.getInstance().getEarningPointString());
        done.findViewById(R.id.buttonAddbalance).performClick();
        // Example: with 100 points before, the balance text must start with "150 + " once the
        // add-balance tap is handled.
        idleUntil(() -> giveaway.balanceText.getText().toString().startsWith((before + 50) + " + "));

        giveaway.historyButton.performClick();
        Intent next = shadowOf(giveaway).peekNextStartedActivity();
        // The history screen is opened with type 19; this is checked with a peek before follow
        // consumes the intent.
        assertEquals("19", next.getStringExtra("type"));
        C_PointHistoryActivity history = follow(giveaway, C_PointHistoryActivity.class);
        idleUntil(() -> texts(history.getWindow().getDecorView()).contains("Giveaway Code"));
    }

    @Test
    public void emptyAndClaimedCodesAreRefused() throws Exception {
        C_GiveawayActivity giveaway = openGiveaway(signIn("bob@example.com", "Bob Ray", ""));
        giveaway.codeInput.setText("   ");
        giveaway.submitButton.performClick();
        // A code of only spaces is refused with a toast rather than a result dialog.
        assertEquals("Please Enter Giveaway Code", ShadowToast.getTextOfLatestToast());

        // The dialog from the first LUCKY25 submission is closed, so the second submit waits for a
        // fresh one.
        submit(giveaway, "LUCKY25").dismiss();
        String points = C_Prefs.getInstance().getEarningPointString();
        Dialog again = submit(giveaway, "LUCKY25");
        assertEquals("You have already used this giveaway code",
                ((TextView) again.findViewById(R.id.earningMins)).getText().toString());
        assertEquals(points, C_Prefs.getInstance().getEarningPointString());
    }

    @Test
    public void guestIsAskedToSignIn() throws Exception {
        // Started directly with no sign-in, and startServer cleared the preferences, so no user
        // token is stored.
        C_GiveawayActivity giveaway = start(C_GiveawayActivity.class, new Intent());
        idleUntil(() -> giveaway.giveaway != null);
        giveaway.codeInput.setText("HELLO50");
        giveaway.submitButton.performClick();
        // The yesTv view marks the dialog that asks the guest to sign in.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.yesTv));
    }
}
