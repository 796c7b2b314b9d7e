/*
 * Loads the options of one withdrawal type into a two-column grid and redeems points for the
 * option the user taps. onCreate starts C_WithdrawalSubListAsync with the "type" extra, and its
 * reply arrives in showSubTypeResponse. That method sets inputType, sets the account field's hint
 * and keyboard, and fills subItems. A tap sets selectedItem and reveals the account field. The
 * redeem button then checks the typed account with isValidAccount against that inputType and
 * starts C_RedeemWalletPointsAsync. showRedeemResult takes the redeem reply and, on success,
 * stores the new balance and resets the form.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Adapter.C_WithdrawalSubListAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_RedeemWalletPointsAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_WithdrawalSubListAsync;
import app.garvoro.earnings.highrewards.Models.C_RedeemPointsModel;
import app.garvoro.earnings.highrewards.Models.C_WithDrawalSubListModel;
import app.garvoro.earnings.highrewards.Models.C_WithdrawSubListItemModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import java.util.ArrayList;

/**
 * Options of one withdrawal type (extras "type" and "title"). A chosen option asks for the account
 * the type pays to, then redeems its points.
 */
public class C_WithdrawSubTypeActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleText, balanceText, selectedText, redeemButton;
    public RecyclerView subTypeRecyclerView;
    public LinearLayout accountLayout;
    public EditText accountEdit;
    /**
     * Owned by this activity; it is cleared and refilled in place on each list reply, and read by
     * position when an option is tapped.
     */
    public final ArrayList<C_WithdrawSubListItemModel> subItems = new ArrayList<>();
    /**
     * Null until an option is tapped and null again after a successful redeem; while it is null
     * the redeem button does nothing.
     */
    public C_WithdrawSubListItemModel selectedItem;
    /**
     * "1" mobile number, "2" UPI id, "3" e-mail, as the server names it for this type.
     */
    public String inputType = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_activity_withdraw_sub_type);

        backButton = findViewById(R.id.backButton);
        titleText = findViewById(R.id.titleText);
        balanceText = findViewById(R.id.balanceText);
        subTypeRecyclerView = findViewById(R.id.subTypeRecyclerView);
        accountLayout = findViewById(R.id.accountLayout);
        selectedText = findViewById(R.id.selectedText);
        accountEdit = findViewById(R.id.accountEdit);
        redeemButton = findViewById(R.id.redeemButton);

        titleText.setText(getIntent().getStringExtra("title"));
        // Shows the stored balance string at once; on this screen it changes only when a
        // successful redeem reply carries a new value.
        balanceText.setText(C_Prefs.getInstance().getEarningPointString());

        backButton.setOnClickListener(v -> onBackPressed());

        // Redeem needs a tapped option and an account that passes isValidAccount. A failed check
        // toasts the field's hint, so the message follows the hint chosen in showSubTypeResponse,
        // for example "Enter mobile number" for type "1".
        redeemButton.setOnClickListener(v -> {
            if (selectedItem == null) {
                return;
            }
            // Trimmed so that surrounding spaces neither fail the full-match patterns nor reach
            // the server.
            String account = accountEdit.getText().toString().trim();
            if (!isValidAccount(account)) {
                Toast.makeText(this, accountEdit.getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
            // Sends the tapped option's id and its getMinPoint value together with the typed
            // account.
            new C_RedeemWalletPointsAsync(this, selectedItem.getId(), account, selectedItem.getMinPoint());
        });

        // Requested only after every view and listener is set up, because the reply writes into
        // accountEdit and subTypeRecyclerView.
        new C_WithdrawalSubListAsync(this, getIntent().getStringExtra("type"));
    }

    public final boolean isValidAccount(String account) {
        if (account.isEmpty()) {
            return false;
        }
        if ("1".equals(inputType)) {
            return C_Constant.phonePattern.matcher(account).matches();
        } else if ("3".equals(inputType)) {
            return Patterns.EMAIL_ADDRESS.matcher(account).matches();
        }
        return true;
    }

    public final void showSubTypeResponse(C_WithDrawalSubListModel model) {
        // A null type becomes "", so the comparisons here and in isValidAccount stay valid and the
        // field keeps its current hint and keyboard.
        inputType = model.getInputType() == null ? "" : model.getInputType();
        if ("1".equals(inputType)) {
            accountEdit.setHint("Enter mobile number");
            accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("2".equals(inputType)) {
            accountEdit.setHint("Enter UPI id");
            accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("3".equals(inputType)) {
            accountEdit.setHint("Enter e-mail address");
            accountEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // Cleared first so that a repeated reply replaces the options instead of adding to them; a
        // null data list leaves the grid empty.
        subItems.clear();
        if (model.getData() != null) {
            subItems.addAll(model.getData());
        }
        subTypeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        subTypeRecyclerView.setAdapter(new C_WithdrawalSubListAdapter(this, subItems, position -> {
            // A negative position, such as RecyclerView.NO_POSITION (-1), is ignored, so
            // subItems.get is never called with it.
            if (position < 0) {
                return;
            }
            selectedItem = subItems.get(position);
            // Example: an option titled "Gift" with minimum 500 reads "Gift (500 points)".
            selectedText.setText(selectedItem.getTitle() + " (" + selectedItem.getMinPoint() + " points)");
            // The account field stays hidden until an option is chosen, and a successful redeem
            // hides it again.
            accountLayout.setVisibility(View.VISIBLE);
        }));
    }

    /**
     * Any status other than "1" shows the server's message and keeps both the selection and the
     * typed account, so the user can press redeem again.
     */
    public final void showRedeemResult(C_RedeemPointsModel model) {
        if (!"1".equals(model.getStatus())) {
            C_Constant.showAlertDialog(this, getString(R.string.msg_app_name), model.getMessage(), false);
            return;
        }
        // An empty value keeps the old balance, both in the prefs and on screen.
        if (!C_Constant.isNullOrEmpty(model.getEarningPoint())) {
            C_Prefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
            balanceText.setText(model.getEarningPoint());
        }
        // Clearing the selection makes the redeem button inert until another option is tapped.
        accountEdit.setText("");
        accountLayout.setVisibility(View.GONE);
        selectedItem = null;

        C_Constant.showAlertDialog(this, "Redeem Successful", model.getMessage(), false);
        // The rating request opens over the success message.
        C_Constant.showRatingDialog(this);
    }

    /**
     * Asked after a low rating: the confirm button opens the contact form.
     */
    public final void openAlertDialog(String title, String message) {
        // Any exception while building or showing the dialog is only printed, and nothing else
        // happens.
        try {
            // A light full-screen theme with a transparent background and no title, so only the
            // message layout is seen.
            Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.layout_message_dialog);
            // Not cancelable, so only Yes or No closes it.
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.titleTv)).setText(title);
            ((TextView) dialog.findViewById(R.id.messageTv)).setText(message);
            dialog.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
            dialog.findViewById(R.id.iImg).setVisibility(View.GONE);
            TextView confirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);
            confirmBtn.setText("Yes");
            confirmBtn.setOnClickListener(v -> {
                dialog.dismiss();
                // The dialog is dismissed before the contact form opens with the title "Contact
                // Us".
                startActivity(new Intent(this, C_FeedBackActivity.class).putExtra("title", "Contact Us"));
            });
            TextView cancelBtn = dialog.findViewById(R.id.dialogCancelBtn);
            cancelBtn.setText("No");
            cancelBtn.setOnClickListener(v -> dialog.dismiss());
            // Skipped while the activity is finishing, when its window may no longer accept a
            // dialog.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
