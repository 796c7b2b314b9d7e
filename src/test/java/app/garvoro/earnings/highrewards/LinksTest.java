/*
 * Checks what home items open when tapped: a page in C_WebViewActivity, the offerwall web dialog
 * that C_Constant holds in webDialog and webView, and app or store links that the dialog's WebView
 * client receives. An item is located by its visible title with find, a depth-first search of the
 * view tree, and tap then climbs to its RecyclerView row so that the row itself is clicked. The
 * timed behaviour is driven with idleFor on the main looper clock: the offerwall dialog closes
 * itself after 8 seconds, and a second tap within one second is ignored.
 */
package app.garvoro.earnings.highrewards;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ProfileActivity;
import app.garvoro.earnings.highrewards.Activitys.C_TaskListActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WebViewActivity;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

public class LinksTest extends AppTestBase {

    /**
     * Removes the API path from the base URL so that page URLs can be built from the bare host. It
     * throws NullPointerException if the property is not set.
     */
    private static String host() {
        return System.getProperty("highrewards.baseUrl").replace("/App/api101/", "");
    }

    private C_MainActivity home() throws Exception {
        C_MainActivity main = signIn("ann@example.com", "Ann Lee", "");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // lays the lists out
        return main;
    }

    /** Taps the home item shown under this title. */
    private static void tap(View root, String title) {
        // find returns null when no view shows the title, and the loop below then throws
        // NullPointerException rather than clicking some other view.
        View item = find(root, title);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
    }

    private static View find(View view, String text) {
        // The whole text must match exactly, so a title that only contains the wanted words is not
        // a hit.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // Children are searched in order and the first match wins, so a title that appears twice
        // on screen always resolves to the earlier one.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void code3OpensWebPageAndCode15TheOfferwallDialog() throws Exception {
        C_MainActivity main = home();
        tap(main.contentContainer, "How it works");
        C_WebViewActivity page = follow(main, C_WebViewActivity.class);
        assertEquals("How it works", page.title.getText().toString());
        assertEquals(host() + "/page/guide", shadowOf(page.webView).getLastLoadedUrl());
        // Calling the client directly acts like a link tapped inside the page, and the check shows
        // the link is loaded in the same WebView.
        page.webView.getWebViewClient().shouldOverrideUrlLoading(page.webView, host() + "/page/terms");
        assertEquals(host() + "/page/terms", shadowOf(page.webView).getLastLoadedUrl());

        // The one-second wait gets past the guard that drops a second tap within a second of the
        // first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(main.contentContainer, "Offerwall");
        assertTrue(C_Constant.webDialog.isShowing());
        assertEquals(host() + "/page/offerwall", shadowOf(C_Constant.webView).getLastLoadedUrl());
        // A store link from the page leaves the dialog when it closes itself after 8 seconds.
        C_Constant.webView.getWebViewClient().shouldOverrideUrlLoading(C_Constant.webView, "market://details?id=com.example.game");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        // When the dialog closes itself, webDialog is set back to null and is not merely hidden.
        assertNull(C_Constant.webDialog);
        assertEquals("market://details?id=com.example.game", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void offerwallIntentLinkOpensItsAppOnceAndTheDialogResets() throws Exception {
        C_MainActivity main = home();
        // Registers an installed activity that handles the examplegame scheme, so the intent: link
        // below can resolve to an app.
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("examplegame");
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        packages.addActivityIfNotPresent(game);
        packages.addIntentFilterForActivity(game, filter);

        tap(main.contentContainer, "Offerwall");
        C_Constant.webView.getWebViewClient().shouldOverrideUrlLoading(C_Constant.webView, "intent://play#Intent;scheme=examplegame;package=com.example.game;end");
        // The intent: link is parsed, and its scheme and path become the data of the activity that
        // is started.
        assertEquals("examplegame://play", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(main).getNextStartedActivity()); // not opened a second time

        // An app that is not installed leaves its web fallback; the dialog still resets when it closes.
        tap(main.contentContainer, "Offerwall");
        C_Constant.webView.getWebViewClient().shouldOverrideUrlLoading(C_Constant.webView, "intent://play#Intent;scheme=othergame;package=com.example.other;S.browser_fallback_url=https%3A%2F%2Fexample.com%2Fother;end");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(C_Constant.webDialog);
        // pendingUrl is reset to the empty string when the dialog closes, even though no app
        // handled the link.
        assertEquals("", C_Constant.pendingUrl);
    }

    @Test
    public void secondTapWithinOneSecondIsIgnored() throws Exception {
        C_MainActivity main = home();
        // A frame drawn while the clock runs (an image may still arrive) would move it 15 ms on.
        ShadowChoreographer.setPaused(true);
        // Three taps within 999 ms of the first should start only one page.
        tap(main.contentContainer, "How it works");
        tap(main.contentContainer, "How it works");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        tap(main.contentContainer, "How it works");
        // Only the first tap started an activity, because the second and third fell inside the
        // one-second guard.
        assertEquals(C_WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        // One more millisecond makes a full 1000 ms since the first tap, so the next tap is
        // accepted and opens the page.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        tap(main.contentContainer, "How it works");
        follow(main, C_WebViewActivity.class);
    }

    @Test
    public void topAdOpensItsScreen() throws Exception {
        C_MainActivity main = home();
        main.profileTab.performClick();
        C_ProfileActivity profile = follow(main, C_ProfileActivity.class);
        // The ad layout is filled from the user profile, so the checks wait until it has loaded.
        idleUntil(() -> profile.userProfile != null);
        View ad = profile.findViewById(R.id.topAdImage);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.topAdsLayout).getVisibility());
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        // The top ad used here leads to the task list screen.
        follow(profile, C_TaskListActivity.class);
    }
}
