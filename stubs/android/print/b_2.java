// Stand-in for the print helper's write callback: WriteResultCallback's constructor is package-private.
package android.print;

public abstract class b_2 extends PrintDocumentAdapter.WriteResultCallback {
}
