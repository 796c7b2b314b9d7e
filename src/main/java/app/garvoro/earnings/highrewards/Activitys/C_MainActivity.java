/*
 * Runs the app's home screen. onCreate binds the views and loads the home data cached under
 * "HomeData". If that data is present and the activity was not opened with an "isFromLogin" extra,
 * it renders the data at once; otherwise it starts C_MainDataAsync. populateHomeData wires the
 * tabs, the wallet and the optional header items, then runs one chain of overlays: welcome popup,
 * then bottom sheet, then home dialog, then the notification permission request. It also adds one
 * section per home data entry. Quick-task state is shared through selectedTaskIndex,
 * quickTaskStarted, quickTaskFinished and quickTaskTimer: QuickTaskItemListener sets it,
 * QuickTaskCountDownTimer finishes it, and onResume, finishQuickTask and ResultBroadcastReceiver
 * read or reset it.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Adapter.C_EarnGridAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_GridTypeAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_HomeBottomSheetAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_HomeTasksListAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_QuickTaskAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_SingleSliderAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_TwoGridAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_GetWalletPointAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_MainDataAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_SaveQuickTaskAsync;
import app.garvoro.earnings.highrewards.Models.C_HomeDataListItemModel;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_PushNotificationModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

public class C_MainActivity extends AppCompatActivity {

    /**
     * True only during the two seconds after a first back press; ResetExitRunnable sets it back to
     * false when that window ends.
     */
    public boolean exitPending = false;
    /**
     * Built by the no-argument constructor while the activity is created, so it posts to the main
     * thread's looper; only the back-press reset uses it.
     */
    public final Handler handler = new Handler();

    public LinearLayout walletLayout;
    /**
     * Shows the earning points, or "points + rupee balance" when the user is logged in and the
     * home data has a task balance.
     */
    public TextView balanceText;

    public ImageView scanPayIcon;

    /**
     * Each tab has an Off icon and an On icon; every tab method shows the On icon of its own tab
     * and the Off icon of each other tab.
     */
    public LinearLayout homeTab, rewardTab, taskTab, referTab, profileTab;
    public ImageView homeIconOff, rewardIconOff, taskIconOff, referIconOff, profileIconOff;
    public ImageView homeIconOn, rewardIconOn, taskIconOn, referIconOn, profileIconOn;

    /**
     * While this is visible, ScrollTouchListener consumes touches on the scroll view, so the
     * content behind it cannot scroll.
     */
    public RelativeLayout bottomSheetLayout;
    public RecyclerView bottomGridList;
    public ImageView bottomSheetClose;

    /**
     * Stays null until a "Quicktask" section is built; onResume, finishQuickTask and the result
     * receiver all read its items list.
     */
    public C_QuickTaskAdapter quickTaskAdapter;

    /**
     * Loaded in onCreate and used by nearly every method here without a null check, so it must be
     * non-null before populateHomeData or the overlay methods run.
     */
    public C_MainResponsModel mainResponse;

    /**
     * Welcome-bonus overlay; while it is visible, scroll touches are consumed just as for the
     * bottom sheet.
     */
    public RelativeLayout welcomeLayout;
    public TextView bonusPointsText, pointsLabel, okButton;
    public LottieAnimationView celebrationAnimation;

    /**
     * Set back to null after it is unregistered, so that onStop and onDestroy together unregister
     * it only once.
     */
    public BroadcastReceiver resultReceiver;
    public IntentFilter resultFilter;

    /**
     * Adapter position of the quick task last tapped, or -1 when none is pending; finishQuickTask
     * and the receiver reset it to -1.
     */
    public int selectedTaskIndex = -1;
    /**
     * Set to true by a tap on a quick task. quickTaskFinished is set only by the timer's onFinish,
     * and onResume clears both flags.
     */
    public boolean quickTaskStarted = false;
    public boolean quickTaskFinished = false;
    public CountDownTimer quickTaskTimer;

    public NestedScrollView scrollView;
    public WebView homeNoteView;
    public LinearLayout contentContainer;
    /**
     * Kept so that the whole quick-task section can be removed from contentContainer once its last
     * task is gone.
     */
    public View quickTaskView;

    /**
     * Keeps the version comparison to one run per activity instance, even if populateHomeData runs
     * again.
     */
    public boolean appVersionChecked = false;
    public static final int defaultIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(C_MainActivity.this);
        setContentView(R.layout.c_activity_main);

        walletLayout = findViewById(R.id.layWallet);
        balanceText = findViewById(R.id.tvCurBalance);
        scanPayIcon = findViewById(R.id.imgBarcode);

        LottieAnimationView gridTypeAnimation = findViewById(R.id.gridTypeAnimation);
        ImageView rewardBgGif = findViewById(R.id.imgbg);
        homeTab = findViewById(R.id.layHome);
        rewardTab = findViewById(R.id.layReward);
        taskTab = findViewById(R.id.laytask);
        referTab = findViewById(R.id.layReferral);

        homeIconOff = findViewById(R.id.imgHome);
        rewardIconOff = findViewById(R.id.imgReward);
        taskIconOff = findViewById(R.id.imgtask);
        referIconOff = findViewById(R.id.imgReferralIcon);

        homeNoteView = findViewById(R.id.wvHomeNote);
        contentContainer = findViewById(R.id.layContent);

        profileTab = findViewById(R.id.layMore);
        homeIconOn = findViewById(R.id.imgHomeBelow);
        rewardIconOn = findViewById(R.id.imgRewardBelow);
        taskIconOn = findViewById(R.id.imgTaskBelow);
        referIconOn = findViewById(R.id.imgReferralIconBelow);
        profileIconOn = findViewById(R.id.imgMoreBelow);
        profileIconOff = findViewById(R.id.imgMore);
        bottomSheetLayout = findViewById(R.id.bottomSheet);
        bottomGridList = findViewById(R.id.bottomList);
        bottomSheetClose = findViewById(R.id.iv_CloseBottom);

        welcomeLayout = findViewById(R.id.layAlertWelcome);
        bonusPointsText = findViewById(R.id.ilBalance);
        pointsLabel = findViewById(R.id.tvPoint);
        okButton = findViewById(R.id.tvok);
        celebrationAnimation = findViewById(R.id.check);
        scrollView = findViewById(R.id.nsvBody);

        // Returns the object stored under "HomeData", or null when nothing is cached; a null value
        // forces the fetch branch below.
        mainResponse = C_Constant.getPrefrenceObjectClass("HomeData", C_MainResponsModel.class);
        // Use the cached home data unless coming from login; otherwise fetch it
        if (mainResponse != null && (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("isFromLogin"))) {
            populateHomeData();
        } else {
            new C_MainDataAsync(C_MainActivity.this);
        }

        // Registered once per instance. onStop unregisters it when the activity is finishing,
        // onDestroy otherwise.
        if (resultReceiver == null) {
            resultReceiver = new ResultBroadcastReceiver(this);
            resultFilter = new IntentFilter();
            resultFilter.addAction("DAILY_TARGET_RESULT");
            resultFilter.addAction("LIVE_MILESTONE_RESULT");
            resultFilter.addAction("QUICK_TASK_RESULT");
            // The overload that takes flags exists from API 26. RECEIVER_NOT_EXPORTED keeps
            // broadcasts sent by other apps from reaching this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(resultReceiver, resultFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(resultReceiver, resultFilter);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (exitPending) {
            // Second back → close the activity
            super.onBackPressed();
            return;
        }

        // First back → show toast, wait
        exitPending = true;
        Toast.makeText(C_MainActivity.this, "Press again to exit", Toast.LENGTH_SHORT).show();

        // Reset the flag after 2 seconds
        handler.postDelayed(new ResetExitRunnable(this), 2000);
    }

    /**
     * Matches sectionType exactly and with case, so an unknown type adds nothing. Each case adds
     * its view only when its list is non-null and non-empty: getGridData for "grid", getData for
     * every other type. A null or empty title hides the title view. Each section's click listener
     * receives the same section model as its adapter, so a click position indexes that section's
     * own list.
     */
    public final void addHomeSection(String sectionType, final C_HomeDataListItemModel sectionData) {
        View sectionView = null;
        RecyclerView sectionList = null;
        TextView sectionTitle = null;

        switch (sectionType) {
            case "singleslider": {
                if (sectionData.getData() != null && sectionData.getData().size() > 0) {
                    sectionView = LayoutInflater.from(C_MainActivity.this).inflate(R.layout.c_common_linear_layout, contentContainer, false);
                    sectionList = sectionView.findViewById(R.id.commanList);
                    sectionTitle = sectionView.findViewById(R.id.tvTitle);

                    if (sectionData.getTitle() == null || sectionData.getTitle().isEmpty()) {
                        sectionTitle.setVisibility(View.GONE);
                    } else {
                        sectionTitle.setVisibility(View.VISIBLE);
                        sectionTitle.setText(sectionData.getTitle());
                    }

                    C_SingleSliderAdapter sliderAdapter = new C_SingleSliderAdapter(C_MainActivity.this, sectionData.getData(), new SingleSliderItemListener(this, sectionData));

                    // Shows a vertical list, one slide per row.
                    sectionList.setLayoutManager(new LinearLayoutManager(C_MainActivity.this, RecyclerView.VERTICAL, false));
                    sectionList.setAdapter(sliderAdapter);
                    contentContainer.addView(sectionView);
                }
                break;
            }

            case "twogrid": {
                if (sectionData.getData() != null && sectionData.getData().size() > 0) {
                    sectionView = LayoutInflater.from(C_MainActivity.this).inflate(R.layout.c_common_linear_layout, contentContainer, false);
                    sectionList = sectionView.findViewById(R.id.commanList);
                    sectionTitle = sectionView.findViewById(R.id.tvTitle);

                    if (sectionData.getTitle() == null || sectionData.getTitle().isEmpty()) {
                        sectionTitle.setVisibility(View.GONE);
                    } else {
                        sectionTitle.setVisibility(View.VISIBLE);
                        sectionTitle.setText(sectionData.getTitle());
                    }

                    C_TwoGridAdapter gridAdapter = new C_TwoGridAdapter(C_MainActivity.this, sectionData.getData(), new TwoGridItemListener(this, sectionData));
                    // Uses a fixed two-column grid, whatever column count the section carries.
                    sectionList.setLayoutManager(new GridLayoutManager(C_MainActivity.this, 2));
                    sectionList.setAdapter(gridAdapter);
                    contentContainer.addView(sectionView);
                }
                break;
            }

            case "grid": {
                if (sectionData.getGridData() != null && sectionData.getGridData().size() > 0) {
                    sectionView = LayoutInflater.from(C_MainActivity.this).inflate(R.layout.c_common_layout, contentContainer, false);
                    sectionList = sectionView.findViewById(R.id.commonRecyclerView);
                    sectionTitle = sectionView.findViewById(R.id.tvTitle);

                    if (sectionData.getTitle() == null || sectionData.getTitle().isEmpty()) {
                        sectionTitle.setVisibility(View.GONE);
                    } else {
                        sectionTitle.setVisibility(View.VISIBLE);
                        sectionTitle.setText(sectionData.getTitle());
                    }

                    C_GridTypeAdapter gridAdapter = new C_GridTypeAdapter(C_MainActivity.this, sectionData.getGridData(), new GridItemListener(this, sectionData));
                    // The column count arrives as a string, so "3" gives three columns. A
                    // non-numeric or null value throws here, before addView; the per-section catch
                    // in populateHomeData then skips only this section.
                    sectionList.setLayoutManager(new GridLayoutManager(C_MainActivity.this, Integer.parseInt(sectionData.getColumnCount())));
                    sectionList.setAdapter(gridAdapter);
                    contentContainer.addView(sectionView);
                }
                break;
            }

            case "earnGrid": {
                if (sectionData.getData() != null && sectionData.getData().size() > 0) {
                    sectionView = getLayoutInflater().inflate(R.layout.c_common_linear_layout, contentContainer, false);
                    sectionList = sectionView.findViewById(R.id.commanList);
                    sectionTitle = sectionView.findViewById(R.id.tvTitle);
                    if (sectionData.getTitle() == null || sectionData.getTitle().isEmpty()) {
                        sectionTitle.setVisibility(View.GONE);
                    } else {
                        sectionTitle.setVisibility(View.VISIBLE);
                        sectionTitle.setText(sectionData.getTitle());
                    }
                    C_EarnGridAdapter earnGridAdapter = new C_EarnGridAdapter(C_MainActivity.this, sectionData.getData(), new EarnGridItemListener(this, sectionData));
                    // A null or empty column count falls back to two columns; otherwise the string
                    // is parsed, so "4" gives four.
                    if (C_Constant.isNullOrEmpty(sectionData.getColumnCount())) {
                        sectionList.setLayoutManager(new GridLayoutManager(C_MainActivity.this, 2));
                        sectionList.setAdapter(earnGridAdapter);
                    } else {
                        sectionList.setLayoutManager(new GridLayoutManager(C_MainActivity.this, Integer.parseInt(sectionData.getColumnCount())));
                        sectionList.setAdapter(earnGridAdapter);
                    }
                    contentContainer.addView(sectionView);
                }
                break;
            }

            case "taskList": {
                if (sectionData.getData() != null && sectionData.getData().size() > 0) {
                    sectionView = getLayoutInflater().inflate(R.layout.c_common_linear_layout, contentContainer, false);
                    sectionList = sectionView.findViewById(R.id.commanList);
                    sectionTitle = sectionView.findViewById(R.id.tvTitle);
                    if (sectionData.getTitle() == null || sectionData.getTitle().isEmpty()) {
                        sectionTitle.setVisibility(View.GONE);
                    } else {
                        sectionTitle.setVisibility(View.VISIBLE);
                        sectionTitle.setText(sectionData.getTitle());
                    }
                    C_HomeTasksListAdapter tasksAdapter = new C_HomeTasksListAdapter(C_MainActivity.this, sectionData.getData(), new HomeTaskItemListener(this, sectionData));
                    sectionList.setLayoutManager(new LinearLayoutManager(C_MainActivity.this, RecyclerView.VERTICAL, false));
                    sectionList.setAdapter(tasksAdapter);
                    contentContainer.addView(sectionView);
                }
                break;
            }

            case "Quicktask": {
                if (sectionData.getData() != null && sectionData.getData().size() > 0) {
                    // The inflated view and the adapter are stored in fields instead of locals, so
                    // that later results can remove finished tasks and the whole section. If two
                    // Quicktask sections arrive, only the last one built is tracked.
                    quickTaskView = getLayoutInflater().inflate(R.layout.c_quick_mission_list, contentContainer, false);
                    sectionList = quickTaskView.findViewById(R.id.rvQuickTaskList);
                    sectionTitle = quickTaskView.findViewById(R.id.tvTitle);

                    if (sectionData.getTitle() == null || sectionData.getTitle().isEmpty()) {
                        sectionTitle.setVisibility(View.GONE);
                    } else {
                        sectionTitle.setVisibility(View.VISIBLE);
                        sectionTitle.setText(sectionData.getTitle());
                    }

                    quickTaskAdapter = new C_QuickTaskAdapter(C_MainActivity.this, sectionData.getData(), new QuickTaskItemListener(this, sectionData));
                    sectionList.setLayoutManager(new LinearLayoutManager(C_MainActivity.this, RecyclerView.VERTICAL, false));
                    sectionList.setAdapter(quickTaskAdapter);
                    contentContainer.addView(quickTaskView);
                }
                break;
            }
        }
    }

    /**
     * Requests push notification permission after a delay.
     * Called when the home dialog is skipped or after it is dismissed.
     */
    public static void requestNotificationPermission() {
        // The handler is created on the calling thread's looper, so callers must be on a looper
        // thread, as the UI callbacks here are; the request runs 2000 ms later.
        new Handler().postDelayed(new NotificationPermissionRunnable(), 2000);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
            resultReceiver = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The tab methods highlight their own tab before launching another screen, so returning
        // here resets the highlight to Home.
        selectHomeTab();

        // A quick task counts only if its timer ran out before the user came back. Returning
        // earlier clears both flags, and the next tap clears quickTaskFinished again, so the
        // timer's later finish saves nothing.
        if (quickTaskStarted && quickTaskFinished) {
            // Guards against a finished timer whose index was already reset to -1 by a broadcast
            // result or finishQuickTask.
            if (selectedTaskIndex >= 0) {
                new C_SaveQuickTaskAsync(C_MainActivity.this, quickTaskAdapter.items.get(selectedTaskIndex).getPoints(), quickTaskAdapter.items.get(selectedTaskIndex).getId());
            }
        }
        quickTaskStarted = false;
        quickTaskFinished = false;
        // Refreshes the wallet points on every resume, including the first one right after
        // onCreate.
        new C_GetWalletPointAsync(C_MainActivity.this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only a finishing activity releases the receiver and the timer here. Cancelling the timer
        // keeps its onFinish from setting quickTaskFinished after the activity is gone.
        if (isFinishing()) {
            if (resultReceiver != null) {
                unregisterReceiver(resultReceiver);
                resultReceiver = null;
            }
            try {
                if (quickTaskTimer != null) {
                    quickTaskTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the sheet only when the flag is exactly "1"; its close button then leads to
     * showHomeDialog. Any other value hides the sheet and calls showHomeDialog directly, so the
     * home dialog always comes after the sheet step.
     */
    public final void setupBottomSheet() {
        if (!C_Constant.isNullOrEmpty(mainResponse.getIsShowHomeBottomSheet()) && mainResponse.getIsShowHomeBottomSheet().equals("1")) {
            bottomSheetLayout.setVisibility(View.VISIBLE);
            C_HomeBottomSheetAdapter bottomSheetAdapter = new C_HomeBottomSheetAdapter(C_MainActivity.this, mainResponse.getBottomGrid(), new BottomGridItemListener(this));
            bottomGridList.setAdapter(bottomSheetAdapter);
            // The span string sets the column count, so "3" gives three columns; a non-numeric
            // value throws NumberFormatException.
            bottomGridList.setLayoutManager(new GridLayoutManager(getApplicationContext(), Integer.parseInt(mainResponse.getBottomGridSpan())));
            bottomSheetClose.setOnClickListener(new BottomSheetCloseListener(this));
        } else {
            bottomSheetLayout.setVisibility(View.GONE);
            showHomeDialog();
        }
    }

    /**
     * The dialog is shown when its id has no stored date, when isShowEverytime is "1", or when the
     * stored date differs from today. In any of those cases, the dialog's package name must also
     * be empty or not installed. Every path that shows no dialog calls
     * requestNotificationPermission. When the dialog is shown, its dismiss listener makes that
     * call. An exception is printed, and then neither the dialog nor the request follows.
     */
    public final void showHomeDialog() {
        try {
            if (mainResponse.getHomeDialog() != null) {
                if (C_Prefs.getInstance().getString("homeDialogShownDate" + mainResponse.getHomeDialog().getId()).length() == 0 ||
                        (!C_Constant.isNullOrEmpty(mainResponse.getIsShowEverytime()) && mainResponse.getIsShowEverytime().equals("1")) ||
                        !C_Prefs.getInstance().getString("homeDialogShownDate" + mainResponse.getHomeDialog().getId()).equals(C_Constant.getCurrentDate())) {
                    if (C_Constant.isNullOrEmpty(mainResponse.getHomeDialog().getPackagename()) ||
                            (!C_Constant.isNullOrEmpty(mainResponse.getHomeDialog().getPackagename()) && !C_Constant.isPackageInstalled(C_MainActivity.this, mainResponse.getHomeDialog().getPackagename()))) {


                        // The date is stored before the dialog is shown and is keyed by dialog id.
                        // Without isShowEverytime, each dialog id therefore appears at most once
                        // per date, even if the user never interacts with it.
                        C_Prefs.getInstance().putString("homeDialogShownDate" + mainResponse.getHomeDialog().getId(), C_Constant.getCurrentDate());


                        final Dialog dialog = new Dialog(C_MainActivity.this, android.R.style.Theme_Light);
                        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent_cansal_box);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        dialog.setContentView(R.layout.c_alert_custom_dialog);

                        TextView buttonText = dialog.findViewById(R.id.tvok);
                        TextView titleText = dialog.findViewById(R.id.tvTitle);
                        TextView closeButton = dialog.findViewById(R.id.iv_close);
                        ProgressBar progressBar = dialog.findViewById(R.id.pbCashRedeems);
                        RoundedImageView dialogImage = dialog.findViewById(R.id.imgCashRedeems);

                        titleText.setText(mainResponse.getHomeDialog().getTitle());

                        TextView descriptionText = dialog.findViewById(R.id.tvMsg);
                        RelativeLayout bodyLayout = dialog.findViewById(R.id.layBody);
                        LottieAnimationView dialogAnimation = dialog.findViewById(R.id.cash_lottie);

                        descriptionText.setText(mainResponse.getHomeDialog().getDescription());

                        // Only the value "1" makes the dialog forced, which hides its close
                        // button; any other value, null included, shows the button.
                        if (!C_Constant.isNullOrEmpty(mainResponse.getHomeDialog().getIsForce()) && mainResponse.getHomeDialog().getIsForce().equals("1")) {
                            closeButton.setVisibility(View.GONE);
                        } else {
                            closeButton.setVisibility(View.VISIBLE);
                        }

                        if (!C_Constant.isNullOrEmpty(mainResponse.getHomeDialog().getBtnName())) {
                            buttonText.setText(mainResponse.getHomeDialog().getBtnName());
                        }

                        buttonText.setSelected(true);
                        if (!C_Constant.isNullOrEmpty(mainResponse.getHomeDialog().getImage())) {

                            // Any image URL containing "json", in its path or its query, is
                            // treated as a Lottie animation and looped forever. Other URLs go
                            // through Glide with all disk caching, and HomeDialogImageListener
                            // hides the spinner when the load finishes or fails.
                            if (mainResponse.getHomeDialog().getImage().contains("json")) {
                                progressBar.setVisibility(View.GONE);
                                dialogImage.setVisibility(View.GONE);
                                dialogAnimation.setVisibility(View.VISIBLE);
                                dialogAnimation.setAnimationFromUrl(mainResponse.getHomeDialog().getImage());
                                dialogAnimation.setRepeatCount(LottieDrawable.INFINITE);
                            } else {
                                dialogImage.setVisibility(View.VISIBLE);
                                dialogAnimation.setVisibility(View.GONE);
                                Glide.with(C_MainActivity.this).load(mainResponse.getHomeDialog().getImage()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).listener(new HomeDialogImageListener(progressBar)).into(dialogImage);
                            }
                        } else {
                            dialogImage.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }

                        closeButton.setOnClickListener(new DialogDismissClickListener(dialog));

                        bodyLayout.setOnClickListener(new ActionClickListener(this, 0));

                        buttonText.setOnClickListener(new HomeDialogButtonClickListener(this, dialog));

                        // Dismissing waits 500 ms before calling requestNotificationPermission,
                        // which waits another 2000 ms, so the permission prompt comes about 2.5 s
                        // after the dialog closes.
                        dialog.setOnDismissListener(new HomeDialogDismissListener(this));

                        dialog.show();
                    } else {
                        requestNotificationPermission();
                    }
                } else {
                    requestNotificationPermission();
                }
            } else {
                requestNotificationPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes mainResponse is non-null and onCreate has bound every view. It can run more than
     * once on the same instance; appVersionChecked stops a repeat version check.
     */
    public final void populateHomeData() {

        homeTab.setOnClickListener(new HomeTabClickListener(this));
        rewardTab.setOnClickListener(new RewardTabClickListener(this));
        taskTab.setOnClickListener(new TaskTabClickListener(this));
        referTab.setOnClickListener(new ReferTabClickListener(this));
        profileTab.setOnClickListener(new ProfileTabClickListener(this));

        walletLayout.setOnClickListener(new WalletClickListener(this));

        if (!C_Constant.isNullOrEmpty(mainResponse.getHomeNote())) {
            // JavaScript is enabled for the note's HTML, which is loaded with no base URL, so any
            // relative links in it have nothing to resolve against.
            homeNoteView.getSettings().setJavaScriptEnabled(true);
            homeNoteView.setVisibility(View.VISIBLE);
            homeNoteView.loadDataWithBaseURL(null, mainResponse.getHomeNote(), "text/html", "UTF-8", null);
        } else {
            homeNoteView.setVisibility(View.GONE);
        }

        if (!C_Constant.isNullOrEmpty(mainResponse.getIsScanAndPayShow()) && mainResponse.getIsScanAndPayShow().equalsIgnoreCase("1")) {
            scanPayIcon.setVisibility(View.VISIBLE);
            scanPayIcon.setOnClickListener(new ScanPayClickListener(this));
        } else {
            scanPayIcon.setVisibility(View.GONE);
        }

        // The popup shows only when the flag is "1" and the preference isWelcomePopupShown is
        // still false. That preference is set to true right away, so the popup never returns even
        // if the user leaves before tapping OK. While the popup is up, setupBottomSheet waits for
        // OkClickListener.
        if (!C_Constant.isNullOrEmpty(mainResponse.getIsShowWelcomeBonusPopup()) && mainResponse.getIsShowWelcomeBonusPopup().equals("1") && !C_Prefs.getInstance().getBoolean("isWelcomePopupShown")) {
            C_Constant.logFeatureUsage(C_MainActivity.this, "EarnTime_Sign_up", "Sign up");
            welcomeLayout.setVisibility(View.VISIBLE);
            celebrationAnimation.addAnimatorListener(new CelebrationAnimatorListener(this));
            celebrationAnimation.setAnimationFromUrl(mainResponse.getCelebrationLottieUrl());
            try {
                // Chooses singular or plural: "1" or "0" gives "Point", "50" gives "Points", and a
                // non-numeric bonus falls into the catch and gives "Points".
                int bonusAmount = Integer.parseInt(mainResponse.getWelcomeBonus());
                pointsLabel.setText(bonusAmount <= 1 ? "Point" : "Points");
            } catch (Exception e) {
                e.printStackTrace();
                pointsLabel.setText("Points");
            }
            okButton.setText("Ok");
            okButton.setOnClickListener(new OkClickListener(this));

            // Starts the celebration 500 ms after the overlay appears; CelebrationAnimatorListener
            // starts the bonus counter when the animation starts.
            new Handler().postDelayed(new CelebrationStartRunnable(this), 500);
            C_Prefs.getInstance().putBoolean("isWelcomePopupShown", true);
        } else {
            welcomeLayout.setVisibility(View.GONE);
            setupBottomSheet();
        }

        scrollView.setOnTouchListener(new ScrollTouchListener(this));

        // The versions are compared as exact strings, so "1.2" against an installed "1.2.0" counts
        // as different and shows the update dialog.
        if (!appVersionChecked) {
            appVersionChecked = true;
            if (mainResponse.getAppVersion() != null) {
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    if (!mainResponse.getAppVersion().equals(packageInfo.versionName)) {
                        C_Constant.showInfoDialog(C_MainActivity.this, mainResponse.getIsForceUpdate(), mainResponse.getAppUrl(), mainResponse.getUpdateMessage(), mainResponse.getIsPlayStoreLive(), mainResponse.getApkUrl());
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            if (C_Prefs.getInstance().getBoolean("isFromNotification")) {
                // The flag is cleared before the stored payload is parsed, so a payload that fails
                // to parse or route is dropped rather than retried on the next render.
                C_Prefs.getInstance().putBoolean("isFromNotification", false);
                C_PushNotificationModel notificationModel = new Gson().fromJson(C_Prefs.getInstance().getString("notificationData"), C_PushNotificationModel.class);
                C_Constant.handleDeepLink(C_MainActivity.this, notificationModel.getScreenNo(), notificationModel.getTitle(), notificationModel.getUrl(), notificationModel.getId(), notificationModel.getTaskId(), notificationModel.getImage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A flag other than "1" hides the whole task tab. With "1", only the task tab's Off icon
        // depends on whether a footer icon is present.
        if (mainResponse.getIsShowFooterTaskIcon() != null && mainResponse.getIsShowFooterTaskIcon().equals("1")) {
            if (mainResponse.getFooterTaskIcon() != null) {
                taskIconOff.setVisibility(View.VISIBLE);
            } else {
                taskIconOff.setVisibility(View.GONE);
            }
        } else {
            taskTab.setVisibility(View.GONE);
        }
        contentContainer.setVisibility(View.VISIBLE);

        try {
            if (mainResponse.getHomeDataList() != null && mainResponse.getHomeDataList().size() > 0) {
                // Each section has its own try block, so one malformed section is skipped while
                // the rest still render in list order.
                for (int i = 0; i < mainResponse.getHomeDataList().size(); i++) {
                    try {
                        addHomeSection(mainResponse.getHomeDataList().get(i).getType(), mainResponse.getHomeDataList().get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateBalance() {
        // Uses the same balance format as finishQuickTask and ResultBroadcastReceiver, "points +
        // rupee balance" when logged in with a task balance, so these three places must change
        // together.
        if (C_Prefs.getInstance().getBoolean("isLogin") && mainResponse.getTaskBalance() != null) {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
        } else {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        }
    }

    /**
     * On success, removes the first task whose id equals taskId, refreshes the balance, drops the
     * section once it is empty and sets RESULT_OK with the "isSuccess" and "id" extras. Any
     * exception along the way is printed. selectedTaskIndex is reset to -1 in every case, success
     * or not.
     */
    public final void finishQuickTask(String taskId, boolean isSuccess) {
        if (isSuccess) {
            try {
                // The loop stops at the first match, so a duplicate id leaves its other copies in
                // the list; a null id on any item throws and is caught below.
                for (int k = 0; k < quickTaskAdapter.items.size(); k++) {
                    if (quickTaskAdapter.items.get(k).getId().equals(taskId)) {
                        quickTaskAdapter.items.remove(k);
                        quickTaskAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                if (C_Prefs.getInstance().getBoolean("isLogin") && mainResponse.getTaskBalance() != null) {
                    balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
                } else {
                    balanceText.setText(C_Prefs.getInstance().getEarningPointString());
                }

                // Once the last task is removed, the whole quick-task section is detached from the
                // layout.
                if (quickTaskAdapter.items.size() == 0) {
                    contentContainer.removeView(quickTaskView);
                }

                Intent resultIntent = new Intent();
                resultIntent.putExtra("isSuccess", isSuccess);
                resultIntent.putExtra("id", taskId);
                setResult(Activity.RESULT_OK, resultIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        selectedTaskIndex = -1;
    }


    // ==================== Tab Navigation Methods ====================

    /**
     * Selects and highlights the Home tab while deselecting others.
     */
    public final void selectHomeTab() {
        homeIconOff.setVisibility(View.GONE);
        homeIconOn.setVisibility(View.VISIBLE);
        rewardIconOff.setVisibility(View.VISIBLE);
        rewardIconOn.setVisibility(View.GONE);
        taskIconOff.setVisibility(View.VISIBLE);
        taskIconOn.setVisibility(View.GONE);
        referIconOff.setVisibility(View.VISIBLE);
        referIconOn.setVisibility(View.GONE);
        profileIconOff.setVisibility(View.VISIBLE);
        profileIconOn.setVisibility(View.GONE);
    }

    /**
     * Navigates to the Reward Activity and updates tab selection.
     */
    public final void openRewardTab() {
        homeIconOff.setVisibility(View.VISIBLE);
        homeIconOn.setVisibility(View.GONE);
        rewardIconOff.setVisibility(View.GONE);
        rewardIconOn.setVisibility(View.VISIBLE);
        taskIconOff.setVisibility(View.VISIBLE);
        taskIconOn.setVisibility(View.GONE);
        referIconOff.setVisibility(View.VISIBLE);
        referIconOn.setVisibility(View.GONE);
        profileIconOff.setVisibility(View.VISIBLE);
        profileIconOn.setVisibility(View.GONE);
        // The overlays are hidden after the new screen is launched. Because this bypasses the OK
        // and close handlers, neither setupBottomSheet nor showHomeDialog runs from this path.
        startActivity(new Intent(C_MainActivity.this, C_RewardActivity.class));
        welcomeLayout.setVisibility(View.GONE);
        bottomSheetLayout.setVisibility(View.GONE);
    }

    /**
     * Navigates to the Task List Activity and updates tab selection.
     */
    public final void openTaskListTab() {
        homeIconOff.setVisibility(View.VISIBLE);
        homeIconOn.setVisibility(View.GONE);
        rewardIconOff.setVisibility(View.VISIBLE);
        rewardIconOn.setVisibility(View.GONE);
        taskIconOff.setVisibility(View.GONE);
        taskIconOn.setVisibility(View.VISIBLE);
        referIconOff.setVisibility(View.VISIBLE);
        referIconOn.setVisibility(View.GONE);
        profileIconOff.setVisibility(View.VISIBLE);
        profileIconOn.setVisibility(View.GONE);
        // Like the other tab methods, it hides the welcome overlay and the bottom sheet directly,
        // which skips the home dialog chain.
        startActivity(new Intent(C_MainActivity.this, C_TaskListActivity.class));
        welcomeLayout.setVisibility(View.GONE);
        bottomSheetLayout.setVisibility(View.GONE);
    }

    /**
     * Navigates to the Refer Activity and updates tab selection.
     */
    public final void openReferTab() {
        homeIconOff.setVisibility(View.VISIBLE);
        homeIconOn.setVisibility(View.GONE);
        rewardIconOff.setVisibility(View.VISIBLE);
        rewardIconOn.setVisibility(View.GONE);
        taskIconOff.setVisibility(View.VISIBLE);
        taskIconOn.setVisibility(View.GONE);
        referIconOff.setVisibility(View.GONE);
        referIconOn.setVisibility(View.VISIBLE);
        profileIconOff.setVisibility(View.VISIBLE);
        profileIconOn.setVisibility(View.GONE);
        // The launched screen covers this one; onResume later resets the highlight back to Home.
        startActivity(new Intent(C_MainActivity.this, C_ReferActivity.class));
        welcomeLayout.setVisibility(View.GONE);
        bottomSheetLayout.setVisibility(View.GONE);
    }

    /**
     * Screen code 56 asks for the camera under request code 111; once granted the scanner opens.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so its length is checked
        // before the first element is read.
        if (requestCode == C_ScanActivity.requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(C_MainActivity.this, C_ScanActivity.class));
        }
    }

}
