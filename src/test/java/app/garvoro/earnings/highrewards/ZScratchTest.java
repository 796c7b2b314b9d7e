package app.garvoro.earnings.highrewards;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.garvoro.earnings.highrewards.Activitys.*;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ZScratchTest extends AppTestBase {
    @Test
    public void scratch() throws Exception {
        signInWithFriends("ann@example.com", 25);
        C_WithdrawSubTypeActivity o = start(C_WithdrawSubTypeActivity.class, new Intent().putExtra("type", "2").putExtra("title", "Gift"));
        idleUntil(() -> o.subTypeRecyclerView.findViewHolderForAdapterPosition(0) != null);
        System.out.println("OPTIONS\n" + texts(o.getWindow().getDecorView()));
        o.subTypeRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        o.accountEdit.setText("ann@example.com");
        o.redeemButton.performClick();
        idleUntil(() -> C_Constant.ratingDialog != null && C_Constant.ratingDialog.isShowing());
        System.out.println("AFTER REDEEM\n" + texts(o.getWindow().getDecorView()));
        C_Constant.ratingDialog.dismiss();
        C_PointHistoryActivity h = start(C_PointHistoryActivity.class, new Intent().putExtra("type", "17").putExtra("title", "Redeem History"));
        idleUntil(() -> h.loaded);
        System.out.println("ROWS\n" + texts(h.recyclerView));
        h.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_action_btn).performClick();
        ClipboardManager cm = (ClipboardManager) h.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("CLIP " + cm.getPrimaryClip().getItemAt(0).getText() + " toast=" + ShadowToast.getTextOfLatestToast());
        C_PointHistoryActivity all = start(C_PointHistoryActivity.class, new Intent().putExtra("title", "Point History"));
        idleUntil(() -> all.loaded);
        System.out.println("ALL " + all.items.size() + " " + all.balanceView.getText());
    }
}
