package com.quavaren.wallaby

import android.graphics.Bitmap
import android.os.Bundle
import android.util.LruCache
import androidx.fragment.app.FragmentActivity
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.ImageLoader
import com.quavaren.volley.VolleyProvider
import com.quavaren.wallaby.feature.Feature
import com.quavaren.wallaby.feature.FeatureSupportInterface
import com.quavaren.wallaby.feature.TabContainer
import org.json.JSONObject
import java.io.File

/**
 * The launcher activity: shows the app's feature tree, read from res/raw/features.json, as tabs.
 */
class MainActivity : FragmentActivity(), VolleyProvider, FeatureSupportInterface, EventTrackerInterface {

    /**
     * Built on first use and kept for the activity's life, so the queue is created and started
     * once.
     */
    override val imageLoader: ImageLoader by lazy {
        // Built like Volley.newRequestQueue does with a HurlStack, without its legacy HTTP client branch.
        val queue = RequestQueue(DiskBasedCache(File(cacheDir, "volley")), BasicNetwork(HurlStack()))
        // Without start the queue dispatches no requests, so no image would ever load.
        queue.start()
        ImageLoader(queue, object : ImageLoader.ImageCache {
            // LruCache counts each bitmap as one entry unless sizeOf is overridden, so this holds
            // at most IMAGE_CACHE_SIZE bitmaps whatever their size.
            private val cache = LruCache<String, Bitmap>(IMAGE_CACHE_SIZE)

            override fun getBitmap(url: String): Bitmap? = cache.get(url)

            override fun putBitmap(url: String, bitmap: Bitmap) {
                cache.put(url, bitmap)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a restart the fragment manager has restored the tab container.
        if (savedInstanceState == null) {
            // The resource is read whole into text; use closes the stream even when reading
            // throws.
            val json = resources.openRawResource(R.raw.features).bufferedReader().use { it.readText() }
            // The tree's root must have children, or fromJson returns a plain Feature and the cast
            // throws ClassCastException.
            val root = Feature.fromJson(JSONObject(json)) as TabContainer
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, TabContainerFragment.newInstance(root, root.children))
                    .commit()
        }
    }

    companion object {

        // Number of bitmaps kept in memory.
        private const val IMAGE_CACHE_SIZE = 20
    }
}
