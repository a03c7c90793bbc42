package com.quavaren.wallaby.feature

/**
 * Implemented by the host activity; handed to each feature when it builds its fragment.
 */
interface FeatureSupportInterface
