package app.garvoro.earnings.highrewards.Activitys;

import app.garvoro.earnings.highrewards.ApiCall.C_LoginApiCallAsync;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

class C_LoginActivity$8 implements OnCompleteListener<AuthResult> {
   public final C_LoginActivity activity;

   public C_LoginActivity$8(C_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task<AuthResult> task) {
      boolean isSuccessful;
      try {
         isSuccessful = task.isSuccessful();
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

      try {
         if (isSuccessful) {
            // Read before signing out. The fields below come from this reference, and the sessions
            // are not kept.
            FirebaseUser user = this.activity.firebaseAuth.getCurrentUser();
            FirebaseAuth.getInstance().signOut();
            this.activity.googleSignInClient.signOut();
            if (user.getEmail() != null) {
               this.activity.requestModel.setEmailId(user.getEmail());
            }

            if (user.getPhotoUrl() != null) {
               // The size suffix is raised, e.g. ".../photo=s96-c" becomes ".../photo=s256-c".
               this.activity.requestModel.setProfileImage(user.getPhotoUrl().toString().trim().replace("s96-c", "s256-c"));
            }

            String[] nameParts;
            if (user.getDisplayName() != null && user.getDisplayName().trim().contains(" ")) {
               // Only the first two words are used. "Ann Marie Lee" gives first "Ann" and last
               // "Marie".
               nameParts = user.getDisplayName().trim().split(" ");
               this.activity.requestModel.setFirstName(nameParts[0]);
               this.activity.requestModel.setLastName(nameParts[1]);
            } else {
               this.activity.requestModel.setFirstName(user.getDisplayName() == null ? "" : user.getDisplayName());
               this.activity.requestModel.setLastName("");
            }

            C_Constant.dismissProgressDialog();
            new C_LoginApiCallAsync(this.activity, this.activity.requestModel);
            return;
         }

         // On failure, both sessions are cleared so the next tap starts a fresh Google sign-in.
         C_Constant.dismissProgressDialog();
         FirebaseAuth.getInstance().signOut();
         this.activity.googleSignInClient.signOut();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
