/*
 * Maps the RecyclerView styleable as an array of attribute identifiers, plus named constants that
 * give each attribute's position within that array.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int RecyclerView_android_clipToPadding = 0x00000001;
    public static final int RecyclerView_android_descendantFocusability = 0x00000002;
    /**
     * Each of the twelve positions, 0 to 11, is named by exactly one constant below; for example,
     * RecyclerView_spanCount is 10, which selects 0x7f040356.
     */
    public static final int[] RecyclerView = { 0x010100c4, 0x010100eb, 0x010100f1, 0x7f04018c,
        0x7f04018d, 0x7f04018e, 0x7f04018f, 0x7f040190, 0x7f040217, 0x7f040328, 0x7f040356,
        0x7f040361 };
    public static final int RecyclerView_spanCount = 0x0000000a;
    public static final int RecyclerView_fastScrollEnabled = 0x00000003;
    public static final int RecyclerView_reverseLayout = 0x00000009;
    public static final int RecyclerView_android_orientation = 0x00000000;
    public static final int RecyclerView_layoutManager = 0x00000008;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000007;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000004;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000005;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000006;
    /**
     * Index 11 is the last entry, so no constant exceeds the array's bounds.
     */
    public static final int RecyclerView_stackFromEnd = 0x0000000b;
}
