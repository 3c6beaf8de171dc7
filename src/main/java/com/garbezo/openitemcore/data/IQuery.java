/*
 * Generic contract that produces a result of type T from a Bundle.
 */
package com.garbezo.openitemcore.data;

import android.os.Bundle;

public interface IQuery<T> {
    T query(Bundle bundle);
}
