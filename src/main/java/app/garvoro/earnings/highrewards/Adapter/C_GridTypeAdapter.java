/*
 * Shows a grid of tiles, each either a full image loaded by Glide or a Lottie animation loaded
 * from a URL ending in ".json". A progress bar is shown at the start of each bind and hidden when
 * Glide succeeds or fails, or when the animation starts playing. Row taps pass both the adapter
 * position and the tapped view to the listener.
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
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Models.C_HomeDataListItemModel;
import app.garvoro.earnings.highrewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class C_GridTypeAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final GridItemClick listener;
    public final LayoutInflater inflater;
    public final List<C_HomeDataListItemModel> items;
    public final Context context;

    /**
     * The raw List parameter goes into a typed field as an unchecked assignment, so an element
     * that is not a C_HomeDataListItemModel fails only when it is read in onBindViewHolder.
     */
    public C_GridTypeAdapter(Context context, List items, GridItemClick listener) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        final GridViewHolder myHolder = (GridViewHolder) holder;
        // Shown first on every bind because a recycled holder may have hidden it; each branch
        // below hides it again at its own time.
        myHolder.progressBar.setVisibility(View.VISIBLE);
        // With a null full image, the views and the progress bar are hidden.
        if (items.get(position).getFullImage() != null) {
            // The suffix check is case-sensitive, so a URL ending in ".json" takes the Lottie path
            // and one ending in ".JSON" goes to Glide.
            if (items.get(position).getFullImage().endsWith(".json")){
                    myHolder.animationView.setVisibility(View.VISIBLE);
                    myHolder.imageView.setVisibility(View.GONE);
                    // The progress bar stays visible until the start callback added below fires.
                    myHolder.animationView.setAnimationFromUrl(items.get(position).getFullImage());
                    // Hide the progress bar once the animation starts playing; the listener of the
                    // holder's earlier bind is removed first.
                    myHolder.animationView.removeAllAnimatorListeners();
                    myHolder.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Runs on every start of the animation, not just the first; hiding an
                            // already hidden bar changes nothing.
                            myHolder.progressBar.setVisibility(View.GONE);
                        }
                    });
            }else {
                // Hides the Lottie view in case this recycled holder showed an animation for
                // another tile.
                myHolder.animationView.setVisibility(View.GONE);
                myHolder.imageView.setVisibility(View.VISIBLE);
                // Both callbacks return false, so Glide still updates the view. Both hide the
                // progress bar.
                Glide.with(context).load(items.get(position).getFullImage())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                myHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                myHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(myHolder.imageView);
            }
        } else {
            myHolder.imageView.setVisibility(View.GONE);
            myHolder.animationView.setVisibility(View.GONE);
            myHolder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_grid, parent, false);
        return new GridViewHolder(view);
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ProgressBar progressBar;
        public final ImageView imageView;
        public final LottieAnimationView animationView;

        public GridViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
            imageView=itemView.findViewById(R.id.img);
            animationView=itemView.findViewById(R.id.jsonImage);

            // The whole tile is the click target; onClick below reports its position and view.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The view passed on is the row's itemView, the view this click listener is set on.
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the tile was removed
            // before the click is handled.
            listener.onItemClick(getAdapterPosition(),view);
        }
    }

    public interface GridItemClick {
        void onItemClick(int position, View view);
    }
}
