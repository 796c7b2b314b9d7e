/*
 * Lists the giveaway screen's social media entries as rows, each with an icon and a title. Each
 * icon is either a looping Lottie animation, when its URL ends in ".json", or an image that Glide
 * loads, and a spinner covers the Glide load until it ends. Row taps go to the
 * SocialMediaItemClick callback with the holder's adapter position.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Activitys.C_GiveawayActivity;
import app.garvoro.earnings.highrewards.Models.C_IconListItemModel;
import app.garvoro.earnings.highrewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class C_SocialMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public final Context context;
    public final LayoutInflater inflater;
    public final List<C_IconListItemModel> items;
    public final SocialMediaItemClick itemClick;

    public interface SocialMediaItemClick{
        public void onItemClick(int position);
    }

    /**
     * The constructor takes C_GiveawayActivity rather than any Context, so that activity is the
     * only caller this signature accepts; it is stored as a plain Context.
     */
    public C_SocialMediaAdapter(C_GiveawayActivity context, List items, SocialMediaItemClick itemClick) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The list is raw and held by reference; elements are read as C_IconListItemModel on each
        // bind, and a different type fails there with ClassCastException.
        this.items = items;
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialMediaViewHolder(inflater.inflate(R.layout.c_row_social_media, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SocialMediaViewHolder socialMediaHolder = (SocialMediaViewHolder) holder;

        // The spinner is reset to visible on each bind because holders are reused, and each branch
        // below decides when to hide it again.
        socialMediaHolder.progressBar.setVisibility(View.VISIBLE);

        if (items.get(position).getIcon() != null){
            // The suffix test is case-sensitive, so ".JSON" is treated as an image.
            if (items.get(position).getIcon().endsWith(".json")){
                socialMediaHolder.imageView.setVisibility(View.GONE);
                socialMediaHolder.animationView.setVisibility(View.VISIBLE);
                socialMediaHolder.animationView.setAnimationFromUrl(items.get(position).getIcon());
                // The animation loops without end rather than playing once.
                socialMediaHolder.animationView.setRepeatCount(ValueAnimator.INFINITE);
                // In the animation branch the spinner is hidden at once, not when the file
                // arrives; only the Glide branch waits for a callback.
                socialMediaHolder.progressBar.setVisibility(View.GONE);
            }else {
                socialMediaHolder.imageView.setVisibility(View.VISIBLE);
                socialMediaHolder.animationView.setVisibility(View.GONE);

                // into() clears any request left on this ImageView from an earlier bind, so a late
                // image from a recycled row does not land here.
                Glide.with(context).load(items.get(position).getIcon()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false keeps Glide's default failure handling.
                        socialMediaHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the view.
                        socialMediaHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(socialMediaHolder.imageView);
            }
        } else {
            // With no icon URL, the image, the animation and the spinner are all hidden, and only
            // the title shows.
            socialMediaHolder.imageView.setVisibility(View.GONE);
            socialMediaHolder.animationView.setVisibility(View.GONE);
            socialMediaHolder.progressBar.setVisibility(View.GONE);
        }

        // The title is set in every case; TextView shows a null title as empty text, which also
        // clears the title a recycled holder showed before.
        String title = items.get(position).getTitle();
        socialMediaHolder.titleText.setText(title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SocialMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public final ImageView imageView;
        public final LottieAnimationView animationView;
        public final ProgressBar progressBar;
        public final TextView titleText;

        public SocialMediaViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            animationView = itemView.findViewById(R.id.animationView);
            progressBar = itemView.findViewById(R.id.progressBar);
            titleText = itemView.findViewById(R.id.titleText);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position may be RecyclerView.NO_POSITION (-1) if the row is clicked while its
            // removal waits for a layout pass.
            itemClick.onItemClick(getAdapterPosition());
        }
    }
}
