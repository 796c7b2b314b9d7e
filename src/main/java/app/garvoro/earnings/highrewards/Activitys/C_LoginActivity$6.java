package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.view.View;

import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.gson.Gson;

class C_LoginActivity$6 implements View.OnClickListener {
   public final C_LoginActivity activity;

   public C_LoginActivity$6(C_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Any failure is swallowed and the click does nothing. That includes HomeData missing, where
      // fromJson returns null, or a null URL.
      try {
         Intent intent = new Intent(this.activity, C_WebViewActivity.class);
         String homeData = C_Prefs.getInstance().getString("HomeData");
         intent.putExtra("URL", new Gson().fromJson(homeData, C_MainResponsModel.class).getPrivacypolicyUrl());
         intent.putExtra("Title", this.activity.getResources().getString(2131820758));
         // Tells C_WebViewActivity the page was opened from the consent screen.
         intent.putExtra("Source", "UserConsent");
         this.activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
