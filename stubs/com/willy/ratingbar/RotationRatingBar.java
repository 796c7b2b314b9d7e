// Stand-in for com.willy.ratingbar.RotationRatingBar (SimpleRatingBar, not served here): the star bar without
// the rotation animation.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class RotationRatingBar extends BaseRatingBar {
    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
