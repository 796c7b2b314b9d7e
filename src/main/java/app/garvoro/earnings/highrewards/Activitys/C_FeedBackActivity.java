/*
 * Runs one screen in two modes. With a ticketId extra the form is hidden and
 * C_GetTicketDetailsAsync fills the ticket view through showTicketDetails. Without one the user
 * writes a message, optionally picks an image through the gallery and onActivityResult, and
 * submits with C_SubmitFeedbackAsync. The reply reaches showSubmitResult, which hands the new
 * ticket id back to the caller. The title, withdrawId and transactionId read in onCreate are sent
 * with the message, and imageFile is shared between the picker and the submit button.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.garvoro.earnings.highrewards.ApiCall.C_GetTicketDetailsAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_SubmitFeedbackAsync;
import app.garvoro.earnings.highrewards.Models.C_HelpFAQAModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Contact us / raise a ticket / check a ticket. Extras: "title"; "withdrawId" and "transactionId"
 * for a withdrawal's ticket; "ticketId" to show an existing ticket instead of the form. A sent
 * ticket ends the screen with RESULT_OK and the extra "ticketId".
 */
public class C_FeedBackActivity extends AppCompatActivity {
    /**
     * Request code tying the gallery pick to onActivityResult.
     */
    public static final int PICK_IMAGE = 101;
    public ImageView backButton, pickedImage, ticketImage;
    public TextView titleText, pickImageButton, submitButton, ticketIdText, questionText, answerText;
    public EditText emailInput, messageInput;
    public LinearLayout formLayout, ticketLayout;
    public String title, withdrawId, transactionId, ticketId;
    /**
     * The picked image sent with the message; null sends none.
     */
    public File imageFile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_activity_feedback);

        backButton = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tvTitle);
        formLayout = findViewById(R.id.layForm);
        emailInput = findViewById(R.id.etEmail);
        messageInput = findViewById(R.id.etMessage);
        pickedImage = findViewById(R.id.ivPickedImage);
        pickImageButton = findViewById(R.id.tvPickImage);
        submitButton = findViewById(R.id.tvSubmit);
        ticketLayout = findViewById(R.id.layTicket);
        ticketIdText = findViewById(R.id.tvTicketId);
        questionText = findViewById(R.id.tvQuestion);
        answerText = findViewById(R.id.tvAnswer);
        ticketImage = findViewById(R.id.ivTicketImage);

        title = getIntent().getStringExtra("title");
        withdrawId = getIntent().getStringExtra("withdrawId");
        transactionId = getIntent().getStringExtra("transactionId");
        ticketId = getIntent().getStringExtra("ticketId");
        // A missing title extra sets null here, which shows an empty header.
        titleText.setText(title);
        backButton.setOnClickListener(v -> onBackPressed());

        // The ticket view is not made visible here; showTicketDetails does that once the server
        // answers.
        if (!C_Constant.isNullOrEmpty(ticketId)) {
            formLayout.setVisibility(View.GONE);
            new C_GetTicketDetailsAsync(this, ticketId);
        }

        // The gallery result comes back through onActivityResult with this code.
        pickImageButton.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE));
        submitButton.setOnClickListener(v -> {
            String message = messageInput.getText().toString().trim();
            // Only the message is required. The email may be left empty, and withdrawId and
            // transactionId stay null when the screen was not opened for a withdrawal.
            if (message.length() == 0) {
                Toast.makeText(C_FeedBackActivity.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
                return;
            }
            new C_SubmitFeedbackAsync(C_FeedBackActivity.this, title, emailInput.getText().toString().trim(), message, withdrawId, transactionId, imageFile);
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a uri are ignored, so a
        // previously picked image stays in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The content uri is turned into a file path because the request sends a File. A uri
            // that cannot be resolved keeps the earlier image, if any.
            String path = C_Constant.getPathFromUri(this, data.getData());
            if (path != null) {
                imageFile = new File(path);
                pickedImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(imageFile).into(pickedImage);
            } else {
                Toast.makeText(this, "Unable to read this image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void showTicketDetails(C_HelpFAQAModel model) {
        ticketLayout.setVisibility(View.VISIBLE);
        ticketIdText.setText("Ticket ID: " + model.getTicketId());
        questionText.setText(model.getQuestion());
        // The answer row appears only once the ticket has an answer.
        if (!C_Constant.isNullOrEmpty(model.getAnswer())) {
            answerText.setText(model.getAnswer());
            answerText.setVisibility(View.VISIBLE);
        }
        // The image row appears only when the ticket carries an image url.
        if (!C_Constant.isNullOrEmpty(model.getImage())) {
            ticketImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(model.getImage()).into(ticketImage);
        }
    }

    /**
     * The ticket was stored: the caller gets its id, and OK on the server's message closes the
     * screen.
     */
    public final void showSubmitResult(C_HelpFAQAModel model) {
        // The result is set before the dialog so it is already in place when confirming the dialog
        // closes the screen.
        setResult(RESULT_OK, new Intent().putExtra("ticketId", model.getTicketId()));
        C_Constant.showAlertDialog(this, title, model.getMessage(), true);
    }
}
