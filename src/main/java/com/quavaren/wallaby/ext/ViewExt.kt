package com.quavaren.wallaby.ext

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

// Runs the block on the view's ConstraintLayout params and sets them back, so the change is laid out.
fun View.applyConstraintLayoutParams(block: ConstraintLayout.LayoutParams.() -> Unit) {
    // Throws ClassCastException when the view's params are not ConstraintLayout params.
    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply(block)
}
