// Stand-in for the camera library's fps checker (obfuscated s.n0_2); only the receiver of its lambda.
package s;

public final class n0_2 {
}
