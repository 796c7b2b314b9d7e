/*
 * Shows the wallet screen: the point balance, its rupee amount, links to point and redeem history,
 * a withdraw entry, social links and an optional task-balance card. onCreate binds the views and
 * parses the home response cached in C_Prefs under "HomeData" into the shared field data. It then
 * wires the click handlers and fills the task-balance card. onResume refreshes the balance texts
 * each time the screen becomes visible. The social, task and amount handlers, showTaskDialog and
 * onResume all read data at run time, so onCreate must set it before any of them run.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

public class C_WalletActivity extends AppCompatActivity {
    public ImageView back;
    /**
     * Parsed once in onCreate from the cached JSON and never reloaded here, so onResume and later
     * taps see the values as they were when the screen was created.
     */
    public C_MainResponsModel data;
    public LinearLayout pointHistoryLL, redeemHistoryLL;
    public TextView withdrawNowTV, totalCoinTV, pointValTV, fixAmt, showPerPoint, addtionalAmount;
    public RelativeLayout fetureWithdrawRL;
    public ImageView iv_youtube, iv_telegram, iv_instgram, taskbalnceImg;
    public LinearLayout layTaskBalance;
    public LottieAnimationView taskbalnceImgJason;
    public TextView taskBalanceDetail, taskDetail, pointValue;
    public ProgressBar lottieProgressBar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_activity_wallet);

        back = findViewById(R.id.back);
        pointHistoryLL = findViewById(R.id.pointHistoryLL);
        redeemHistoryLL = findViewById(R.id.redeemHistoryLL);
        withdrawNowTV = findViewById(R.id.withdrawNowTV);
        totalCoinTV = findViewById(R.id.totalCoinTV);
        pointValTV = findViewById(R.id.pointValTV);
        fixAmt = findViewById(R.id.fixAmt);
        fetureWithdrawRL = findViewById(R.id.fetureWithdrawRL);

        iv_youtube = findViewById(R.id.iv_youtube);
        iv_telegram = findViewById(R.id.iv_telegram);
        iv_instgram = findViewById(R.id.iv_instgram);
        layTaskBalance = findViewById(R.id.layTaskBalance);
        taskbalnceImg = findViewById(R.id.taskbalnceImg);
        taskbalnceImgJason = findViewById(R.id.taskbalnceImgJason);
        taskBalanceDetail = findViewById(R.id.title);
        taskDetail = findViewById(R.id.taskDetail);
        pointValue = findViewById(R.id.pointValue);
        lottieProgressBar = findViewById(R.id.lottieProgressBar);


        showPerPoint = findViewById(R.id.showPerPoint);
        addtionalAmount = findViewById(R.id.addtionalAmount);


        Gson gson = new Gson();
        // The key must match the one under which the home response was stored as JSON of
        // C_MainResponsModel; the parse runs before any listener or onResume can read data.
        String json = C_Prefs.getInstance().getString("HomeData");
        data = gson.fromJson(json, C_MainResponsModel.class);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the default back handling, which finishes this screen and returns to the
                // previous one.
                onBackPressed();

            }
        });


        pointHistoryLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history screens open only for a logged-in user. Otherwise the tap goes to
                // C_Constant.showLoginDialog instead.
                if (C_Prefs.getInstance().getBoolean("isLogin")) {
                    Intent intent = new Intent(C_WalletActivity.this, C_PointHistoryActivity.class);
                    intent.putExtra("title", "Point History");
                    startActivity(intent);
                } else {
                    C_Constant.showLoginDialog(C_WalletActivity.this);
                }
            }
        });


        // Opens the same C_PointHistoryActivity as the point history row, behind the same login
        // check, but adds a "type" of "17" and a "historyName" empty-state text; the point history
        // row passes only a title.
        redeemHistoryLL.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                if (C_Prefs.getInstance().getBoolean("isLogin")) {
                    Intent intent = new Intent(C_WalletActivity.this, C_PointHistoryActivity.class);
                    intent.putExtra("type", "17");
                    intent.putExtra("title", "Redeem History");
                    intent.putExtra("historyName", "No redeem history");
                    startActivity(intent);
                } else {
                    C_Constant.showLoginDialog(C_WalletActivity.this);
                }

            }
        });


        // Unlike the two history rows, the withdrawal list opens with no login check.
        fetureWithdrawRL.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                startActivity(new Intent(C_WalletActivity.this, C_WithdrawListActivity.class));
            }
        });


        // The URL comes from the cached model. When C_Constant.isNetworkAvailable returns false, only a toast
        // appears and nothing opens.
        iv_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (C_Constant.isNetworkAvailable(C_WalletActivity.this)) {
                    C_Constant.openUrl(C_WalletActivity.this, data.getYoutubeUrl());
                } else {
                    Toast.makeText(C_WalletActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same network check and toast as the YouTube icon, here with the Telegram URL from the
        // cached model.
        iv_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (C_Constant.isNetworkAvailable(C_WalletActivity.this)) {
                    C_Constant.openUrl(C_WalletActivity.this, data.getTelegramUrl());
                } else {
                    Toast.makeText(C_WalletActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same pattern again, with the Instagram URL.
        iv_instgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (C_Constant.isNetworkAvailable(C_WalletActivity.this)) {
                    C_Constant.openUrl(C_WalletActivity.this, data.getInstagramUrl());
                } else {
                    Toast.makeText(C_WalletActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The task-balance card shows only when the user is logged in and the model carries a task
        // balance; in both other cases the layout is set to GONE.
        if (C_Prefs.getInstance().getBoolean("isLogin")) {


            if (data.getTaskBalance() != null) {

                layTaskBalance.setVisibility(View.VISIBLE);

                // An icon URL ending in ".json" is played as a looping Lottie animation, so
                // "…/coin.json" goes to the animation view and "…/coin.png" goes through Glide
                // into the image view. The spinner is hidden at once on the Lottie path, but on
                // the Glide path only from the listener callbacks.
                if (data.getTaskBalance().getIcon().endsWith(".json")) {
                    taskbalnceImgJason.setVisibility(View.VISIBLE);
                    taskbalnceImg.setVisibility(View.GONE);
                    taskbalnceImgJason.setAnimationFromUrl(data.getTaskBalance().getIcon());
                    taskbalnceImgJason.setRepeatCount(LottieDrawable.INFINITE);
                    lottieProgressBar.setVisibility(View.GONE);
                } else {
                    taskbalnceImgJason.setVisibility(View.GONE);
                    taskbalnceImg.setVisibility(View.VISIBLE);
                    Glide.with(C_WalletActivity.this)
                            .load(data.getTaskBalance().getIcon())
                            .listener(new RequestListener<Drawable>() {
                                // Returning false from both callbacks leaves Glide to set the
                                // drawable or handle the error itself. The spinner is hidden
                                // either way.
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    lottieProgressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    lottieProgressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(taskbalnceImg);
                }

                // Each text is set only when its value is non-null, so a missing field keeps
                // whatever text the layout already holds.
                if (data.getTaskBalance().getTitle() != null) {
                    taskBalanceDetail.setText(data.getTaskBalance().getTitle());
                }
                if (data.getTaskBalance().getDescription() != null) {
                    taskDetail.setText(data.getTaskBalance().getDescription());
                }
                if (data.getTaskBalance().getPoints() != null) {
                    pointValue.setText(data.getTaskBalance().getPoints());
                }

                layTaskBalance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the task balance again at tap time and passes its screen number,
                        // title, URL, id and icon to C_Constant.handleDeepLink, with null always
                        // in the fourth position.
                        C_Constant.handleDeepLink(C_WalletActivity.this, data.getTaskBalance().getScreenNo(),
                                data.getTaskBalance().getTitle(), data.getTaskBalance().getUrl(),
                                null, data.getTaskBalance().getId(), data.getTaskBalance().getIcon());

                    }
                });


            } else {
                layTaskBalance.setVisibility(View.GONE);
            }


        } else {
            layTaskBalance.setVisibility(View.GONE);
        }


        // This check sits outside the login branch, so the dialog opens on every onCreate whenever
        // the flag is "1", even for a logged-out user whose card is hidden.
        if (data.getTaskBalance() != null)
            if (data.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {

                showTaskDialog();
            }

        // Tapping the rupee amount reopens the task dialog under the same condition; when the task
        // balance is absent or the flag is not "1", the tap does nothing.
        fixAmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getTaskBalance() != null)
                    if (data.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {

                        showTaskDialog();
                    }

            }
        });


    }

    /**
     * Builds and shows a modal dialog from data.getTaskBalance(), which must be non-null; both
     * callers check this first. Because it cannot be cancelled by back press or an outside touch,
     * only the skip and install buttons close it.
     */
    public final void showTaskDialog() {

        // A full-window light theme is used, and the translucent_black window background set next
        // dims what lies behind the dialog content.
        final Dialog dialog = new Dialog(C_WalletActivity.this, android.R.style.Theme_Light);

        dialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
        // requestWindowFeature has to run before setContentView, or Android throws, so this order
        // must be kept.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.c_dialog_offer_model);
        // These locals shadow the activity fields named pointValue and lottieProgressBar, so only
        // the dialog's own views are changed below.
        TextView pointValue = dialog.findViewById(R.id.offerPoints);
        TextView endDate = dialog.findViewById(R.id.endDate);
        TextView textOfferName = dialog.findViewById(R.id.title);
        TextView offerDetail = dialog.findViewById(R.id.taskDetail);

        TextView skip = dialog.findViewById(R.id.skip);
        TextView install = dialog.findViewById(R.id.install);
        ImageView offerImg = dialog.findViewById(R.id.taskbalnceImg);
        LottieAnimationView offerImgJason = dialog.findViewById(R.id.taskbalnceImgJason);
        ProgressBar lottieProgressBar = dialog.findViewById(R.id.lottieProgressBar);

        // Same ".json" test as the card: a Lottie animation for JSON icons, otherwise Glide with
        // the spinner hidden on success or failure.
        if (data.getTaskBalance().getIcon().endsWith(".json")) {
            offerImgJason.setVisibility(View.VISIBLE);
            offerImg.setVisibility(View.GONE);
            offerImgJason.setAnimationFromUrl(data.getTaskBalance().getIcon());
            offerImgJason.setRepeatCount(LottieDrawable.INFINITE);
            lottieProgressBar.setVisibility(View.GONE);
        } else {
            offerImgJason.setVisibility(View.GONE);
            offerImg.setVisibility(View.VISIBLE);
            Glide.with(C_WalletActivity.this)
                    .load(data.getTaskBalance().getIcon())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            lottieProgressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            lottieProgressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(offerImg);
        }

        if (data.getTaskBalance().getTitle() != null) {
            textOfferName.setText(data.getTaskBalance().getTitle());
        }

        if (data.getTaskBalance().getDescription() != null) {
            offerDetail.setText(data.getTaskBalance().getDescription());
        }

        // The end date is shown only in this dialog, not on the card; a null date keeps the
        // layout's text.
        if (data.getTaskBalance().getEndDate() != null) {
            endDate.setText(data.getTaskBalance().getEndDate());
        }
        // The points text comes from C_Constant.getRupeeBalance(), the same value shown after "+" in onResume,
        // not from getPoints().
        pointValue.setText(C_Constant.getRupeeBalance());
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the deep link runs, so the dialog does not stay over this
                // activity when another screen opens.
                dialog.dismiss();

                C_Constant.handleDeepLink(C_WalletActivity.this, data.getTaskBalance().getScreenNo(),
                        data.getTaskBalance().getTitle(), data.getTaskBalance().getUrl(),
                        null, data.getTaskBalance().getId(), data.getTaskBalance().getIcon());

            }
        });


        dialog.show();
    }

    /**
     * Runs on first display and again each time the user returns from another screen, such as
     * withdrawal, so the balance texts pick up the latest earning points stored in C_Prefs.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // current point balance
        withdrawNowTV.setText(C_Prefs.getInstance().getEarningPointString());

        // Nothing below runs when the model has no point value, so the rate and rupee texts keep
        // their layout defaults.
        if (data.getPointValue() != null) {
            pointValTV.setText(data.getPointValue() + " Points");
            // The fixed "₹ 1" pairs with pointValTV to show the rate, for example "100 Points"
            // beside "₹ 1".
            totalCoinTV.setText("\u20B9 "+1);

            if (data.getTaskBalance() != null) {
                // With a task balance, three views form one string: fixAmt shows "( ₹ X",
                // showPerPoint shows " + Y" and addtionalAmount shows " )", giving "( ₹ X + Y )",
                // where X is divideAndFormat(earning points, point value).
                fixAmt.setText("( ₹ " + C_Constant.divideAndFormat(C_Prefs.getInstance().getEarningPointString(), data.getPointValue()));
                showPerPoint.setText(" + " + C_Constant.getRupeeBalance());
                addtionalAmount.setText(" )");
                // Fades showPerPoint from 30% to full opacity over 500 ms and back, forever, so
                // the bonus amount pulses; each onResume starts a fresh animation on the view.
                Animation animation = new AlphaAnimation(0.3f, 1.0f);
                animation.setDuration(500);
                animation.setStartOffset(20);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                showPerPoint.startAnimation(animation);
            } else {
                // Without a task balance, both bonus views are hidden and fixAmt shows only "₹ X"
                // with no parentheses; nothing here makes them visible again.
                showPerPoint.setVisibility(View.GONE);
                addtionalAmount.setVisibility(View.GONE);
                fixAmt.setText("₹ " + C_Constant.divideAndFormat(C_Prefs.getInstance().getEarningPointString(), data.getPointValue()));

            }
        }

    }


}
