// Stand-in for the scanner plugin's camera open error.
package scanner;

public final class CameraOpenException extends Exception {
}
