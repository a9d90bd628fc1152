// Stand-in for the lifecycle library's observer (obfuscated androidx.lifecycle.d0_2).
package androidx.lifecycle;

public interface d0_2 {
}
