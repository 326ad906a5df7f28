// Stand-in for the Facebook Unity SDK's game activity.
package com.facebook.unity;

import android.app.Activity;

/**
 * This is a plain empty Activity, whereas the SDK's class builds on Unity's player activity.
 */
public class FBUnityPlayerActivity extends Activity
{
}
