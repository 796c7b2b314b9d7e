/*
 * Clears the activity's exitPending flag, which ends the two-second window for a second back
 * press.
 */
package app.garvoro.earnings.highrewards.Activitys;

class ResetExitRunnable implements Runnable {
 public final C_MainActivity activity;

 public ResetExitRunnable(C_MainActivity activity) {
  this.activity = activity;
 }

 @Override
 public void run() {
  activity.exitPending = false;
 }
}
