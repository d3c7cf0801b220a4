/*
 * An AsyncTask that runs onBackgroundWork on a worker thread, then calls onFinish on the UI thread
 * with the object given to the constructor. The object is held only weakly, and onFinish is
 * skipped if it has been collected.
 */
package com.obrebex.ghin;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class SaferAsyncTask<T> extends AsyncTask<Void, Void, Void>
{
    private final WeakReference<T> weak;

    public SaferAsyncTask( T object )
    {
        this.weak = new WeakReference<>( object );
    }

    @Override
    protected final Void doInBackground(Void... params)
    {
        onBackgroundWork();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result)
    {
        T object = weak.get();
        if ( object == null )
            return;
        onFinish( object );
    }

    abstract protected void onBackgroundWork();
    abstract protected void onFinish(T object );
}
