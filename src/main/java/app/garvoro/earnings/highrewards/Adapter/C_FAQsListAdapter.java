/*
 * Shows an expandable FAQ list built on the expandablerecyclerview library: each
 * C_HelpQAParentView is a question row and its C_HelpQAChildView entries are answer rows. The
 * library calls the create and bind methods for each row type, and binding copies the question
 * title or answer text into a TextView. The parent holder turns its arrow with an animation when
 * expansion is toggled and sets the arrow's resting angle whenever its expanded state is set.
 */
package app.garvoro.earnings.highrewards.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.garvoro.earnings.highrewards.Activitys.C_FAQActivity;
import app.garvoro.earnings.highrewards.R;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public class C_FAQsListAdapter  extends ExpandableRecyclerAdapter<C_HelpQAParentView,
        C_HelpQAChildView, C_FAQsListAdapter.HelpParentViewHolder, C_FAQsListAdapter.HelpCildViewHolder> {

    public final LayoutInflater inflater;
    /**
     * Refers to the same list that was handed to the superclass constructor.
     */
    public final List groups;
    public C_FAQsListAdapter(C_FAQActivity context, ArrayList<C_HelpQAParentView> parentList) {
        super(parentList);
        inflater = LayoutInflater.from(context);
        this.groups = parentList;
    }

    @Override
    public final HelpParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup, int viewType) {
        // Question rows and answer rows use separate layouts, so the library asks for each type
        // through its own create method.
        return new HelpParentViewHolder(inflater.inflate(R.layout.list_item_faqs_parent, viewGroup, false));
    }

    @Override
    public final HelpCildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        return new HelpCildViewHolder(inflater.inflate(R.layout.list_item_faqs_child, viewGroup, false));
    }

    @Override
    public final void onBindParentViewHolder(HelpParentViewHolder parentViewHolder, int parentPosition, C_HelpQAParentView parent) {
        // The library supplies the parent object for this position; the holder only copies its
        // title.
        parentViewHolder.bind(parent);
    }

    @Override
    public final void onBindChildViewHolder(HelpCildViewHolder childViewHolder, int parentPosition, int childPosition, C_HelpQAChildView child) {
        // Each answer row shows one child's text; parentPosition and childPosition are not needed
        // for that.
        childViewHolder.bind(child);
    }

    public class HelpParentViewHolder extends ParentViewHolder {
        public final ImageView arrowView;
        public final TextView titleView;
        public HelpParentViewHolder(View itemView) {
            super(itemView);
            arrowView=itemView.findViewById(R.id.listIndicator);
            titleView=itemView.findViewById(R.id.txtTitle);
            LinearLayout titleLayout=itemView.findViewById(R.id.title);
        }

        void bind(C_HelpQAParentView parent) {
            titleView.setText(parent.title);
        }

        @Override
        public final void onExpansionToggled(boolean wasExpanded) {
            Animation rotateAnimation;
            if (wasExpanded) {
                rotateAnimation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotateAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            }

            rotateAnimation.setDuration(200);
            // setFillAfter keeps the last frame applied after the animation ends instead of
            // snapping back to the start.
            rotateAnimation.setFillAfter(true);
            arrowView.startAnimation(rotateAnimation);
        }

        @Override
        public final void setExpanded(boolean expanded) {
            // Stores the flag through the inherited setExpanded and sets the arrow's resting
            // rotation: 180 for true, 0 for false.
            super.setExpanded(expanded);
            if (expanded)
                arrowView.setRotation(180f);
            else
                arrowView.setRotation(0f);
        }
    }

    public class HelpCildViewHolder extends ChildViewHolder {

        public final TextView childTitleView;
        public HelpCildViewHolder(View itemView) {
            super(itemView);
            childTitleView=itemView.findViewById(R.id.txtAnswer);
        }

        void bind(C_HelpQAChildView c) {
            // The answer text goes into the child row's only bound TextView.
            childTitleView.setText(c.text);
        }
    }
}
