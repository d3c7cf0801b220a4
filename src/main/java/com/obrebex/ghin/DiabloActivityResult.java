/*
 * Plain holder for one activity result: request code, result code and returned Intent, which the
 * no-argument constructor sets to -1, -1 and null.
 */
package com.obrebex.ghin;

import android.content.Intent;

public class DiabloActivityResult
{
    public int requestCode;
    public int resultCode;
    public Intent resultData;

    public DiabloActivityResult()
    {
        this.requestCode = -1;
        this.resultCode = -1;
        this.resultData = null;
    }

    public DiabloActivityResult( int requestCode, int resultCode, Intent resultData )
    {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.resultData = resultData;
    }
}
