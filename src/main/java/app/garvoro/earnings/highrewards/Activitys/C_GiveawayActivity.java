/*
 * Screen for redeeming a giveaway code and browsing giveaway links. onCreate binds the views,
 * parses the cached home data from prefs, shows the balance, wires the buttons, then starts
 * C_GetGiveawayAsync. bindGiveaway fills the social media list, code list, HTML note, top ad and
 * help link from a giveaway model, and showResultDialog shows a reward or message dialog for a
 * model carrying a status. Both public methods read views and homeData set in onCreate, so they
 * need onCreate to have run first. Submitting a non-empty code while logged in starts
 * C_SaveGiveawayAsync with the trimmed code.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Adapter.C_GiveawayListAdapter;
import app.garvoro.earnings.highrewards.Adapter.C_SocialMediaAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_GetGiveawayAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_SaveGiveawayAsync;
import app.garvoro.earnings.highrewards.Models.C_GiveawayModel;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;

public class C_GiveawayActivity extends AppCompatActivity {
    public ImageView backButton;
    public RelativeLayout walletLayout;
    public TextView balanceText;
    /**
     * Parsed in onCreate from the JSON stored under "HomeData". showResultDialog reads it again
     * for the celebration animation URL and the balance rule.
     */
    public C_MainResponsModel homeData;
    public EditText codeInput;
    public TextView submitButton;
    public RecyclerView socialMediaList, giveawayCodeList;
    public LinearLayout socialMediaContainer, giveawayCodeContainer;
    /**
     * Holds the model last passed to bindGiveaway. List and help callbacks read this field when
     * clicked, not when bound, so they use whatever model is current.
     */
    public C_GiveawayModel giveaway;
    public TextView helpText;
    public WebView noteWebView;
    public ImageView historyButton;
    public RelativeLayout adsContainer;

    /**
     * Picks a dialog by status: "1" shows the reward dialog, "0" or "2" shows a message dialog,
     * and any other status shows nothing.
     */
    public final void showResultDialog(C_GiveawayModel model) {
        if (model.getStatus().equals("1")) {
            //add points into prefrance
            C_Prefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
            C_Constant.logFeatureUsage(this, "Garvoro_Giveaway", "Giveaway Got Reward");
            // Captured by the animation listener for the counter and parsed below for the label.
            final String couponPoints = model.getCouponPoints();
            // Builds a full-screen, untitled dialog over a transparent background. Turning off
            // cancel and outside touch means only the close and done buttons dismiss it.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.a_dialog_done);
            TextView point_dialog = dialog.findViewById(R.id.point_dialog);
            LottieAnimationView celebration = dialog.findViewById(R.id.celebrationAnimationView);
            // Loads the animation from the URL in the cached home data, not from the giveaway
            // model.
            celebration.setAnimationFromUrl(homeData.getCelebrationLottieUrl());
            celebration.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);


                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hides the animation once it finishes so it no longer covers the dialog.
                    celebration.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    super.onAnimationStart(animation, isReverse);
                    // Runs the point counter when the animation starts, counting up to
                    // couponPoints in the point_dialog view.
                    C_Constant.animateCounter(point_dialog, couponPoints);


                }
            });

            ImageView closei = dialog.findViewById(R.id.close_done);
            closei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });
            TextView point_lable_dialog = dialog.findViewById(R.id.point_lable_dialog);
            TextView doneButton = dialog.findViewById(R.id.buttonAddbalance);

            // Picks singular or plural. "1", "0" or a negative number gives "Point" and "5" gives
            // "Points". A non-numeric value such as "" makes parseInt throw, which falls through
            // to "Points".
            try {
                if (Integer.parseInt(couponPoints) <= 1) {
                    point_lable_dialog.setText("Point");
                } else {
                    point_lable_dialog.setText("Points");

                }
            } catch (Exception e) {
                e.printStackTrace();
                point_lable_dialog.setText("Points");
            }

            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) dialog.dismiss();
                }
            });
            // Both buttons end here through dismiss. The listener plays confetti, then rewrites
            // the balance with the same login and task-balance rule onCreate uses, so the new
            // points show.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    C_Constant.playConfetti(C_GiveawayActivity.this, adsContainer, walletLayout);
                    if (C_Prefs.getInstance().getBoolean("isLogin")) {
                        if (homeData.getTaskBalance() != null) {
                            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
                        } else {
                            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
                        }
                    } else {
                        balanceText.setText(C_Prefs.getInstance().getEarningPointString());
                    }
                }
            });


            dialog.show();
        } else if (model.getStatus().equals("0") || model.getStatus().equals("2")) {


            // The whole message dialog is built inside try, so a failure while building it only
            // prints a stack trace and no dialog appears.
            try {
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.a_dialog_no_task);
                dialog.setCancelable(false);
                TextView addBalnce = dialog.findViewById(R.id.buttonAddbalance);
                TextView title = dialog.findViewById(R.id.titleHeading);
                TextView earningInMin = dialog.findViewById(R.id.earningMins);
                title.setText("Daily Giveaway");
                // The server message fills the body text, under a fixed title.
                earningInMin.setText(model.getMessage());
                // An empty button name keeps the text the layout already has.
                if (C_Constant.isNullOrEmpty(model.getBtnName())) {
                } else {
                    addBalnce.setText(model.getBtnName());

                }
                addBalnce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dismisses first, then opens the deep link only when the model has a
                        // non-empty screen number.
                        try {
                            if (dialog != null)
                                dialog.dismiss();
                            if (!C_Constant.isNullOrEmpty(model.getScreenNo()))
                                C_Constant.handleDeepLink(C_GiveawayActivity.this, model.getScreenNo(), "", "", "", "", "");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * The social list, code list, note and top ad are all set up only when the social media list
     * is non-empty. Otherwise the code container keeps the visibility it has in the layout. The
     * help link and social container visibility are always updated.
     */
    public final void bindGiveaway(C_GiveawayModel giveaway) {
        this.giveaway = giveaway;
        if (giveaway.getSocialMedia() != null && giveaway.getSocialMedia().size() > 0) {
            C_SocialMediaAdapter socialMediaAdapter = new C_SocialMediaAdapter(this, giveaway.getSocialMedia(), new C_SocialMediaAdapter.SocialMediaItemClick() {
                @Override
                public void onItemClick(int position) {
                    // Opens the URL of the tapped social item, looked up by position in the
                    // current model.
                    C_Constant.openUrl(C_GiveawayActivity.this, C_GiveawayActivity.this.giveaway.getSocialMedia().get(position).getUrl());
                }
            });
            // Social items scroll sideways, while codes below use a vertical list.
            socialMediaList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            socialMediaList.setAdapter(socialMediaAdapter);

            if (this.giveaway.getGiveawayCodeList() != null && this.giveaway.getGiveawayCodeList().size() > 0) {
                giveawayCodeContainer.setVisibility(View.VISIBLE);
                // Only the info and action callbacks do work; onItemClick is left empty.
                C_GiveawayListAdapter codeAdapter = new C_GiveawayListAdapter(this, this.giveaway.getGiveawayCodeList(), new C_GiveawayListAdapter.GiveListItemClick() {
                    @Override
                    public void onItemClick() {

                    }

                    @Override
                    public void onInfoClick(int position) {

                        // Copies the tapped code to the clipboard and confirms with a toast,
                        // skipping entries whose code is null.
                        if (C_GiveawayActivity.this.giveaway.getGiveawayCodeList().get(position).getCouponCode() != null) {
                            ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", C_GiveawayActivity.this.giveaway.getGiveawayCodeList().get(position).getCouponCode());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(C_GiveawayActivity.this, "Copied!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onActionClick(int position) {
                        // Passes only the item's screen number to the deep link handler, with
                        // every other argument empty.
                        C_Constant.handleDeepLink(C_GiveawayActivity.this, C_GiveawayActivity.this.giveaway.getGiveawayCodeList().get(position).getScreenNo(), "", "", "", "", "");

                    }
                });
                giveawayCodeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                giveawayCodeList.setAdapter(codeAdapter);
            } else {
                giveawayCodeContainer.setVisibility(View.GONE);
            }

            if (this.giveaway.getHomeNote() != null) {
                noteWebView.setVisibility(View.VISIBLE);
                String text;
                // Wraps the note in a white font tag so it shows as white text. A null base URL is
                // passed to loadDataWithBaseURL, and JavaScript is enabled before loading.
                text = "<font color='white'>" + giveaway.getHomeNote() + "</font>";
                WebSettings webSettings = noteWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                noteWebView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);

            }

            // The top ad shows only when an ad object with a non-empty image exists. Any failure
            // while showing it is printed and otherwise ignored.
            try {
                if (this.giveaway.getTopAds() != null) {
                    if (!C_Constant.isNullOrEmpty(this.giveaway.getTopAds().getImage())) {
                        LinearLayout topAdContainer = findViewById(R.id.topContiner);
                        C_Constant.showTopAd(this, topAdContainer, this.giveaway.getTopAds());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The help link is visible only when a help video URL exists, and the click reads the URL
        // from the current model.
        if (this.giveaway.getHelpVideoUrl() != null) {
            helpText.setVisibility(View.VISIBLE);
            helpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    C_Constant.openUrl(C_GiveawayActivity.this, C_GiveawayActivity.this.giveaway.getHelpVideoUrl());
                }
            });
        } else {
            helpText.setVisibility(View.GONE);
        }

        // Uses the same null-or-empty test as the top of the method, so the container is hidden
        // exactly when no social list was bound.
        socialMediaContainer.setVisibility((this.giveaway.getSocialMedia() == null || this.giveaway.getSocialMedia().size() <= 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.a_activity_giveaway);
        backButton = findViewById(R.id.backButton);
        walletLayout = findViewById(R.id.walletLayout);
        balanceText = findViewById(R.id.balanceText);
        codeInput = findViewById(R.id.codeInput);
        socialMediaList = findViewById(R.id.socialMediaList);
        giveawayCodeList = findViewById(R.id.giveawayCodeList);
        helpText = findViewById(R.id.helpText);
        noteWebView = findViewById(R.id.noteWebView);
        socialMediaContainer = findViewById(R.id.socialMediaContainer);
        adsContainer = findViewById(R.id.adsContainer);
        historyButton = findViewById(R.id.historyButton);
        submitButton = findViewById(R.id.submitButton);
        giveawayCodeContainer = findViewById(R.id.giveawayCodeContainer);

        Gson gson = new Gson();
        // Turns the cached JSON string into the home data model that the balance rule and
        // showResultDialog rely on.
        homeData = gson.fromJson(C_Prefs.getInstance().getString("HomeData", ""), C_MainResponsModel.class);
        // The balance shows the points, plus the task balance's rupee value for a logged-in user
        // whose home data has a task balance.
        if (C_Prefs.getInstance().getBoolean("isLogin")) {
            if (homeData.getTaskBalance() != null) {
                balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
            } else {
                balanceText.setText(C_Prefs.getInstance().getEarningPointString());
            }
        } else {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        }
        // Back goes through onBackPressed, so the activity's normal back handling applies.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The wallet opens only for a logged-in user; otherwise the login dialog is shown instead.
        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (C_Prefs.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(C_GiveawayActivity.this, C_WalletActivity.class));
                } else {
                    C_Constant.showLoginDialog(C_GiveawayActivity.this);
                }
            }
        });
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (C_Prefs.getInstance().getBoolean("isLogin")) {
                    // Opens the history screen with a type extra and the title "Giveaway History".
                    startActivity(new Intent(C_GiveawayActivity.this, C_PointHistoryActivity.class).putExtra("type", "19").putExtra("title", "Giveaway History"));

                } else {
                    C_Constant.showLoginDialog(C_GiveawayActivity.this);
                }
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text, so the spacing change is posted to run
                // after the edit is applied. Typing the first character gives spacing 0.2 and
                // clearing the field gives 0.
                codeInput.post(new Runnable() {
                    @Override
                    public void run() {
                        codeInput.setLetterSpacing(codeInput.getText().toString().length() > 0 ? 0.2f : 0f);
                    }
                });
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (C_Prefs.getInstance().getBoolean("isLogin")) {
                    // The code is trimmed before the check, so input like "   " counts as empty
                    // and shows the toast. The trimmed code is what gets sent.
                    if (codeInput.getText().toString().trim().length() > 0) {
                        new C_SaveGiveawayAsync(C_GiveawayActivity.this, codeInput.getText().toString().trim());
                    } else {
                        Toast.makeText(C_GiveawayActivity.this, "Please Enter Giveaway Code", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    C_Constant.showLoginDialog(C_GiveawayActivity.this);
                }
            }
        });
        // Starts loading the giveaway only after every view and listener is set. The constructor
        // is called for its effect and the object is not kept.
        new C_GetGiveawayAsync(this);
    }
}
