/*
 * Tests sign-in. launch starts C_SplashActivity with the manifest's launcher intent and follows it
 * to C_LoginActivity. tapSignIn types a referral code, taps the sign-in panel and returns the
 * account picker intent, or null when the code was refused before any request. A test then answers
 * that intent with a picked account through receiveResult. alert reads the showing dialog's
 * messageTv. The cases cover home after sign-in, accounts without an address or a name, referral
 * code checks and the referrer's credit, a request that cannot connect, and a status 5 reply on
 * the next start.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.garvoro.earnings.highrewards.Activitys.C_LoginActivity;
import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_SplashActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WebViewActivity;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends AppTestBase {

    private C_LoginActivity launch() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        C_LoginActivity login = follow(start(C_SplashActivity.class, launch), C_LoginActivity.class);
        shadowOf(login).getNextStartedActivityForResult(); // the splash's start is listed there too
        return login;
    }

    /** Taps the sign-in panel with this referral code; the account picker it opened, if any. */
    private static Intent tapSignIn(C_LoginActivity login, String code) {
        login.referralCodeInput.setText(code);
        login.referralLayout.performClick();
        // A start for result is recorded in both of the shadow's queues. The plain queue is popped
        // too, so that a later follow or getNextStartedActivity does not pick up the picker.
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        return picker == null ? null : picker.intent;
    }

    /** The message of the alert in front, if any. */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog exists, when the latest one is dismissed, or when it has no
        // messageTv.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.messageTv);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void signInFromLauncherOpensHome() throws Exception {
        C_LoginActivity login = launch();
        // the home data the launcher fetched gives the consent's policy its page
        login.privacyPolicyText.performClick();
        // With an empty token, the server's home reply is the guest home data. Its
        // privacypolicyUrl is therefore the URL the consent link must hand to C_WebViewActivity.
        assertEquals(post("INSTAGRAM", "{}", "").get("privacypolicyUrl").getAsString(),
                follow(login, C_WebViewActivity.class).getIntent().getStringExtra("URL"));
        assertEquals(View.VISIBLE, login.consentCheckBox.getVisibility());
        assertEquals(View.VISIBLE, login.referralLayout.getVisibility());
        login.consentCheckBox.setChecked(true);
        Intent picker = tapSignIn(login, "");
        // an account with no e-mail address still signs in
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, pickedAccount("", "Sam"));
        // The server stores an account without an address under "device:" plus the request's
        // device field, so it still gets a user and a token.
        C_MainActivity main = follow(login, C_MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(C_Prefs.getInstance().getBoolean("isLogin"));
        assertFalse(C_Prefs.getInstance().getString("userToken").isEmpty());
        idleUntil(() -> main.contentContainer.getChildCount() > 0);
        assertTrue(texts(main.contentContainer).contains("Top Tasks"));
    }

    @Test
    public void accountWithoutNameSignsIn() throws Exception {
        C_LoginActivity login = launch();
        login.consentCheckBox.setChecked(true);
        shadowOf(login).receiveResult(tapSignIn(login, ""), Activity.RESULT_OK, pickedAccount("kim@example.com", null));
        follow(login, C_MainActivity.class);
        assertTrue(C_Prefs.getInstance().getBoolean("isLogin"));
    }

    @Test
    public void referralCodeMustBeSixToTenCapitalsOrDigitsAndCreditsItsOwner() throws Exception {
        // KAKAKAKA is the server's login, and ERTY546TEG the e-mail field it reads. It creates the
        // owner, and WARRIOR (refer) then returns the owner's 8-character code.
        String ownerToken = post("KAKAKAKA", "{\"ERTY546TEG\":\"owner@example.com\"}", "")
                .getAsJsonObject("userDetails").get("userToken").getAsString();
        String code = post("WARRIOR", "{}", ownerToken).get("referralCode").getAsString();
        C_LoginActivity login = launch();
        login.consentCheckBox.setChecked(true);
        // AB12C has five characters, one short of six. It is refused on the device, so no picker
        // opens and the alert shows.
        assertNull(tapSignIn(login, "AB12C"));
        assertEquals("Please enter valid referral code", alert());
        ShadowDialog.getLatestDialog().dismiss();
        // The owner's code in lower case breaks the capitals rule and is refused the same way.
        assertNull(tapSignIn(login, code.toLowerCase()));
        assertEquals("Please enter valid referral code", alert());
        ShadowDialog.getLatestDialog().dismiss();
        // well formed but nobody's: the server's refusal is shown
        Intent picker = tapSignIn(login, "ZZ99ZZ99");
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, pickedAccount("ann@example.com", "Ann Lee"));
        idleUntil(() -> alert() != null);
        // After the server refuses the code, nothing is started and the login screen stays in
        // front.
        assertNull(shadowOf(login).getNextStartedActivity());

        signIn("ann@example.com", "Ann Lee", code);
        // 50 welcome points and 100 for the friend
        assertEquals("150", post("FGTDFH", "{}", ownerToken).get("earningPoint").getAsString());
    }

    @Test
    public void failedSignInRequestClosesTheSpinnerAndSaysSo() throws Exception {
        // Started directly rather than through the splash, so no home data is fetched first.
        C_LoginActivity login = start(C_LoginActivity.class, new Intent());
        login.consentCheckBox.setChecked(true);
        Intent picker = tapSignIn(login, "");
        // Set after the picker has opened and before the account arrives, so the sign-in request
        // is the one that finds nothing listening.
        System.setProperty("highrewards.baseUrl", "http://127.0.0.1:1/App/api101/"); // nothing listens there
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, pickedAccount("ann@example.com", "Ann Lee"));
        idleUntil(() -> alert() != null);
        assertTrue(alert().startsWith("Oops!"));
        // C_Constant.loadingDialog is static, so this checks the spinner the failed request
        // opened.
        assertFalse(C_Constant.loadingDialog.isShowing());
    }

    @Test
    public void statusFiveSignsOutKeepingHomeData() throws Exception {
        signIn("ann@example.com", "Ann Lee", "");
        // The wait lets the home data from this session reach the prefs before the account is
        // deleted.
        idleUntil(() -> !C_Prefs.getInstance().getString("HomeData").isEmpty());
        // the session ends on the server; the next start's home data request is answered with "5"
        post("BCVBCXC", "{}", C_Prefs.getInstance().getString("userToken"));
        follow(start(C_SplashActivity.class, new Intent()), C_LoginActivity.class);
        assertFalse(C_Prefs.getInstance().getBoolean("isLogin"));
        assertTrue(C_Prefs.getInstance().getString("userToken").isEmpty());
        // HomeData still holds the earlier home reply (privacypolicyUrl is one of its keys).
        // Signing out clears the login flag and the token but keeps this.
        assertTrue(C_Prefs.getInstance().getString("HomeData").contains("privacypolicyUrl"));
    }
}
