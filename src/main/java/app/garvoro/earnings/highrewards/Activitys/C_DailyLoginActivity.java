/*
 * Shows the daily login streak and claims the day's bonus. onCreate sets the header from the
 * extras and starts C_GetDailyLoginAsync, whose reply comes back through bindDailyLogin. A claim
 * goes through C_SaveDailyLoginAsync and ends in showResultDialog or showMessageDialog. Every
 * accepted claim fetches the streak again, and so does the first resume after
 * onUsageAccessGranted, so the grid always reflects the server's latest currentDay.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Adapter.C_DailyLoginAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_GetDailyLoginAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_SaveDailyLoginAsync;
import app.garvoro.earnings.highrewards.Models.C_DailyBonusItemModel;
import app.garvoro.earnings.highrewards.Models.C_EverydayBonusDataModel;
import app.garvoro.earnings.highrewards.Models.C_RewardDataListModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import java.util.ArrayList;

/**
 * The daily login streak: one row per day from the server, today's row claims the day's bonus.
 * Started with the extras "title" and "subTitle" from the reward screen, or with none.
 */
public class C_DailyLoginActivity extends AppCompatActivity {
    public ImageView backButton, infoButton;
    public TextView titleText, subTitleText;
    public RecyclerView dayList;
    /**
     * Set when the usage access needed to track a website visit was granted; the streak is
     * fetched again when the user comes back.
     */
    public boolean isVisitStarted = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_activity_daily_login);

        backButton = findViewById(R.id.ivBack);
        infoButton = findViewById(R.id.ivInfo);
        titleText = findViewById(R.id.tvTitle);
        subTitleText = findViewById(R.id.tvSubTitle);
        dayList = findViewById(R.id.rvDailyLogin);

        // The title is kept from the layout when the extra is missing or empty, but an absent
        // subtitle hides its row entirely so no blank line is left.
        if (!C_Constant.isNullOrEmpty(getIntent().getStringExtra("title"))) {
            titleText.setText(getIntent().getStringExtra("title"));
        }
        if (!C_Constant.isNullOrEmpty(getIntent().getStringExtra("subTitle"))) {
            subTitleText.setText(getIntent().getStringExtra("subTitle"));
        } else {
            subTitleText.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(v -> onBackPressed());
        infoButton.setOnClickListener(v -> C_Constant.showDailyLoginDialog(C_DailyLoginActivity.this));

        new C_GetDailyLoginAsync(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before the refetch so that a grant causes exactly one reload, not
        // one on every later resume.
        if (isVisitStarted) {
            isVisitStarted = false;
            new C_GetDailyLoginAsync(this);
        }
    }

    /**
     * Lists the streak days. Days up to currentDay are claimed; while isClaimToday is "1" the day
     * after them is today's. Tapping the day after them asks the server for today's bonus, which
     * refuses a second claim on one day with its message.
     */
    public final void bindDailyLogin(C_RewardDataListModel model) {
        // A missing currentDay counts as 0, so day 1 becomes the claimable one; a non-numeric
        // value would throw here.
        final int currentDay = C_Constant.isNullOrEmpty(model.getCurrentDay()) ? 0 : Integer.parseInt(model.getCurrentDay());
        // Any value other than "1", including null, becomes mode 0 for the adapter.
        final int claimMode = "1".equals(model.getIsClaimToday()) ? 1 : 0;
        final ArrayList<C_DailyBonusItemModel> days = new ArrayList<>();
        // A null list from the server still yields an empty grid instead of no adapter.
        if (model.getDailyBonusList() != null) {
            days.addAll(model.getDailyBonusList());
        }
        // The layout manager and adapter are replaced on every reply, so a refetch redraws the
        // grid from scratch.
        dayList.setLayoutManager(new GridLayoutManager(this, 3));
        dayList.setAdapter(new C_DailyLoginAdapter(this, days, currentDay, claimMode, position -> {
            // Only the first unclaimed day reacts: with currentDay 3, tapping day_id "4" sends the
            // claim and every other day does nothing. The position check skips a negative position
            // such as RecyclerView.NO_POSITION.
            if (position >= 0 && Integer.parseInt(days.get(position).getDay_id()) == currentDay + 1) {
                new C_SaveDailyLoginAsync(C_DailyLoginActivity.this, "1", "DailyLogin");
            }
        }));
    }

    /**
     * A claim the server accepted: the new balance is stored, then either the winning dialog (when
     * the reply names a website to visit for some seconds) or the server's message is shown, and
     * the streak is fetched again.
     */
    public final void showResultDialog(C_EverydayBonusDataModel model) {
        // An empty earningPoint leaves the stored balance unchanged.
        if (!C_Constant.isNullOrEmpty(model.getEarningPoint())) {
            C_Prefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
        }
        if (!C_Constant.isNullOrEmpty(model.getUrl())) {
            // A missing sec becomes 0 seconds.
            C_Constant.showWinningDialog(this, C_Constant.isNullOrEmpty(model.getSec()) ? 0 : Integer.parseInt(model.getSec()), model.getUrl(), model.getPoints());
        } else {
            // The screen's own title heads the message dialog.
            C_Constant.showMessageDialog(this, titleText.getText().toString(), model.getMessage(), false);
        }
        // Refetching moves currentDay forward so the claimed day shows as done.
        new C_GetDailyLoginAsync(this);
    }

    public final void showMessageDialog(String title, String message) {
        C_Constant.showMessageDialog(this, title, message, false);
    }

    /**
     * Only sets the flag; the reload itself waits for onResume.
     */
    public final void onUsageAccessGranted() {
        isVisitStarted = true;
    }
}
