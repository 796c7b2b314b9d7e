/*
 * Shows one row per daily bonus day in a RecyclerView and passes row taps to the hosting screen.
 * The constructor takes the item list, the last claimed day and a claim mode. onBindViewHolder
 * writes each item's day id and points into all three label sets, then shows one of three layouts:
 * claimed, claim-today or not-claimed. Taps report the holder's adapter position to the listener.
 * The adapter keeps the caller's list reference rather than a copy, so later changes to that list
 * are what later binds read.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Activitys.C_DailyLoginActivity;
import app.garvoro.earnings.highrewards.Models.C_DailyBonusItemModel;
import app.garvoro.earnings.highrewards.R;

import java.util.ArrayList;
import java.util.List;

public class C_DailyLoginAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DailyLoginListItemClick listener;
    public final LayoutInflater inflater;
    /**
     * Raw list: each element is cast to C_DailyBonusItemModel inside the bind's try block, so an
     * element of another type throws ClassCastException, which that block's catch prints and
     * swallows.
     */
    public final List items;
    /**
     * Rows whose day id is at or below current_day show the claimed layout. With claimMode 1
     * (today's bonus not claimed yet) the day right after current_day shows claim-today.
     */
    public int current_day, claimMode;

    /**
     * The context is only used to obtain the inflater; the list, day and mode are stored as given.
     */
    public C_DailyLoginAdapter(C_DailyLoginActivity context, ArrayList items, int current_day, int claimMode, DailyLoginListItemClick listener) {

        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
        this.current_day =current_day;
        this.claimMode =claimMode;
    }
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        // The cast holds because onCreateViewHolder only ever creates DailyLoginViewHolder.
        final DailyLoginViewHolder myHolder = (DailyLoginViewHolder) holder;
        RelativeLayout layClaimed = myHolder.layClaimed;
        LinearLayout layNotClaimed = myHolder.layNotClaimed;
        LinearLayout layClaimToday = myHolder.layClaimToday;

        // Any exception, such as a day id that Integer.parseInt rejects, is printed and ends the
        // bind early. The labels are already set by then, but the three layouts keep whatever
        // visibility the holder had from its previous bind.
        try {
            // All three day labels and all three amount labels get the same values, so the layout
            // that is visible decides which pair the user sees.
            myHolder.txtDayClaimedCount.setText("" + ((C_DailyBonusItemModel) items.get(position)).getDay_id());
            myHolder.txtDayClaim.setText("" + ((C_DailyBonusItemModel) items.get(position)).getDay_id());
            myHolder.txtDayUnClaimed.setText("" + ((C_DailyBonusItemModel) items.get(position)).getDay_id());

            myHolder.txtClaimed.setText(((C_DailyBonusItemModel) items.get(position)).getDay_points() + " Claim Today");
            myHolder.txtAmountClaim.setText(((C_DailyBonusItemModel) items.get(position)).getDay_points() + " Claimed");
            myHolder.txtAmount.setText(((C_DailyBonusItemModel) items.get(position)).getDay_points() + " Claim");

            // When claimMode is not 1, the row for current_day + 1 gets the not-claimed layout
            // instead of claim-today. Example with current_day 3: day 4 is not-claimed, or
            // claim-today with claimMode 1; days 5 onward are not-claimed.
            if (claimMode != 1 && Integer.parseInt(((C_DailyBonusItemModel) items.get(position)).getDay_id()) == (current_day + 1) && position > 0) {
                layClaimToday.setVisibility(View.GONE);
                layNotClaimed.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(((C_DailyBonusItemModel) items.get(position)).getDay_id()) == current_day + 1) {
                layClaimToday.setVisibility(View.VISIBLE);
                layNotClaimed.setVisibility(View.GONE);
            } else {
                // Every other day, past or future, starts as not-claimed; past days are switched
                // to claimed by the check below.
                layClaimToday.setVisibility(View.GONE);
                layNotClaimed.setVisibility(View.VISIBLE);
            }

            // Days up to the current day are shown as claimed
            if (Integer.parseInt(((C_DailyBonusItemModel) items.get(position)).getDay_id()) <= current_day) {
                // This check runs after the one above, so a claimed day hides not-claimed even if
                // it was just shown. Claim-today needs no hiding here, because its day,
                // current_day + 1, never passes this test.
                layClaimed.setVisibility(View.VISIBLE);
                layNotClaimed.setVisibility(View.GONE);
            } else {
                // Reset on every bind because a recycled holder may still show the claimed layout
                // from another row.
                layClaimed.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.list_item_daily_bonus, parent, false);
        return new DailyLoginViewHolder(view);
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }

    public class DailyLoginViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RelativeLayout layClaimed;
        public final LinearLayout layNotClaimed;
        public final LinearLayout layClaimToday;
        public final TextView txtDayClaimedCount;
        public final TextView txtDayUnClaimed;
        public final TextView txtClaimed;
        public final TextView txtDayClaim;
        public final TextView txtAmountClaim;
        public final TextView txtAmount;

        public DailyLoginViewHolder(View itemView) {
            super(itemView);
            layClaimed = itemView.findViewById(R.id.rlClaimed);
            layNotClaimed = itemView.findViewById(R.id.rlUnClaimed);
            layClaimToday= itemView.findViewById(R.id.llClaimToday);
            txtDayClaimedCount = itemView.findViewById(R.id.txtDayClaimedCount);
            txtDayUnClaimed = itemView.findViewById(R.id.txtDayUnClaimed);
            txtClaimed = itemView.findViewById(R.id.txtClaimed);
            txtDayClaim = itemView.findViewById(R.id.txtDayClaim);
            txtAmountClaim = itemView.findViewById(R.id.txtAmountClaim);
            txtAmount = itemView.findViewById(R.id.txtAmount);

            // The whole row is the click target; onClick below reports its position.
            itemView.setOnClickListener(this);
        }
        @Override
        public final void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
            // before the click is handled, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    public interface DailyLoginListItemClick {
        void onItemClick(int position);
    }
}
