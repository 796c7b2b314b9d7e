/*
 * Android screen that shows the user's point balance and a column of reward sections built from a
 * C_RewardDataListModel, and tracks timed "quick tasks". onCreate binds the views and loads cached
 * home data. renderRewards clears rewardContainer and calls addRewardSection once per entry, which
 * inflates a view for each known type. Tapping a quick task stores its position and starts a
 * countdown. onResume then uses taskClicked, timerFinished and selectedPosition together to decide
 * between refetching the screen and sending a save for that task. onTaskCompleted removes the
 * finished task and sets the activity result.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Adapter.C_GridTypeAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_QuickTaskAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_SingleSliderAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_GetWalletPointAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_RewardScreenAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_SaveQuickTaskAsync;
import app.garvoro.earnings.highrewards.Models.C_HomeDataItemModel;
import app.garvoro.earnings.highrewards.Models.C_HomeDataListItemModel;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_RewardDataListModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class C_RewardActivity extends AppCompatActivity {
    public ImageView backButton;
    public RelativeLayout walletLayout;
    public TextView balanceText;
    public LinearLayout giveawayLayout;
    public ImageView giveawayImage;
    public LinearLayout rewardContainer;
    public C_QuickTaskAdapter quickTaskAdapter;
    public View quickTaskView;
    /**
     * Index into quickTaskAdapter.items of the task awaiting credit, or -1 when none is pending;
     * set on a quick-task tap and reset in onTaskCompleted, or in onResume when the delay had not
     * elapsed.
     */
    public int selectedPosition = -1;
    /**
     * True from a logged-in quick-task tap until the next onResume, which always clears it.
     */
    public boolean taskClicked = false;
    /**
     * Set by the countdown's onFinish and cleared on each tap and each onResume, so only a delay
     * that elapsed since the latest tap counts.
     */
    public boolean timerFinished = false;
    /**
     * Cached home data read once in init; only its task balance is checked, to decide whether the
     * rupee balance is appended to the points text.
     */
    public C_MainResponsModel homeData;
    /**
     * At most one countdown exists at a time; each quick-task tap cancels and replaces it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        // The layout must be set before init, because findViewById only finds views in the current
        // content view.
        setContentView(R.layout.c__activity_reward);

        // init must run before setWalletBalance, which reads both balanceText and homeData.
        init();

        setWalletBalance();

        backButton.setOnClickListener(view -> onBackPressed());

        walletLayout.setOnClickListener(view -> {
            // The login flag is read at click time rather than cached, so logging in elsewhere
            // takes effect without recreating the screen.
            boolean isLogin = C_Prefs.getInstance().getBoolean("isLogin");
            if (isLogin){
                Intent intent = new Intent(C_RewardActivity.this, C_WalletActivity.class);
                startActivity(intent);
            }else {
                C_Constant.showLoginDialog(C_RewardActivity.this);
            }
        });

    }

    private void init(){
        backButton = findViewById(R.id.back_button);
        walletLayout = findViewById(R.id.wallet_layout);
        balanceText = findViewById(R.id.balance_text);
        giveawayLayout = findViewById(R.id.giveaway_layout);
        giveawayImage = findViewById(R.id.giveaway_image);
        rewardContainer = findViewById(R.id.reward_container);

        homeData = C_Constant.getPrefrenceObjectClass("HomeData", C_MainResponsModel.class);
    }

    /**
     * Shows the earned points, followed by " + " and the rupee balance only when logged in and the
     * home data carries a task balance.
     */
    public final void setWalletBalance(){
        boolean isLogin = C_Prefs.getInstance().getBoolean("isLogin");
        if (isLogin && homeData.getTaskBalance() != null) {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + "+C_Constant.getRupeeBalance());
        } else {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        }
    }

    public final void renderRewards(C_RewardDataListModel model){
        // The giveaway banner shows only when the flag is exactly "1" and a code image URL is
        // present; any other combination hides it.
        if (model.getIsShowGiveawayCode() != null && model.getIsShowGiveawayCode().equals("1")) {
            if (model.getGiveawayCode() != null){
                giveawayLayout.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(model.getGiveawayCode())
                        .into(giveawayImage);
                giveawayLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(this, C_GiveawayActivity.class);
                    startActivity(intent);
                });
            } else {
                giveawayLayout.setVisibility(View.GONE);
            }
        } else {
            giveawayLayout.setVisibility(View.GONE);
        }

        // Clearing first makes a repeated call replace the sections instead of appending
        // duplicates.
        if (rewardContainer != null)
            rewardContainer.removeAllViews();

        rewardContainer.setVisibility(View.VISIBLE);

        // A null or empty list leaves the container visible but empty.
        if (model.getRewardDataList() == null || model.getRewardDataList().size() <= 0) return;

        for (int i=0; i<model.getRewardDataList().size(); i++){
            // Each section is built inside its own try, so one bad entry (for example a
            // non-numeric grid column count) is skipped and the rest still render.
            try {
                addRewardSection(model.getRewardDataList().get(i).getType(), model.getRewardDataList().get(i));
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Picks the view to build from an exact, case-sensitive type string; types other than the four
     * cases add nothing.
     */
    public final void addRewardSection(String rewardType, C_HomeDataListItemModel model) {
        switch (rewardType){
            case "Quicktask":
                if (model.getData() != null && model.getData().size() > 0){
                    // The quickTaskView and quickTaskAdapter fields are overwritten by every
                    // Quicktask section, so after rendering they refer to the last one until a tap
                    // re-points them.
                    quickTaskView = getLayoutInflater().inflate(R.layout.sc_reward_quick_task_layout, rewardContainer, false);
                    RecyclerView quickTaskRecyclerView = quickTaskView.findViewById(R.id.quick_task_rv);
                    TextView quickTaskTitle = quickTaskView.findViewById(R.id.quick_task_title);
                    if (model.getTitle() != null && !model.getTitle().isEmpty()) {
                        quickTaskTitle.setVisibility(View.VISIBLE);
                        quickTaskTitle.setText(model.getTitle());
                    } else {
                        quickTaskTitle.setVisibility(View.GONE);
                    }

                    quickTaskAdapter = new C_QuickTaskAdapter(this, model.getData(), position -> {
                        boolean isLogin = C_Prefs.getInstance().getBoolean("isLogin");
                        if (isLogin){
                            // The fields follow the tapped section, as there may be more than one.
                            quickTaskAdapter = (C_QuickTaskAdapter) quickTaskRecyclerView.getAdapter();
                            quickTaskView = (View) quickTaskRecyclerView.getParent();
                            // This index is later read against quickTaskAdapter.items in onResume
                            // to find the task's points and id.
                            selectedPosition = position;
                            C_Constant.handleDeepLink(C_RewardActivity.this,
                                    model.getData().get(position).getScreenNo(),
                                    model.getData().get(position).getTitle(),
                                    model.getData().get(position).getUrl(),
                                    model.getData().get(position).getId(),
                                    model.getData().get(position).getTaskId(),
                                    model.getData().get(position).getImage());

                            // The delay is a string of seconds: "30" gives a 30000 ms countdown
                            // ticking every 1000 ms, and onTick does nothing.
                            List<C_HomeDataItemModel> offerModel =  model.getData();
                            // Cancelling the previous countdown keeps an earlier tap's timer from
                            // setting timerFinished for the new task.
                            if (countDownTimer != null){
                                countDownTimer.cancel();
                            }
                            // the task only counts once its delay has elapsed
                            countDownTimer = new CountDownTimer(Integer.parseInt(offerModel.get(position).getDelay())*1000L , 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                                @Override
                                public void onFinish() {
                                    // onResume reads this flag to decide whether to send the save.
                                    timerFinished = true;
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                            };
                            // Both flags are set after the deep link and the new timer are
                            // prepared; resetting timerFinished here drops any finish left over
                            // from an earlier tap.
                            taskClicked = true;
                            timerFinished = false;
                            // The countdown keeps running while the activity is stopped, since
                            // onStop cancels it only when finishing.
                            countDownTimer.start();
                        }else {
                            C_Constant.showLoginDialog(C_RewardActivity.this);
                        }
                    });
                    quickTaskRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    quickTaskRecyclerView.setAdapter(quickTaskAdapter);
                    rewardContainer.addView(quickTaskView);
                }
                break;
            case "singleslider":
                if (model.getData() != null && model.getData().size() > 0){
                    View singleSliderView = LayoutInflater.from(this).inflate(R.layout.sc_single_slider_layout, rewardContainer, false);
                    RecyclerView holderSliderRecyclerView = singleSliderView.findViewById(R.id.holder_single_slider_rv);
                    // The slider layout reuses the quick_task_title id for its own title view.
                    TextView singleSliderTitle = singleSliderView.findViewById(R.id.quick_task_title);
                    if (model.getTitle() != null && !model.getTitle().isEmpty()) {
                        singleSliderTitle.setVisibility(View.VISIBLE);
                        singleSliderTitle.setText(model.getTitle());
                    } else {
                        singleSliderTitle.setVisibility(View.GONE);
                    }
                    // Slider taps go straight to the deep link, with no login check, position
                    // tracking or countdown.
                    C_SingleSliderAdapter holderSingleSliderAdapter = new C_SingleSliderAdapter(this, model.getData(), new C_SingleSliderAdapter.ItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            C_Constant.handleDeepLink(C_RewardActivity.this, model.getData().get(position).getScreenNo(),
                                    model.getData().get(position).getTitle(),
                                    model.getData().get(position).getUrl(),
                                    model.getData().get(position).getId(),
                                    model.getData().get(position).getTaskId(),
                                    model.getData().get(position).getImage());
                        }
                    });
                    holderSliderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    holderSliderRecyclerView.setAdapter(holderSingleSliderAdapter);
                    rewardContainer.addView(singleSliderView);
                }
                break;
            case "dailyBonus":
                // The daily bonus card is always added, whatever the model's data list holds.
                View sc_task_card = getLayoutInflater().inflate(R.layout.sc_task_card, rewardContainer,false);

                LinearLayout cardLayout = sc_task_card.findViewById(R.id.cardLayout);
                ProgressBar imageProgressbar = sc_task_card.findViewById(R.id.image_progressbar);
                ImageView taskImage = sc_task_card.findViewById(R.id.task_image);
                LottieAnimationView lottieImage = sc_task_card.findViewById(R.id.lottie_animations);

                if (model.getFullImage() != null) {
                    // A URL ending in ".json" is played as a Lottie animation; any other non-null
                    // URL is loaded into the ImageView with Glide.
                    if (model.getFullImage().endsWith(".json")) {
                        lottieImage.setVisibility(View.VISIBLE);
                        taskImage.setVisibility(View.GONE);
                        lottieImage.setAnimationFromUrl(model.getFullImage());
                        lottieImage.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // The progress bar is hidden once the animation starts playing.
                                imageProgressbar.setVisibility(View.GONE);
                            }
                        });
                    }else {
                        lottieImage.setVisibility(View.GONE);
                        taskImage.setVisibility(View.VISIBLE);
                        Glide.with(this).load(model.getFullImage())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false leaves Glide's default failure handling
                                        // in place; the progress bar stays visible on failure.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Hidden only on success; returning false still lets Glide
                                        // set the drawable on taskImage.
                                        imageProgressbar.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(taskImage);
                    }
                }

                // The card opens C_DailyLoginActivity and passes the section's title and subTitle
                // as extras.
                cardLayout.setOnClickListener(v-> {
                    Intent intent = new Intent(C_RewardActivity.this, C_DailyLoginActivity.class);
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("subTitle", model.getSubTitle());
                    startActivity(intent);
                });

                rewardContainer.addView(sc_task_card);
                break;
            case "grid":
                View itemGridTypeHolder = LayoutInflater.from(this).inflate(R.layout.sc_grid_type_layout, rewardContainer, false);
                RecyclerView gridRecyclerView = itemGridTypeHolder.findViewById(R.id.holder_grid_rv);
                // Grid sections read getGridData rather than getData, and each tap first passes
                // the tapped view to C_Constant.disableViewTemporarily and then follows the deep
                // link.
                C_GridTypeAdapter gridTypeAdapter = new C_GridTypeAdapter(this, model.getGridData(), new C_GridTypeAdapter.GridItemClick() {
                    @Override
                    public void onItemClick(int position, View viewItem) {
                        C_Constant.disableViewTemporarily(C_RewardActivity.this, viewItem);
                        C_Constant.handleDeepLink(C_RewardActivity.this,
                                model.getGridData().get(position).getScreenNo(),
                                model.getGridData().get(position).getTitle(),
                                model.getGridData().get(position).getUrl(),
                                model.getGridData().get(position).getId(),
                                model.getGridData().get(position).getTaskId(),
                                model.getGridData().get(position).getImage());
                    }
                });

                // The column count arrives as a string: "3" gives a three-column grid. A value
                // that fails to parse throws before addView, so no grid is added.
                gridRecyclerView.setLayoutManager(new GridLayoutManager(this, Integer.parseInt(model.getColumnCount())));
                gridRecyclerView.setAdapter(gridTypeAdapter);
                rewardContainer.addView(itemGridTypeHolder);
                break;
        }
    }

    /**
     * On success, removes the first quick task whose id matches, refreshes the balance text, drops
     * the section once it is empty, and returns RESULT_OK with isSuccess and id to the caller.
     * selectedPosition is reset to -1 whether or not the task succeeded.
     */
    public final void onTaskCompleted(String id, boolean isTaskSuccess){
        if (isTaskSuccess) {
            try {
                // Matching is by id rather than selectedPosition, so the right item is removed
                // even if the list has shifted.
                for (int i = 0; i < quickTaskAdapter.items.size(); i++){
                    if (quickTaskAdapter.items.get(i).getId().equals(id)){
                        quickTaskAdapter.items.remove(i);
                        quickTaskAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                boolean isLogin = C_Prefs.getInstance().getBoolean("isLogin");
                if (isLogin && homeData.getTaskBalance() != null) {
                    balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + "+C_Constant.getRupeeBalance());
                } else {
                    balanceText.setText(C_Prefs.getInstance().getEarningPointString());
                }

                if (quickTaskAdapter.items.size() == 0){
                    // Removes the view that quickTaskView currently points to, which is the
                    // section last tapped or last rendered.
                    rewardContainer.removeView(quickTaskView);
                }

                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                intent.putExtra("id", id);
                setResult(RESULT_OK, intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        selectedPosition = -1;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The timer is cancelled only when the activity is really finishing; on an ordinary stop
        // it keeps counting so the delay can elapse while the user is away.
        if (isFinishing()){
            try {
                if (countDownTimer != null)
                    countDownTimer.cancel();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The reward screen is refetched only when nothing is pending. Example: a return after a
        // tap skips the refetch, because taskClicked is still true at this point.
        if (!taskClicked && !timerFinished && selectedPosition < 0) {
            new C_RewardScreenAsync(C_RewardActivity.this);
        }
        boolean isLogin = C_Prefs.getInstance().getBoolean("isLogin");
        if (isLogin && homeData.getTaskBalance() != null) {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + "+C_Constant.getRupeeBalance());
        } else {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        }
        try {
            // Example with a delay of 10: returning after 12 s finds both flags true, so a save is
            // sent with the item's points and id. Returning after 5 s finds timerFinished false,
            // so selectedPosition drops to -1 and nothing is saved.
            if (taskClicked && timerFinished){
                if (selectedPosition >= 0 )
                    new C_SaveQuickTaskAsync(C_RewardActivity.this, quickTaskAdapter.items.get(selectedPosition).getPoints(), quickTaskAdapter.items.get(selectedPosition).getId());
            } else {
                selectedPosition = -1;
            }
            // Both flags are cleared on every resume, so each tap gets one chance to be credited.
            taskClicked = false;
            timerFinished = false;
            // The wallet points are requested on every resume, whatever state the task flags were
            // in.
            new C_GetWalletPointAsync(C_RewardActivity.this);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
