// Stand-in for the recorder plugin's record state (the value sent to Dart).
package recorder;

public enum RecordState {
    PAUSE(0), RECORD(1), STOP(2);

    public final int value;

    RecordState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
