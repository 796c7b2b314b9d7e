/*
 * Checks the daily bonus flow end to end against the test server. It signs in, opens the reward
 * tab and taps the first reward card to reach the streak list. It then claims a day and compares
 * the result dialog, the stored points and each row's visible layouts. A reply counts as arrived
 * once the loading dialog has closed and a message dialog is showing.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.garvoro.earnings.highrewards.Activitys.C_DailyLoginActivity;
import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_RewardActivity;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class DailyBonusTest extends AppTestBase {

    /** From the home screen's reward tab through the daily bonus card to the streak. */
    private C_DailyLoginActivity openDailyBonus(String email) throws Exception {
        C_MainActivity main = signIn(email, "Ann Lee", "");
        main.rewardTab.performClick();
        C_RewardActivity reward = follow(main, C_RewardActivity.class);
        // Four children mark the reward screen as fully populated, and the first cardLayout found
        // is the one tapped.
        idleUntil(() -> reward.rewardContainer.getChildCount() == 4);
        assertEquals(View.VISIBLE, reward.giveawayLayout.getVisibility());
        reward.rewardContainer.findViewById(R.id.cardLayout).performClick();
        C_DailyLoginActivity daily = follow(reward, C_DailyLoginActivity.class);
        assertEquals("Daily Bonus", daily.titleText.getText().toString());
        // The streak is ready once the day list has an adapter.
        idleUntil(() -> daily.dayList.getAdapter() != null);
        return daily;
    }

    /** Taps the day's row and returns the message dialog the reply brings, once the streak is fetched again. */
    private Dialog claim(C_DailyLoginActivity daily, int day) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lays the list out
        // Rows are zero-based in the list, so day 1 is child 0.
        daily.dayList.getChildAt(day - 1).performClick();
        // loadingDialog must exist and be hidden again, so that a dialog left from an earlier step
        // cannot end the wait on its own.
        idleUntil(() -> C_Constant.loadingDialog != null && !C_Constant.loadingDialog.isShowing() && messageDialog() != null);
        return messageDialog();
    }

    private static Dialog messageDialog() {
        // The message dialog is the showing one with a titleTv view; this stays null until the
        // reply has put it up.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.titleTv) != null) return d;
        return null;
    }

    /** The layouts the day's row shows, e.g. "claimed" or "claim-today". */
    private static String states(C_DailyLoginActivity daily, int day) {
        View row = daily.dayList.getChildAt(day - 1);
        // Example: a row showing only claim-today and not-claimed yields "not-claimed
        // claim-today", because the order is fixed with claimed first.
        String shown = "";
        if (row.findViewById(R.id.rlClaimed).getVisibility() == View.VISIBLE) shown += " claimed";
        if (row.findViewById(R.id.rlUnClaimed).getVisibility() == View.VISIBLE) shown += " not-claimed";
        if (row.findViewById(R.id.llClaimToday).getVisibility() == View.VISIBLE) shown += " claim-today";
        return shown.trim();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyBonusCardLeadsToACreditedClaim() throws Exception {
        C_DailyLoginActivity daily = openDailyBonus("ann@example.com");
        long before = Long.parseLong(C_Prefs.getInstance().getEarningPointString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Before any claim, day 1 is claimable today and day 2 is still locked.
        assertEquals("claim-today, not-claimed", states(daily, 1) + ", " + states(daily, 2));
        Dialog result = claim(daily, 1);
        assertEquals("You got 5 points for day 1", text(result, R.id.messageTv));
        // A day 1 claim of 5 points turns a stored balance of, say, 100 into 105.
        assertEquals(String.valueOf(before + 5), C_Prefs.getInstance().getEarningPointString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the streak is fetched again, day 1 shows as claimed and days 2 and 3 are still
        // locked.
        assertEquals("claimed, not-claimed, not-claimed", states(daily, 1) + ", " + states(daily, 2) + ", " + states(daily, 3));
    }

    @Test
    public void secondClaimOnOneDayIsRefused() throws Exception {
        C_DailyLoginActivity daily = openDailyBonus("bob@example.com");
        // okBtn closes the first result, because messageDialog returns the first showing match and
        // would otherwise find this dialog again.
        claim(daily, 1).findViewById(R.id.okBtn).performClick();
        String points = C_Prefs.getInstance().getEarningPointString();
        Dialog refused = claim(daily, 2);
        assertEquals("15-Days Streak", text(refused, R.id.titleTv));
        assertEquals("You have already claimed today's bonus. Come back tomorrow!", text(refused, R.id.messageTv));
        // The refusal leaves both the local balance and the server's earningPoint unchanged.
        assertEquals(points, C_Prefs.getInstance().getEarningPointString());
        assertEquals(points, post("FGTDFH", "{}", C_Prefs.getInstance().getString("userToken")).get("earningPoint").getAsString());
    }
}
