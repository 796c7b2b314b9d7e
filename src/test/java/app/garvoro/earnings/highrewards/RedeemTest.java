/*
 * Covers redemption: the withdraw list C_WithdrawListActivity leads to C_WithdrawSubTypeActivity,
 * where redeem picks the first option, enters an account and sends the request. Success ends in
 * the rating dialog and a new row in the redeem history. Too few points, an error reply, and the
 * two rating outcomes each show their own dialog or start. One test also checks that the list's
 * slider timer thread stops when the screen is destroyed.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import app.garvoro.earnings.highrewards.Activitys.C_FeedBackActivity;
import app.garvoro.earnings.highrewards.Activitys.C_PointHistoryActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WithdrawListActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WithdrawSubTypeActivity;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

public class RedeemTest extends AppTestBase {

    /**
     * Starts the option screen for a withdraw type and waits until subItems has loaded from the
     * server.
     */
    private C_WithdrawSubTypeActivity options(String type) throws Exception {
        C_WithdrawSubTypeActivity options = start(C_WithdrawSubTypeActivity.class,
                new Intent().putExtra("type", type).putExtra("title", "Redeem"));
        idleUntil(() -> !options.subItems.isEmpty());
        return options;
    }

    /** Chooses the first option, enters the account and sends the redemption. */
    private static void redeem(C_WithdrawSubTypeActivity options, String account) throws Exception {
        // The view holder only exists once the list is laid out, so the click waits for it.
        idleUntil(() -> options.subTypeRecyclerView.findViewHolderForAdapterPosition(0) != null);
        options.subTypeRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        options.accountEdit.setText(account);
        options.redeemButton.performClick();
    }

    @Test
    public void redemptionFromWithdrawListIsRecordedInRedeemHistory() throws Exception {
        signInWithFriends("ann@example.com", 10);
        C_WithdrawListActivity list = start(C_WithdrawListActivity.class, new Intent());
        idleUntil(() -> list.typeRecyclerView.findViewHolderForAdapterPosition(0) != null);
        list.typeRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        C_WithdrawSubTypeActivity options = follow(list, C_WithdrawSubTypeActivity.class);
        idleUntil(() -> !options.subItems.isEmpty());
        // For the first withdraw type, the account field asks for a UPI id.
        assertEquals("Enter UPI id", options.accountEdit.getHint().toString());

        redeem(options, "ann@okbank");
        // A successful redemption ends by showing the rating dialog, and dismissing it leaves the
        // updated balance in view.
        idleUntil(() -> C_Constant.ratingDialog != null && C_Constant.ratingDialog.isShowing());
        C_Constant.ratingDialog.dismiss();
        assertEquals("50", options.balanceText.getText().toString());

        list.historyButton.performClick();
        C_PointHistoryActivity history = follow(list, C_PointHistoryActivity.class);
        idleUntil(() -> history.loaded);
        String row = texts(history.recyclerView);
        // The newest history row gives the option label, its 1000-point cost and the word Points,
        // followed by the processing status.
        assertTrue(row, row.startsWith("UPI Rs 10\n1000\nPoints\n"));
        assertTrue(row, row.contains("Your request is being processed"));
    }

    @Test
    public void leavingTheWithdrawListEndsItsSliderTimer() throws Exception {
        signIn("dan@example.com", "Dan Ito", "");
        // Records the threads that are alive before the screen starts, so the slider's new Timer-
        // thread can be told apart afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        C_WithdrawListActivity list = start(C_WithdrawListActivity.class, new Intent());
        idleUntil(() -> list.sliderLayout.getVisibility() == View.VISIBLE);
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
        // Pause, stop and destroy tear the list down fully, and the test passes only if the timer
        // thread then ends.
        started.get(started.size() - 1).pause().stop().destroy();
        idleUntil(() -> !timer.isAlive());
    }

    @Test
    public void tooFewPointsAreRefused() throws Exception {
        signInWithFriends("bob@example.com", 0);
        C_WithdrawSubTypeActivity options = options("2");
        redeem(options, "bob@example");
        // The incomplete address is refused with a toast asking for an e-mail address.
        assertEquals("Enter e-mail address", ShadowToast.getTextOfLatestToast());

        options.accountEdit.setText("bob@example.com");
        options.redeemButton.performClick();
        // The full address is sent, and the server's refusal shows the dialog about points.
        idleUntil(() -> !C_Constant.loadingDialog.isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You don't have enough points"));
        // The stored point string is still 50, so nothing was taken off locally.
        assertEquals("50", C_Prefs.getInstance().getEarningPointString());
        String token = C_Prefs.getInstance().getString("userToken");
        // The server's wallet list for this account is still empty, so the refused request left no
        // record.
        assertEquals(0, post("INFANTRY", "{\"FQ1RJN9\":\"17\"}", token).getAsJsonArray("walletList").size());
    }

    @Test
    public void errorReplyToARedemptionIsShown() throws Exception {
        signInWithFriends("dee@example.com", 0);
        C_WithdrawSubTypeActivity options = options("1");
        // a path the server stand-in does not serve: it answers 404
        System.setProperty("highrewards.baseUrl", System.getProperty("highrewards.baseUrl") + "gone/");
        redeem(options, "dee@okbank");
        idleUntil(() -> !C_Constant.loadingDialog.isShowing());
        // An error reply to the redemption shows the Oops dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Oops!"));
    }

    @Test
    public void highRatingOpensTheStoreAndLowRatingAsksForFeedback() throws Exception {
        signInWithFriends("cy@example.com", 0);
        C_WithdrawSubTypeActivity options = options("1");
        // 4 stars opens the store page for the app's own package and closes the rating dialog.
        rate(options, 4);
        assertEquals("market://details?id=app.garvoro.earnings.highrewards", shadowOf(options).getNextStartedActivity().getDataString());
        assertFalse(C_Constant.ratingDialog.isShowing());

        // 2 stars starts nothing and asks for feedback instead, and confirming opens the feedback
        // form.
        rate(options, 2);
        assertNull(shadowOf(options).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).startsWith("Send Us Your Feedback?"));
        ask.findViewById(R.id.dialogConfirmBtn).performClick();
        follow(options, C_FeedBackActivity.class);
    }

    /**
     * Shows a fresh rating dialog, sets the stars on the RatingBar that is the first child of the
     * rating view, submits, and waits until the dialog closes.
     */
    private static void rate(C_WithdrawSubTypeActivity options, int stars) throws Exception {
        C_Constant.showRatingDialog(options);
        Dialog dialog = C_Constant.ratingDialog;
        ((RatingBar) ((ViewGroup) dialog.findViewById(R.id.rating)).getChildAt(0)).setRating(stars);
        dialog.findViewById(R.id.submitBtn).performClick();
        idleUntil(() -> !dialog.isShowing());
    }
}
