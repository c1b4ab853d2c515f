/*
 * Stand-in for the analytics SDK's callback type, which cannot be had. The app only passes null.
 */
package com.analytics.agent;

public interface AnalyticsCallback {
}
