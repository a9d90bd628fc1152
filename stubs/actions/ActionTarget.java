// Stand-in for a library action target handed to an indexed action.
package actions;

public final class ActionTarget {
}
