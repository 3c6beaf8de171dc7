/*
 * Runs on the Timer set up by RemotesFragment. On each tick it posts to the fragment's UI thread a
 * countdown of whole seconds left in a 60-second window, worked out from the cooldown value in
 * AppData. When the count reaches zero it asks the fragment to re-check the cooldown banner and
 * shows 0.
 */
package com.galvanix.accesscontrol.modules.remote;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.TimerTask;

class CooldownTickerTask extends TimerTask {
    final RemotesFragment remotesFragment;

    CooldownTickerTask(RemotesFragment remotesFragment) {
        this.remotesFragment = remotesFragment;
    }

    @Override
    public void run() {
        if (!UIHelper.isFinishingOrNull(remotesFragment.getActivity())) {
            remotesFragment.getActivity().runOnUiThread(() -> {
                try {
                    long elapsedTime = AppData.getInstance().getRemoteAutoTriggerCooldown();

                    // Integer division drops partial seconds. For example, 45,500 gives 45, so 15
                    // is shown; 60,000 or more gives zero or less.
                    long seconds = 60 - elapsedTime / 1000;

                    if (seconds <= 0L) {
                        remotesFragment.showHideAutoTriggerCooldownBanner();
                        seconds = 0;
                    }

                    if (remotesFragment.tvCooldownTicker != null)
                        remotesFragment.tvCooldownTicker.setText("" + seconds);
                }
                catch (Exception ex) {
                    Crashlytics.getInstance().recordException(ex);
                }
            });
        }
    }
}
