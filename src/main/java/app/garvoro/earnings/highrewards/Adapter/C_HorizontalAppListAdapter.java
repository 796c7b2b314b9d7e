/*
 * Fills a horizontal list of task apps from C_TaskListDataItemModel elements, each row showing an
 * icon, a scrolling title and a points badge. onBindViewHolder chooses a Lottie view or a Glide
 * image for the icon, sets the title, and shows or hides the badge from the points text. The whole
 * bind runs inside a try block. Taps reach the ListItemClick as adapter positions through
 * HorizontalListViewHolder.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Activitys.C_TaskListActivity;
import app.garvoro.earnings.highrewards.Models.C_TaskListDataItemModel;
import app.garvoro.earnings.highrewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class C_HorizontalAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * A raw List kept by reference; each element is cast to C_TaskListDataItemModel on bind, and a
     * wrong type is caught by the try block there.
     */
    public final List items;
    public final ListItemClick listener;

    // data is passed into the constructor
    public C_HorizontalAppListAdapter(C_TaskListActivity context, List items, ListItemClick listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.c_item_horizontal_app_list, parent, false);
        return new HorizontalListViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HorizontalListViewHolder itemHolder = (HorizontalListViewHolder) holder;
        // Any exception during the bind, such as a ClassCastException or an out-of-range position,
        // is printed and swallowed, leaving the row with whatever the steps before it had set.
        try {

            if (((C_TaskListDataItemModel) items.get(position)).getIcon() != null) {
                // The check is contains, so icon.json?v=1 goes to Lottie as well as icon.json; a
                // null icon goes to the last branch.
                if (((C_TaskListDataItemModel) items.get(position)).getIcon().contains(".json")) {
                    itemHolder.image.setVisibility(View.GONE);
                    itemHolder.lottieView.setVisibility(View.VISIBLE);
                    itemHolder.lottieView.setAnimationFromUrl(((C_TaskListDataItemModel) items.get(position)).getIcon());
                    // INFINITE makes the animation loop as long as the view shows it.
                    itemHolder.lottieView.setRepeatCount(ValueAnimator.INFINITE);
                    // Lottie rows hide the spinner right away; image rows hide it once the load
                    // ends.
                    itemHolder.progressBar.setVisibility(View.GONE);
                } else {
                    // Image rows show the RoundedImageView and hide Lottie so a recycled row never
                    // shows both.
                    itemHolder.image.setVisibility(View.VISIBLE);
                    itemHolder.lottieView.setVisibility(View.GONE);
                    // Glide uses the adapter's context; into() on the same ImageView replaces the
                    // request from that holder's earlier bind, so a late result does not land on
                    // the wrong row.
                    Glide.with(context).load( ((C_TaskListDataItemModel) items.get(position)).getIcon())
                            .listener(new RequestListener<Drawable>() {
                        @Override
                        public final boolean onLoadFailed(
                                GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
                            // Returning false in both callbacks keeps Glide's default handling of
                            // the result.
                            itemHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public final boolean onResourceReady(
                                Drawable resource,
                                Object model,
                                Target<Drawable> target,
                                DataSource dataSource,
                                boolean isFirstResource) {
                            itemHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(itemHolder.image);
                }
            } else {
                // With a null icon the icon views and the spinner are all hidden.
                itemHolder.image.setVisibility(View.GONE);
                itemHolder.lottieView.setVisibility(View.GONE);
                itemHolder.progressBar.setVisibility(View.GONE);
            }

            // A null title sets empty text so a recycled row drops the old title.
            if (((C_TaskListDataItemModel) items.get(position)).getTitle() != null) {
                itemHolder.title.setText(((C_TaskListDataItemModel) items.get(position)).getTitle());
                // TextView marquee scrolling runs only while the view is selected, so this lets a
                // long title scroll if the layout uses marquee ellipsizing.
                itemHolder.title.setSelected(true);
            } else {
                itemHolder.title.setText("");
            }

            // Null points hide the badge. String.matches needs the whole string to equal "0". For
            // example, "0" hides the badge, but "00" or " 0" leaves it visible.
            if (((C_TaskListDataItemModel) items.get(position)).getPoints() == null || ((C_TaskListDataItemModel) items.get(position)).getPoints().matches("0")) {
                // INVISIBLE, not GONE, keeps the badge's space in the row layout.
                itemHolder.layout.setVisibility(View.INVISIBLE);
            } else {
                // The points text is set only when the badge is shown; a hidden badge keeps the
                // text of an earlier bind.
                itemHolder.layout.setVisibility(View.VISIBLE);
                if (((C_TaskListDataItemModel) items.get(position)).getPoints() != null) {
                    itemHolder.points.setText(((C_TaskListDataItemModel) items.get(position)).getPoints());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // total number of rows
    @Override
    public final int getItemCount() {
        // Row count is the list size at each call; changes to the list need a notify call to show.
        return items.size();
    }



    // stores and recycles views as they are scrolled off screen
    public class HorizontalListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ProgressBar progressBar;
        public final RoundedImageView image;
        public final LottieAnimationView lottieView;
        public final TextView title;
        public final TextView points;
        public final LinearLayout layout;

        /**
         * Each view is found once per holder; the row itself is the click target.
         */
        public HorizontalListViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            image = itemView.findViewById(R.id.icon);
            lottieView = itemView.findViewById(R.id.lottieView);
            title = itemView.findViewById(R.id.title);
            points = itemView.findViewById(R.id.points);
            layout = itemView.findViewById(R.id.rewardLayout);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.left);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getAdapterPosition gives -1 while the row has no adapter position, and that value is
            // passed on as is.
            listener.onItemClick(getAdapterPosition());
        }

    }

    public interface ListItemClick {
        void onItemClick(int position);
    }
}
