/*
 * Binds home data items into slider rows that show either a Lottie animation, when the image URL
 * ends in ".json", or a bitmap that Glide loads, with a spinner over the row until loading
 * settles. Holders are recycled, so each bind sets the visibility of the image, the animation and
 * the spinner again from the item at that position. A tap on a row goes through the holder to the
 * ItemClick callback, which gets the holder's adapter position.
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

public class C_SingleSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The caller's list is kept by reference, and every bind and every count reads it by position,
     * so edits the caller makes to it appear only once the adapter is notified.
     */
    public final List<C_HomeDataItemModel> items;
    public final ItemClick itemClick;
    public final LayoutInflater inflater;

    public interface ItemClick{
        public void onItemClick(int position);
    }

    /**
     * The list parameter is a raw type, so nothing checks its elements here; an element that is
     * not a C_HomeDataItemModel fails with ClassCastException when it is bound.
     */
    public C_SingleSliderAdapter(Context context, List items, ItemClick itemClick) {
        this.context = context;
        this.items = items;
        this.itemClick = itemClick;
        // Built once from the context and reused for every row that onCreateViewHolder inflates.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve against it.
        return new SingleSliderViewholder(inflater.inflate(R.layout.c_row_single_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SingleSliderViewholder viewholder = (SingleSliderViewholder) holder;

        // The spinner is shown again on every bind, so a recycled holder does not keep the hidden
        // spinner from the row it showed before.
        viewholder.progressBar.setVisibility(View.VISIBLE);

        // With no image URL, the image, the animation and the spinner are all hidden, leaving a
        // blank row that still takes taps.
        if (items.get(position).getImage() != null){
            // endsWith is case-sensitive, so a URL ending in ".JSON" goes to the Glide branch.
            if (items.get(position).getImage().endsWith(".json")){
                viewholder.imageView.setVisibility(View.GONE);
                viewholder.animationView.setVisibility(View.VISIBLE);
                viewholder.animationView.setAnimationFromUrl(items.get(position).getImage());
                // The spinner is hidden when the animation starts playing, not when the file
                // arrives, so it stays up while the composition downloads. The listener of the
                // holder's earlier bind is removed first.
                viewholder.animationView.removeAllAnimatorListeners();
                viewholder.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        if (viewholder.progressBar != null){
                            viewholder.progressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }else {
                viewholder.animationView.setVisibility(View.GONE);
                viewholder.imageView.setVisibility(View.VISIBLE);
                // Glide.with(context) ties the request to the context's lifecycle, and into()
                // clears any request still running for this ImageView from an earlier bind.
                Glide.with(context).load(items.get(position).getImage()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its own failure handling for
                        // the target.
                        viewholder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable on the ImageView itself.
                        viewholder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(viewholder.imageView);
            }
        } else {
            viewholder.imageView.setVisibility(View.GONE);
            viewholder.animationView.setVisibility(View.GONE);
            viewholder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class SingleSliderViewholder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final ImageView imageView;
        TextView pointsText;
        public final ProgressBar progressBar;
        public final LottieAnimationView animationView;

        LinearLayout container, footer;
        public SingleSliderViewholder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
            imageView = itemView.findViewById(R.id.bannerImage);
            animationView = itemView.findViewById(R.id.bannerAnimation);
            pointsText = itemView.findViewById(R.id.pointText);
            container = itemView.findViewById(R.id.pointsLayout);
            footer = itemView.findViewById(R.id.footer);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item's removal
            // waits for a layout pass, and the callback then receives -1.
            itemClick.onItemClick(getAdapterPosition());
        }
    }
}
