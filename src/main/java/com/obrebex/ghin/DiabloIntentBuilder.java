/*
 * Fluent builder for launching an activity. Construct it with a ready Intent, or with a target
 * class plus parameters. Chain flags, options, result code, finish and noAnim, then call start.
 * Parameters travel as one JSON string in the "jsonParams" extra.
 */
package com.obrebex.ghin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public final class DiabloIntentBuilder
{
    public Activity activity = null;
    public Class clazz = null;
    public Bundle options = null;
    public Intent intent = null;
    public JSONObject params = null;
    public int flags = 0;
    public int result = -1;
    public boolean finish = false;
    public boolean noAnim = false;

    public DiabloIntentBuilder(Activity activity, Intent intent )
    {
        this.activity = activity;
        this.intent = intent;
    }

    public DiabloIntentBuilder(Activity activity, Class clazz, Object... params )
    {
        this.activity = activity;
        this.clazz = clazz;

        // A single JSONObject argument is used as is; other arguments are read as key/value pairs,
        // so ("id", 5, "name", "x") becomes {"id":5,"name":"x"}.
        if ( params.length > 0 )
        {
            if ( params.length == 1 && params[0] instanceof JSONObject )
            {
                this.params = (JSONObject) params[0];
            }
            else
            {
                this.params = JSONUtil.build( params );
            }
        }
    }

    public DiabloIntentBuilder flags( int flags )
    {
        this.flags = flags;
        return this;
    }

    public DiabloIntentBuilder finish()
    {
        this.finish = true;
        return this;
    }

    public DiabloIntentBuilder noAnim()
    {
        this.noAnim = true;
        return this;
    }

    public DiabloIntentBuilder options( Bundle value )
    {
        this.options = value;
        return this;
    }

    public DiabloIntentBuilder params(JSONObject params )
    {
        this.params = params;
        return this;
    }

    public DiabloIntentBuilder result(int result )
    {
        this.result = result;
        return  this;
    }

    public void start()
    {
        Intent intent = this.intent;
        if ( intent == null )
        {
            Assert.isTrue( clazz != null, "Missing Activity class for new Intent" );
            intent = new Intent( activity, clazz );
        }
        // setFlags replaces any flags already on a supplied Intent, and the default 0 clears them.
        intent.setFlags( flags );
        if ( params != null )
        {
            String json = params.toString();
            intent.putExtra( "jsonParams", json );
        }
        // result defaults to -1. startActivityForResult with a negative request code acts as a
        // plain start, so no result comes back unless result() set 0 or more.
        activity.startActivityForResult( intent, result, options );
        if ( noAnim )
            activity.overridePendingTransition( 0, 0 );
        if ( finish )
            activity.finish();
    }

    public void startWithNetworkAlertAndRetry()
    {
        final DiabloIntentBuilder builder = this;
        // start runs only after the reachability check passes, possibly after the user taps Retry.
        DiabloAlert.noInternetWithRetry( activity, () -> builder.start() );
    }
}
