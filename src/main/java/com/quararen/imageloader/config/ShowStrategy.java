package com.quararen.imageloader.config;

/**
 * Transformation applied to a loaded image; CIRCLE_CROP makes it round.
 */
public enum ShowStrategy {
    CENTER_CROP, CENTER_INSIDE, FIT_CENTER, CIRCLE_CROP
}
