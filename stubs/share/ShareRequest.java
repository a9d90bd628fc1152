// Stand-in for the share plugin's share request (also o8.a_2).
package share;

public final class ShareRequest {
    public final ShareState state = new ShareState();
}
