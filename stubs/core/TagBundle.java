// Stand-in for the camera library's image tag bundle.
package core;

public class TagBundle {
}
