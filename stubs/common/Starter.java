// Stand-in for a plugin's start hook, run once the audio manager is stored.
package common;

public interface Starter {
    void start();
}
