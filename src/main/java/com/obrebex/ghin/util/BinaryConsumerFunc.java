/*
 * Callback taking two values of possibly different types, returning nothing.
 */
package com.obrebex.ghin.util;

public interface BinaryConsumerFunc<T,U> {
    void call(T t, U u);
}
