/*
 * Maps each TtsState ordinal to the case number the speak branch switches on: READY 1,
 * INITIALIZING 2, UNINITIALIZED 3. Each entry sits in its own try, so a missing constant just
 * leaves 0.
 */
package app.platform;

public abstract /* synthetic */ class TtsStateSwitchMap {
    public static final /* synthetic */ int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[TtsState.values().length];
        try {
            iArr[TtsState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TtsState.INITIALIZING.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[TtsState.UNINITIALIZED.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
