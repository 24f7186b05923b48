/*
 * Tracks consecutive daily logins in public static fields. Each call compares the stored
 * last-login day and year with today's calendar date, then stores today.
 */
package com.sg.velnelin.login;

import java.util.Calendar;

public final class LoginStreak {
	public static int lastLoginYear = 0;		//上一次登录的年
	public static int lastLoginDay = 0;		//上一次登录的天
	public static int loginStreak =0;

	public static int updateLoginStreak() {

		Calendar calendar = Calendar.getInstance();
		System.out.println("lastLandDayOfYear:" + lastLoginDay);
		System.out.println("today:" + calendar.get(Calendar.DAY_OF_YEAR));
		if (lastLoginDay == calendar.get(Calendar.DAY_OF_YEAR)&&lastLoginYear == calendar.get(Calendar.YEAR)) {
			System.out.println("今天已经领取奖励");
			return 0;
		} else {

			// Calendar.add steps back across a year boundary, so on day 1 yesterday's year is the
			// previous year and a streak still continues.
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			int yesterdayDay = calendar.get(Calendar.DAY_OF_YEAR);
			int yesterdayYear = calendar.get(Calendar.YEAR);
			
			System.out.println("yesterdayLandDayOfYear:"+ calendar.get(Calendar.DAY_OF_YEAR));
			if (lastLoginDay == yesterdayDay && lastLoginYear == yesterdayYear) {
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				lastLoginDay = calendar.get(Calendar.DAY_OF_YEAR);
				lastLoginYear = calendar.get(Calendar.YEAR);
				loginStreak++;
				System.out.println("连续登录:"+loginStreak);
			} else {
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				lastLoginDay = calendar.get(Calendar.DAY_OF_YEAR);
				lastLoginYear = calendar.get(Calendar.YEAR);
				// Any gap resets the streak to 1. With the starting values 0 and 0 nothing
				// matches, since DAY_OF_YEAR starts at 1, so the first call returns 1.
				loginStreak = 1;
				System.out.println("没有连续登录");
			}
		}
		return loginStreak;
	}
}
