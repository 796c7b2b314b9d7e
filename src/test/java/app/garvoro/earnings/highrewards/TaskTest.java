package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import org.junit.Test;

import java.time.Duration;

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
        assertEquals("11", follow(list, C_PointHistoryActivity.class).getIntent().getStringExtra("type"));
        settle();
        list.taskRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        C_TaskDetailActivity detail = follow(list, C_TaskDetailActivity.class);
        idleUntil(() -> detail.stepsList.getAdapter() != null);
        settle();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Install Notes Pro") && shown.contains("Open it and sign up")
                && shown.contains("Keep it for 2 days") && shown.contains("Install Now"));
        detail.actionButton.performClick();
        assertTrue(follow(detail, C_WebViewActivity.class).getIntent().getStringExtra("URL").endsWith("/page/notes"));
    }

    @Test
    public void highPointTabReloadsWithItsFilter() throws Exception {
        C_TaskListActivity list = openTasks();
        assertEquals("11", list.allTabBadge.getText().toString());
        list.highPointTabLayout.performClick();
        idleUntil(() -> !list.taskItems.isEmpty());
        assertEquals(3, list.taskItems.size());
        for (C_TaskListDataItemModel task : list.taskItems) assertTrue(Integer.parseInt(task.getPoints()) >= 100);
        assertEquals("3", list.highPointTabBadge.getText().toString());
    }

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        C_TaskListActivity list = openTasks();
        assertEquals(10, list.taskItems.size());
        scrollToEnd(list);
        idleUntil(() -> list.currentPage == 2);
        idleUntil(() -> { settle(); return !C_Constant.loadingDialog.isShowing(); });
        assertEquals("11", list.taskItems.get(list.taskItems.size() - 1).getId());
        assertEquals(View.GONE, list.taskRecyclerView.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.pointsLayout).getVisibility()); // task 11 has no points
        scrollToEnd(list);
        assertFalse("a page after the last was requested", C_Constant.loadingDialog.isShowing());
    }

    @Test
    public void shareTaskSharesTheServersMessage() throws Exception {
        signIn("sam@example.com", "Sam Roy", "");
        C_TaskDetailActivity plain = start(C_TaskDetailActivity.class, new Intent().putExtra("taskId", "2"));
        idleUntil(() -> plain.stepsList.getAdapter() != null);
        assertEquals(View.GONE, plain.shareButton.getVisibility());
        C_TaskDetailActivity detail = start(C_TaskDetailActivity.class, new Intent().putExtra("taskId", "1"));
        idleUntil(() -> detail.stepsList.getAdapter() != null);
        detail.shareButton.performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Install Notes Pro"));
    }

    /** Scrolls the task list to its very end, where the next page is asked for. */
    private static void scrollToEnd(C_TaskListActivity list) {
        View decor = list.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        int end = list.scrollView.getChildAt(0).getMeasuredHeight() - list.scrollView.getMeasuredHeight();
        list.scrollView.scrollTo(0, end);
        assertEquals(end, list.scrollView.getScrollY());
    }
}
