package com.garlarix.steamdefense.AndroidNotifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.facebook.unity.FBUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest
{
	private AlarmManager	alarmManager;
	
	@Before
	public void startGame()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity(FBUnityPlayerActivity.class).setup().get();
		alarmManager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
	}
	
	@Test
	public void sendNotificationSetsWakeupAlarm()
	{
		Notifications.sendNotification(1000000L, "Wave 12 incoming", "Rebuild the brass turrets");
		ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(1000000L, alarm.getTriggerAtMs());
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(Notifications.class.getName(), intent.getComponent().getClassName());
		assertEquals("Wave 12 incoming", intent.getStringExtra("NotifySubject"));
	}
}
