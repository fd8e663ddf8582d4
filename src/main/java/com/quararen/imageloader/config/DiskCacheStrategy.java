package com.quararen.imageloader.config;

/**
 * What Glide keeps on disk for a load (see Glide's DiskCacheStrategy of the same names).
 */
public enum DiskCacheStrategy {
    ALL, NONE, RESOURCE, DATA, AUTOMATIC
}
