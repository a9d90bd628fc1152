/*
 * Holds five marker StateEntry objects, built once in the static initializer from the same
 * arguments except their names.
 */
package flow;

import symbols.StateEntry;

public abstract class SelectStates {
    public static final StateEntry NO_RESULT;
    public static final StateEntry PARAM_CLAUSE_0;
    public static final StateEntry STATE_CANCELLED;
    public static final StateEntry STATE_COMPLETED;
    public static final StateEntry STATE_REG;

    public SelectStates() {
    }

    static {
        // Each marker is a separate object, so no two markers are ever the same by identity.
        STATE_REG = new StateEntry(3, "STATE_REG", false);
        STATE_COMPLETED = new StateEntry(3, "STATE_COMPLETED", false);
        STATE_CANCELLED = new StateEntry(3, "STATE_CANCELLED", false);
        NO_RESULT = new StateEntry(3, "NO_RESULT", false);
        PARAM_CLAUSE_0 = new StateEntry(3, "PARAM_CLAUSE_0", false);
    }
}
