/*
 * Covers the profile screen C_ProfileActivity, reached from the home tab after signIn, and the
 * screens it leads to. The contact form C_FeedBackActivity creates a ticket and returns its id,
 * and the same activity, started with a title and ticketId, reads the ticket back. Deleting the
 * account signs the user out, and the test checks the old token with the server through post. A
 * guest profile offers sign-in and an FAQ list whose answers open on tap.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.garvoro.earnings.highrewards.Activitys.C_FAQActivity;
import app.garvoro.earnings.highrewards.Activitys.C_FeedBackActivity;
import app.garvoro.earnings.highrewards.Activitys.C_LoginActivity;
import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ProfileActivity;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {

    /**
     * Opens the profile the way a user would, from the home tab, and waits for userProfile, which
     * is only set after the screen is shown.
     */
    private C_ProfileActivity openProfile() throws Exception {
        C_MainActivity main = signIn("ann@example.com", "Ann Lee", "");
        main.profileTab.performClick();
        C_ProfileActivity profile = follow(main, C_ProfileActivity.class);
        idleUntil(() -> profile.userProfile != null);
        return profile;
    }

    @Test
    public void contactFormRaisesTicketReadBackById() throws Exception {
        C_ProfileActivity profile = openProfile();
        String shown = texts(profile.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Ann Lee") && shown.contains("ann@example.com"));
        profile.contactLayout.performClick();
        C_FeedBackActivity form = follow(profile, C_FeedBackActivity.class);
        assertEquals("Contact Us", form.titleText.getText().toString());
        // An empty message is refused at once with a toast, before the form can report any result.
        form.submitButton.performClick();
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());

        form.messageInput.setText("My points did not arrive");
        form.submitButton.performClick();
        // The form reports success by setting RESULT_OK and putting the new ticket id in its
        // result intent.
        idleUntil(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        String ticketId = shadowOf(form).getResultIntent().getStringExtra("ticketId");
        // The OK button of the success dialog is what finishes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertTrue(form.isFinishing());

        // Started with a status title and a ticketId, the same activity loads that ticket's stored
        // question by its id.
        C_FeedBackActivity status = start(C_FeedBackActivity.class, new Intent()
                .putExtra("title", "Check Ticket Status").putExtra("ticketId", ticketId));
        idleUntil(() -> status.questionText.length() > 0);
        assertEquals("Ticket ID: " + ticketId, status.ticketIdText.getText().toString());
        assertEquals("My points did not arrive", status.questionText.getText().toString());
    }

    @Test
    public void deletingAccountSignsOutAndServerForgetsToken() throws Exception {
        C_ProfileActivity profile = openProfile();
        String token = C_Prefs.getInstance().getString("userToken");
        profile.deleteAccountLayout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel must close the dialog and leave isLogin true, so the account is kept.
        confirm.findViewById(R.id.dialogCancelBtn).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(C_Prefs.getInstance().getBoolean("isLogin"));

        profile.deleteAccountLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn).performClick();
        // isLogin is cleared only after the server has answered the delete.
        idleUntil(() -> !C_Prefs.getInstance().getBoolean("isLogin"));
        follow(profile, C_LoginActivity.class);
        // The token saved before the delete is sent again, and the server's status for it is then
        // 5.
        assertEquals("5", post("BATTLE", "{}", token).get("status").getAsString());
    }

    @Test
    public void guestProfileFaqOpensAnswer() throws Exception {
        // With no sign-in, the profile shows the guest label in place of a name.
        C_ProfileActivity profile = start(C_ProfileActivity.class, new Intent());
        assertEquals("Login / Signup", profile.nameText.getText().toString());
        profile.loginText.performClick();
        assertEquals(C_LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.faqLayout.performClick();
        C_FAQActivity faq = follow(profile, C_FAQActivity.class);
        idleUntil(() -> faq.faqList.getChildCount() > 0);
        // Answers start collapsed, and clicking the third row expands it and shows its answer
        // text.
        assertFalse(texts(faq.faqList).contains("Requests are processed within 3 working days."));
        faq.faqList.getChildAt(2).performClick();
        idleUntil(() -> texts(faq.faqList).contains("Requests are processed within 3 working days."));
    }
}
