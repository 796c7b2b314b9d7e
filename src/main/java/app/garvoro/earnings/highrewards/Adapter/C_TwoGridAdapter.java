/*
 * Binds a list of home items into a two-column grid of cards, each showing an icon, a title and a
 * points row, and reports taps back by position. onCreateViewHolder inflates one card layout, and
 * the holder looks up its views once. onBindViewHolder then reads the model at the position and
 * picks a Lottie animation, a Glide-loaded image or no icon, hiding the spinner when loading ends.
 * Title and points rows are hidden when their text is null or empty. Card taps reach the ItemClick
 * callback passed to the constructor.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Models.C_HomeDataItemModel;
import app.garvoro.earnings.highrewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class C_TwoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ItemClick listener;
    /**
     * Raw list: every element must be a C_HomeDataItemModel, because onBindViewHolder casts each
     * one and any other type throws ClassCastException.
     */
    public final List items;
    public final LayoutInflater inflater;
    public final
    Context context;

    public interface ItemClick {
        void onItemClick(int position);
    }

    public C_TwoGridAdapter(Context context, List items, ItemClick listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Created once from the constructor context and reused for every card in
        // onCreateViewHolder.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the card root's layout params are applied.
        View view = inflater.inflate(R.layout.c_list_item_two_grid, parent, false);
        return new TwoGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TwoGridViewHolder viewHolder = (TwoGridViewHolder) holder;
        // Holders are recycled, so the spinner is shown again on every bind. It is hidden once the
        // animation starts or the image load ends.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        // A null icon skips loading entirely. The else branch hides the image, the animation and
        // the spinner, so a recycled card keeps nothing from its earlier item.
        if (((C_HomeDataItemModel) items.get(position)).getIcon() != null) {
            // Icons ending in .json are Lottie animations, anything else is loaded as an image
            if (((C_HomeDataItemModel) items.get(position)).getIcon().endsWith(".json")) {
                // Only one of the two icon views is shown at a time. The other is set GONE so a
                // recycled card that last showed an image does not keep it beside the animation.
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.animationView.setVisibility(View.VISIBLE);
                viewHolder.animationView.setAnimationFromUrl((((C_HomeDataItemModel) items.get(position)).getIcon()));
                // The listener of the holder's earlier bind is removed first.
                viewHolder.animationView.removeAllAnimatorListeners();
                viewHolder.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        if (viewHolder.progressBar != null) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                viewHolder.animationView.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.VISIBLE);
                // Both the success and the failure callback hide the spinner. Each returns false
                // so Glide still applies its own result or error handling to the ImageView.
                Glide.with(context).load((((C_HomeDataItemModel) items.get(position)).getIcon())).listener(new RequestListener<Drawable>() {
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(viewHolder.icon);
            }
        } else {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.animationView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        }

        // A null or empty title hides the TextView instead of leaving blank space; for example, a
        // title of "" sets it GONE.
        if (((C_HomeDataItemModel) items.get(position)).getTitle() != null && ((C_HomeDataItemModel) items.get(position)).getTitle().length() > 0) {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(((C_HomeDataItemModel) items.get(position)).getTitle());
        } else
            viewHolder.title.setVisibility(View.GONE);

        if (((C_HomeDataItemModel) items.get(position)).getPoints() != null && ((C_HomeDataItemModel) items.get(position)).getPoints().length() > 0) {
            viewHolder.pointsLayout.setVisibility(View.VISIBLE);
            // Points are shown with two leading spaces, so "50" displays as "  50". The whole
            // points row is hidden when the value is null or empty.
            viewHolder.points.setText("  " + ((C_HomeDataItemModel) items.get(position)).getPoints());
        } else
            viewHolder.pointsLayout.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner (non-static) class so that onClick can reach the adapter's listener.
     */
    public class TwoGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final LottieAnimationView animationView;
        public final TextView title, points;
        public final ProgressBar progressBar;
        public final LinearLayout pointsLayout;

        public TwoGridViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.home_progess_bar);
            icon = itemView.findViewById(R.id.small_category_item_icon);
            animationView = itemView.findViewById(R.id.small_category_item_icon_lottie);
            title = itemView.findViewById(R.id.small_category_title);
            points = itemView.findViewById(R.id.small_category_points);
            pointsLayout = itemView.findViewById(R.id.lin_rs_points);
            LinearLayout layout = itemView.findViewById(R.id.small_category_root);
            itemView.setOnClickListener(this);
        }

        public void onClick(View view) {
            // getAdapterPosition() is passed on unchanged. It is RecyclerView.NO_POSITION (-1)
            // while the holder is not bound to an item, for example during removal.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
