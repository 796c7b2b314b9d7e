/*
 * Shows the withdrawal screen: the user's balance, an auto-advancing banner slider with page dots,
 * and a list of withdrawal types that opens C_WithdrawSubTypeActivity. onCreate binds the views,
 * loads the cached home data from preferences, sets the balance text and constructs
 * C_WithDrawScreenAsync with this activity. showResponse fills the slider and the list when given
 * a C_WithdrawTypeResponseModel. The slider timer, the slideIndex counter and updateDots all read
 * withdrawResponse, so showResponse must store it before any of them runs. The static nested
 * classes repeat the behavior of the lambdas written inline.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.garvoro.earnings.highrewards.Adapter.C_WithDrawTypeListAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_WithDrawViewPagerAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_WithDrawScreenAsync;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_WithdrawTypeItemModel;
import app.garvoro.earnings.highrewards.Models.C_WithdrawTypeResponseModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class C_WithdrawListActivity extends AppCompatActivity {

    public ImageView backButton, historyButton;
    public LinearLayout dotsLayout, emptyLayout;
    public ViewPager sliderPager;
    public RecyclerView typeRecyclerView;
    public C_MainResponsModel mainResponse;
    public C_WithdrawTypeResponseModel withdrawResponse;
    /**
     * Final and only appended to, so the adapter and the click lambda share one list; a second
     * showResponse call adds its types after those of the first call.
     */
    public final ArrayList<C_WithdrawTypeItemModel> typeItems = new ArrayList<>();
    public TextView balanceText;
    /**
     * Replaced with a fresh array on every updateDots call.
     */
    public TextView[] dotViews;
    /**
     * Index of the page the slider timer selects next; it wraps to 0 once it reaches the slide
     * count.
     */
    public int slideIndex = 0;
    public RelativeLayout sliderLayout;
    /**
     * Stays null until showResponse finds slides, which is why onDestroy checks it before
     * cancelling.
     */
    public Timer swipeTimer;


    /**
     * Show data fetched from API to UI
     */

    public final void showResponse(C_WithdrawTypeResponseModel response) {

        withdrawResponse = response;

        // A null or empty slider list hides the whole slider area and starts no timer.
        if (withdrawResponse.getHomeSlider() != null && withdrawResponse.getHomeSlider().size() > 0) {

            sliderLayout.setVisibility(View.VISIBLE);

            C_WithDrawViewPagerAdapter sliderPagerAdapter = new C_WithDrawViewPagerAdapter(this, withdrawResponse.getHomeSlider());
            // The click reads the slide at the given position from the response argument, the same
            // list the adapter was given.
            sliderPagerAdapter.listener = position -> C_Constant.
                    handleDeepLink(C_WithdrawListActivity.this, 
                            response.getHomeSlider().get(position).getScreenNo(),
                            response.getHomeSlider().get(position).getTitle(),
                            response.getHomeSlider().get(position).getUrl(),
                            response.getHomeSlider().get(position).getId(),
                            null, response.getHomeSlider().get(position).getImage()
                    );

            sliderPager.setAdapter(sliderPagerAdapter);

            // Draws the dots with the first one active before any page change is reported.
            updateDots(0);

            // The no-argument Handler uses the looper of the thread running showResponse, so
            // Update runs there, while the TimerTask runs on the Timer's own thread and only
            // posts.
            final Handler handler = new Handler();
            final Runnable Update = () -> {
                // With 3 slides, the ticks at 500, 3500 and 6500 ms show pages 0, 1 and 2 and
                // leave slideIndex at 3. The tick at 9500 ms resets it to 0 and shows page 0. The
                // first tick selects the page already shown, so the first visible move comes at
                // 3500 ms.
                if (slideIndex == withdrawResponse.getHomeSlider().size()) {
                    slideIndex = 0;
                }
                sliderPager.setCurrentItem(slideIndex++, true);
            };
            swipeTimer = new Timer();
            // Runs first after 500 ms and then every 3000 ms until cancelled.
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 500, 3000);


            // Each selected page, whether swiped or set by the timer, redraws the dots with that
            // page highlighted; swipes do not change slideIndex, so the timer continues from its
            // own count.
            sliderPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    updateDots(position);
                }


                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } else
            sliderLayout.setVisibility(View.GONE);

        // Null or empty types leave typeItems as it was and set no adapter.
        if (withdrawResponse.getType() != null && withdrawResponse.getType().size() > 0) {
            typeItems.addAll(withdrawResponse.getType());

            C_WithDrawTypeListAdapter typeListAdapter = new C_WithDrawTypeListAdapter(this, typeItems, 
                    position -> {
                        // Only items whose isActive is exactly "1" open the sub-type screen,
                        // passing their type and title; taps on other items do nothing.
                        if (typeItems.get(position).getIsActive() != null && typeItems.get(position).getIsActive().equals("1"))
                            startActivity(new Intent(C_WithdrawListActivity.this, C_WithdrawSubTypeActivity.class)
                                    .putExtra("type", typeItems.get(position).getType())
                                    .putExtra("title", typeItems.get(position).getTitle()));

                    });

            typeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            typeRecyclerView.setAdapter(typeListAdapter);
        }

        // Visibility follows the accumulated typeItems rather than this response alone, so an
        // empty response still shows items added by an earlier call.
        typeRecyclerView.setVisibility(typeItems.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(typeItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds every dot from scratch: it adds one bullet TextView per slide in the inactive
     * color, then recolors the dot at position. Position must be below the slide count, or the
     * array access throws.
     */
    public final void updateDots(int position) {
        dotViews = new TextView[withdrawResponse.getHomeSlider().size()];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(getResources().getColor(R.color.dotsInActiveColor, this.getApplicationContext().getTheme()));
            dotsLayout.addView(dotViews[i]);
        }
        dotViews[position].setTextColor(getResources().getColor(R.color.dotsActiveColor, this.getApplicationContext().getTheme()));

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.a_withdraw_list_activity);

        backButton = findViewById(R.id.backButton);
        historyButton = findViewById(R.id.historyButton);
        dotsLayout = findViewById(R.id.dotsLayout);
        sliderPager = findViewById(R.id.sliderPager);
        typeRecyclerView = findViewById(R.id.typeRecyclerView);
        balanceText = findViewById(R.id.balanceText);
        emptyLayout = findViewById(R.id.emptyLayout);

        sliderLayout = findViewById(R.id.slider_layout);

        // The cached home data is dereferenced below only for a logged-in user, because && stops
        // at a false login flag.
        mainResponse = C_Constant.getPrefrenceObjectClass("HomeData", C_MainResponsModel.class);

        // The rupee balance is appended only when the user is logged in and the cached data has a
        // task balance.
        if (C_Prefs.getInstance().getBoolean("isLogin") && mainResponse.getTaskBalance() != null) {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
        } else
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());


        backButton.setOnClickListener(v -> onBackPressed());

        // A logged-out user gets the login dialog instead of the history screen.
        historyButton.setOnClickListener(v -> {
            if (C_Prefs.getInstance().getBoolean("isLogin")) {
                Intent i = new Intent(C_WithdrawListActivity.this, C_PointHistoryActivity.class);
                i.putExtra("type", "17");
                i.putExtra("title", "Redeem History");
                i.putExtra("historyName", "No redeem history");
                startActivity(i);
            } else {
                C_Constant.showLoginDialog(C_WithdrawListActivity.this);
            }
        });


        // The type list and slider stay empty until showResponse is given data.
        new C_WithDrawScreenAsync(this);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Repeats the onCreate balance logic so the text picks up points that changed while
        // another screen was in front; it still uses the mainResponse loaded in onCreate.
        if (C_Prefs.getInstance().getBoolean("isLogin") && mainResponse.getTaskBalance() != null) {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
        } else
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The slider's timer thread ends with the screen.
        if (swipeTimer != null) swipeTimer.cancel();
    }

    /**
     * Equivalent of the back-button lambda in onCreate.
     */
    static class BackClickListener implements View.OnClickListener {
        public final C_WithdrawListActivity activity;

        public BackClickListener(C_WithdrawListActivity withdrawListActivity) {
            this.activity = withdrawListActivity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.onBackPressed();
        }
    }

    /**
     * Equivalent of the history-button lambda: it checks login first and shows the login dialog
     * otherwise.
     */
    static class HistoryClickListener implements View.OnClickListener {
        public final C_WithdrawListActivity activity;

        public HistoryClickListener(C_WithdrawListActivity withdrawListActivity) {
            this.activity = withdrawListActivity;
        }

        @Override
        public final void onClick(View view) {
            if (C_Prefs.getInstance().getBoolean("isLogin")) {
                Intent intent = new Intent(this.activity, C_PointHistoryActivity.class);
                intent.putExtra("type", "17");
                intent.putExtra("title", "Redeem History");
                intent.putExtra("historyName", "No redeem history");
                this.activity.startActivity(intent);
                return;
            }
            C_Constant.showLoginDialog(this.activity);
        }
    }

    /**
     * Equivalent of the slider-click lambda; it holds the response whose slides it indexes.
     */
    static class SliderItemClickListener implements C_WithDrawViewPagerAdapter.ItemClick {
        public final C_WithdrawListActivity activity;

        public final C_WithdrawTypeResponseModel response;

        public SliderItemClickListener(C_WithdrawListActivity withdrawListActivity, C_WithdrawTypeResponseModel withdrawTypeResponseModel) {
            this.activity = withdrawListActivity;
            this.response = withdrawTypeResponseModel;
        }

        @Override
        public final void onItemClick(int i) {
            C_Constant.handleDeepLink(this.activity, this.response.getHomeSlider().get(i).getScreenNo(), this.response.getHomeSlider().get(i).getTitle(), this.response.getHomeSlider().get(i).getUrl(), this.response.getHomeSlider().get(i).getId(), null, this.response.getHomeSlider().get(i).getImage());
        }
    }

    /**
     * Equivalent of the Update runnable, with the same wrap of slideIndex to 0 at the slide count.
     */
    static class SlideAdvanceRunnable implements Runnable {
        public final C_WithdrawListActivity activity;

        public SlideAdvanceRunnable(C_WithdrawListActivity withdrawListActivity) {
            this.activity = withdrawListActivity;
        }

        @Override
        public final void run() {
            if (this.activity.slideIndex == this.activity.withdrawResponse.getHomeSlider().size()) {
                this.activity.slideIndex = 0;
            }
            this.activity.sliderPager.setCurrentItem(this.activity.slideIndex++, true);
        }
    }

    /**
     * Each timer run only posts its runnable to the handler, so the page change happens on the
     * handler's thread.
     */
    static class SlideTimerTask extends TimerTask {
        public final Handler handler;

        public final Runnable task;

        public SlideTimerTask(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.task = runnable;
        }

        @Override
        public final void run() {
            this.handler.post(this.task);
        }
    }

    /**
     * Equivalent of the inline page listener; only page selection does anything.
     */
    static class DotsPageChangeListener implements ViewPager.OnPageChangeListener {
        public final C_WithdrawListActivity activity;

        public DotsPageChangeListener(C_WithdrawListActivity withdrawListActivity) {
            this.activity = withdrawListActivity;
        }

        @Override
        public void onPageSelected(int i) {
            this.activity.updateDots(i);
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Equivalent of the type-list click lambda, with the null check and the "1" check nested.
     */
    static class TypeItemClickListener implements C_WithDrawTypeListAdapter.ListItemClick {
        public final C_WithdrawListActivity activity;

        public TypeItemClickListener(C_WithdrawListActivity withdrawListActivity) {
            this.activity = withdrawListActivity;
        }

        @Override
        public final void onItemClick(int i) {
            if (this.activity.typeItems.get(i).getIsActive() != null) {
                if (this.activity.typeItems.get(i).getIsActive().equals("1")) {
                    this.activity.startActivity(new Intent(this.activity, C_WithdrawSubTypeActivity.class).putExtra("type", this.activity.typeItems.get(i).getType()).putExtra("title", this.activity.typeItems.get(i).getTitle()));
                }
            }
        }
    }
}
