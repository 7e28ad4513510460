package com.brilavio.parsnip.Home;

import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;

import okhttp3.Request;

public final class BadgesFragment$1$$ExternalSyntheticLambda0 implements Runnable {
  public final int classId;

  public BadgesFragment$1$$ExternalSyntheticLambda0(int classId) {
    this.classId = classId;
  }

  @Override
  public final void run() {
    // Only classId 0 does work; any other value returns without side effects.
    switch (this.classId) {
      case 0:
        // Clears the current user's unseen-badges flag once the badges were shown.
        if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getHasUnseenBadges()) {
          ((Request) Request.getInstance().method).setUnseenBadges(Boolean.FALSE);
          return;
        }
        return;
      default:
        return;
    }
  }
}
