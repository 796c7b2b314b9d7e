package app.garvoro.earnings.highrewards.ApiCall;

import app.garvoro.earnings.highrewards.Utils.C_Constant;

/**
 * Delayed task that closes the progress dialog left open by the task list reply.
 */
class C_TaskScreenAsync$2 implements Runnable {
    public C_TaskScreenAsync$2() {
    }

    @Override
    public final void run() { C_Constant.dismissProgressDialog();
    }
}
