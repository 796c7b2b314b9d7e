/*
 * Shows giveaway cards, each with an icon or looping Lottie animation, a title, a description, a
 * coupon code and an optional action button. onBindViewHolder takes the item's JSON image if set,
 * otherwise its icon, loads it, fills the texts, and shows the button only for a non-empty button
 * name. Each holder wires three click targets to the listener: the whole card, the info container
 * and the action button. The card tap reports no position; the other two report the adapter
 * position.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Activitys.C_GiveawayActivity;
import app.garvoro.earnings.highrewards.Models.C_HomeDataItemModel;
import app.garvoro.earnings.highrewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class C_GiveawayListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final GiveListItemClick listener;
    public final LayoutInflater inflater;
    /**
     * Raw list: every read casts the element to C_HomeDataItemModel, so an element of another type
     * throws ClassCastException during binding.
     */
    public final List items;
    public final Context context;

    public C_GiveawayListAdapter(C_GiveawayActivity context, List items, GiveListItemClick listener) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        GiveaWayViewHolder myHolder = (GiveaWayViewHolder) holder;
        // Shown first on every bind because a recycled holder may have hidden it; both image
        // branches below hide it again.
        myHolder.progressBar.setVisibility(View.VISIBLE);

        String image=null;
        // The JSON image wins whenever it is non-null, even if the icon is also set.
        if (((C_HomeDataItemModel) items.get(position)).getJsonImage() != null) {
            image=((C_HomeDataItemModel) items.get(position)).getJsonImage();
        }else if (((C_HomeDataItemModel) items.get(position)).getIcon() != null) {
            image=((C_HomeDataItemModel) items.get(position)).getIcon();
        }
        final ProgressBar pg=myHolder.progressBar;
        final RoundedImageView imageView=myHolder.imageView;
        final LottieAnimationView jsonView=myHolder.animationView;
        // The choice is made by case-sensitive suffix. Only URLs ending in ".json" go to the
        // Lottie view; no image at all goes to Glide, which fails the load.
        if (image != null && image.endsWith(".json")){
            imageView.setVisibility(View.GONE);
            // Hidden at once here, before the animation has loaded, whereas the Glide path waits
            // for its callback.
            pg.setVisibility(View.GONE);
            jsonView.setVisibility(View.VISIBLE);
            jsonView.setAnimationFromUrl(image);
            jsonView.setRepeatCount(ValueAnimator.INFINITE);
        }else {
            imageView.setVisibility(View.VISIBLE);
            // Both callbacks return false, so Glide still updates the view itself. Both hide the
            // progress bar.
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
            // Hides the Lottie view in case this recycled holder showed an animation for another
            // card.
            jsonView.setVisibility(View.GONE);
        }

        // A null or empty button name hides the button, so a recycled holder never keeps another
        // card's label.
        if (((C_HomeDataItemModel) items.get(position)).getBtnName()!=null&&(((C_HomeDataItemModel) items.get(position)).getBtnName().length()>0)){
            myHolder.btnAction.setVisibility(View.VISIBLE);
            myHolder.btnAction.setText(((C_HomeDataItemModel) items.get(position)).getBtnName());
        }else {
            myHolder.btnAction.setVisibility(View.GONE);
        }
        // Title, description and coupon code are set even when null; TextView shows null as empty
        // text, which clears old text from a recycled holder.
        String title=((C_HomeDataItemModel) items.get(position)).getTitle();
        myHolder.txtTitle.setText(title);
        String desc=((C_HomeDataItemModel) items.get(position)).getDescription();
        myHolder.txtDesc.setText(desc);
        String couponCode=((C_HomeDataItemModel) items.get(position)).getCouponCode();
        myHolder.txtCouponCode.setText(couponCode);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_giveaway, parent, false);
        return new GiveaWayViewHolder(view);
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }

    public class GiveaWayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ProgressBar progressBar;
        public final RoundedImageView imageView;
        public final LottieAnimationView animationView;
        public final TextView txtTitle;
        public final TextView txtDesc;
        public final TextView txtCouponCode;
        public final TextView btnAction;


        public GiveaWayViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iconImage);
            progressBar = itemView.findViewById(R.id.progress);
            animationView = itemView.findViewById(R.id.lottieIcon);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDesc = itemView.findViewById(R.id.txtDesc);
            txtCouponCode = itemView.findViewById(R.id.txtCouponCode);
            btnAction = itemView.findViewById(R.id.btnAction);
            LinearLayout infoContainer=itemView.findViewById(R.id.infoContainer);
            RelativeLayout copyContainer=itemView.findViewById(R.id.copyContainer);
            LinearLayout titleContainer=itemView.findViewById(R.id.titleContainer);
            RelativeLayout bottomContainer=itemView.findViewById(R.id.bottomContainer);

            // Card taps call onItemClick with no position, so that callback alone cannot tell
            // which card was tapped.
            itemView.setOnClickListener(this);
            // A child view with its own click listener consumes its taps, so taps on the info
            // container or the action button never also reach the card's onClick. The info
            // container reports through onActionClick and the button through onInfoClick, each
            // with the adapter position.
            infoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the card was
                    // removed before the click is handled, and that value is passed on unchanged.
                    listener.onActionClick(getAdapterPosition());
                }
            });
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInfoClick(getAdapterPosition());
                }
            });
        }
        @Override
        public final void onClick(View v) {
            listener.onItemClick();
        }
    }

    public interface GiveListItemClick {
        void onItemClick();
        void onInfoClick(int position);
        void onActionClick(int position);
    }
}
