/*
 * Shows one offer task. onCreate reads the "taskId" extra and asks C_TaskInfoAsync for the task,
 * whose reply fills the screen through showTaskInfo. The action button hands the task's screen
 * code and url to the shared deep-link handler. For share tasks, C_SaveShareTaskAsync is sent and
 * shareTask opens the system share sheet with the server's message.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Adapter.C_OfferSimpleText;
import app.garvoro.earnings.highrewards.ApiCall.C_SaveShareTaskAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_TaskInfoAsync;
import app.garvoro.earnings.highrewards.Models.C_ReferResponseModel;
import app.garvoro.earnings.highrewards.Models.C_TaskInfoResponseModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.bumptech.glide.Glide;

/**
 * One offer task, fetched by the "taskId" extra: its icon, title, description, points and steps;
 * the button follows the task's screen code and link; a share task also gets a share button.
 */
public class C_TaskDetailActivity extends AppCompatActivity {
    public ImageView backButton, iconImage;
    public TextView titleText, taskTitleText, descriptionText, pointsText, actionButton, shareButton;
    public RecyclerView stepsList;
    public String taskId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_activity_task_detail);

        backButton = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tvTitle);
        iconImage = findViewById(R.id.ivTaskIcon);
        taskTitleText = findViewById(R.id.tvTaskTitle);
        descriptionText = findViewById(R.id.tvTaskDescription);
        pointsText = findViewById(R.id.tvTaskPoints);
        stepsList = findViewById(R.id.rvSteps);
        actionButton = findViewById(R.id.tvTaskAction);
        shareButton = findViewById(R.id.tvTaskShare);
        backButton.setOnClickListener(v -> onBackPressed());

        // The same id is reused by the action and share buttons, so it is kept in a field.
        taskId = getIntent().getStringExtra("taskId");
        new C_TaskInfoAsync(this, taskId);
    }

    /**
     * Fills every view from the reply and binds the buttons to this model, so a later reply would
     * rebind them.
     */
    public final void showTaskInfo(C_TaskInfoResponseModel model) {
        titleText.setText(model.getTitle());
        taskTitleText.setText(model.getTitle());
        descriptionText.setText(model.getDescription());
        pointsText.setText(model.getPoints());
        if (!C_Constant.isNullOrEmpty(model.getIcon())) {
            Glide.with(this).load(model.getIcon()).into(iconImage);
        }
        // The steps list gets a layout manager and adapter only when there are steps, so a task
        // without steps shows an empty list.
        if (model.getFootSteps() != null && model.getFootSteps().size() > 0) {
            stepsList.setLayoutManager(new LinearLayoutManager(this));
            stepsList.setAdapter(new C_OfferSimpleText(this, model.getFootSteps(), false));
        }
        // An empty button name keeps the layout's default label.
        if (!C_Constant.isNullOrEmpty(model.getBtnName())) {
            actionButton.setText(model.getBtnName());
        }
        // The action button is shown for every task, whatever its type.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(v -> C_Constant.handleDeepLink(C_TaskDetailActivity.this, model.getScreenNo(), model.getTitle(), model.getUrl(), taskId, null, model.getIcon()));
        // The share button is shown only when isShareTask is "1"; otherwise it keeps its layout
        // visibility.
        if ("1".equals(model.getIsShareTask())) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(v -> new C_SaveShareTaskAsync(this, taskId));
        }
    }

    public final void shareTask(C_ReferResponseModel model) {
        // A plain-text send intent with the app name as subject; the chooser lets the user pick
        // any app that can receive it.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, model.getShareMessage());
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, "Share Task"));
    }
}
