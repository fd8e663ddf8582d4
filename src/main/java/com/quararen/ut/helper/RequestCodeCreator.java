package com.quararen.ut.helper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out distinct request codes for startActivityForResult within the process.
 */
public class RequestCodeCreator {

    private static final AtomicInteger next = new AtomicInteger(0x100);

    public static int create() {
        return next.getAndIncrement();
    }
}
