package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.garvoro.earnings.highrewards.ApiCall.C_LoginApiCallAsync;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_RequestModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;

public class C_LoginActivity extends AppCompatActivity {

    public EditText referralCodeInput;
    public LinearLayout referralLayout, skipLayout;
    public AppCompatCheckBox consentCheckBox;
    public TextView privacyPolicyText, termsText;

    public GoogleSignInClient googleSignInClient;

    public C_RequestModel requestModel;
    public static final int signInRequestCode = 0;
    public FirebaseAuth firebaseAuth;

    /**
     * Result of the Google account picker. Success passes the ID token to Firebase; any failure
     * clears both the Firebase and Google sessions.
     */
    public final ActivityResultLauncher<Intent> signInLauncher =
            registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    try {
                        // The Task returned from this call is always completed, no need to attach
                        // a listener.
                        Task<GoogleSignInAccount> task =
                                GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                        // Throws ApiException when the picker was cancelled or sign-in failed,
                        // which lands in the catch below.
                        GoogleSignInAccount account = task.getResult(ApiException.class);

                        AuthCredential authCredential = GoogleAuthProvider.getCredential(account.getIdToken(), null);

                        // Scoped to this activity, so the listener is dropped if the activity
                        // stops before Firebase answers.
                        firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(C_LoginActivity.this,
                                new C_LoginActivity$8(C_LoginActivity.this));

                        // Shown after the listener is attached. The listener runs later on the
                        // main thread, so the dialog is up before C_LoginActivity$8 dismisses it.
                        C_Constant.showProgressDialog(C_LoginActivity.this);
                    } catch (Exception e) {
                        // The progress dialog may not have been shown yet; dismissing it here
                        // covers the case where it was.
                        e.printStackTrace();
                        C_Constant.dismissProgressDialog();

                        FirebaseAuth.getInstance().signOut();
                        googleSignInClient.signOut();
                    }
                }
            });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        C_Constant.setStatusBarStyle(C_LoginActivity.this);
        setContentView(R.layout.c_activity_user_lauch_login);

        referralCodeInput = findViewById(R.id.txt_referral_code_input);
        referralLayout = findViewById(R.id.layout_referral_panel);
        skipLayout = findViewById(R.id.layout_skip_panel);
        consentCheckBox = findViewById(R.id.checkbox_accept_consent);
        privacyPolicyText = findViewById(R.id.txt_privacy_policy);
        termsText = findViewById(R.id.txt_terms_of_use);

        // Restores the saved consent state. C_LoginActivity$2 keeps it in step on every toggle.
        consentCheckBox.setChecked(C_Prefs.getInstance().getBoolean("isUserConsentAccepted"));
        consentCheckBox.setOnCheckedChangeListener(new C_LoginActivity$2());

        requestModel = new C_RequestModel();

        String mainData = C_Prefs.getInstance().getString("HomeData");
        C_MainResponsModel model = new Gson().fromJson(mainData, C_MainResponsModel.class);

        firebaseAuth = FirebaseAuth.getInstance();

        // Starts each visit with no cached Firebase user, so login always goes through the Google
        // picker.
        FirebaseAuth.getInstance().signOut();

        // The ID token requested for the web client id is what GoogleAuthProvider.getCredential
        // needs in the result callback.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        String serverClientId = getString(R.string.web_client_id);
        builder.requestIdToken(serverClientId);
        builder.requestEmail();
        googleSignInClient = GoogleSignIn.getClient(this, builder.build());

        // Attached before the saved referral code is filled in, so prefilled text also gets the
        // letter spacing.
        referralCodeInput.addTextChangedListener(new C_LoginActivity$3(this));

        // A stored referral code is prefilled. An empty one leaves the field blank.
        if (C_Prefs.getInstance().getString("ReferData").length() > 0) {
            try {
                referralCodeInput.setText(C_Prefs.getInstance().getString("ReferData"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        referralLayout.setOnClickListener(new C_LoginActivity$4(this));

        skipLayout.setOnClickListener(new C_LoginActivity$5(this));

        privacyPolicyText.setOnClickListener(new C_LoginActivity$6(this));
        termsText.setOnClickListener(new C_LoginActivity$7(this));
    }

}
