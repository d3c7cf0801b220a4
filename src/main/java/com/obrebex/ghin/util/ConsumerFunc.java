/*
 * Callback accepting one value of type T and returning nothing.
 */
package com.obrebex.ghin.util;

public interface ConsumerFunc<T> {
    void call(T t);
}
