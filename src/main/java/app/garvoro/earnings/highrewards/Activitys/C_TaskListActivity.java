/*
 * Shows a paged, filterable list of task offers with a rotating banner, an HTML note, an optional
 * top ad and a horizontal app strip. onCreate wires the views and click handlers and asks
 * C_TaskScreenAsync for page 1 of the current filter. showTaskList takes each page model, drops
 * pages already shown, appends the offers to taskItems and rebuilds the banner, note and
 * horizontal list from that page. taskType, currentPage and totalPages are shared state. The tab
 * buttons change taskType and call reloadTasks, which resets paging and clears the list. The
 * scroll listener set in showTaskList reads currentPage and totalPages to ask for the next page.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.garvoro.earnings.highrewards.Adapter.C_HorizontalAppListAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_TaskListAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_ViewPagerTaskAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_TaskScreenAsync;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_TaskListDataItemModel;
import app.garvoro.earnings.highrewards.Models.C_TaskListModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity zum Anzeigen von verfügbaren Aufgaben (Tasks)
 * Bietet Filterung nach "Alle" und "Highpoint" Tasks
 * Enthält auch mehrere Unterkategorien (horizontale App-Liste, Slider, etc.)
 */
public class C_TaskListActivity extends AppCompatActivity {

    // Liste aller Tasks
    public final ArrayList<C_TaskListDataItemModel> taskItems = new ArrayList<>();

    // Aktueller Filter: "0" = alle, "1" = Highpoint
    public String taskType = "0";

    // Gesamte Daten zur Taskliste (von API geladen)
    public C_TaskListModel taskListData;

    // UI-Elemente
    public LinearLayout emptyView, allTabLayout, highPointTabLayout, horizontalSection, bannerLayout;
    public ImageView historyIcon, backArrow;
    public RelativeLayout walletLayout;
    public RecyclerView taskRecyclerView, horizontalRecyclerView;
    public C_TaskListAdapter taskAdapter;
    public long totalPages; // Anzahl gesamter Seiten für Paging
    public TextView allTabText, highPointTabText, allTabBadge, highPointTabBadge, balanceText, horizontalLabel;
    /**
     * sliderIndex is not reset when a new page replaces the banners, so rotation carries on from
     * the index it had reached.
     */
    public int sliderIndex, currentPage = 1; // Aktueller Slider-Index, aktuelle Seite für Paging
    public WebView noteWebView;
    public C_MainResponsModel homeData; // Gespeicherte Home-Daten
    public NestedScrollView scrollView;
    public ViewPager bannerPager;
    public Timer sliderTimer; // Moves the banners of the page shown last

    /**
     * Sets up taskAdapter, the views and scrollView, all of which showTaskList uses, so this must
     * run before showTaskList is given data.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_static_task_list);

        // UI-Element-Initialisierung
        backArrow = findViewById(R.id.taskList_backarrow);
        walletLayout = findViewById(R.id.taskList_walletLayout);
        balanceText = findViewById(R.id.taskList_balaneText);
        historyIcon = findViewById(R.id.taskList_historyIcon);
        bannerPager = findViewById(R.id.taskList_bannerPager);
        taskRecyclerView = findViewById(R.id.taskList_taskRecycler);
        allTabLayout = findViewById(R.id.taskList_all_layout);
        highPointTabLayout = findViewById(R.id.taskList_highPoint_layout);
        highPointTabBadge = findViewById(R.id.taskList_highPoint_badge);
        allTabBadge = findViewById(R.id.taskList_all_badge);
        scrollView = findViewById(R.id.taskList_scrollView);
        horizontalSection = findViewById(R.id.taskList_horizontalSection);
        horizontalLabel = findViewById(R.id.taskList_horizaontalLbl);
        emptyView = findViewById(R.id.taskList_empyView);
        horizontalRecyclerView = findViewById(R.id.taskList_horizontalAppList);
        noteWebView = findViewById(R.id.taskList_noteHtmlView);
        bannerLayout = findViewById(R.id.taskList_bannerLayout);
        allTabText = findViewById(R.id.taskList_all_text);
        highPointTabText = findViewById(R.id.taskList_highPoint_txt);

        // Gespeicherte Home-Daten laden
        homeData = C_Constant.getPrefrenceObjectClass("HomeData", C_MainResponsModel.class);


        // Prüfen ob angemeldet, wenn ja Punktestand anzeigen
        if (C_Prefs.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            // The rupee part is added only when the user is logged in and the stored home data has
            // a task balance. homeData is dereferenced whenever isLogin is true.
            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
        } else {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        }

        // Initiale API-Abfrage starten
        new C_TaskScreenAsync(this, taskType, String.valueOf(currentPage));

        // === Button-Listener ===

        // Zurück zur vorherigen Seite
        backArrow.setOnClickListener(view -> onBackPressed());

        // Wallet öffnen
        walletLayout.setOnClickListener(view -> {
            if (C_Prefs.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(this, C_WalletActivity.class));
            } else {
                C_Constant.showLoginDialog(this);
            }
        });

        // Tab: Alle Tasks
        allTabLayout.setOnClickListener(view -> {
            // Selecting All turns its text white and gives its badge task_badge_shape, while the
            // High Point tab gets lite_red and task_hpbadge_shape. The High Point listener below
            // does the mirror image.
            taskType = "0";
            allTabText.setTextColor(getColor(R.color.wht));
            highPointTabText.setTextColor(getColor(R.color.lite_red));
            allTabBadge.setBackgroundResource(R.drawable.task_badge_shape);
            highPointTabBadge.setBackgroundResource(R.drawable.task_hpbadge_shape);

            reloadTasks();

        });

        // Tab: Highpoint Tasks
        highPointTabLayout.setOnClickListener(view -> {
            // Under filter "1" the All badge keeps whatever it showed before, because showTaskList
            // sets only the High Point badge for this filter.
            taskType = "1";
            allTabText.setTextColor(getColor(R.color.lite_red));
            highPointTabText.setTextColor(getColor(R.color.wht));
            allTabBadge.setBackgroundResource(R.drawable.task_hpbadge_shape);
            highPointTabBadge.setBackgroundResource(R.drawable.task_badge_shape);

            reloadTasks();
        });


        // Klick auf History-Icon
        historyIcon.setOnClickListener(view -> {
            if (C_Prefs.getInstance().getBoolean("isLogin")) {
                Intent intent = new Intent(this, C_PointHistoryActivity.class);
                intent.putExtra("type", "11");
                intent.putExtra("title", "Offer History");
                intent.putExtra("historyName", "No offer history");
                startActivity(intent);
            } else {
                C_Constant.showLoginDialog(this);
            }
        });

        // Adapter mit Klick-Funktion (öffnet Task Detail)
        taskAdapter = new C_TaskListAdapter(this, taskItems, position -> {
            // Only isShowDetails "1" opens the detail screen. Null or any other value goes to
            // C_Constant.handleDeepLink, and the null check keeps equals from being called on null.
            if (taskItems.get(position).getIsShowDetails() != null && taskItems.get(position).getIsShowDetails().equals("1")) {
                Intent i = new Intent(this, C_TaskDetailActivity.class);
                i.putExtra("taskId", taskItems.get(position).getId());
                startActivity(i);
            } else {
                C_Constant.handleDeepLink(this, taskItems.get(position).getScreenNo(),
                        taskItems.get(position).getTitle(), taskItems.get(position).getUrl(),
                        null, taskItems.get(position).getId(), taskItems.get(position).getIcon());
            }
        });

        taskRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        taskRecyclerView.setAdapter(taskAdapter);

    }

    /**
     * Setzt die Liste zurück und lädt neue Tasks basierend auf dem aktuellen Filter
     */
    public final void reloadTasks(){
        // Setting totalPages to 0 keeps the scroll listener from asking for page 2 until the first
        // reply for the new filter sets the real count, because 1 < 0 is false.
        currentPage = 1;
        totalPages = 0;
        // INVISIBLE rather than GONE keeps the list's space while the new page loads. showTaskList
        // sets the final visibility.
        taskRecyclerView.setVisibility(View.INVISIBLE);
        // Emptying taskItems also lets the next reply pass the duplicate-page check at the top of
        // showTaskList, whatever page number it carries.
        taskItems.clear();
        taskAdapter.notifyDataSetChanged();
        scrollView.scrollTo(0, 0);

        new C_TaskScreenAsync(this, taskType, String.valueOf(currentPage));
    }


    /**
     * Zeigt die Task-Liste und zugehörige UI-Elemente an (Slider, Listen, WebView etc.)
     */
    public final void showTaskList(C_TaskListModel mainData ){
        // A page already shown (asked for again while its reply was on the way) is not shown a
        // second time.
        if (!taskItems.isEmpty() && mainData.getCurrentPage() != null && Integer.parseInt(mainData.getCurrentPage()) <= currentPage) return;
        // Example: with page 2 shown, a second reply for page 2 (2 <= 2) has returned above, while
        // a reply for page 3 reaches here. A reply without currentPage is never dropped.
        taskListData = mainData;

        // Each page replaces the banner timer of the one before.
        if (sliderTimer != null) sliderTimer.cancel();
        // Top-Slider anzeigen (Banner mit Links)
        if (taskListData.getHomeSlider() != null && taskListData.getHomeSlider().size()>0){
            bannerLayout.setVisibility(View.VISIBLE);

            C_ViewPagerTaskAdapter sliderAdapter = new C_ViewPagerTaskAdapter(this, taskListData.getHomeSlider());

            // Here the fourth argument of handleDeepLink gets the slider id and the fifth gets
            // null, the reverse of the task list and horizontal list calls.
            sliderAdapter.listener = i ->
                    C_Constant.handleDeepLink(this, taskListData.getHomeSlider().get(i).getScreenNo(),
                            taskListData.getHomeSlider().get(i).getTitle(), taskListData.getHomeSlider().get(i).getUrl(),
                            taskListData.getHomeSlider().get(i).getId(), null,
                            taskListData.getHomeSlider().get(i).getImage());

            bannerPager.setAdapter(sliderAdapter);

            // new Handler() binds to the looper of the thread running showTaskList. The Timer
            // thread below posts to it, so setCurrentItem runs on that thread and not on the
            // timer's thread.
            final Handler sliderHandler = new Handler();

            final Runnable sliderRunnable = () -> {
                // Wraps to the first banner after the last one. With 3 banners the items shown are
                // 0, 1, 2, 0, 1, and so on.
                if (sliderIndex == mainData.getHomeSlider().size()) sliderIndex = 0;
                bannerPager.setCurrentItem(sliderIndex++, true);
            };

            sliderTimer = new Timer();
            // The first move comes 500 ms after scheduling and then one every 3000 ms, until the
            // next accepted page or onDestroy cancels the timer.
            sliderTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sliderHandler.post(sliderRunnable);
                }
            }, 500, 3000);
        }
        else{
            bannerLayout.setVisibility(View.GONE);
        }

        // Tasks hinzufügen oder Adapter aktualisieren
        if (taskListData.getTotalPage() != null)  totalPages = taskListData.getTotalPage();
        // currentPage now holds the page of the last accepted reply. Both the guard above and the
        // scroll listener below compare against it.
        if (taskListData.getCurrentPage() != null) currentPage = Integer.parseInt(taskListData.getCurrentPage());

        if (taskListData.getTaskOffers() != null && taskListData.getTaskOffers().size() > 0)
        {
            // A positionStart of 0 means the list was empty (first load or after reloadTasks), so
            // the whole list is refreshed and the badges are set. Later pages only insert their
            // own range. Example: with 20 items shown and 10 arriving, this gives
            // notifyItemRangeInserted(20, 10).
            int positionStart = taskItems.size();
            taskItems.addAll(taskListData.getTaskOffers());
            if (positionStart == 0){
                taskAdapter.notifyDataSetChanged(); // kompletter Refresh

                if (taskType.equals("0")){
                    allTabBadge.setVisibility(View.VISIBLE);
                    allTabBadge.setText(taskListData.getTotalIteam()+"");
                    highPointTabBadge.setVisibility(View.VISIBLE);
                    highPointTabBadge.setText(taskListData.getHighPointTaskCount()+"");
                }
                else{
                    // Under filter "1" the reply's total item count goes to the High Point badge.
                    highPointTabBadge.setVisibility(View.VISIBLE);
                    highPointTabBadge.setText(taskListData.getTotalIteam()+"");
                }
            }
            else taskAdapter.notifyItemRangeInserted(positionStart, taskListData.getTaskOffers().size());

            // HTML-Hinweis anzeigen
            if (taskListData.getHomeNote() != null && !taskListData.getHomeNote().isEmpty()) {
                // The note and the top ad are refreshed only when this page has offers. A page
                // with none leaves what an earlier page showed.
                noteWebView.getSettings().setJavaScriptEnabled(true);
                noteWebView.setBackgroundColor(getColor(R.color.zero));
                noteWebView.setVisibility(View.VISIBLE);
                noteWebView.loadDataWithBaseURL(null, taskListData.getHomeNote(), "text/html", "UTF-8", null);

            } else noteWebView.setVisibility(View.GONE);


            // Optionale Werbebanner
            try {
                // Any exception from reading or showing the top ad is printed and ignored, so the
                // rest of the page still renders.
                if (taskListData.getTopAds() != null && taskListData.getTopAds().getImage() != null){
                    LinearLayout topAdLayout = findViewById(R.id.linearLayout);
                    C_Constant.showTopAd(this, topAdLayout, taskListData.getTopAds());
                }
            } catch (Exception e) {e.printStackTrace();}

        }

        // Scroll-Listener zum automatischen Nachladen (Paging)
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fires only when scrollY is exactly at the bottom, which is content height minus
            // viewport height. This listener replaces the one set by the previous page.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Example: currentPage 2 of totalPages 5 requests "3". Several bottom events
                // before the reply can request page 3 more than once, and the check at the top of
                // showTaskList drops the repeats.
                if (currentPage < totalPages){
                    new C_TaskScreenAsync(this,
                            taskType, String.valueOf(currentPage + 1));
                }
            }
        });

        // When a reply after reloadTasks has no offers, the list stays hidden and emptyView is
        // shown instead.
        taskRecyclerView.setVisibility(taskItems.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(taskItems.isEmpty() ? View.VISIBLE : View.GONE);

        // Horizontale App-Liste anzeigen
        C_HorizontalAppListAdapter horizontalAdapter = new C_HorizontalAppListAdapter(this, taskListData.getHorizontalTaskList(), hposition -> {
            // Same rule as the vertical list: only isShowDetails "1" opens the detail screen, and
            // anything else, null included, goes to handleDeepLink.
            if (taskListData.getHorizontalTaskList().get(hposition).getIsShowDetails() != null && taskListData.getHorizontalTaskList().get(hposition).getIsShowDetails().equals("1")){
                Intent i = new Intent(this, C_TaskDetailActivity.class);
                i.putExtra("taskId", taskListData.getHorizontalTaskList().get(hposition).getId());
                startActivity(i);
            }
            else
                C_Constant.handleDeepLink(this, taskListData.getHorizontalTaskList().get(hposition).getScreenNo(),
                        taskListData.getHorizontalTaskList().get(hposition).getTitle(), taskListData.getHorizontalTaskList().get(hposition).getUrl(),
                        null, taskListData.getHorizontalTaskList().get(hposition).getId(), taskListData.getHorizontalTaskList().get(hposition).getIcon());

        });

        // The horizontal adapter and its layout manager are rebuilt on every accepted page, so the
        // strip shows the list of the newest accepted reply.
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecyclerView.setAdapter(horizontalAdapter);


        // The section is shown only for a non-empty list. The label inside it is hidden when
        // C_Constant.isNullOrEmpty returns true for it.
        if (taskListData.getHorizontalTaskList() != null && taskListData.getHorizontalTaskList().size() > 0){
            horizontalSection.setVisibility(View.VISIBLE);
            if (!C_Constant.isNullOrEmpty(taskListData.getHorizontalTaskLabel())){
                horizontalLabel.setText(taskListData.getHorizontalTaskLabel());
                horizontalLabel.setVisibility(View.VISIBLE);
            } else horizontalLabel.setVisibility(View.GONE);

        }
        else
            horizontalSection.setVisibility(View.GONE);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops it from posting banner moves to the handler once the activity
        // is destroyed.
        if (sliderTimer != null) sliderTimer.cancel();
    }

}
