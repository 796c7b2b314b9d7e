/*
 * Binds point and wallet history rows from C_WalletListItemModel entries into a RecyclerView,
 * where one string mode chooses which model fields feed the icon, title, amount badge, code row,
 * date and points. onCreateViewHolder inflates the same layout for every row, and onBindViewHolder
 * fetches and casts the item at the position again for each field, so the list must hold only
 * C_WalletListItemModel objects. The item type sets the colors: exactly "1" gets the #2AA819 fills
 * and anything else the #D30909 ones. Row taps go to HistoryItemClick with no position or item
 * attached.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Models.C_WalletListItemModel;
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

public class C_PointHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Raw list kept by reference from the constructor, so getItemCount always reflects the
     * caller's current list size; each element is cast to C_WalletListItemModel where it is read.
     */
    public final List items;
    public final HistoryItemClick itemClick;
    /**
     * Compared with equals in every bind, so it must be non-null; the values tested are "24",
     * "11", "20", "22", "15", "19" and "26", and any other value takes the default branch of each
     * choice.
     */
    public final String mode;

    public C_PointHistoryAdapter(Context context, ArrayList items, String mode, HistoryItemClick itemClick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemClick = itemClick;
        this.items = items;
        this.mode = mode;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.c_point_history_item, parent, false);
        return new PointHistoryViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PointHistoryViewHolder viewHolder = (PointHistoryViewHolder) holder;

        // Mode "24" reads getIcon, mode "11" reads getIcone and every other mode reads getImage;
        // the chosen value must be non-null because contains is called on it next.
        String icon;
        if (mode.equals("24")) {
            icon = ((C_WalletListItemModel) items.get(position)).getIcon();
        } else if (mode.equals("11")) {
            icon = ((C_WalletListItemModel) items.get(position)).getIcone();
        } else {
            icon = ((C_WalletListItemModel) items.get(position)).getImage();
        }


        // contains matches ".json" anywhere, so a URL like "x.json?v=2" also goes to Lottie; that
        // branch hides the spinner at once because it attaches no load callback.
        if (icon.contains(".json")) {
            viewHolder.iconImage.setVisibility(View.GONE);
            viewHolder.lottieIcon.setVisibility(View.VISIBLE);
            viewHolder.lottieIcon.setAnimationFromUrl(icon);
            viewHolder.lottieIcon.setRepeatCount(ValueAnimator.INFINITE);
            viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            // The spinner is shown before the Glide request starts and stays until one of the two
            // callbacks below hides it.
            viewHolder.iconImage.setVisibility(View.VISIBLE);
            viewHolder.lottieIcon.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            // Both callbacks return false, so Glide still delivers the result to the target. Both
            // hide the progress bar.
            Glide.with(context).load(icon).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(viewHolder.iconImage);
        }
        // Mode 11 prefers the campaign name and falls back to the title. When neither is set, the
        // view is cleared.
        if (mode.equals("11") && ((C_WalletListItemModel) items.get(position)).getCampaignName() != null) {
            viewHolder.titleText.setText(((C_WalletListItemModel) items.get(position)).getCampaignName());
        } else if (((C_WalletListItemModel) items.get(position)).getTitle() != null) {
            viewHolder.titleText.setText(((C_WalletListItemModel) items.get(position)).getTitle());
        } else {
            viewHolder.titleText.setText("");
        }


        // The badge is hidden for modes 20, 22, 15, 19 and 11, or when the settle amount is null;
        // otherwise a settle amount of "50" shows as "50 Points".
        if (mode.equals("20") || mode.equals("22") || mode.equals("15") || mode.equals("19") || mode.equals("11") || ((C_WalletListItemModel) items.get(position)).getSettleAmount() == null) {
            viewHolder.badgeLayout.setVisibility(View.GONE);
        } else {
            String amount = ((C_WalletListItemModel) items.get(position)).getSettleAmount() + " Points";
            viewHolder.amountText.setText(amount);
            viewHolder.badgeLayout.setVisibility(View.VISIBLE);
            // A null type leaves the badge background as it was; matches needs the whole string to
            // be "1", so "01" or " 1" take the else branch.
            if (((C_WalletListItemModel) items.get(position)).getType() != null) {
                if (((C_WalletListItemModel) items.get(position)).getType().matches("1")) {

                    // mutate gives this drawable its own state, so setColor recolors only this
                    // badge and not other views built from the same resource; both branches load
                    // c_badge_green_bg and only the fill color differs.
                    GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.c_badge_green_bg);
                    shape.mutate();
                    shape.setColor(Color.parseColor("#2AA819"));
                    viewHolder.badgeLayout.setBackground(shape);
                } else {
                    GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.c_badge_green_bg);
                    shape.mutate();
                    shape.setColor(Color.parseColor("#D30909"));
                    viewHolder.badgeLayout.setBackground(shape);
                }
            }
        }

        // Show the task name or code row only for modes 20 and 19
        if (mode.equals("20") || mode.equals("19")) {
            viewHolder.codeLayout.setVisibility(View.VISIBLE);
            // Mode 20 pairs the label "Task Name:  " with getTaskTitle, and mode 19 pairs "Code:
            // " with getCouponCode.
            String codeName = mode.equals("20") ? "Task Name:  " : "Code:  ";
            viewHolder.codeLabel.setText(codeName);

            String codeText = mode.equals("20") ? ((C_WalletListItemModel) items.get(position)).getTaskTitle() : ((C_WalletListItemModel) items.get(position)).getCouponCode();
            viewHolder.codeText.setText(codeText);
        } else {
            viewHolder.codeLayout.setVisibility(View.GONE);
        }


        // The type colors the status tag and the icon background together: "1" gives #2AA819 over
        // #E6FFE3, any other type #D30909 over #FFC9C9, and a null type changes neither.
        if (((C_WalletListItemModel) items.get(position)).getType() != null) {
            if (((C_WalletListItemModel) items.get(position)).getType().matches("1")) {
                GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.c_history_point_tag_bg);
                shape.mutate();
                shape.setColor(Color.parseColor("#2AA819"));
                viewHolder.statusLayout.setBackground(shape);

                GradientDrawable shape2 = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.c_trans_point_bg);
                shape2.mutate();
                shape2.setColor(Color.parseColor("#E6FFE3"));
                viewHolder.iconBackground.setBackground(shape2);
            } else {
                GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.c_history_point_tag_bg);
                shape.mutate();
                shape.setColor(Color.parseColor("#D30909"));
                viewHolder.statusLayout.setBackground(shape);

                GradientDrawable shape2 = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.c_trans_point_bg);
                shape2.mutate();
                shape2.setColor(Color.parseColor("#FFC9C9"));
                viewHolder.iconBackground.setBackground(shape2);
            }
        }

        // Modes 20 and 26 show the scratched or update date, others the entry date when it
        // exists. formatDate gives "" for a missing date.
        if (((C_WalletListItemModel) items.get(position)).getEntryDate() != null || mode.equals("20") || mode.equals("26")) {
            if (mode.equals("20")) {
                viewHolder.dateText.setText(C_Constant.formatDate(((C_WalletListItemModel) items.get(position)).getScratchedDate()));
            } else if (mode.equals("26")) {
                viewHolder.dateText.setText(C_Constant.formatDate(((C_WalletListItemModel) items.get(position)).getUpdateDate()));
            } else {
                viewHolder.dateText.setText(C_Constant.formatDate(((C_WalletListItemModel) items.get(position)).getEntryDate()));
            }
        }

        // Points are chosen in order: scratch card points for mode 20, winning points for mode 26,
        // then the generic points. A null in a mode-specific field falls through to getPoints. The
        // sign comes from the type, so points "30" with type "2" show "-30", while type "1" or a
        // null type show "+30".
        if (mode.equals("20") && ((C_WalletListItemModel) items.get(position)).getScratchCardPoints() != null) {
            viewHolder.pointsText.setText("+" + ((C_WalletListItemModel) items.get(position)).getScratchCardPoints());
        } else if (mode.equals("26") && ((C_WalletListItemModel) items.get(position)).getWinningPoints() != null) {
            viewHolder.pointsText.setText("+" + ((C_WalletListItemModel) items.get(position)).getWinningPoints());
        } else if (((C_WalletListItemModel) items.get(position)).getPoints() != null) {
            // Set point when point is define

            if (((C_WalletListItemModel) items.get(position)).getType() != null) {
                if (((C_WalletListItemModel) items.get(position)).getType().matches("1")) {
                    viewHolder.pointsText.setText("+" + ((C_WalletListItemModel) items.get(position)).getPoints());
                } else {
                    viewHolder.pointsText.setText("-" + ((C_WalletListItemModel) items.get(position)).getPoints());
                }
            } else {
                viewHolder.pointsText.setText("+" + ((C_WalletListItemModel) items.get(position)).getPoints());
            }

        } else {
            // Set default 0 while it is not define
            viewHolder.pointsText.setText("0");
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }


    /**
     * Called with no arguments, so the receiver gets no position or item from the tapped row.
     */
    public interface HistoryItemClick {
        void onItemClick();
    }

    /**
     * Looks each child view up once per inflated row, and onBindViewHolder then reuses these
     * references for every item bound to the row.
     */
    public class PointHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView titleText;
        public final TextView codeText;
        public final TextView codeLabel;
        public final TextView dateText;
        public final TextView pointsText;
        public final RoundedImageView iconImage;
        public final RelativeLayout badgeLayout;
        public final LinearLayout statusLayout;
        public final LinearLayout codeLayout;
        public final RelativeLayout iconBackground;
        public final TextView amountText;
        public final ProgressBar progressBar;
        public final LottieAnimationView lottieIcon;

        public PointHistoryViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
            iconImage = itemView.findViewById(R.id.iconImage);
            lottieIcon = itemView.findViewById(R.id.lottieIcon);
            titleText = itemView.findViewById(R.id.titleText);
            codeText = itemView.findViewById(R.id.codeText);
            dateText = itemView.findViewById(R.id.dateText);
            pointsText = itemView.findViewById(R.id.pointsText);
            badgeLayout = itemView.findViewById(R.id.amountBadge);
            amountText = itemView.findViewById(R.id.amountText);
            codeLayout = itemView.findViewById(R.id.codeLayout);
            codeLabel = itemView.findViewById(R.id.codeLabel);
            statusLayout = itemView.findViewById(R.id.statusLayout);
            iconBackground = itemView.findViewById(R.id.iconBackground);


            // The whole row is clickable, and onClick forwards to the adapter's itemClick, which
            // must be non-null.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            itemClick.onItemClick();
        }
    }
}
