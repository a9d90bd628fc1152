/*
 * Engine lifecycle: uninitialized, being created, or ready to speak.
 */
package app.platform;

public enum TtsState {
    UNINITIALIZED,
    INITIALIZING,
    READY;

    TtsState() {
    }
}
