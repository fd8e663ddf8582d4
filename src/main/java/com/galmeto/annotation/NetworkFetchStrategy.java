package com.galmeto.annotation;

/**
 * Where a cached call reads from. Both: the cached copy first, then the network answer.
 */
public enum NetworkFetchStrategy {
    Both
}
