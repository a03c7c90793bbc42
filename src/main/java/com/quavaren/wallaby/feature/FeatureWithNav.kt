package com.quavaren.wallaby.feature

/**
 * Marks a fragment that has navigation of its own, so its container makes it the primary
 * navigation fragment.
 */
interface FeatureWithNav
