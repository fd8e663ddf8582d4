/*
 * Repository base whose constructor builds apiService through Renovace.createService from the
 * class Utils.getSuperclassTypeArgument returns.
 */
package com.quararen.frame.mvvm.architecture;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.Util.Utils;

public abstract  class BaseReposity<T> {
    protected T apiService;

    public BaseReposity() {
        apiService= (T) Renovace.createService((Class) Utils.getSuperclassTypeArgument(getClass()));
    }
}
