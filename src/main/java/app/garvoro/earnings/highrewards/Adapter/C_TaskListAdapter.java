/*
 * Binds task entries either as a full banner card or as a detailed row with an icon, a title, a
 * description, a points badge and a share line; the item's isShowBanner value being "1" picks the
 * banner. Colors come from the model as strings, are parsed with Color.parseColor, and fall back
 * to color resources when absent. Items sit in a raw list and are cast to C_TaskListDataItemModel
 * at every access. Each branch sets the visibility of both layouts again, so a recycled holder can
 * switch between banner and row. Row taps go to ClickListener with the adapter position.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Models.C_TaskListDataItemModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class C_TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Raw list: each read casts to C_TaskListDataItemModel, and any other element type fails with
     * ClassCastException during bind.
     */
    public final List items;
    public final ClickListener clickListener;



    public interface ClickListener{
        void onItemClick(int position);
    }

    /**
     * The constructor only takes an ArrayList and keeps that instance, not a copy.
     */
    public C_TaskListAdapter(Context context, ArrayList items, ClickListener clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.clickListener = clickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(inflater.inflate(R.layout.c_row_task_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TaskViewHolder taskHolder = (TaskViewHolder) holder;

        // Banner mode needs the flag to equal "1" exactly; "true", " 1" or null all give the
        // detailed row. The isNullOrEmpty test runs first, so equals is called only on a value
        // that passed it.
        if (!C_Constant.isNullOrEmpty(((C_TaskListDataItemModel) items.get(position)).getIsShowBanner()) && ((C_TaskListDataItemModel) items.get(position)).getIsShowBanner().equals("1")){
            if (!C_Constant.isNullOrEmpty(((C_TaskListDataItemModel) items.get(position)).getBtnColor())){
                // Color.parseColor accepts forms such as "#FF5722" or "#80FF5722" and throws
                // IllegalArgumentException for a string it cannot parse, which would leave
                // onBindViewHolder with that exception.
                taskHolder.bannerCard.setCardBackgroundColor(Color.parseColor(((C_TaskListDataItemModel) items.get(position)).getBtnColor()));
            }else {
                // Context.getColor(int) is available from API 23 onward.
                taskHolder.bannerCard.setCardBackgroundColor(context.getColor(R.color.colorAccent));
            }
            taskHolder.bannerCard.setVisibility(View.VISIBLE);
            // The banner and the detailed row exclude each other; setting both here and in the
            // else branch lets a recycled holder show the right one.
            taskHolder.container.setVisibility(View.GONE);

            // The ".json" test is case-sensitive, like the icon test below.
            if (((C_TaskListDataItemModel) items.get(position)).getDisplayImage().endsWith(".json")){
                taskHolder.bannerAnimation.setVisibility(View.VISIBLE);
                taskHolder.bannerImage.setVisibility(View.GONE);
                taskHolder.bannerAnimation.setAnimationFromUrl(((C_TaskListDataItemModel) items.get(position)).getDisplayImage());
                // The banner animation loops without end.
                taskHolder.bannerAnimation.setRepeatCount(ValueAnimator.INFINITE);
                // The banner spinner is hidden as soon as the animation is set, without waiting
                // for the file to download.
                taskHolder.bannerProgress.setVisibility(View.GONE);
            }else {
                taskHolder.bannerAnimation.setVisibility(View.GONE);
                taskHolder.bannerImage.setVisibility(View.VISIBLE);
                // into() clears any request still pending on this ImageView from an earlier bind
                // of the holder.
                Glide.with(context).load(((C_TaskListDataItemModel) items.get(position)).getDisplayImage()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false keeps Glide's own failure handling.
                        taskHolder.bannerProgress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        taskHolder.bannerProgress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(taskHolder.bannerImage);
            }
        }else {
            taskHolder.bannerCard.setVisibility(View.GONE);
            taskHolder.container.setVisibility(View.VISIBLE);
            // With no icon URL, the icon image, the icon animation and the icon spinner are all
            // hidden, and the text fields still bind.
            if (((C_TaskListDataItemModel) items.get(position)).getIcon() != null){
                if (((C_TaskListDataItemModel) items.get(position)).getIcon().endsWith(".json")){
                    taskHolder.iconImage.setVisibility(View.GONE);
                    taskHolder.iconAnimation.setVisibility(View.VISIBLE);
                    taskHolder.iconAnimation.setAnimationFromUrl(((C_TaskListDataItemModel) items.get(position)).getIcon());
                    // The icon animation repeats forever, and its spinner is hidden straight away,
                    // as the banner's is.
                    taskHolder.iconAnimation.setRepeatCount(ValueAnimator.INFINITE);
                    taskHolder.iconProgress.setVisibility(View.GONE);
                }else {
                    taskHolder.iconImage.setVisibility(View.VISIBLE);
                    taskHolder.iconAnimation.setVisibility(View.GONE);
                    Glide.with(context).load(((C_TaskListDataItemModel) items.get(position)).getIcon()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            taskHolder.iconProgress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            taskHolder.iconProgress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(taskHolder.iconImage);
                }
            } else {
                taskHolder.iconImage.setVisibility(View.GONE);
                taskHolder.iconAnimation.setVisibility(View.GONE);
                taskHolder.iconProgress.setVisibility(View.GONE);
            }

            // A null title becomes empty text so that a reused holder does not keep the title of
            // its previous item.
            String title = ((C_TaskListDataItemModel) items.get(position)).getTitle();
            if (title != null){
                taskHolder.titleText.setText(((C_TaskListDataItemModel) items.get(position)).getTitle());
            } else {
                taskHolder.titleText.setText("");
            }

            // Only null falls back to the default color; any other string, an empty one included,
            // goes to Color.parseColor.
            if (((C_TaskListDataItemModel) items.get(position)).getTitleTextColor() != null){
                taskHolder.titleText.setTextColor(Color.parseColor(((C_TaskListDataItemModel) items.get(position)).getTitleTextColor()));
            }else {
                taskHolder.titleText.setTextColor(context.getColor(R.color.C_TextColor));
            }

            // A null description is cleared to empty for the same reason as the title.
            String description = ((C_TaskListDataItemModel) items.get(position)).getDescription();
            if (description != null){
                taskHolder.descriptionText.setText(((C_TaskListDataItemModel) items.get(position)).getDescription());
            } else {
                taskHolder.descriptionText.setText("");
            }

            // Only null uses the default dark text color; every other value is parsed.
            if (((C_TaskListDataItemModel) items.get(position)).getDescriptionTextColor() != null){
                taskHolder.descriptionText.setTextColor(Color.parseColor(((C_TaskListDataItemModel) items.get(position)).getDescriptionTextColor()));
            }else {
                taskHolder.descriptionText.setTextColor(context.getColor(R.color.C_DarkTextColor));
            }

            // Null points hide the badge. matches() needs the whole string to match, so only "0"
            // hides it too; "00" or "0.0" still show it.
            if (((C_TaskListDataItemModel) items.get(position)).getPoints() == null || ((C_TaskListDataItemModel) items.get(position)).getPoints().matches("0")){
                taskHolder.pointsLayout.setVisibility(View.GONE);
            }else {
                taskHolder.pointsLayout.setVisibility(View.VISIBLE);
                if (((C_TaskListDataItemModel) items.get(position)).getPoints() != null){
                String point = ((C_TaskListDataItemModel) items.get(position)).getPoints();
                taskHolder.pointsText.setText(point);
                }
            }

            // The share line shows only when the flag is exactly "1"; a share point of "50" reads
            // "50 / Offer Referral".
            if (!C_Constant.isNullOrEmpty(((C_TaskListDataItemModel) items.get(position)).getIsShareTask()) && ((C_TaskListDataItemModel) items.get(position)).getIsShareTask().equals("1")){
                taskHolder.shareLayout.setVisibility(View.VISIBLE);
                String sharePoint = ((C_TaskListDataItemModel) items.get(position)).getShareTaskPoint()+" / Offer Referral";
                taskHolder.shareText.setText(sharePoint);
            }else {
                taskHolder.shareLayout.setVisibility(View.GONE);
            }

            // Without a button color the badge keeps the background it already has.
            if (((C_TaskListDataItemModel) items.get(position)).getBtnColor() != null && ((C_TaskListDataItemModel) items.get(position)).getBtnColor().length()>0) {
                GradientDrawable backgroundGradient = (GradientDrawable) ContextCompat.getDrawable(context,R.drawable.c_round_stroke_background);
                // mutate() gives this drawable its own state, so setting its color does not change
                // other views built from the same resource.
                backgroundGradient.mutate();
                // The same btnColor string also tints the banner card in banner mode.
                backgroundGradient.setColor(Color.parseColor(((C_TaskListDataItemModel) items.get(position)).getBtnColor()));
                taskHolder.pointsLayout.setBackground(backgroundGradient);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds both the banner views and the detailed row views for one row, since either can be
     * shown after a rebind.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final RoundedImageView iconImage;
        public final TextView titleText, descriptionText, pointsText,shareText;
        public final LinearLayout container, shareLayout;
        public final LottieAnimationView bannerAnimation, iconAnimation;
        public final ImageView bannerImage;
        public final ProgressBar bannerProgress, iconProgress;
        public final LinearLayout pointsLayout;
        public final CardView bannerCard;

        public TaskViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            iconImage = itemView.findViewById(R.id.imageView);
            titleText = itemView.findViewById(R.id.titleText);
            descriptionText = itemView.findViewById(R.id.descriptionText);
            pointsText = itemView.findViewById(R.id.pointText);
            shareText = itemView.findViewById(R.id.shareText);
            shareLayout = itemView.findViewById(R.id.shareLayout);

            bannerCard = itemView.findViewById(R.id.bannerCard);
            bannerImage = itemView.findViewById(R.id.bannerImage);
            bannerAnimation = itemView.findViewById(R.id.bannerAnimation);
            // The banner spinner is the view with id progressBar, while the icon spinner uses
            // iconProgress.
            bannerProgress = itemView.findViewById(R.id.progressBar);

            iconAnimation = itemView.findViewById(R.id.animationView);
            iconProgress = itemView.findViewById(R.id.iconProgress);

            pointsLayout = itemView.findViewById(R.id.pointsLayout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The callback receives RecyclerView.NO_POSITION (-1) if the row is clicked while its
            // removal waits for a layout pass.
            clickListener.onItemClick(getAdapterPosition());
        }

    }
}
