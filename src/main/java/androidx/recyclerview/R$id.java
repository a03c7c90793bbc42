/*
 * Holds one integer resource identifier, named for an item touch helper's previous elevation.
 */
package androidx.recyclerview;

public final class R$id {
    public static final int item_touch_helper_previous_elevation = 0x7f0a0230;
}
