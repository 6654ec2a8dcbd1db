/*
 * Static setters write InternationalTransferPresenter's two injected fields, demoSettings and
 * opinatorTracker, directly onto a given presenter, replacing whatever value each field held.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;

public final class PresenterFieldBinder {
  public static void setDemoSettings(InternationalTransferPresenter target,
      BankerSession demoSettings) {
    target.demoSettings = demoSettings;
  }

  public static void setOpinatorTracker(InternationalTransferPresenter target,
      AnalyticsTracker opinatorTracker) {
    target.opinatorTracker = opinatorTracker;
  }
}
