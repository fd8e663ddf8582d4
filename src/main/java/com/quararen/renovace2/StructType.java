package com.quararen.renovace2;

/**
 * What a ResultCallback is asked the type of. Result: the whole response body.
 */
public enum StructType {
    Result
}
