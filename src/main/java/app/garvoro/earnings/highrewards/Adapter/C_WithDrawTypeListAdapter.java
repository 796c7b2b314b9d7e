/*
 * Shows withdrawal types as tappable cards whose background is either a Lottie animation or an
 * image loaded with Glide. onCreateViewHolder inflates c_withdraw_type_item into a ListViewHolder.
 * onBindViewHolder decides from the item's background string which of the image, animation and
 * progress bar views are visible. A tap on a card passes its adapter position to the ListItemClick
 * given to the constructor. The adapter keeps the caller's list by reference, so the row count and
 * bound values come from whatever the list holds when RecyclerView asks.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Activitys.C_WithdrawListActivity;
import app.garvoro.earnings.highrewards.Models.C_WithdrawTypeItemModel;
import app.garvoro.earnings.highrewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class C_WithDrawTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public final ListItemClick listener;
    public final List<C_WithdrawTypeItemModel> items;

    /**
     * Needs a C_WithdrawListActivity as the context. The inflater is built from it once and reused
     * for every row.
     */
    public C_WithDrawTypeListAdapter(C_WithdrawListActivity context, ArrayList items, ListItemClick listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        this.items = items;
    }

    /**
     * Callback for card taps. The position it receives indexes the same list that was passed to
     * the constructor.
     */
    public interface ListItemClick {
        void onItemClick(int position);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final LottieAnimationView animationView;
        public final ProgressBar progressBar;

        public ListViewHolder(View view) {
            super(view);

            // The three background views are looked up once per holder, so a recycled row is not
            // searched again when it is rebound.
            this.image = view.findViewById(R.id.backgroundImage);
            this.animationView = view.findViewById(R.id.lottieBackground);
            this.progressBar = view.findViewById(R.id.progressBar);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getAdapterPosition reflects moves and removals made since binding. It returns
            // RecyclerView.NO_POSITION (-1) when the row no longer has data behind it, and that
            // value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder builds only ListViewHolder instances, whatever
        // the view type.
        final ListViewHolder holder = (ListViewHolder) viewHolder;

        // With a null background the image, animation and spinner are hidden.
        if (this.items.get(position).getBackground() != null) {
            // ".json" backgrounds are Lottie animations, anything else is loaded as an image
            if (this.items.get(position).getBackground().endsWith(".json")) {
                holder.image.setVisibility(View.GONE);
                holder.animationView.setVisibility(View.VISIBLE);
                // Lottie fetches the animation JSON from this URL itself, so the spinner is hidden
                // at once rather than when the load ends.
                holder.animationView.setAnimationFromUrl(this.items.get(position).getBackground());
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.animationView.setVisibility(View.GONE);
                // The spinner stays up until the request finishes either way. Both callbacks
                // return false so that Glide still puts the image, or its failure drawable, into
                // the ImageView.
                Glide.with(context).load(this.items.get(position).getBackground()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.image);
            }
        } else {
            holder.image.setVisibility(View.GONE);
            holder.animationView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params, while RecyclerView adds the view itself.
        return new ListViewHolder(this.inflater.inflate(R.layout.c_withdraw_type_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
