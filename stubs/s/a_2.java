// Stand-in for the camera library's capture request (obfuscated s.a_2); only passed along.
package s;

public final class a_2 {
}
