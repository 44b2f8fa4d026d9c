/*
 * Each check reads the running app's package name and compares it with fixed strings, returning
 * true on an exact match. The name comes from the application instance, or from the current
 * activity if there is none. If neither exists the name stays empty and every check returns false.
 * The two flavor methods only combine these checks.
 */
package com.jaltavel.v1.utility;

import com.jaltavel.v1.MyApplication;

public class AppVariant {
    public static boolean isEasyNotesPackage() {
        // Starting from the empty string means equals simply fails when no context is available,
        // instead of the method throwing.
        String packageName = "";
        if (MyApplication.getInstance() != null) {
            packageName = MyApplication.getInstance().getPackageName();
        } else if (AppState.currentActivity != null) {
            packageName = AppState.currentActivity.getPackageName();
        }
        // Two package names count as this variant. Calling equals on the literal keeps a null
        // package name from throwing.
        return "easynotes.notepad.notes.notebook.note.checklist.stickynotes".equals(packageName) ||
                "olanotes.notepad.notes.notebook.note.checklist.stickynotes".equals(packageName);
    }
    public static boolean isLightNotesPackage() {
        String packageName = "";
        if (MyApplication.getInstance() != null) {
            packageName = MyApplication.getInstance().getPackageName();
        } else if (AppState.currentActivity != null) {
            packageName = AppState.currentActivity.getPackageName();
        }
        return "lightnotes.notes.notepad.checklist.notebook".equals(packageName)
                ;
    }
    public static boolean isUltraNotesPackage() {
        String packageName = "";
        if (MyApplication.getInstance() != null) {
            packageName = MyApplication.getInstance().getPackageName();
        } else if (AppState.currentActivity != null) {
            packageName = AppState.currentActivity.getPackageName();
        }
        return "ultranotes.notebook.notepad.notes".equals(packageName)
                ;
    }

    public static boolean isDiaryPackage() {
        String packageName = "";
        if (MyApplication.getInstance() != null) {
            packageName = MyApplication.getInstance().getPackageName();
        } else if (AppState.currentActivity != null) {
            packageName = AppState.currentActivity.getPackageName();
        }
        return "diary.journal.mood.tracker.secretdiary.diarywithlock".equals(packageName)
                ;
    }

    public static boolean isTidyNotesPackage() {
        String packageName = "";
        if (MyApplication.getInstance() != null) {
            packageName = MyApplication.getInstance().getPackageName();
        } else if (AppState.currentActivity != null) {
            packageName = AppState.currentActivity.getPackageName();
        }
        // Three package names count as this variant, and none is a prefix test, so any other
        // suffix does not match.
        return "tidynotes.notes.notepad.notebook.note.checklist".equals(packageName)
                || "tidynotes.notes.notepad.notebook.note.checklist.test".equals(packageName)
                ||"tidynotes.notepad.notes.notebook.note.checklist.todolist".equals(packageName);
    }

    /**
     * True for the easy, light or ultra package checks. The diary and tidy packages are not part
     * of this group.
     */
    public static boolean isNotesFlavor() {
        return isEasyNotesPackage() || isLightNotesPackage() || isUltraNotesPackage();
    }

    public static boolean isAltNotesFlavor() {
        return isTidyNotesPackage();
    }

}
