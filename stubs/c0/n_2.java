// Stand-in for the camera library's cancelled-operation exception (obfuscated c0.n_2).
package c0;

public final class n_2 extends Exception {
    public n_2(String message) {
        super(message);
    }
}
