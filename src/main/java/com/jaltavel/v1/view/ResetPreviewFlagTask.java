/*
 * Runnable that sets AppState.isFirstLaunch to false each time it runs.
 */
package com.jaltavel.v1.view;

import com.jaltavel.v1.utility.AppState;

class ResetPreviewFlagTask implements Runnable {
    ResetPreviewFlagTask(ResetFlagHost host) {
    }

    @Override
    public void run() {
        AppState.isFirstLaunch = false;
    }
}
