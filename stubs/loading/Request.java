// Stand-in for the media player's load request data.
package loading;

public final class Request {
}
