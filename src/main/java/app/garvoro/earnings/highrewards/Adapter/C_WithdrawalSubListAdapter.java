/*
 * Lists the withdrawal options of one type as rows, each with an icon, an amount and a
 * minimum-points label, and reports taps through SubListItemClick. onCreateViewHolder inflates
 * c_withdrawal_sub_list_item into a SubListViewHolder. onBindViewHolder picks either a looping
 * Lottie animation or a Glide bitmap for the icon, based on the icon string, and then fills both
 * text views. The constructor needs a C_WithdrawSubTypeActivity and keeps the given list by
 * reference, so the row count and bound values come from whatever the list holds when RecyclerView
 * asks.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Activitys.C_WithdrawSubTypeActivity;
import app.garvoro.earnings.highrewards.Models.C_WithdrawSubListItemModel;
import app.garvoro.earnings.highrewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class C_WithdrawalSubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public final List<C_WithdrawSubListItemModel> items;

    public final SubListItemClick listener;

    /**
     * The inflater is built once from the activity, and items and listener are stored as given.
     */
    public C_WithdrawalSubListAdapter(C_WithdrawSubTypeActivity context, ArrayList items, SubListItemClick listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.listener = listener;
    }

    /**
     * Receives the tapped row's adapter position, which indexes the same list that was passed to
     * the constructor.
     */
    public interface SubListItemClick {
        void onItemClick(int position);
    }

    public class SubListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final LottieAnimationView animationView;
        public final ProgressBar progressBar;
        public final TextView amountText, pointsText;

        public SubListViewHolder(View view) {
            super(view);
            // All row views are found once per holder, so rebinding a recycled row only updates
            // their contents.
            this.icon = view.findViewById(R.id.iconImage);
            this.animationView = view.findViewById(R.id.lottieIcon);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.amountText = view.findViewById(R.id.amountText);
            this.pointsText = view.findViewById(R.id.pointsText);
            LinearLayout ll_uiViewVisible = view.findViewById(R.id.ll_uiViewVisible);
            RelativeLayout pointLayout = view.findViewById(R.id.pointLayout);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Passes the current adapter position, or RecyclerView.NO_POSITION (-1) if the row no
            // longer has data behind it.
            listener.onItemClick(getAdapterPosition());
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SubListViewHolder(this.inflater.inflate(R.layout.c_withdrawal_sub_list_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only SubListViewHolder instances.
        final SubListViewHolder holder = (SubListViewHolder) viewHolder;

        // A null icon hides the icon views and the spinner.
        if (this.items.get(position).getIcon() != null) {
            // ".json" icons are looping Lottie animations, anything else is loaded as a bitmap
            if (this.items.get(position).getIcon().endsWith(".json")) {
                holder.icon.setVisibility(View.GONE);
                holder.animationView.setVisibility(View.VISIBLE);
                holder.animationView.setAnimationFromUrl(this.items.get(position).getIcon());
                // INFINITE makes the icon animation loop instead of stopping after one pass.
                holder.animationView.setRepeatCount(ValueAnimator.INFINITE);
                // Lottie loads the URL on its own, so the spinner is hidden straight away.
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.animationView.setVisibility(View.GONE);
                // asBitmap makes Glide decode to a Bitmap, so the listener is typed
                // RequestListener<Bitmap>. addListener adds it next to any other request listeners
                // instead of replacing them.
                Glide.with(this.context).asBitmap().load(this.items.get(position).getIcon()).addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The spinner is hidden once the bitmap has arrived, or the load failed.
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still set the bitmap on the icon view.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.icon);
            }
        } else {
            // Both icon views are hidden, but the amount and points texts below are still set.
            holder.icon.setVisibility(View.GONE);
            holder.animationView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }

        // The concatenation turns the minimum points into text, so a numeric value is displayed
        // rather than taken by setText as a string resource id.
        holder.pointsText.setText("" + this.items.get(position).getMinPoint());

        // The amount is shown exactly as the model returns it.
        holder.amountText.setText(this.items.get(position).getAmount());
    }

    @Override
    public final int getItemCount() {
        // Reads the list's size on each call, so the count follows the caller's list.
        return this.items.size();
    }
}
