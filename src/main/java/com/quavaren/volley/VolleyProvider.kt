package com.quavaren.volley

import com.android.volley.toolbox.ImageLoader

/**
 * Implemented by the host activity: hands out the image loader that network image views share.
 */
interface VolleyProvider {

    /**
     * Network image views use this loader to fetch and cache their images.
     */
    val imageLoader: ImageLoader
}
