/*
 * Holds process-wide mutable state as public static fields that any class reads and writes
 * directly. ApiClient, for example, reads userId and appVersion into every request body. Nothing
 * here synchronizes or persists these values, so they return to these defaults whenever the
 * process starts.
 */
package com.jaltavel.v1.utility;

import android.app.Activity;

import com.jaltavel.v1.vo.AppSettings;
import com.jaltavel.v1.vo.Note;

public class AppState {


    public static String currentTheme;
    public static Note defaultProfile;
    public static Note currentProfile;

    /**
     * These start as empty strings rather than null, so request bodies built before login or
     * version lookup carry empty values.
     */
    public static String userId = "";
    public static String appVersion = "";
    public static String deviceToken = "";
    /**
     * Starts at 0; nothing in this class changes it.
     */
    public static int retryCount = 0;

    public static boolean isFirstLaunch = true;
    public static boolean isLocked = false;
    public static boolean isPremium = false;
    public static boolean isOnboardingDone = false;
    public static boolean isLoading = false;
    public static boolean isSyncing = false;
    public static boolean isDirty = false;
    public static boolean isAdShown = false;
    public static boolean isNetworkAvailable = false;
    public static boolean isRated = false;
    /**
     * Whatever Activity was last assigned here stays referenced until the field is overwritten.
     */
    public static Activity currentActivity;
    public static AppSettings appSettings;

    public static long sessionStart = 0L;
    public static long sessionEnd = 0L;
    public static long startTime = 0L;
    public static long endTime = 0L;
    public static long lastSyncTime = 0L;
    /**
     * Note and folder ids default to 0 until another class assigns them.
     */
    public static long createdNoteId = 0L;
    public static long currentNoteId = 0L;
    public static long currentFolderId = 0L;

    public static String currentBackground = "";
    public static String savedConfig = "";
    public static Note savedNote;

    public static boolean isImporting = false;
    public static boolean isExiting = false;
    public static boolean hasPendingPrompt = false;
    public static boolean resumeFlag = false;
    public static boolean dayNightSwitched = false;
}
