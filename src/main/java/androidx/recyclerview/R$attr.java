/*
 * Holds the resource identifier of the attribute that supplies a default RecyclerView style.
 */
package androidx.recyclerview;

public final class R$attr {
    public static final int recyclerViewStyle = 0x7f040323;
}
