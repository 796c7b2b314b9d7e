package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.google.android.material.datepicker.MaterialDatePicker;

/**
 * One listener serves two targets, chosen by action. Action 0 expects a C_MainActivity and any
 * other value a MaterialDatePicker. A mismatched target throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                C_MainActivity mainActivity = (C_MainActivity) target;
                // Opens the home dialog's deep link. mainResponse and its home dialog must both be
                // non-null.
                C_Constant.handleDeepLink(mainActivity, mainActivity.mainResponse.getHomeDialog().getScreenNo(), 
                        mainActivity.mainResponse.getHomeDialog().getTitle(), 
                        mainActivity.mainResponse.getHomeDialog().getUrl(), 
                        mainActivity.mainResponse.getHomeDialog().getId(), null, 
                        mainActivity.mainResponse.getHomeDialog().getImage());
                break;
            default:
                MaterialDatePicker<?> datePicker = (MaterialDatePicker<?>) target;
                datePicker.E.setEnabled(datePicker.e().i0());
                datePicker.y.toggle();
                // Flips n between 0 and 1. Any value other than 1 becomes 1.
                datePicker.n = (datePicker.n == 1) ? 0 : 1;
                datePicker.j(datePicker.y);
                datePicker.i();
                break;
        }
    }
}
