/*
 * Function mapping one value of type K to a result V.
 */
package com.obrebex.ghin.util;

public interface MapFunc<K,V> {
    V call(K k);
}
