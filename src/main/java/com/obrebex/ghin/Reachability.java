/*
 * Checks the network in two ways. hasConnection asks ConnectivityManager whether an active network
 * exists. canReachDomain resolves a host name and takes a resolved address as proof of internet
 * access. hasInternetConnection and canReachDiablo both run that lookup against the fixed status
 * host.
 */
package com.obrebex.ghin;

import android.content.Context;
import android.net.ConnectivityManager;

import com.obrebex.ghin.model.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Reachability
{
    public static boolean canReachDiablo()
    {
        return canReachDomain("status.vendor.example");
    }

    public static boolean canReachDomain(final String domainName)
    {
        InetAddress inetAddress;
        try
        {
            // The lookup runs on a new single-thread executor so the caller can stop waiting after
            // 1.5 seconds instead of blocking for the resolver's own timeout.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            final Future<InetAddress> future = executor.submit(new Callable<InetAddress>()
            {
                @Override
                public InetAddress call()
                {
                    try
                    {
                        return InetAddress.getByName(domainName);
                    }
                    catch (UnknownHostException e)
                    {
                        // An unknown host gives null, which turns into a false result instead of
                        // an exception.
                        return null;
                    }
                }
            } );
            inetAddress = future.get(1500, TimeUnit.MILLISECONDS);
            future.cancel(true);
        }
        catch (final InterruptedException e)
        {
            Logger.LogError( "Internet Error", "connection interrupted" );
            return false;
        }
        catch (final ExecutionException e)
        {
            Logger.LogError( "Internet Error", "connection execution error" );
            return false;
        }
        catch (final TimeoutException e)
        {
            Logger.LogError( "Internet Error Timeout", "Internet timed-out" );
            return false;
        }
        // True only when the lookup finished in time and returned an address with non-empty text.
        return (inetAddress != null && !inetAddress.getHostAddress().isEmpty());
    }

    public static boolean hasConnection(final Context context)
    {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when no network is active, and a network still connecting counts as
        // connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public static boolean hasInternetConnection()
    {
        return canReachDiablo();
    }
}
