/*
 * Schedules a one-off local notification from the running Unity activity and shows it when the
 * alarm fires. sendNotification packs the time, subject and message into a broadcast intent aimed
 * at this same receiver and registers it with AlarmManager. When it fires, onReceive reads those
 * extras back and posts a notification whose tap opens FBUnityPlayerActivity.
 */
package com.garlarix.steamdefense.AndroidNotifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.facebook.unity.FBUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

public class Notifications extends BroadcastReceiver
{
	private static final String	TAG	= "Notifications";
	
	public static void sendNotification(long when, String subject, String message)
	{
		Intent resultIntent = new Intent(UnityPlayer.currentActivity, Notifications.class);
		
		// These three keys must match the ones read in onReceive, or the notification gets a zero
		// time and null text.
		resultIntent.putExtra("NotifyWhen", when);
		resultIntent.putExtra("NotifySubject", subject);
		resultIntent.putExtra("NotifyMessage", message);
		
		AlarmManager am = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = PendingIntent.getBroadcast(UnityPlayer.currentActivity, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// `when` is wall-clock milliseconds since the epoch and the alarm
		// wakes the device. Every call builds an equal intent with request code 0, so each new
		// alarm replaces the one still pending, with the new extras.
		am.set(AlarmManager.RTC_WAKEUP, when, pi);
		
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Handle the intent
		if(intent != null)
		{
			Bundle extras = intent.getExtras();
			// The alarm time is reused as the notification's displayed timestamp.
			long notifyWhen = extras.getLong("NotifyWhen");
			String subject = extras.getString("NotifySubject");
			String message = extras.getString("NotifyMessage");
			NotificationCompat.Builder notification = new NotificationCompat.Builder(context).setContentTitle(subject)
				.setContentText(message)
				.setWhen(notifyWhen)
				.setSmallIcon(R.drawable.ic_launcher);
			
			Intent resultIntent = new Intent(context, FBUnityPlayerActivity.class);
			PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
			notification.setContentIntent(resultPendingIntent);
			Notification notify = notification.build();
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Auto-cancel removes the notification once the user taps it.
			notify.flags |= Notification.FLAG_AUTO_CANCEL;
			// Every notification uses id 0, so a new one replaces any still showing.
			nm.notify(0, notify);
		}
	}
}
