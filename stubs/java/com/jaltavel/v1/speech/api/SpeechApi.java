// Stand-in for the app's speech-recognition host service (not served): the service cannot be reached, so every transcription reports an error.
package com.jaltavel.v1.speech.api;

import android.os.Handler;
import android.os.Looper;

public class SpeechApi {
    private static SpeechApi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SpeechApi getInstance() {
        if (instance == null) {
            instance = new SpeechApi();
        }
        return instance;
    }

    public void init() {
    }

    public void transcribe(String path, String token, SpeechCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }

    public interface SpeechCallback {
        void onResult(String text);

        void onError();
    }
}
