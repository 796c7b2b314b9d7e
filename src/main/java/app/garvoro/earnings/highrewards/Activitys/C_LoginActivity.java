/*
 * Runs the sign-in screen: the user must tick a consent box, may type an optional referral code,
 * and then either signs in with Google or skips straight to C_MainActivity. onCreate wires the
 * views, builds a GoogleSignInClient that asks for an ID token and email, and attaches static
 * nested listeners that each hold a reference back to the activity. A valid sign-in tap stores the
 * referral code in the shared requestModel and launches signInLauncher. Its callback turns the
 * Google ID token into a Firebase credential, and FirebaseSignInListener then fills requestModel
 * with email, photo and names before passing it to C_LoginApiCallAsync. The consent flag lives in
 * C_Prefs under isUserConsentAccepted, and the policy links read their URLs from the JSON cached
 * under HomeData.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;

/**
 * The public fields are read directly by the nested listener classes, so they must all be assigned
 * in onCreate before any listener can fire.
 */
public class C_LoginActivity extends AppCompatActivity {

    public EditText referralCodeInput;
    public LinearLayout referralLayout, skipLayout;
    public AppCompatCheckBox consentCheckBox;
    public TextView privacyPolicyText, termsText;

    /**
     * Built in onCreate and used both to produce the sign-in intent and to sign out of Google
     * after each attempt, whether it succeeds, fails or throws.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * Collects the referral code on the sign-in tap, then email, photo and names once Firebase
     * sign-in succeeds. The same instance is reused across attempts, so a field set in an earlier
     * attempt keeps its value unless it is overwritten.
     */
    public C_RequestModel requestModel;
    public static final int signInRequestCode = 0;
    public FirebaseAuth firebaseAuth;

    /**
     * Registered in a field initializer so it exists before the activity starts, because the
     * Activity Result API only accepts registration before that point.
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
                        // getResult throws ApiException when Google sign-in failed or was
                        // cancelled. The catch below then clears the dialog and signs out of both
                        // Firebase and Google, so the next tap starts fresh.
                        GoogleSignInAccount account = task.getResult(ApiException.class);

                        // The ID token is present only because onCreate called requestIdToken with
                        // the web client ID. The second argument, an access token, is left null.
                        AuthCredential authCredential = GoogleAuthProvider.getCredential(account.getIdToken(), null);

                        firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(C_LoginActivity.this,
                                new FirebaseSignInListener(C_LoginActivity.this));

                        // Shown after the listener is attached. The listener runs later on the
                        // main thread, so the dialog is up before FirebaseSignInListener dismisses it.
                        C_Constant.showProgressDialog(C_LoginActivity.this);
                    } catch (Exception e) {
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

        // Restores the saved consent state. ConsentChangeListener keeps it in step on every toggle.
        consentCheckBox.setChecked(C_Prefs.getInstance().getBoolean("isUserConsentAccepted"));
        consentCheckBox.setOnCheckedChangeListener(new ConsentChangeListener());

        requestModel = new C_RequestModel();

        String mainData = C_Prefs.getInstance().getString("HomeData");
        C_MainResponsModel model = new Gson().fromJson(mainData, C_MainResponsModel.class);

        firebaseAuth = FirebaseAuth.getInstance();

        // Clears any Firebase session left from an earlier run, so every visit to this screen
        // starts signed out.
        FirebaseAuth.getInstance().signOut();

        // DEFAULT_SIGN_IN with requestEmail lets the account carry an email, and requestIdToken
        // lets the callback build a Firebase credential.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        String serverClientId = getString(R.string.web_client_id);
        builder.requestIdToken(serverClientId);
        builder.requestEmail();
        googleSignInClient = GoogleSignIn.getClient(this, builder.build());

        referralCodeInput.addTextChangedListener(new ReferralCodeWatcher(this));

        // A referral code cached under ReferData prefills the input. Because setText also fires
        // ReferralCodeWatcher, the letter spacing is adjusted for the prefilled text too.
        if (C_Prefs.getInstance().getString("ReferData").length() > 0) {
            try {
                referralCodeInput.setText(C_Prefs.getInstance().getString("ReferData"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Tapping the referral panel runs SignInClickListener, which checks consent and the code
        // and then starts Google sign-in.
        referralLayout.setOnClickListener(new SignInClickListener(this));

        skipLayout.setOnClickListener(new SkipLoginClickListener(this));

        privacyPolicyText.setOnClickListener(new PrivacyPolicyClickListener(this));
        termsText.setOnClickListener(new TermsClickListener(this));
    }

    /**
     * Writes each toggle straight to C_Prefs so onCreate can restore the checkbox next time. It
     * holds no reference to the activity.
     */
    static class ConsentChangeListener implements CompoundButton.OnCheckedChangeListener {
        public ConsentChangeListener() {
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            C_Prefs.getInstance().putBoolean("isUserConsentAccepted", isChecked);
        }
    }

    /**
     * Only beforeTextChanged does work, and it posts instead of acting at once because at that
     * moment the field still holds its old text.
     */
    static class ReferralCodeWatcher implements TextWatcher {
        public final C_LoginActivity activity;

        public ReferralCodeWatcher(C_LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
            this.activity.referralCodeInput.post(new LetterSpacingUpdater(this));
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {
        }
    }

    /**
     * Sets spacing to 0.2 em while the input has text and to 0 when it is empty. For example,
     * typing one character gives 0.2, and deleting the last one gives 0.0.
     */
    static class LetterSpacingUpdater implements Runnable {
        public final ReferralCodeWatcher watcher;

        public LetterSpacingUpdater(ReferralCodeWatcher watcher) {
            this.watcher = watcher;
        }

        @Override
        public final void run() {
            EditText input = this.watcher.activity.referralCodeInput;
            float spacing;
            if (input.getText().toString().length() > 0) {
                spacing = 0.2F;
            } else {
                spacing = 0.0F;
            }

            input.setLetterSpacing(spacing);
        }
    }

    /**
     * Guards sign-in behind both consent and the referral check. An empty code counts as valid, so
     * a referral code is optional.
     */
    static class SignInClickListener implements View.OnClickListener {
        public final C_LoginActivity activity;

        public SignInClickListener(C_LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            if (this.activity.consentCheckBox.isChecked()) {
                C_Constant.disableViewTemporarily(this.activity, view);
                boolean isValidCode;
                if (this.activity.referralCodeInput.getText().toString().trim().length() > 0) {
                    // A non-empty code must be 6 to 10 digits or upper-case letters
                    validation: {
                        // Starts false, so a trimmed code shorter than 6 or longer than 10
                        // characters stays invalid without entering the loop; for example, "AB12"
                        // is rejected on length alone.
                        isValidCode = false;
                        if (this.activity.referralCodeInput.getText().toString().trim().length() >= 6) {
                            if (this.activity.referralCodeInput.getText().toString().trim().length() <= 10) {
                                String code = this.activity.referralCodeInput.getText().toString().trim();

                                // Every character must pass. The first lowercase letter, space or
                                // symbol sets false and leaves the labeled block: "AB12CD" passes,
                                // while "AB12cD" fails at index 4.
                                for (int i = 0; i < code.length(); ++i) {
                                    if (Character.isDigit(code.charAt(i)) || Character.isUpperCase(code.charAt(i))) {
                                        isValidCode = true;
                                        continue;
                                    }

                                    isValidCode = false;
                                    break validation;
                                }
                            }
                        }
                    }
                } else {
                    isValidCode = true;
                }

                if (isValidCode) {
                    this.activity.requestModel.setReferralCode(this.activity.referralCodeInput.getText().toString());
                    // The outcome arrives in signInLauncher's callback defined above.
                    this.activity.signInLauncher.launch(this.activity.googleSignInClient.getSignInIntent());
                } else {
                    C_Constant.showAlertDialog(this.activity, this.activity.getString(R.string.app_name), "Please enter valid referral code", false);
                }
            } else {
                Toast.makeText(this.activity, "Please accept Privacy Policy use Garvoro", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Skipping also requires consent. It records isSkippedLogin in C_Prefs and finishes this
     * activity, so back navigation from the main screen does not return here.
     */
    static class SkipLoginClickListener implements View.OnClickListener {
        public final C_LoginActivity activity;

        public SkipLoginClickListener(C_LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            if (this.activity.consentCheckBox.isChecked()) {
                C_Prefs.getInstance().putBoolean("isSkippedLogin", true);
                Intent intent = new Intent(this.activity, C_MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, "Please accept Privacy Policy use Garvoro", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Parses the cached HomeData JSON on each tap. If parsing throws or yields null, the exception
     * is caught and the tap opens nothing.
     */
    static class PrivacyPolicyClickListener implements View.OnClickListener {
        public final C_LoginActivity activity;

        public PrivacyPolicyClickListener(C_LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            try {
                Intent intent = new Intent(this.activity, C_WebViewActivity.class);
                String homeData = C_Prefs.getInstance().getString("HomeData");
                intent.putExtra("URL", new Gson().fromJson(homeData, C_MainResponsModel.class).getPrivacypolicyUrl());
                intent.putExtra("Title", this.activity.getResources().getString(R.string.privacy_policy));
                intent.putExtra("Source", "UserConsent");
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Follows the same path as PrivacyPolicyClickListener, but uses the conditions URL and the
     * terms title.
     */
    static class TermsClickListener implements View.OnClickListener {
        public final C_LoginActivity activity;

        public TermsClickListener(C_LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            try {
                Intent intent = new Intent(this.activity, C_WebViewActivity.class);
                String homeData = C_Prefs.getInstance().getString("HomeData");
                intent.putExtra("URL", new Gson().fromJson(homeData, C_MainResponsModel.class).getConditionUrl());
                intent.putExtra("Title", this.activity.getResources().getString(R.string.terms_of_use));
                intent.putExtra("Source", "UserConsent");
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs on the main thread once Firebase finishes. On success it copies profile data into
     * requestModel and hands it on; otherwise it dismisses the dialog and signs out of both
     * services.
     */
    static class FirebaseSignInListener implements OnCompleteListener<AuthResult> {
        public final C_LoginActivity activity;

        public FirebaseSignInListener(C_LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onComplete(Task<AuthResult> task) {
            boolean isSuccessful;
            try {
                isSuccessful = task.isSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                if (isSuccessful) {
                    // The user is read before signOut, because getCurrentUser returns null once
                    // Firebase is signed out.
                    FirebaseUser user = this.activity.firebaseAuth.getCurrentUser();
                    // Signing out of both services at once leaves the app with no Firebase or
                    // Google session; only the fields copied into requestModel carry forward.
                    FirebaseAuth.getInstance().signOut();
                    this.activity.googleSignInClient.signOut();
                    if (user.getEmail() != null) {
                        this.activity.requestModel.setEmailId(user.getEmail());
                    }

                    if (user.getPhotoUrl() != null) {
                        // The size suffix is raised, e.g. ".../photo=s96-c" becomes ".../photo=s256-c".
                        this.activity.requestModel.setProfileImage(user.getPhotoUrl().toString().trim().replace("s96-c", "s256-c"));
                    }

                    String[] nameParts;
                    // Only the first two space-separated words are used, so "First Last" gives
                    // "First" and "Last". A name with no space goes whole into the first name with
                    // an empty last name, and a null name gives two empty strings.
                    if (user.getDisplayName() != null && user.getDisplayName().trim().contains(" ")) {
                        nameParts = user.getDisplayName().trim().split(" ");
                        this.activity.requestModel.setFirstName(nameParts[0]);
                        this.activity.requestModel.setLastName(nameParts[1]);
                    } else {
                        this.activity.requestModel.setFirstName(user.getDisplayName() == null ? "" : user.getDisplayName());
                        this.activity.requestModel.setLastName("");
                    }

                    // The dialog is dismissed before the activity and the filled requestModel are
                    // handed to C_LoginApiCallAsync.
                    C_Constant.dismissProgressDialog();
                    new C_LoginApiCallAsync(this.activity, this.activity.requestModel);
                    return;
                }

                C_Constant.dismissProgressDialog();
                FirebaseAuth.getInstance().signOut();
                this.activity.googleSignInClient.signOut();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
