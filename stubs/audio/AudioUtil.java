// Stand-in for the audio library's array helper (sample-rate lookup).
package audio;

public final class AudioUtil {
    // First position of value in array, or -1.
    public static int indexOf(int value, int[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) return i;
        }
        return -1;
    }
}
