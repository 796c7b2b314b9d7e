/*
 * Profile screen: onCreate binds the views, reads the stored home settings object under
 * "HomeData", and wires each menu row to another activity, a deep link, logout or the
 * delete-account dialog. The "isLogin" preference decides which rows show and whether
 * C_ProfileAsync is started. bindProfile takes a profile response and fills the name, email,
 * photo, an HTML note and a top ad. onResume refills name, email and photo from the stored
 * "UserDetails" object each time the screen comes back.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.garvoro.earnings.highrewards.ApiCall.C_DeleteUserAccountAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_ProfileAsync;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_UserDetailsModel;
import app.garvoro.earnings.highrewards.Models.C_UserProfileModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

public class C_ProfileActivity extends AppCompatActivity {
    public ImageView backButton;
    public TextView nameText;
    public TextView emailText;
    public CircleImageView profileImage;
    public LinearLayout faqLayout, contactLayout, logoutLayout, deleteAccountLayout, withdrawLayout;
    public WebView homeNoteWebView;
    /**
     * Written by both bindProfile, from the server response, and onResume, from preferences, so it
     * holds whichever of the two ran last.
     */
    public C_UserDetailsModel userDetails;
    public C_UserProfileModel userProfile;
    public TextView loginText;
    public LinearLayout hotOffersLayout;
    public LinearLayout walletLayout;
    public LinearLayout privacyPolicyLayout;
    public C_MainResponsModel homeData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_activity_profile);
        backButton = findViewById(R.id.backButton);
        nameText = findViewById(R.id.nameText);
        emailText = findViewById(R.id.emailText);
        profileImage = findViewById(R.id.profileImage);
        faqLayout = findViewById(R.id.faqLayout);
        contactLayout = findViewById(R.id.contactLayout);
        logoutLayout = findViewById(R.id.logoutLayout);
        deleteAccountLayout = findViewById(R.id.deleteAccountLayout);
        homeNoteWebView = findViewById(R.id.homeNoteWebView);
        loginText = findViewById(R.id.loginText);
        withdrawLayout = findViewById(R.id.withdrawLayout);
        hotOffersLayout = findViewById(R.id.hotOffersLayout);
        walletLayout = findViewById(R.id.walletLayout);
        privacyPolicyLayout = findViewById(R.id.privacyPolicyLayout);
        // Read once here and reused by the click handlers and visibility checks below, so a later
        // change to the stored value is not seen until the activity is created again.
        homeData = C_Constant.getPrefrenceObjectClass("HomeData", C_MainResponsModel.class);

        backButton.setOnClickListener(view -> {
            onBackPressed();
        });

        faqLayout.setOnClickListener(view -> {
            startActivity(new Intent(C_ProfileActivity.this, C_FAQActivity.class));
        });


        contactLayout.setOnClickListener(view -> {
            Intent intent = new Intent(C_ProfileActivity.this, C_FeedBackActivity.class);
            intent.putExtra("title", "Contact Us");
            startActivity(intent);
        });


        privacyPolicyLayout.setOnClickListener(view -> {
            // Passes the privacy-policy URL from homeData as the third argument and leaves the
            // other string arguments empty.
            C_Constant.handleDeepLink(C_ProfileActivity.this, "2", "", homeData.getPrivacypolicyUrl(), "", "", "");
        });

        logoutLayout.setOnClickListener(view -> {
            C_Constant.logout(C_ProfileActivity.this,null);

        });

        deleteAccountLayout.setOnClickListener(view -> {
            C_Constant.showDeleteAccountDialog(C_ProfileActivity.this);
        });

        withdrawLayout.setOnClickListener(view -> {
            startActivity(new Intent(C_ProfileActivity.this, C_WithdrawListActivity.class));
        });


        // The hot-offers row is shown only when the flag equals "1", ignoring case. Any exception
        // while reading homeData is printed, and the row keeps the visibility set in the layout.
        try {
            if (!C_Constant.isNullOrEmpty(homeData.getIsShowHotOffers()) && homeData.getIsShowHotOffers().equalsIgnoreCase("1")) {
                hotOffersLayout.setVisibility(View.VISIBLE);
                hotOffersLayout.setOnClickListener(v -> {
                    C_Constant.handleDeepLink(C_ProfileActivity.this, homeData.getHotOffersScreenNo(), "", "", "", null, "");
                });
            } else {
                hotOffersLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        walletLayout.setOnClickListener(view -> {
            startActivity(new Intent(C_ProfileActivity.this, C_WalletActivity.class));
        });


        // Contact is shown in both branches. Logged-in users get logout and, only when the delete
        // flag is exactly "1", the delete row. This compare is case-sensitive, unlike the
        // hot-offers check. Guests get the login text instead of logout and delete.
        if (C_Prefs.getInstance().getBoolean("isLogin")) {
            contactLayout.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.GONE);
            if (!C_Constant.isNullOrEmpty(homeData.getIsShowAccountDeleteOption()) && homeData.getIsShowAccountDeleteOption().equals("1")) {
                deleteAccountLayout.setVisibility(View.VISIBLE);
            }

        } else {
            contactLayout.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.GONE);
            deleteAccountLayout.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
        }

        // The profile request is only started for logged-in users; the object is created for its
        // side effect and not kept.
        if (C_Prefs.getInstance().getBoolean("isLogin")) {
            new C_ProfileAsync(C_ProfileActivity.this);
        }

        loginText.setOnClickListener(view -> {
            startActivity(new Intent(C_ProfileActivity.this, C_LoginActivity.class));
        });
    }

    /**
     * Replaces both userProfile and userDetails with the response. The HTML note is loaded with
     * JavaScript on and no base URL. The name is first plus a space plus last, so "Ann" and "Lee"
     * give "Ann Lee". A null image URL leaves the current photo in place.
     */
    public final void bindProfile(C_UserProfileModel response) {
        userProfile = response;
        userDetails = userProfile.getUserDetails();
        if (userProfile.getHomeNote() != null) {
            homeNoteWebView.setVisibility(View.VISIBLE);
            homeNoteWebView.getSettings().setJavaScriptEnabled(true);
            homeNoteWebView.loadDataWithBaseURL(null, userProfile.getHomeNote(), "text/html", "UTF-8", null);
        } else {
            homeNoteWebView.setVisibility(View.GONE);
        }
        emailText.setText(userDetails.getEmailId());
        nameText.setText(userDetails.getFirstName() + " " + userDetails.getLastName());
        if (userDetails.getProfileImage() != null) {
            Glide.with(C_ProfileActivity.this).load(userDetails.getProfileImage()).into(profileImage);
        }
        try {

            // The top ad is drawn only when both the ad and its image are present. An exception
            // here is printed and does not undo the fields already set above.
            if (userProfile.getTopAds() != null && userProfile.getTopAds().getImage() != null) {
                C_Constant.showTopAd(this, findViewById(R.id.topAdsLayout), userProfile.getTopAds());
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, so the stored user details
        // overwrite what bindProfile last showed. A guest gets the email hidden and "Login /
        // Signup" as the name.
        if (C_Prefs.getInstance().getBoolean("isLogin")) {
            userDetails = C_Constant.getPrefrenceObjectClass("UserDetails", C_UserDetailsModel.class);
            nameText.setText(userDetails.getFirstName() + " " + userDetails.getLastName());
            emailText.setText(userDetails.getEmailId());
            Glide.with(C_ProfileActivity.this).load(userDetails.getProfileImage()).into(profileImage);
        } else {
            emailText.setVisibility(View.GONE);
            nameText.setText("Login / Signup");
        }
    }

    /**
     * Confirm of the delete-account dialog (C_Constant.showDeleteAccountDialog) sends the request.
     */
    public final void deleteMyAccount() {
        // The request is started by the constructor alone; no reference to it is kept.
        new C_DeleteUserAccountAsync(this);
    }
}
