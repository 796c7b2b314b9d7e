/*
 * Tests the wallet and the point history. signInWithFriends creates a user with a number of
 * referred friends, and pointHistory opens the history screen and waits until it has loaded. The
 * figures follow the server's 50 welcome points, 100 per referral and 100 points to a rupee. The
 * cases cover the wallet totals, the newest-first row order, the once-a-day mini ad, paging with a
 * repeated request, rows sent in data, and the balance format.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_PointHistoryActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WalletActivity;
import app.garvoro.earnings.highrewards.Models.C_EarnedPointHistoryModel;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

public class WalletTest extends AppTestBase {

    private C_PointHistoryActivity pointHistory() throws Exception {
        C_PointHistoryActivity history = start(C_PointHistoryActivity.class, new Intent().putExtra("title", "Point History"));
        idleUntil(() -> history.loaded);
        return history;
    }

    @Test
    public void walletOpensPointHistoryOfServerRecords() throws Exception {
        C_MainActivity main = signInWithFriends("ann@example.com", 2);
        main.walletLayout.performClick();
        C_WalletActivity wallet = follow(main, C_WalletActivity.class);
        // 50 welcome points plus 2 × 100 for the friends gives 250, which is ₹ 2.5.
        assertEquals("250", wallet.withdrawNowTV.getText().toString());
        assertEquals("( ₹ 2.5", wallet.fixAmt.getText().toString());

        wallet.pointHistoryLL.performClick();
        C_PointHistoryActivity history = follow(wallet, C_PointHistoryActivity.class);
        idleUntil(() -> history.loaded);
        String rows = texts(history.recyclerView);
        // The server adds each credit at the head of the history, so the last friend comes first
        // and the Welcome Bonus last.
        assertTrue(rows, rows.matches("(?s)Referral Income: Friend1\n.*\\+100\nReferral Income: Friend0\n.*\\+100\nWelcome Bonus\n.*\\+50\n"));
        assertEquals(View.VISIBLE, history.findViewById(R.id.bannerLayout_mcw).getVisibility());
        // The mini ad shows once a day.
        assertEquals(View.GONE, pointHistory().findViewById(R.id.bannerLayout_mcw).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        signInWithFriends("bob@example.com", 11);
        C_PointHistoryActivity history = pointHistory();
        // 11 friends plus the welcome bonus make 12 rows: 10 on page 1, so 2 pages.
        assertEquals(10, history.items.size());
        assertEquals(2, history.totalPage);

        // At the end, away and back before page 2 arrives: it is asked for twice, shown once.
        idleUntil(() -> history.recyclerView.getChildCount() == 10);
        int end = history.scrollView.getChildAt(0).getMeasuredHeight() - history.scrollView.getMeasuredHeight();
        history.scrollView.scrollTo(0, end);
        history.scrollView.scrollTo(0, 0);
        history.scrollView.scrollTo(0, end);
        idleUntil(() -> history.items.size() >= 12);
        // Index 11 is the oldest row, the welcome bonus, which is the last row of page 2.
        assertEquals("Welcome Bonus", history.items.get(11).getTitle());
        assertEquals(2, history.currentPage);
        // Half a second of real time gives the repeated page 2 reply time to land. The count must
        // stay at 12, not 14.
        long later = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > later);
        assertEquals(12, history.items.size());
    }

    @Test
    public void rowsSentInTheDataListAreShown() throws Exception {
        signIn("dee@example.com", "Dee Fox", "");
        C_PointHistoryActivity history = pointHistory();
        // A next page whose rows come in the data list instead of the wallet list.
        JsonObject page = post("INFANTRY", "{\"FQ1RJN9\":\"0\",\"JQ7KFP4\":\"1\"}", C_Prefs.getInstance().getString("userToken"));
        page.add("data", page.remove("walletList"));
        page.addProperty("currentPage", "2");
        history.showHistory(new Gson().fromJson(page, C_EarnedPointHistoryModel.class));
        idleUntil(() -> history.recyclerView.getChildCount() == 2);
    }

    @Test
    public void balanceShownIsTheUsersPoints() throws Exception {
        signInWithFriends("cy@example.com", 10);
        // 50 + 10 × 100 = 1,050, shown with a grouping comma after " + ".
        assertEquals(" + 1,050", pointHistory().balanceView.getText().toString());
    }
}
