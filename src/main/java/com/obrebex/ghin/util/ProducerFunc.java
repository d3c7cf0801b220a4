/*
 * Function taking no arguments and returning a value of type T.
 */
package com.obrebex.ghin.util;

public interface ProducerFunc<T> {
    T call();
}
