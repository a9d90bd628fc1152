// Stand-in for a library job target handed to an indexed job.
package helpers;

public final class JobTarget {
}
