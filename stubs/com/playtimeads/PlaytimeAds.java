// Stand-in for com.playtimeads.PlaytimeAds (PlaytimeAds offerwall ad SDK, not served here): tracks
// initialisation for a user; open() shows a short notice instead of an offerwall.
package com.playtimeads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class PlaytimeAds {
    private static PlaytimeAds instance;
    private String userId;

    public static synchronized PlaytimeAds getInstance() {
        if (instance == null) {
            instance = new PlaytimeAds();
        }
        return instance;
    }

    public void init(Context context, String userId) {
        this.userId = userId == null || userId.isEmpty() ? null : userId;
    }

    public boolean isInitialized() {
        return userId != null;
    }

    public void open(Activity activity) {
        Toast.makeText(activity, "Offerwall not available", Toast.LENGTH_SHORT).show();
    }

    public void destroy() {
        userId = null;
    }
}
