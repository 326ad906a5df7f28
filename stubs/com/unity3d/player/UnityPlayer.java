// Stand-in for Unity's engine: only the member that the plug-in reads.
package com.unity3d.player;

import android.app.Activity;

/**
 * This holds only currentActivity, while Unity's own UnityPlayer also runs the engine.
 */
public class UnityPlayer
{
	public static Activity	currentActivity;
}
