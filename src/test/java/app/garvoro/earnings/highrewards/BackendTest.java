package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.ApiCall.C_GetWalletPointAsync;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.junit.Test;

/** The server stand-in through the app's own ApiCall classes. */
public class BackendTest extends AppTestBase {

    @Test
    public void newUserSignsInAndReadsWalletBalanceBack() throws Exception {
        C_MainActivity main = signIn("new@example.com", "New User", "");
        TextView balance = main.findViewById(R.id.tvCurBalance);
        balance.setText("");
        C_Prefs.getInstance().putString("EarnedPoints", "");
        new C_GetWalletPointAsync(main);
        idleUntil(() -> !C_Prefs.getInstance().getEarningPointString().isEmpty());
        assertEquals("50", C_Prefs.getInstance().getEarningPointString());
        assertEquals("50", balance.getText().toString().split(" ")[0]);
    }
}
