/*
 * Popup that records microphone audio into a timestamped .m4a file, with a start/pause toggle and
 * a duration label that updates once per second. show() wires everything. In mode 1, Finish hands
 * back an AudioRecord holding the file path; in mode 2, Finish sends the file to
 * SpeechApi.transcribe and hands back the recognised text. The button handlers, the timer and the
 * dismiss listener share the recorder, the recording flag and elapsedSeconds, and the dismiss
 * listener cancels the timer and releases the recorder. AppState.deviceToken carries the language
 * code that transcribe receives, and uploadAudio needs show() to have run first because
 * progressDlg is created there.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.LocaleUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.PopupRecordBinding;
import com.jaltavel.v1.speech.api.SpeechApi;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.Languages;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.LanguageItem;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AudioRecorderPopup extends BasePopupView {

    PopupRecordBinding binding;

    /**
     * True between a start and the next pause. The timer only advances elapsedSeconds while this
     * is set, and the llStart handler flips it after acting.
     */
    boolean recording;
    /**
     * Null until the first start and again after stopRecording. startRecording builds a new
     * recorder when this is null and resumes the existing one otherwise.
     */
    MediaRecorder recorder;
    Timer timer;
    /**
     * Reused result object; only its path is filled in, when Finish is pressed in mode 1.
     */
    AudioRecord result = new AudioRecord();
    /**
     * Set by show() on each showing to the record directory plus the current milliseconds plus
     * ".m4a".
     */
    String outputPath = "";
    int elapsedSeconds = 0;

    public AudioRecorderPopup(Context ctx) {
        super(ctx);
    }

    @Override
    public View createContentView() {
        binding = PopupRecordBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Pauses an existing recorder. Any exception is printed and swallowed, so the caller's state
     * toggle still goes ahead.
     */
    private void pauseRecording() {
        if (recorder != null) {
            try {
                recorder.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first call creates and configures the recorder in the order MediaRecorder requires:
     * source, output format, encoder, file, prepare, start. Later calls, while the recorder still
     * exists, resume it instead.
     */
    private void startRecording(String path) {
        if (recorder == null) {

            try {

                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // This branch selects an MPEG-4 container with HE-AAC encoding at 64 000 bit/s and
                // 44 100 Hz sampling.
                if (Build.VERSION.SDK_INT >= 10) {
                    //录制m4a文件
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
                    recorder.setAudioEncodingBitRate(64000);
                    recorder.setAudioSamplingRate(44100);
                } else {
                    //录制3gp文件
                    recorder.setAudioEncodingBitRate(12200);
                    recorder.setAudioSamplingRate(8000);
                    recorder.setOutputFormat(1);
                    recorder.setAudioEncoder(1);
                }

                recorder.setOutputFile(path);
                recorder.prepare();

                recorder.start();   // Recording is now started

            } catch (Exception e) {
                // A failure anywhere in setup, prepare or start only shows an error toast.
                Utility.toastMakeError(context, getString2(R.string.oper_err));
            }
        } else {
            try {
                recorder.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized teardown. Finish and the dismiss listener can both call it, and the second call
     * does nothing because recorder is already null.
     */
    private synchronized void stopRecording() {
        if (recorder != null) {
            try {
                // Listeners and preview are cleared before stop. stop throws a RuntimeException
                // when nothing valid was recorded, and every exception here is only logged.
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
            } catch (IllegalStateException e) {
                Log.i("Exception", Log.getStackTraceString(e));
            } catch (RuntimeException e) {
                Log.i("Exception", Log.getStackTraceString(e));
            } catch (Exception e) {
                Log.i("Exception", Log.getStackTraceString(e));
            }
            // reset and release run whether or not stop succeeded. Nulling the field makes the
            // next startRecording build a fresh recorder.
            recorder.reset();   // You can reuse the object by going back to setAudioSource() step
            recorder.release(); // Now the object cannot be reused
            recorder = null;
        }
    }

    ProgressDlg progressDlg = null;

    /**
     * Shows progressDlg, then sends the file and the language code held in AppState.deviceToken to
     * SpeechApi.transcribe.
     */
    public void uploadAudio(String path) {

        progressDlg.showDialog(getString2(R.string.handing));

        SpeechApi.getInstance().transcribe(path, AppState.deviceToken, new SpeechApi.SpeechCallback() {
            @Override
            public void onResult(String text) {

                // A result that arrives after the popup has closed is dropped.
                if (!getPopupWindow().isShowing()) {
                    return;
                }

                dismiss();
                // clickCallback comes from the base class. The text is delivered before the
                // progress dialog switches to its finished message, and the dialog closes 800 ms
                // later.
                clickCallback.onClick(text);
                progressDlg.setFinished(getString2(R.string.handle_finish));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDlg.closeProgressDlg();
                    }
                }, 800);
            }

            @Override
            public void onError() {
                // On error the popup stays open and only a toast is shown.
                progressDlg.closeProgressDlg();
                Utility.toastMakeError(context, getString2(R.string.oper_err));
            }
        });
    }

    public void show(View btnRecord, int mode, final IOnClickCallback callback) {
        // Set before showing, so taps outside the popup do not dismiss it.
        setOutsideTouchable(false);
        super.showWithCallback(btnRecord, callback);
        // Without a content view there is nothing to wire.
        if (contentView == null) {
            return;
        }
        outputPath = StoragePaths.getRecordDir() + File.separator + System.currentTimeMillis() + ".m4a";
        progressDlg = new ProgressDlg(context);

        // The task starts at once and repeats every 1000 ms on the timer's own thread. The label
        // update is posted to the UI thread, which requires context to be an Activity. While
        // recording is paused the timer keeps firing but the count does not advance.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        // 更新 UI
                        if (recording) {
                            // For example, after 65 counted ticks timeParse receives 65 000 ms.
                            elapsedSeconds++;
                            binding.tvDuration.setText(Utility.timeParse(elapsedSeconds * 1000));
                        }
                    }
                });
            }
        }, 0, 1000);

        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup by any route cancels the timer, releases the recorder and
                // restores the window alpha to 1.0.
                if (timer != null) {
                    timer.cancel();
                }
                stopRecording();

                dismiss();
                setWindowAlpha((Activity) context, 1.0f);

            }
        });

        binding.viewAlpha.setOnClickListener(v -> {
            dismiss();
        });

        binding.tvImportFile.setOnClickListener(v -> {
            // Mode 1 hands the string "import_file" to the caller. Mode 2 opens a system chooser
            // for audio files, and its result goes to the Activity's onActivityResult under
            // request code 276.
            if (mode == 1) {
                dismiss();
                callback.onClick("import_file");
            } else if (mode == 2) {
                //图片、视频、文件等都可以用GET_CONTENT这个action
                Intent chooserIntent = new Intent();
                chooserIntent.setAction(Intent.ACTION_GET_CONTENT);
                chooserIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*"});
                chooserIntent.setType("audio/*");
                ((Activity) context).startActivityForResult(Intent.createChooser(chooserIntent, ""), 276);
            }
        });

        binding.llClose.setOnClickListener(v -> dismiss());

        // Each press acts on the current state and then flips recording. The first press starts,
        // the next pauses and the next resumes.
        binding.llStart.setOnClickListener(v -> {
            if (recording) {
                pauseRecording();
                if (mode == 1) {
                    binding.imgStart.setImageResource(R.mipmap.ic_record);
                } else if (mode == 2) {
                    binding.imgStart.setImageResource(R.mipmap.ic_speech_record);
                }

                binding.tvStart.setText(R.string.start);
            } else {
                startRecording(outputPath);
                binding.imgStart.setImageResource(R.mipmap.ic_record_pause);
                binding.tvStart.setText(R.string.pause);
            }
            recording = !recording;
        });

        binding.llFinish.setOnClickListener(v -> {
            // Stopping first finalises the file before its path is returned or uploaded.
            stopRecording();
            if (mode == 1) {
                dismiss();
                result.path = outputPath;
                callback.onClick(result);
            } else if (mode == 2) {
                // In mode 2 the popup stays open during transcription, so the timer is cancelled
                // here rather than by the dismiss listener.
                if (timer != null) {
                    timer.cancel();
                }
                uploadAudio(outputPath);
            }
        });

        if (mode == 2) {
            binding.llLanguage.setVisibility(View.VISIBLE);
            binding.imgStart.setImageResource(R.mipmap.ic_speech_record);

            SpeechApi.getInstance().init();
        }

        // The label comes from the current locale name, or failing that from Languages looked up
        // by the locale code.
        if (!Utility.isNullOrEmpty(LocaleUtils.getCurrentLangName(context))) {
            binding.tvLanguage.setText(LocaleUtils.getCurrentLangName(context));
        } else {
            LanguageItem item = Languages.fromLocaleCode(LocaleUtils.getCurrentLangCode(context));
            binding.tvLanguage.setText(item.name);
        }


        // Code precedence is the saved LANGUAGE_CODE_KEY, then the current locale code, then the
        // device default language. For example, with no saved code and an empty locale code,
        // Locale.getDefault() supplies the code.
        AppState.deviceToken = LocaleUtils.getCurrentLangCode(context);

        if (Utility.isNullOrEmpty(AppState.deviceToken)) {
            AppState.deviceToken = Locale.getDefault().getLanguage();
        }

        String code = SPUtils.getInstance().getString(PrefKeys.LANGUAGE_CODE_KEY, "");
        if (!Utility.isNullOrEmpty(code)) {
            AppState.deviceToken = code;

            String name = SPUtils.getInstance().getString(PrefKeys.LANGUAGE_NAME_KEY, "");
            // The saved name replaces the label so that it matches the saved code.
            binding.tvLanguage.setText(name);
        }

        binding.llLanguage.setOnClickListener(v -> {
            // LanguageSelectCallback writes the chosen language into this popup's label,
            // AppState.deviceToken and the preferences.
            DialogHelper.showLanguageChooser(context, 2, new LanguageSelectCallback(AudioRecorderPopup.this));
        });

    }

}
