package com.quararen.imageloader.config;

/**
 * How much memory Glide may use for its caches.
 */
public enum MemoryCategory {
    LOW, NORMAL, HIGH
}
