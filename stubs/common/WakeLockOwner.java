// Stand-in for the media player's wake lock manager around its holder.
package common;

import support.WakeLockHolder;

public final class WakeLockOwner {
    public final WakeLockHolder holder = new WakeLockHolder();
}
