package com.umeng.analytics;

/**
 * Stand-in for Umeng's analytics settings, an outside service that can't be had here: the channel
 * is taken and nothing is reported.
 */
public class AnalyticsConfig {
	public static void setChannel(String channel) {
	}
}
