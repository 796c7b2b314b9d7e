/*
 * Tests the task list and task detail screens. openTasks signs in, taps the home's task entry and
 * waits for the first page of tasks. settle gives the delayed progress dialog and the layout two
 * seconds of looper time. The server pages tasks ten at a time, and the tests rely on its list
 * holding 11 tasks, 3 of them at or above its highPointLimit. Other checks cover the history link,
 * the detail steps and button, the banner timer's lifetime and the task share message.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_PointHistoryActivity;
import app.garvoro.earnings.highrewards.Activitys.C_TaskDetailActivity;
import app.garvoro.earnings.highrewards.Activitys.C_TaskListActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WebViewActivity;
import app.garvoro.earnings.highrewards.Models.C_TaskListDataItemModel;
import app.garvoro.earnings.highrewards.Models.C_TaskListModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.google.gson.Gson;

import org.junit.Test;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

public class TaskTest extends AppTestBase {

    private C_TaskListActivity openTasks() throws Exception {
        C_MainActivity main = signIn("tia@example.com", "Tia Roy", "");
        main.findViewById(R.id.laytask).performClick();
        C_TaskListActivity list = follow(main, C_TaskListActivity.class);
        idleUntil(() -> !list.taskItems.isEmpty());
        return list;
    }

    /** Lets the delayed progress-dialog close and the layout run. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void taskTabOpensTaskDetailWithSteps() throws Exception {
        C_TaskListActivity list = openTasks();
        list.historyIcon.performClick();
        // Type 11 is the history category the server gives quick task credits.
        assertEquals("11", follow(list, C_PointHistoryActivity.class).getIntent().getStringExtra("type"));
        settle();
        // View holders exist only after layout, which is why settle runs before position 0 is
        // looked up.
        list.taskRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        C_TaskDetailActivity detail = follow(list, C_TaskDetailActivity.class);
        // The steps adapter is set when the task detail reply arrives. The server wraps each step
        // of the task as {"steps": text}.
        idleUntil(() -> detail.stepsList.getAdapter() != null);
        settle();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Install Notes Pro") && shown.contains("Open it and sign up")
                && shown.contains("Keep it for 2 days") && shown.contains("Install Now"));
        detail.actionButton.performClick();
        // The action button opens the task's url in C_WebViewActivity. The server serves
        // /page/NAME as a plain page.
        assertTrue(follow(detail, C_WebViewActivity.class).getIntent().getStringExtra("URL").endsWith("/page/notes"));
    }

    @Test
    public void highPointTabReloadsWithItsFilter() throws Exception {
        C_TaskListActivity list = openTasks();
        // The first page's timer is kept so that the reload can be shown to end it.
        Timer banners = list.sliderTimer;
        // 11 is the server's totalIteam over all tasks. The high-point badge below shows
        // highPointTaskCount, which is 3.
        assertEquals("11", list.allTabBadge.getText().toString());
        list.highPointTabLayout.performClick();
        idleUntil(() -> !list.taskItems.isEmpty());
        assertEquals(3, list.taskItems.size());
        for (C_TaskListDataItemModel task : list.taskItems) assertTrue(Integer.parseInt(task.getPoints()) >= 100);
        assertEquals("3", list.highPointTabBadge.getText().toString());
        // the new page's banner timer replaces the old one, and closing the screen ends it
        assertEnded(banners);
        // started holds the base class's activity controllers. Driving this one through pause,
        // stop and destroy must cancel the current banner timer.
        started.stream().filter(c -> c.get() == list).findFirst().get().pause().stop().destroy();
        assertEnded(list.sliderTimer);
    }

    @Test
    public void pageWithoutBannersHidesThem() throws Exception {
        C_TaskListActivity list = openTasks();
        Thread.sleep(3500); // the banner timer (a move every 3 s, from its own thread) has one waiting
        // Page 2 of 2 with status 1 and no homeSlider. The idle then runs the banner move the
        // timer already queued against a page that has no banners.
        list.showTaskList(new Gson().fromJson("{\"status\":\"1\",\"currentPage\":\"2\",\"totalPage\":2}", C_TaskListModel.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.bannerLayout.getVisibility());
    }

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        C_TaskListActivity list = openTasks();
        // Page 1 holds exactly PAGE_SIZE (10) tasks. The 11 tasks make (11 + 9) / 10 = 2 pages.
        assertEquals(10, list.taskItems.size());
        scrollToEnd(list);
        idleUntil(() -> list.currentPage == 2);
        // settle runs inside the wait because the loading dialog closes on a delay after page 2
        // lands.
        idleUntil(() -> { settle(); return !C_Constant.loadingDialog.isShowing(); });
        assertEquals("11", list.taskItems.get(list.taskItems.size() - 1).getId());
        assertEquals(View.GONE, list.taskRecyclerView.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.pointsLayout).getVisibility()); // task 11 has no points
        scrollToEnd(list);
        // At page 2 of 2, the second scroll must not request another page, so no spinner opens.
        assertFalse("a page after the last was requested", C_Constant.loadingDialog.isShowing());
    }

    @Test
    public void shareTaskSharesTheServersMessage() throws Exception {
        signIn("sam@example.com", "Sam Roy", "");
        // Task 2 is not a share task, so its share button stays hidden.
        C_TaskDetailActivity plain = start(C_TaskDetailActivity.class, new Intent().putExtra("taskId", "2"));
        idleUntil(() -> plain.stepsList.getAdapter() != null);
        assertEquals(View.GONE, plain.shareButton.getVisibility());
        C_TaskDetailActivity detail = start(C_TaskDetailActivity.class, new Intent().putExtra("taskId", "1"));
        idleUntil(() -> detail.stepsList.getAdapter() != null);
        detail.shareButton.performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The server's share message is the task title, its url and the user's referral code, so
        // it starts with the title.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Install Notes Pro"));
    }

    /** A cancelled Timer takes no more tasks. */
    private static void assertEnded(Timer timer) {
        // The 60 s delay means the dummy task would never run during the test even if the timer
        // were still alive.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() { public void run() {} }, 60_000));
    }

    /** Scrolls the task list to its very end, where the next page is asked for. */
    private static void scrollToEnd(C_TaskListActivity list) {
        View decor = list.getWindow().getDecorView();
        // Measuring and laying out at the current size first makes the measured heights include
        // the rows just added.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        // The furthest scroll is the content height minus the viewport height.
        int end = list.scrollView.getChildAt(0).getMeasuredHeight() - list.scrollView.getMeasuredHeight();
        list.scrollView.scrollTo(0, end);
        // This fails if the content is no taller than the view, since the scroll would then stay
        // at 0.
        assertEquals(end, list.scrollView.getScrollY());
    }
}
