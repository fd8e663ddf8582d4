package com.quararen.http.bean;

import com.quararen.renovace2.RenovaceBean;

/**
 * Response envelope for HttpCallback: code, message and data.
 */
public class BaseBean<T> extends RenovaceBean<T> {
}
