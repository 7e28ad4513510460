/*
 * Stores the chosen receiveEmails flag on the user held by the Request instance once a task
 * finishes, whether it succeeded or failed; the task result itself is never read.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;

import okhttp3.Request;

public final class ReceiveEmailsListener implements OnCompleteListener {
    public final boolean receiveEmails;

    public ReceiveEmailsListener(boolean receiveEmails) {
        this.receiveEmails = receiveEmails;
    }

    @Override
    public final void onComplete(Task task) {
        ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setReceiveEmails(this.receiveEmails);
    }
}
