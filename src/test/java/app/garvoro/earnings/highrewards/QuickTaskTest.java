/*
 * Checks the quick tasks on the home and reward screens. Tapping a task opens C_WebViewActivity,
 * and awayFor stops the screen, advances the clock and restarts it, as when the user visits the
 * page and comes back. A task that was away long enough is credited on the server, which
 * serverPoints reads, and leaves the adapter's items. Coming back too early credits nothing. Each
 * test signs in with its own account, so the credits of one test do not affect another.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_RewardActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WebViewActivity;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class QuickTaskTest extends AppTestBase {

    private C_MainActivity home(String email) throws Exception {
        C_MainActivity main = signIn(email, "Ann Lee", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // lays the list out
        return main;
    }

    /** Taps the first quick task, goes to the page it opens and comes back after the given seconds. */
    private void doFirstTask(C_MainActivity main, int seconds) throws Exception {
        // Tapping the first row must start the web page before the time away is counted.
        RecyclerView list = main.quickTaskView.findViewById(R.id.rvQuickTaskList);
        list.getChildAt(0).performClick();
        assertEquals(C_WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        awayFor(main, seconds);
    }

    /**
     * Finds the controller of this activity in started; get() throws if it is not there.
     */
    private void awayFor(Activity main, int seconds) throws Exception {
        ActivityController<?> controller = started.stream().filter(c -> c.get() == main).findFirst().get();
        // The activity is paused and stopped before the clock runs, so the time away counts as
        // time spent outside the screen.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        controller.restart().resume();
        // The credit request shows a loading dialog, and waiting until it is gone or was never
        // created means the reply has been handled.
        idleUntil(() -> C_Constant.loadingDialog == null || !C_Constant.loadingDialog.isShowing());
    }

    private long serverPoints() throws Exception {
        // Asks the server directly with the stored token and reads earningPoint, the account's
        // point total.
        return post("FGTDFH", "{}", C_Prefs.getInstance().getString("userToken")).get("earningPoint").getAsLong();
    }

    @Test
    public void finishedTaskIsCreditedAndLeavesTheList() throws Exception {
        C_MainActivity main = home("ann@example.com");
        long before = serverPoints();
        // 11 seconds away is past the time the task needs, so its item is removed and its points
        // are credited.
        doFirstTask(main, 11);
        idleUntil(() -> main.quickTaskAdapter.items.size() == 1);
        assertEquals("q2", main.quickTaskAdapter.items.get(0).getId());
        // The server total rose by exactly 10 points, for example from 50 to 60.
        assertEquals(before + 10, serverPoints());
        // The balance text starts with the new point total followed by " + ".
        idleUntil(() -> main.balanceText.getText().toString().startsWith((before + 10) + " + "));
    }

    @Test
    public void earlyReturnSavesNothing() throws Exception {
        C_MainActivity main = home("bob@example.com");
        long before = serverPoints();
        doFirstTask(main, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the timer runs out after the return
        doFirstTask(main, 1); // a new tap waits afresh
        // Both tasks remain and the server total is unchanged. Neither the early return, nor the
        // old timer running out later, nor the 1-second retry credited anything.
        assertEquals(2, main.quickTaskAdapter.items.size());
        assertEquals(before, serverPoints());
    }

    @Test
    public void rewardQuickTaskWithoutPointsHidesTheBadgeAndRowsKeepTheirIcons() throws Exception {
        C_MainActivity main = home("cy@example.com");
        main.rewardTab.performClick();
        C_RewardActivity reward = follow(main, C_RewardActivity.class);
        idleUntil(() -> reward.quickTaskAdapter != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // lays the list out
        RecyclerView list = reward.quickTaskView.findViewById(R.id.quick_task_rv);
        // The third row's points badge is hidden because that task carries no points.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.container).getVisibility());
        list.getChildAt(0).performClick(); // q4, the one without an icon
        assertEquals(C_WebViewActivity.class.getName(), shadowOf(reward).getNextStartedActivity().getComponent().getClassName());
        awayFor(reward, 11);
        idleUntil(() -> reward.quickTaskAdapter.items.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the list refreshes, the first row shows its icon layout again, so hiding it for
        // the task with no icon does not carry over to the next row.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iconLayout).getVisibility());
    }
}
