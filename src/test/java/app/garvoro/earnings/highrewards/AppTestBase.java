/*
 * Base for the app's Robolectric tests. Each test starts a fresh BackendServer and points the
 * highrewards.baseUrl property at it, and resets static state that outlives a test. It also offers
 * helpers to start and follow activities, sign in through the real login screen, call the server
 * directly and gather visible text. Network replies are handled by idling the main looper, and
 * replies fetched with post are decrypted with the app's C_AES_Cipher.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.garvoro.earnings.highrewards.Activitys.C_LoginActivity;
import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Base of the app's tests: the server stand-in on 127.0.0.1, the app's base URL pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    protected final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        int port = server.start(0);
        System.setProperty("highrewards.baseUrl", "http://127.0.0.1:" + port + "/App/api101/");
        // A fresh process: the tap guard's last time is from an earlier test's clock, which restarts per test.
        app.garvoro.earnings.highrewards.Utils.C_Constant.lastClickTime = 0;
        // Likewise C_Prefs keeps an earlier test's preferences object (Robolectric resets the files, not statics).
        C_Prefs.getInstance().preferences.edit().clear().apply();
        // And FileProvider caches its roots, which lie in an earlier test's data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // get(null) reads the static field, and setAccessible lets the test read it whatever its
        // access level.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the paused main looper until the condition holds (network replies arrive on it). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A fixed 15-second budget measured in wall-clock time, since the looper's clock is
        // simulated.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs only what is due now on the main looper; the sleep then gives server and
            // network threads time to deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Follows the activity that `from` started last, which must be of the given type. */
    public <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        // The wait is needed because the start may happen only after a network reply is handled on
        // the looper.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Unlike the peek above, getNextStartedActivity consumes the intent, so a later follow
        // sees another one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** The account picker's result, the host's part of Google Sign-In: an account with an ID token. */
    public static Intent pickedAccount(String email, String name) {
        // A null name drops the name member, leaving only email and an empty picture in the
        // claims.
        String claims = "{\"email\":\"" + email + "\"," + (name == null ? "" : "\"name\":\"" + name + "\",") + "\"picture\":\"\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The token is three dot-joined parts: base64url of an alg none header, base64url of the
        // claims, and the literal sig, unpadded as JWT segments are.
        String token = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(email, token, email, name, name, "",
                (Uri) null, Long.MAX_VALUE / 2000, String.valueOf(name), new HashSet<>());
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /**
     * Signs in from the sign-in screen as the user would: consent, referral code, the sign-in
     * panel, then the account picker's result. Returns the home screen the app opens, once its
     * sections are in.
     */
    public C_MainActivity signIn(String email, String name, String referralCode) throws Exception {
        C_LoginActivity login = start(C_LoginActivity.class, new Intent());
        login.consentCheckBox.setChecked(true);
        login.referralCodeInput.setText(referralCode);
        login.findViewById(R.id.layout_referral_panel).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("the account picker was not opened", picker);
        // This also drains the picker from the plain started-activity queue, so follow below finds
        // the main activity rather than the picker.
        shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, pickedAccount(email, name));
        C_MainActivity main = follow(login, C_MainActivity.class);
        // Waits for the first child in contentContainer, the sign that the home screen's sections
        // have arrived.
        idleUntil(() -> main.contentContainer.getChildCount() > 0);
        return main;
    }

    /**
     * Signs the user up on the server stand-in as another device would, and signs up `friends` users with
     * the user's referral code, each earning the user the referral bonus (a history row of its own); then
     * signs in through the app.
     */
    public C_MainActivity signInWithFriends(String email, int friends) throws Exception {
        String token = post("KAKAKAKA", "{\"ERTY546TEG\":\"" + email + "\"}", "")
                .getAsJsonObject("userDetails").get("userToken").getAsString();
        String code = post("WARRIOR", "{}", token).get("referralCode").getAsString();
        for (int i = 0; i < friends; i++) {
            // Example with friends set to 2: accounts friend0.<email> and friend1.<email>, named
            // Friend0 and Friend1, each sent with the user's code and an empty token.
            post("KAKAKAKA", "{\"ERTY546TEG\":\"friend" + i + "." + email + "\",\"ETEWRTY\":\"Friend" + i + "\",\"GYERTERG\":\"" + code + "\"}", "");
        }
        // The app then signs in with the same email, so it meets the account already set up on the
        // server, this time with an empty referral code.
        return signIn(email, "Ann Lee", "");
    }

    /** One request straight to the server stand-in (plain JSON details); the decrypted reply. */
    public static JsonObject post(String endpoint, String details, String token) throws Exception {
        // The endpoint name is appended to the base URL set in startServer, so post works only
        // after that has run.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("highrewards.baseUrl") + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Token", token);
        c.getOutputStream().write(("details=" + URLEncoder.encode(details, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply is JSON with an encrypt member, and its decrypted bytes are parsed in turn as
        // UTF-8 JSON.
        String plain = new String(C_AES_Cipher.decrypt(JsonParser.parseString(reply).getAsJsonObject().get("encrypt").getAsString()), StandardCharsets.UTF_8);
        return JsonParser.parseString(plain).getAsJsonObject();
    }

    /** Every visible text under the view. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // An invisible or gone view cuts off its whole subtree, even children that are visible
        // themselves.
        if (view.getVisibility() == View.VISIBLE) {
            // Empty texts are skipped, so no blank lines appear, and each text ends with a
            // newline.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
