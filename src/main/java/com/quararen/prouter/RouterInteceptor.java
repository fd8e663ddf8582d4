package com.quararen.prouter;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Sees every postcard before PRouter navigates and may return a changed or different one.
 */
public interface RouterInteceptor {
    Postcard intercept(Postcard postcard);
}
