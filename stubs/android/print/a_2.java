// Stand-in for the print helper's layout callback: LayoutResultCallback's constructor is package-private.
package android.print;

public abstract class a_2 extends PrintDocumentAdapter.LayoutResultCallback {
}
