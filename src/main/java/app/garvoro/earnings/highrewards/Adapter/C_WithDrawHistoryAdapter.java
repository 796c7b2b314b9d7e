/*
 * Shows withdrawal history as one card per wallet item, each with an icon, title, dates, points
 * and a status icon, plus optional transaction ID, mobile number, ticket, comment and coupon rows.
 * The holder binds its views and click handlers once. onBindViewHolder then sets every field from
 * the item at the position and hides rows whose value is null or empty. Because holders are
 * recycled, most branches set a view in both the present and the absent case. Taps go through
 * ListItemClick: the whole card without a position, and the action area, ticket button and
 * transaction button with the adapter position.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Models.C_WalletListItemModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class C_WithDrawHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final C_WithDrawHistoryAdapter.ListItemClick listener;
    /**
     * Held as given to the constructor. The adapter only reads it by position and never adds or
     * removes items.
     */
    public final
    List<C_WalletListItemModel> items;
    public final Context context;
    public final LayoutInflater inflater;

    /**
     * onItemClick carries no position. The other three receive getAdapterPosition(), which is
     * RecyclerView.NO_POSITION (-1) while the holder is not bound to an item.
     */
    public interface ListItemClick {
        void onItemClick();

        void onTicketClick(int pos);

        void onActionClick(int pos);

        void onExtraClick(int pos);
    }

    public C_WithDrawHistoryAdapter(Context context, ArrayList<C_WalletListItemModel> items, ListItemClick listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedImageView icon;
        public final ImageView statusIcon;
        public final TextView title, mobileNo, txnId, entryDate, deliveryDate, comment, pointsText, pointsLabel, couponCode;
        public final ProgressBar progressBar;
        public final LottieAnimationView animationView;
        public final TextView ticketButton;
        public final LinearLayout ticketLayout, mobileLayout, deliveryLayout, couponLayout, txnLayout;

        ListViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.home_progess_bar);
            icon = view.findViewById(R.id.dialog_item_icon);
            animationView = view.findViewById(R.id.dialog_item_icon_lottie);
            title = view.findViewById(R.id.dialog_item_title);
            entryDate = view.findViewById(R.id.delivery_entry_date);
            couponLayout = view.findViewById(R.id.lin_coupon_code);
            RelativeLayout historyButton = view.findViewById(R.id.w_history_button);
            couponCode = view.findViewById(R.id.w_coupon_code);
            txnId = view.findViewById(R.id.delivery_txn_id);
            deliveryDate = view.findViewById(R.id.delivery_delivery_date);
            mobileNo = view.findViewById(R.id.mobile_no);
            LinearLayout actionLayout = view.findViewById(R.id.lin_action_btn);
            mobileLayout = view.findViewById(R.id.delivery_mobile_no);
            pointsText = view.findViewById(R.id.tv_rs_points);
            pointsLabel = view.findViewById(R.id.tv_rs_points_label);
            statusIcon = view.findViewById(R.id.status_iv_icon);
            comment = view.findViewById(R.id.history_comment);
            ticketButton = view.findViewById(R.id.tv_ticket_action);
            TextView txnDialogButton = view.findViewById(R.id.txn_dialog_button);
            ticketLayout = view.findViewById(R.id.lin_ticket_act);
            deliveryLayout = view.findViewById(R.id.delivery_lin_layout);
            txnLayout = view.findViewById(R.id.lin_txn_id);
            // Click handlers are attached once per holder and read the position at click time, so
            // they stay correct after the holder is rebound to another row.
            view.setOnClickListener(this);
            actionLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onActionClick(getAdapterPosition());
                }
            });
            ticketButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onTicketClick(getAdapterPosition());
                }
            });
            txnDialogButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onExtraClick(getAdapterPosition());
                }
            });
        }

        public void onClick(View view) {
            listener.onItemClick();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false since RecyclerView attaches the card itself.
        View view = inflater.inflate(R.layout.c_history_list_view, parent, false);
        return new C_WithDrawHistoryAdapter.ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListViewHolder holder = (ListViewHolder) viewHolder;
        // A null icon hides both icon views and the spinner.
        if (items.get(position).getIcon() != null) {
            // Icons containing .json are Lottie animations, anything else is loaded as an image
            if (items.get(position).getIcon().contains(".json")) {
                holder.icon.setVisibility(View.GONE);
                holder.animationView.setVisibility(View.VISIBLE);
                holder.animationView.setAnimationFromUrl((items.get(position).getIcon()));
                // Animations loop forever. The spinner is hidden at once rather than waiting for
                // the animation to load.
                holder.animationView.setRepeatCount(ValueAnimator.INFINITE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.animationView.setVisibility(View.GONE);
                // The spinner is hidden when the load ends. Returning false keeps Glide's default
                // target handling.
                Glide.with(context).load((items.get(position).getIcon())).addListener(new RequestListener<Drawable>() {
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.icon);
            }
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.animationView.setVisibility(View.GONE);
        }

        // A null title becomes an empty string so a recycled card does not keep the previous row's
        // text.
        if (items.get(position).getTitle() != null) {
            holder.title.setText(items.get(position).getTitle());
        } else {
            holder.title.setText("");
        }
        // The transaction row and its text are hidden together when the ID is null or empty; for
        // example, "" hides both.
        if (items.get(position).getTxnID() == null || items.get(position).getTxnID().isEmpty()) {
            holder.txnLayout.setVisibility(View.GONE);
            holder.txnId.setVisibility(View.GONE);
        } else {
            holder.txnLayout.setVisibility(View.VISIBLE);
            holder.txnId.setVisibility(View.VISIBLE);
            holder.txnId.setText(items.get(position).getTxnID());
        }
        // Mobile and ticket rows appear only when a mobile number is present and the withdraw type
        // equals "10". getWithdraw_type() must then be non-null, since equals is called on it.
        if (items.get(position).getMobileNo() != null) {
            if (items.get(position).getWithdraw_type().equals("10")) {
                holder.mobileLayout.setVisibility(View.VISIBLE);
                holder.ticketLayout.setVisibility(View.VISIBLE);
                // A ticket ID that is null, empty or "0" counts as no ticket and offers to raise
                // one. Any other value, such as "17", offers to check its status.
                if (C_Constant.isNullOrEmpty(items.get(position).getRaisedTicketId()) || items.get(position).getRaisedTicketId().equals("0")) {
                    holder.ticketButton.setText("Raise a Ticket");
                } else {
                    holder.ticketButton.setText("Check Ticket Status");
                }
                holder.mobileNo.setText(items.get(position).getMobileNo());
            } else {
                holder.ticketLayout.setVisibility(View.GONE);
                holder.mobileLayout.setVisibility(View.GONE);
            }
        } else {
            holder.ticketLayout.setVisibility(View.GONE);
            holder.mobileLayout.setVisibility(View.GONE);
        }

        if (items.get(position).getEntryDate() != null) {
            // The raw date is passed through C_Constant.formatDate for display. A null date leaves
            // the field blank.
            holder.entryDate.setText(C_Constant.formatDate(items.get(position).getEntryDate()));
        } else {
            holder.entryDate.setText("");
        }
        if (!C_Constant.isNullOrEmpty(items.get(position).getDeliveryDate())) {
            holder.deliveryLayout.setVisibility(View.VISIBLE);
            String deliveryDate = C_Constant.formatDate(items.get(position).getDeliveryDate());
            holder.deliveryDate.setText(deliveryDate);
        } else {
            holder.deliveryLayout.setVisibility(View.GONE);
        }

        if (!C_Constant.isNullOrEmpty(items.get(position).getPoints())) {
            holder.pointsText.setText(items.get(position).getPoints());
            // The label is plural only above 1, so "1" and "0" give "Point" and "5" gives
            // "Points". The value must parse as an int, because parseInt throws
            // NumberFormatException on text such as "5.5".
            String pointsLabel = Integer.parseInt(items.get(position).getPoints()) > 1 ? "Points" : "Point";
            holder.pointsLabel.setText(pointsLabel);
        } else {
            holder.pointsText.setText("");
            holder.pointsLabel.setText("");
        }

        if (!C_Constant.isNullOrEmpty(items.get(position).getIsDeliverd())) {
            // Padding is cleared first because only status "1" adds padding, and a recycled holder
            // may still carry it from an earlier row.
            holder.statusIcon.setPadding(0, 0, 0, 0);
            // matches takes a regex, but each literal digit pattern matches only that exact
            // one-character string. Any other status value leaves the image unchanged.
            if (items.get(position).getIsDeliverd().matches("1")) {
                holder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_success));
                // The same dimension is applied on all four sides.
                holder.statusIcon.setPadding(context.getResources().getDimensionPixelSize(R.dimen.mobi_50x), context.getResources().getDimensionPixelSize(R.dimen.mobi_50x), context.getResources().getDimensionPixelSize(R.dimen.mobi_50x), context.getResources().getDimensionPixelSize(R.dimen.mobi_50x));
            } else if (items.get(position).getIsDeliverd().matches("0")) {
                holder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_pending));
            } else if (items.get(position).getIsDeliverd().matches("2")) {
                holder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_onhold_res));
            } else if (items.get(position).getIsDeliverd().matches("3")) {
                holder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_cancel));
            }
        }

        // Comment and coupon rows follow the same rule: shown with their text when non-empty,
        // otherwise GONE.
        if (!C_Constant.isNullOrEmpty(items.get(position).getComment())) {
            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setText(items.get(position).getComment());
        } else {
            holder.comment.setVisibility(View.GONE);
        }

        if (!C_Constant.isNullOrEmpty(items.get(position).getCouponeCode())) {
            holder.couponLayout.setVisibility(View.VISIBLE);
            String couponCode = items.get(position).getCouponeCode();
            holder.couponCode.setText(couponCode);
        } else {
            holder.couponLayout.setVisibility(View.GONE);
        }
    }
}
