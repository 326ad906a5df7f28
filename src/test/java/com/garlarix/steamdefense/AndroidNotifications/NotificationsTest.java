/*
 * Robolectric tests check that Notifications schedules a wake-up alarm aimed at itself and, when
 * that alarm fires, posts a notification whose tap opens the game activity. Before each test a
 * freshly built FBUnityPlayerActivity is stored in UnityPlayer.currentActivity, and the alarm and
 * notification services are taken from it. fireAlarm then fires the pending alarm and drains the
 * main looper, so the receiver runs before the result is read.
 */
package com.garlarix.steamdefense.AndroidNotifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.facebook.unity.FBUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest
{
	private AlarmManager		alarmManager;
	private NotificationManager	notificationManager;
	
	@Before
	public void startGame()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity(FBUnityPlayerActivity.class).setup().get();
		alarmManager = UnityPlayer.currentActivity.getSystemService(AlarmManager.class);
		notificationManager = UnityPlayer.currentActivity.getSystemService(NotificationManager.class);
	}
	
	/**
	 * Needs an alarm to be scheduled first, and reads only the notification posted under id 0.
	 */
	private Notification fireAlarm()
	{
		shadowOf(alarmManager).fireAlarm(shadowOf(alarmManager).peekNextScheduledAlarm());
		ShadowLooper.idleMainLooper();
		return shadowOf(notificationManager).getNotification(0);
	}
	
	@Test
	public void sendNotificationSetsWakeupAlarm()
	{
		Notifications.sendNotification(1000L, "Wave", "Rebuild");
		ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(1000L, alarm.getTriggerAtMs());
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(Notifications.class.getName(), intent.getComponent().getClassName());
		assertEquals("Wave", intent.getStringExtra("NotifySubject"));
	}
	
	@Test
	public void alarmShowsLatestNotificationThatOpensGame()
	{
		Notifications.sendNotification(1000L, "Wave", "Rebuild");
		Notifications.sendNotification(2000L, "Boiler", "Collect");
		// The second call replaces the first alarm instead of adding one, so the fired alarm
		// carries the later subject, text and time.
		assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
		Notification notification = fireAlarm();
		assertEquals("Boiler", shadowOf(notification).getContentTitle());
		assertEquals("Collect", shadowOf(notification).getContentText());
		assertEquals(2000L, notification.when);
		assertEquals(R.drawable.ic_launcher, notification.icon);
		// Masking tests only the auto-cancel bit, so other flags set on the notification don't
		// matter.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(FBUnityPlayerActivity.class.getName(), tap.getComponent().getClassName());
	}
	
	@Test
	public void receiverShowsNothingWithoutIntent()
	{
		// A null intent must be ignored, leaving the manager with zero notifications posted.
		new Notifications().onReceive(UnityPlayer.currentActivity, null);
		assertEquals(0, shadowOf(notificationManager).size());
	}
}
