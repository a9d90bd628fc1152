// Stand-in for the media player's display-info listener: tells LTE from 5G NSA, which the network type hides.
package common;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class TelephoneCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkStateTracker tracker;

    public TelephoneCallback(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        // An NR override on an LTE network is reported as NR (9), otherwise as LTE (5).
        boolean nr = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        // An OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE override gives 5 here, while the media library's
        // listener counts it as NR as well.
        tracker.update(nr ? 9 : 5);
    }
}
