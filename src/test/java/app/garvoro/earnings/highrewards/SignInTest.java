package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.junit.Test;

public class SignInTest extends AppTestBase {

    @Test
    public void signInOpensHomeWithSession() throws Exception {
        C_MainActivity main = signIn("ann@example.com", "Ann Lee", "");
        assertTrue(C_Prefs.getInstance().getBoolean("isLogin"));
        assertTrue(C_Prefs.getInstance().getString("userToken").length() > 0);
        System.out.println(texts(main.getWindow().getDecorView()));
    }
}
