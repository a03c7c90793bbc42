package com.quavaren.wallaby

/**
 * Implemented by the host activity; feature fragments hold it to report events.
 */
interface EventTrackerInterface
