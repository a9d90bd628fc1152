// Stand-in for the scanner plugin's "no camera" error.
package scanner;

public final class NoCameraException extends Exception {
}
