/*
 * Holds one static, mutable setting shared across the app; it starts null.
 */
package com.example.dpmaker;

public class AppConfig {
    /** Whether the consent screen waits for an app-open ad: null or "0" skips the wait. */
    public static String interval;
}
