/*
 * Dispatches one view click to one of two behaviors, chosen by the action code given at
 * construction; target holds the object that behavior works on. Code 0 sends the main screen's
 * home dialog destination to C_Constant.handleDeepLink, and any other code clicks the header
 * toggle of a MaterialDatePicker.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Its runtime type must match the action: C_MainActivity for 0 and MaterialDatePicker for any
     * other code, or the cast in onClick throws ClassCastException.
     */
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
                // Each deep-link field is read from the activity's mainResponse at click time, not
                // when the listener was built, and the sixth argument is passed as null.
                C_Constant.handleDeepLink(mainActivity, mainActivity.mainResponse.getHomeDialog().getScreenNo(), 
                        mainActivity.mainResponse.getHomeDialog().getTitle(), 
                        mainActivity.mainResponse.getHomeDialog().getUrl(), 
                        mainActivity.mainResponse.getHomeDialog().getId(), null, 
                        mainActivity.mainResponse.getHomeDialog().getImage());
                break;
            default:
                // requireView throws IllegalStateException while the picker has no view, so this
                // case only works while the picker is showing.
                MaterialDatePicker<?> datePicker = (MaterialDatePicker<?>) target;
                // The picker's header toggle: its own handler refreshes the confirm button, flips
                // the input mode and shows the matching picker.
                datePicker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                break;
        }
    }
}
