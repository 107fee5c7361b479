/*
 * Declares a class holding only an unassigned private Context field.
 */
package com.norbefen.onesignalhandler;

import android.content.Context;

public class NotificationOpenedHandler
{
    private Context mContext;

}
