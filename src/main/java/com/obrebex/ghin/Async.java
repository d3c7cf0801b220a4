/*
 * Runs callbacks off the UI thread through AsyncTask's shared executor, back on the main looper
 * through a Handler, or on a java.util.Timer. The weak variants reach their target only through a
 * WeakReference, so once the target is collected the callback silently does nothing.
 */
package com.obrebex.ghin;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.obrebex.ghin.util.CallbackFunc;
import com.obrebex.ghin.util.ConsumerFunc;
import com.obrebex.ghin.util.ProducerFunc;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;

public class Async
{
    /**
     * Calls producer until it returns non-null, doubling the sleep after each miss: with millis
     * 100 the waits are 100, 200, 400 ms and so on. There is no retry limit, and an interrupt
     * during a sleep ends the loop with null.
     */
    public static <T> T fetchWithBackoff( int millis , ProducerFunc<T> producer )
    {
        while ( true )
        {
            T value = producer.call();
            if ( value != null )
                return value;
            try {
                Thread.sleep( millis );
                millis = millis * 2;
            } catch (InterruptedException e) {
                return null;
            }
        }
    }

    public static void runInTask( CallbackFunc callback )
    {
        AsyncTask.execute( () -> callback.call() );
    }

    public static <T> void runInTaskWithWeak( T weak, ConsumerFunc<WeakReference<T>> callback )
    {
        WeakReference<T> weakRef = new WeakReference<>(weak);
        // The callback gets the reference itself and must call get() and check for null on the
        // background thread.
        Runnable task = () -> callback.call( weakRef );
        AsyncTask.execute( task );
    }

    public static void runOnUIThread(CallbackFunc callback )
    {
        Handler handler = new Handler(Looper.getMainLooper() );
        handler.post( () -> callback.call() );
    }

    public static <T> void runOnUIThreadWithWeak(WeakReference<T> weak, ConsumerFunc<T> callback )
    {
        Handler handler = new Handler(Looper.getMainLooper() );
        handler.post( () -> {
            T strong = weak.get();
            if ( strong == null )
                return;
            callback.call( strong );
        } );
    }

    /**
     * Runs callback on the Timer's own background thread, first after delay ms and then every
     * period ms, until the caller cancels the returned Timer.
     */
    public static Timer timer( CallbackFunc callback, long delay, long period )
    {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                callback.call();
            }
        };
        timer.schedule( timerTask, delay, period );
        return timer;
    }

    public static <T> CallbackFunc weakCallbackFunc(T nonWeak, Consumer<T> callback )
    {
        WeakReference<T> weakRef = new WeakReference<>(nonWeak);
        return () -> {
            T weak = weakRef.get();
            if ( weak == null )
                return;
            callback.accept( weak );
        };
    }

    public static <T> Runnable weakRunnable(T nonWeak, Consumer<T> callback )
    {
        CallbackFunc callbackFunc = weakCallbackFunc( nonWeak, callback );
        return () -> callbackFunc.call();
    }
}
