// Stand-in for the scanner plugin's "already started" error.
package scanner;

public final class AlreadyStartedException extends Exception {
}
