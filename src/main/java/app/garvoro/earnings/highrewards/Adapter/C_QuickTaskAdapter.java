/*
 * Shows home quick tasks from C_HomeDataItemModel entries, one row each with an optional icon, a
 * title, a description and an optional points container. The icon is either a looping Lottie
 * animation or a Glide image with a spinner. onBindViewHolder fetches the item again for each
 * field and resets title and description to "" when they are null, so a reused row never keeps
 * text from an earlier item. A tap reports the row's adapter position through QuickTaskItemClick.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Models.C_HomeDataItemModel;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * Binds home quick-task C_HomeDataItemModel items into icon, title, description and
 * points rows.
 */
public class C_QuickTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Assigned from a raw List without a check, so an element that is not C_HomeDataItemModel only
     * fails with ClassCastException when its row is bound.
     */
    public final List<C_HomeDataItemModel> items;
    public final QuickTaskItemClick itemClick;

    public C_QuickTaskAdapter(Context context, List items, QuickTaskItemClick itemClick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.c_quick_task_item_main, parent, false);
        return new QuickTaskViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final QuickTaskViewHolder viewHolder = (QuickTaskViewHolder) holder;
        // A null icon hides the whole icon layout; any other icon shows it again.
        if (items.get(position).getIcon() != null) {
            viewHolder.iconLayout.setVisibility(View.VISIBLE);
            // endsWith is stricter than a contains test, so "x.json?v=2" is sent to Glide as an
            // image rather than to Lottie, which loops forever once loaded.
            if (items.get(position).getIcon().endsWith(".json")) {
                viewHolder.iconImage.setVisibility(View.GONE);
                viewHolder.lottieIcon.setVisibility(View.VISIBLE);
                viewHolder.lottieIcon.setAnimationFromUrl(items.get(position).getIcon());
                viewHolder.lottieIcon.setRepeatCount(ValueAnimator.INFINITE);
                viewHolder.progressBar.setVisibility(View.GONE);
            } else {
                viewHolder.iconImage.setVisibility(View.VISIBLE);
                viewHolder.lottieIcon.setVisibility(View.GONE);
                // Both callbacks hide the spinner and return false, so Glide still sets the
                // drawable or the error result on iconImage.
                Glide.with(context).load(items.get(position).getIcon()).listener(new RequestListener<Drawable>() {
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
        } else {
            viewHolder.iconLayout.setVisibility(View.GONE);
        }

        if (items.get(position).getTitle() != null) {
            viewHolder.titleText.setText(items.get(position).getTitle());
        } else {
            viewHolder.titleText.setText("");
        }
        if (items.get(position).getDescription() != null) {
            viewHolder.descriptionText.setText(items.get(position).getDescription());
        } else {
            viewHolder.descriptionText.setText("");
        }

        // Null points or exactly "0" hide the points container. "00" would still show it.
        if (items.get(position).getPoints() == null || items.get(position).getPoints().matches("0")) {
            viewHolder.container.setVisibility(View.GONE);
        } else {
            viewHolder.container.setVisibility(View.VISIBLE);
            if (items.get(position).getPoints() != null) {
                String points = items.get(position).getPoints();
                viewHolder.pointsText.setText(points);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }


    public interface QuickTaskItemClick {
        /**
         * Receives the row's adapter position at the moment of the tap.
         */
        void onTaskClick(int position);
    }

    public class QuickTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleText;
        public final TextView descriptionText;
        public final TextView pointsText;
        public final ImageView iconImage;
        public final LinearLayout container;
        public final ProgressBar progressBar;
        public final LottieAnimationView lottieIcon;
        public final RelativeLayout iconLayout;

        public QuickTaskViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            pointsText = itemView.findViewById(R.id.pointText);
            titleText = itemView.findViewById(R.id.titleText);
            descriptionText = itemView.findViewById(R.id.descriptionText);
            iconImage = itemView.findViewById(R.id.iconImage);
            progressBar = itemView.findViewById(R.id.loadingProgressbar);
            lottieIcon = itemView.findViewById(R.id.lottieIcon);
            iconLayout = itemView.findViewById(R.id.iconLayout);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout catches up, and the listener receives that value unchanged.
            itemClick.onTaskClick(getAdapterPosition());
        }
    }
}
