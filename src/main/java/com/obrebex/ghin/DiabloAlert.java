/*
 * Builds and shows the app's standard dialogs: a no-internet message, a permission-denied message
 * assembled from three string resources, and a non-cancellable indeterminate progress spinner.
 * noInternetWithRetry ties the reachability check to the retry dialog, looping until the check
 * passes or the user cancels.
 */
package com.obrebex.ghin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.obrebex.ghin.util.CallbackFunc;
import com.obrebex.ghin.xml.Data;

import java.util.ArrayList;
import java.util.List;

public class DiabloAlert
{
    public static void noInternet(final Context context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( context );
        builder.setMessage(R.string.msg_no_internet_gatekeeping);
        builder.setNegativeButton(R.string.okay, null);
        builder.show();
    }

    public static void noInternet(final Context context, final CallbackFunc onClickRetry)
    {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
                onClickRetry.call();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder( context );
        builder.setMessage(R.string.msg_no_internet_gatekeeping);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.retry, clickListener);
        builder.show();
    }

    /**
     * Runs Reachability.hasInternetConnection on the calling thread, which can block for up to 1.5
     * seconds on a name lookup. It then either runs callback at once or shows the retry dialog.
     * Retry calls this method again, so each failed check shows a fresh dialog.
     */
    public static void noInternetWithRetry(final Context context, final CallbackFunc callback)
    {
        if (Reachability.hasInternetConnection())
        {
            callback.call();
        }
        else
        {
            noInternet(context, () -> noInternetWithRetry(context, callback) );
        }
    }

    public static void permissionError(final Context context, int resID)
    {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        };

        // These three ids go to Data.getStringFromRList in this order: front text, the caller's
        // resource, back text. The result becomes the dialog message.
        List<Integer> resourceIds = new ArrayList<>();
        resourceIds.add( R.string.permission_denied_message_front );
        resourceIds.add( resID );
        resourceIds.add( R.string.permission_denied_message_back );

        new AlertDialog.Builder(context)
                .setTitle(R.string.permission_denied_title)
                .setMessage(Data.getStringFromRList(context, resourceIds, true))
                .setNegativeButton(R.string.okay, clickListener)
                .show();
    }

    /**
     * The dialog is already showing when returned and can't be cancelled by back or outside taps,
     * so the caller must keep it and dismiss it.
     */
    public static ProgressDialog progressSpinner( final Context context, final String title, final String msg )
    {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        return progressDialog;
    }

    public static ProgressDialog progressSpinner( final Context context, final int titleRes, final int msgRes )
    {
        return progressSpinner( context, context.getString( titleRes ), context.getString( msgRes ) );
    }
}
