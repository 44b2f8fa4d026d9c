/*
 * Runnable whose run does nothing; the constructor keeps no reference to the activity.
 */
package com.jaltavel.v1.activity;

class EmptyRunnable implements Runnable {
    EmptyRunnable(NoteDetailActivity activity) {
    }

    @Override
    public void run() {

    }
}
