/*
 * Covers the refer screen C_ReferActivity, opened from the home screen once the server's refer
 * data has arrived, along with its two-tab history and sharing. A second account signed in with
 * the first one's code makes a referral that shows in the counts and in both history tabs. The
 * history tabs page in more rows on scroll, and a next page asked for twice is added only once.
 * Sharing saves the image once and sends it through the app's provider, and with an empty
 * shareImage it sends plain text from a restarted server.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ReferActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ReferHistoryActivity;
import app.garvoro.earnings.highrewards.Fragment.C_ReferPointHistoryFragment;
import app.garvoro.earnings.highrewards.Fragment.C_ReferUsersHistoryFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

public class ReferTest extends AppTestBase {

    /** Opens the refer tab from the home screen and waits for the server's refer data. */
    private C_ReferActivity openRefer(C_MainActivity main) throws Exception {
        main.findViewById(R.id.layReferral).performClick();
        C_ReferActivity refer = follow(main, C_ReferActivity.class);
        idleUntil(() -> refer.referResponse != null);
        return refer;
    }

    @Test
    public void referredSignInShowsInBothHistoryTabs() throws Exception {
        C_ReferActivity refer = openRefer(signIn("ann@example.com", "Ann Lee", ""));
        // The copied text ends with the code, so the clipboard holds more than the bare code.
        String code = refer.referralCodeText.getText().toString();
        assertEquals("0", refer.totalReferralsText.getText().toString());
        refer.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(code));

        // Signing a second account in with the first one's code records a referral, and signing
        // the first back in reloads its counts.
        signIn("bob@example.com", "Bob Ray", code);
        refer = openRefer(signIn("ann@example.com", "Ann Lee", ""));
        assertEquals("1", refer.totalReferralsText.getText().toString());
        // One referral shows an income of 100.
        assertEquals("100", refer.referralIncomeText.getText().toString());

        refer.historyButton.performClick();
        C_ReferHistoryActivity history = follow(refer, C_ReferHistoryActivity.class);
        // Each tab fragment loads its own list, so both are waited for before their views are
        // read.
        idleUntil(() -> history.adapter.pointHistoryFragment.walletList.size() == 1
                && history.adapter.usersHistoryFragment.walletList.size() == 1);
        assertEquals("Refer Income", history.tabLayout.getTabAt(0).getText().toString());
        assertTrue(texts(history.adapter.pointHistoryFragment.getView()).contains("Referral Income: Bob"));
        assertTrue(texts(history.adapter.usersHistoryFragment.getView()).contains("Bob Ray"));
    }

    /** At the end, away and back before the next page arrives: it is asked for twice. */
    private static void twiceAtTheEnd(NestedScrollView scroll) {
        // The end of the scroll is the content's height minus the view's own height. Going there,
        // back to the top and there again reaches the end twice before the next page can arrive.
        int end = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
        scroll.scrollTo(0, end);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, end);
    }

    @Test
    public void referHistoryNextPagesAreAddedOnce() throws Exception {
        signInWithFriends("eve@example.com", 11);
        C_ReferHistoryActivity history = start(C_ReferHistoryActivity.class, new Intent());
        C_ReferPointHistoryFragment income = history.adapter.pointHistoryFragment;
        C_ReferUsersHistoryFragment users = history.adapter.usersHistoryFragment;
        // The first page holds 10 rows in each tab, so the 11th row can only come from the next
        // page.
        idleUntil(() -> income.rvAllreward.getChildCount() == 10 && users.rvAllreward.getChildCount() == 10);
        twiceAtTheEnd(income.scPoint_history);
        twiceAtTheEnd(users.scUsers_history);
        idleUntil(() -> income.walletList.size() >= 11 && users.walletList.size() >= 11);
        // Idles for another half second of real time, so that a duplicate page reply would have
        // landed before the counts are checked.
        long later = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > later);
        // Exactly 11 rows shows that the page asked for twice was added once.
        assertEquals(11, income.walletList.size());
        assertEquals(11, users.walletList.size());
    }

    @Test
    public void guestSeesTheSignInPanel() {
        C_ReferActivity refer = start(C_ReferActivity.class, new Intent());
        assertEquals(View.VISIBLE, refer.loginLayout.getVisibility());
        assertEquals(View.GONE, refer.loggedInLayout.getVisibility());
    }

    @Test
    public void sharingDownloadsTheImageOnceAndSharesItThroughTheProvider() throws Exception {
        C_ReferActivity refer = openRefer(signIn("ann@example.com", "Ann Lee", ""));
        // As on a device, the public Pictures directory lies under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Granting both image permissions lets the share go straight to the download, without a
        // permission prompt.
        shadowOf(refer.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        refer.shareButton.performClick();
        // The share starts only after the image has been saved, so the test waits for a started
        // activity.
        idleUntil(() -> shadowOf(refer).peekNextStartedActivity() != null);
        // The started activity is a chooser that carries the actual share intent in EXTRA_INTENT.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI under the app's own provider authority.
        assertEquals(refer.getPackageName() + ".provider", image.getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(refer.referralCodeText.getText()));
        // The URI's last segment names the saved file in Pictures, and that file is not empty.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), image.getLastPathSegment());
        assertTrue(saved.length() > 0);

        refer.shareButton.performClick(); // the saved image is shared again at once
        share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sharingWithoutImageSendsText() throws Exception {
        // The same content with an empty share image.
        server.stop();
        // Reads the server's data file, empties the first shareImage value, writes the result to a
        // temp file, and restarts the server on it.
        String data = new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8);
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.replaceFirst("\"shareImage\": *\"[^\"]*\"", "\"shareImage\": \"\"").getBytes(StandardCharsets.UTF_8));
        server = new BackendServer();
        // Port 0 lets the server take any free port, and the base URL is pointed at that port so
        // later requests reach it.
        System.setProperty("highrewards.baseUrl", "http://127.0.0.1:" + server.start(0, file.toString()) + "/App/api101/");

        C_ReferActivity refer = openRefer(signIn("ann@example.com", "Ann Lee", ""));
        refer.shareLayout.performClick();
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Without an image, the share is plain text that still carries the referral code.
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(refer.referralCodeText.getText()));

        refer.whatsappLayout.performClick();
        // Because the messaging app is not installed, its option only shows a toast.
        assertEquals("WhatsApp is not installed in your device", ShadowToast.getTextOfLatestToast());
    }
}
