/*
 * Shows a grid of tiles, each either a looping Lottie animation or an image loaded by Glide, with
 * a progress bar covering the image load. onBindViewHolder takes the item's JSON image if set,
 * otherwise its plain image, and sends a URL ending in ".json" to the Lottie view and any other
 * URL to Glide. When neither is set, the tile shows no picture at all. Row taps report the adapter
 * position to the listener.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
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

public class C_EarnGridAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EarnItemClick listener;
    public final LayoutInflater inflater;
    public final List<C_HomeDataItemModel> items;
    public final Context context;

    /**
     * The raw List parameter goes into a typed field as an unchecked assignment, so an element
     * that is not a C_HomeDataItemModel fails only when it is read in onBindViewHolder.
     */
    public C_EarnGridAdapter(Context context, List items, EarnItemClick listener) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        EarnViewHolder myHolder = (EarnViewHolder) holder;
        // Shown first on every bind because a recycled holder may have hidden it; each branch
        // below hides it again at its own time.
        myHolder.progressBar.setVisibility(View.VISIBLE);
        String image=null;
        // The JSON image wins whenever it is non-null, even if the plain image is also set.
        if (items.get(position).getJsonImage() != null) {
            image=items.get(position).getJsonImage();
        }else if (items.get(position).getImage() != null) {
            image=items.get(position).getImage();
        }
        final ProgressBar pg=myHolder.progressBar;
        final ImageView imageView=myHolder.imageView;
        final LottieAnimationView jsonView=myHolder.animationView;
        if (image!=null) {
            // The suffix check is case-sensitive, so a URL ending in ".JSON" goes to Glide.
            if (image.endsWith(".json")){
                imageView.setVisibility(View.GONE);
                jsonView.setVisibility(View.VISIBLE);
                jsonView.setAnimationFromUrl(image);
                jsonView.setRepeatCount(ValueAnimator.INFINITE);
                // Here the bar is hidden at once, before the animation has loaded, unlike the
                // Glide path, which waits for its callback.
                pg.setVisibility(View.GONE);
            }else {
                imageView.setVisibility(View.VISIBLE);
                jsonView.setVisibility(View.GONE);
                // Both callbacks return false, so Glide still updates the target itself. Both hide
                // the progress bar.
                Glide.with(context).load(image).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pg.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pg.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);
            }
        }else {
            // With no image of either kind, both picture views and the bar are hidden so nothing
            // from a recycled row stays visible.
            imageView.setVisibility(View.GONE);
            jsonView.setVisibility(View.GONE);
            pg.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_earn, parent, false);
        return new EarnViewHolder(view);
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }

    public class EarnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ProgressBar progressBar;
        public final ImageView imageView;
        public final LottieAnimationView animationView;
        public EarnViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
            imageView=itemView.findViewById(R.id.img);
            animationView=itemView.findViewById(R.id.jsonImage);
            // The whole tile is the click target; onClick below reports its position.
            itemView.setOnClickListener(this);
        }
        @Override
        public final void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the tile was removed
            // before the click is handled, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    public interface EarnItemClick {
        void onItemClick(int position);
    }
}
