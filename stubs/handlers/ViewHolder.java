// Stand-in for a plugin's dialog holder with its handler.
package handlers;

import android.os.Handler;

public final class ViewHolder {
    public Handler handler;
}
