// Stand-in for an androidx fragment (obfuscated androidx.fragment.app.j0_2).
package androidx.fragment.app;

public final class j0_2 {
}
