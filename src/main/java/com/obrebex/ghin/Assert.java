/*
 * Fails fast by throwing AssertionError: isTrue and notNull funnel into crash, while exception
 * first logs the cause under an "ASSERTION" tag.
 */
package com.obrebex.ghin;

import com.obrebex.ghin.model.Logger;

/**
 * Assertion utilities.
 */
public class Assert
{
    public static void crash( String message )
    {
        throw new AssertionError(message);
    }

    public static void exception(Exception exception)
    {
        Logger.LogError("ASSERTION", "Uncaught exception", exception);
        // Passing a Throwable to AssertionError makes it the cause, so the stack trace is kept.
        throw new AssertionError(exception);
    }

    public static void isTrue( boolean flag )
    {
        isTrue(flag, "Assertion failed.");
    }

    public static void isTrue( boolean flag, String errorMessage )
    {
        if ( !flag )
            crash( errorMessage );
    }

    public static void notNull( Object object )
    {
        isTrue(object != null, "Assertion failed: expected a non-null object.");
    }
}
