/*
 * Shows a popup that either sets up a lock (a 4-digit code or a gesture, then a security question
 * and answer) or checks it to unlock. It does the unlock when mode is 1 and the setup for any
 * other mode. showLock wires every listener on each call, and those listeners share the fields
 * below. Codes and gestures are saved as JSON lists of values XOR-ed with 13, both to SPUtils and
 * to NoteDatabase. The unlock path reads them back from SPUtils only. Success reaches the caller
 * through the callback, as "ok" for an unlock and "" when setup finishes.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.PopupLockBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.view.gesturelock.GestureLockLayout;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PasswordLockDialog extends BasePopupView
{
    /**
     * Created in createContentView; showLock reads its views only after the base show has built
     * the content.
     */
    PopupLockBinding binding;

    /**
     * Saved sequence with the XOR already undone, passed to the gesture layout as its answer in
     * unlock mode.
     */
    int[] gestureAnswer;

    /**
     * Encoded sequence waiting to be saved on confirm; a finished gesture or the confirm press on
     * the digit path replaces its contents.
     */
    ArrayList<String> gestureSequence = new ArrayList<>();

    /**
     * Saved digits after the XOR is undone, joined into one string (for example "1234") and
     * compared with the typed code in unlock mode.
     */
    String savedPassword = "";

    /**
     * First 4-digit entry in setup mode; while it is empty the next full entry is taken as the
     * first entry instead of the confirmation.
     */
    String firstInput = "";

    /**
     * 1 means unlock; any other value runs the setup flow.
     */
    int mode;

    /**
     * Set by "forgot password"; it turns the protect-confirm button from saving the question into
     * checking the answer.
     */
    boolean resetRequested;

    /**
     * Holds the question text chosen in the list (SecurityQuestionListener fills it), not the
     * typed answer.
     */
    String securityAnswer = "";


    /**
     * Fills one preview slot per typed character, so typing "12" turns on slots 0 and 1. The loop
     * stops early when the text is longer than the number of slots.
     */
    private void highlightDots()
    {
        // Clears every slot first, so that deleting a character also clears its slot.
        resetDots();
        for (int i = 0; i < binding.editText0.length(); i++)
        {
            if (binding.llDigitLockItemContainer.getChildCount() > i)
            {
                View _previewChild = binding.llDigitLockItemContainer.getChildAt(i);
                if (_previewChild instanceof FrameLayout)
                {
                    FrameLayout _previewItem = (FrameLayout) _previewChild;
                    // Child 0 of each slot is the filled marker and child 1 is the underline,
                    // which gets the full-opacity color.
                    _previewItem.getChildAt(0).setVisibility(View.VISIBLE);
                    _previewItem.getChildAt(1).setBackgroundColor(Color.parseColor("#0085FF"));
                }
            }
            else
            {
                break;
            }
        }
    }

    private void resetDots()
    {
        // Puts every slot back to empty. The underline gets the same RGB at 0x66 alpha.
        for (int i = 0; i < binding.llDigitLockItemContainer.getChildCount(); i++)
        {
            View _previewChild = binding.llDigitLockItemContainer.getChildAt(i);
            if (_previewChild instanceof FrameLayout)
            {
                FrameLayout _previewItem = (FrameLayout) _previewChild;
                _previewItem.getChildAt(0).setVisibility(View.INVISIBLE);
                _previewItem.getChildAt(1).setBackgroundColor(Color.parseColor("#660085FF"));
            }
        }
    }

    public PasswordLockDialog(Context context)
    {
        super(context);
    }

    @Override
    public View createContentView()
    {
        binding = PopupLockBinding.inflate(LayoutInflater.from(context));

        return binding.getRoot();
    }

    /**
     * Shows the popup at anchorView and sets it up for _mode. The callback gets "ok" on a
     * successful unlock or answer check and "" once protection has been saved in setup.
     */
    public <T> void showLock(int _mode, View anchorView, IOnClickCallback<T> callback)
    {
        mode = _mode;

        // Lets the window resize for the soft keyboard so the digit field and the answer field
        // stay visible.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        super.showWithCallback(anchorView, callback);
        // No further setup is done if the base class did not build a content view.
        if (contentView == null)
            return;

        int _width = context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams _svLayout = binding.gestureLockLayout.getLayoutParams();
        // Makes the gesture grid 90% of the screen width tall; a 1080 px wide screen gives 972 px.
        _svLayout.height = (int) (_width * 0.9f);
        binding.gestureLockLayout.requestLayout();

        // Confirm saves whichever lock is visible and then moves on to the security-question step;
        // setup is not finished until that step is confirmed.
        binding.tvConfirm.setOnClickListener(view ->
        {
            if (binding.llDigitLockContainer.getVisibility() == View.VISIBLE)
            {
                // The digit path rebuilds the sequence from the typed text, so a gesture drawn
                // earlier is dropped.
                gestureSequence.clear();
                // each digit is stored XOR-ed with 13
                for (int i = 0; i < binding.editText0.length(); i++)
                {
                    // Parses the single character as a number, so digit 5 is stored as 5 ^ 13 = 8
                    // and digit 9 as 9 ^ 13 = 4.
                    int _c0 = Utility.getSafeInt32(binding.editText0.getText().charAt(i) + "");
                    int _c1 = _c0 ^ 13;

                    gestureSequence.add(String.valueOf(Utility.getSafeInt32(_c1)));
                }

                SPUtils.getInstance().put(PrefKeys.LOCK_TYPE, PrefKeys.LOCK_TYPE_DIGIT);
                NoteDatabase.getInstance().saveSystemParam(PrefKeys.LOCK_TYPE, PrefKeys.LOCK_TYPE_DIGIT + "");
            }
            else
            {
                // The gesture path saves the sequence that onLockResult already encoded.
                SPUtils.getInstance().put(PrefKeys.LOCK_TYPE, PrefKeys.LOCK_TYPE_GESTURE);
                NoteDatabase.getInstance().saveSystemParam(PrefKeys.LOCK_TYPE, PrefKeys.LOCK_TYPE_GESTURE + "");
            }

            SPUtils.getInstance().put(PrefKeys.LOCK_PASSWORD, GsonUtils.toJson(gestureSequence));
            NoteDatabase.getInstance().saveSystemParam(PrefKeys.LOCK_PASSWORD, GsonUtils.toJson(gestureSequence));

            binding.llPasswordContainer.setVisibility(View.GONE);
            binding.llProtectContainer.setVisibility(View.VISIBLE);

            binding.editAnswer.requestFocus();
        });

        // Unlock mode hides the setup controls and loads the saved lock.
        if (_mode == 1)
        {
            binding.gestureLockLayout.setMode(1);
            binding.tvTitle.setText(R.string.unlock_note);
            binding.tvSwitchLock.setVisibility(View.GONE);
            binding.tvConfirm.setVisibility(View.GONE);
            binding.tvForgetPwd.setVisibility(View.VISIBLE);

            String _savedPwdTemp = SPUtils.getInstance().getString(PrefKeys.LOCK_PASSWORD);
            try
            {
                JSONArray _dataArray = new JSONArray(_savedPwdTemp);
                gestureAnswer = new int[_dataArray.length()];
                for (int i = 0; i < _dataArray.length(); i++)
                {
                    // undo the XOR applied when saving
                    int _c = Utility.getSafeInt32(_dataArray.optInt(i));
                    // Decoding uses the same XOR: a stored 8 gives 8 ^ 13 = 5.
                    gestureAnswer[i] = _c ^ 13;

                    savedPassword += String.valueOf(gestureAnswer[i]);
                }

                // The saved lock type picks the input: the gesture grid gets the decoded answer,
                // otherwise the digit field is shown.
                if (SPUtils.getInstance().getInt(PrefKeys.LOCK_TYPE) == PrefKeys.LOCK_TYPE_GESTURE)
                {
                    binding.gestureLockLayout.setAnswer(gestureAnswer);
                }
                else
                {
                    binding.gestureLockLayout.setVisibility(View.GONE);
                    binding.llDigitLockContainer.setVisibility(View.VISIBLE);

                    // Focus and the keyboard are requested 50 ms later, after the container has
                    // become visible.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            binding.editText0.requestFocus();
                            Utility.showInput(context, binding.editText0);
                        }
                    }, 50);
                }
            }
            catch (JSONException e)
            {
                // A missing or malformed saved value is only logged, which leaves no gesture
                // answer and an empty code string.
                e.printStackTrace();
            }
        }

        binding.gestureLockLayout.setOnLockResetListener(

                new GestureLockLayout.OnLockResetListener()
                {

                    @Override
                    public void onLockFail(int mTryTime, int _tryTime)
                    {
                        // A failed attempt turns the tip text to the error color and clears the
                        // drawing.
                        binding.tvTips.setTextColor(Color.parseColor("#FF5050"));

                        binding.gestureLockLayout.resetGesture();
                    }

                    @Override
                    public void onLockReset(List<Integer> gesture)
                    {
                        // Called when the first drawing is done in setup, to ask for the pattern a
                        // second time.
                        binding.gestureLockLayout.resetGesture();
                        binding.tvTips.setTextColor(Color.parseColor("#76828B"));

                        binding.tvTips.setText(R.string.draw_image_again);
                    }

                    @Override
                    public void onLockResult(boolean isCorrect, List<Integer> gesture)
                    {
                        // A mismatch between the two drawings restarts setup from the first
                        // drawing.
                        if (!isCorrect)
                        {
                            Utility.toastMakeError(context, getString2(R.string.please_re_start_draw));
                            binding.tvTips.setText(R.string.lastest_4);
                            binding.gestureLockLayout.restartSetting();
                        }

                        // Confirm is enabled only for a matching pair. The sequence is always
                        // replaced, encoded the same way as the digits (point 3 becomes 3 ^ 13 =
                        // 14).
                        binding.tvConfirm.setEnabled(isCorrect);
                        gestureSequence.clear();
                        for (Integer _item : gesture)
                        {
                            gestureSequence.add(String.valueOf(_item ^ 13));
                        }
                    }
                }

        );
        binding.gestureLockLayout.setOnLockVerifyListener(

                new GestureLockLayout.OnLockVerifyListener()
                {
                    @Override
                    public void onVerify(boolean build)
                    {
                        // A correct unlock gesture closes the popup and reports "ok"; a wrong one
                        // is handled by onLockFail.
                        if (build)
                        {
                            dismiss();
                            clickCallback.onClick("ok");
                        }
                    }

                    @Override
                    public void onVerifyCancel()
                    {

                    }

                    @Override
                    public void onVerifyStep(int step)
                    {

                    }
                }

        );

        // "Forgot password" swaps to the security-question panel and marks the answer check for
        // the protect-confirm button.
        binding.tvForgetPwd.setOnClickListener(view ->
        {
            binding.llPasswordContainer.setVisibility(View.GONE);
            binding.llProtectContainer.setVisibility(View.VISIBLE);

            binding.editAnswer.requestFocus();

            resetRequested = true;
        });

        binding.tvSwitchLock.setOnClickListener(view ->
        {
            // Both inputs are cleared before switching, so a half-entered gesture or code does not
            // carry over.
            binding.gestureLockLayout.resetGesture();

            binding.editText0.setText("");

            if (binding.gestureLockLayout.getVisibility() == View.VISIBLE)
            {
                binding.gestureLockLayout.setVisibility(View.GONE);
                binding.llDigitLockContainer.setVisibility(View.VISIBLE);
                binding.tvSwitchLock.setText(R.string.use_gesture_lock);
                binding.tvTips.setText(R.string.input_digit_num_4);
                binding.tvTitle.setText(R.string.set_password);
                binding.editText0.setFocusable(true);
                binding.editText0.requestFocus();
                Utility.showInput(context, binding.editText0);
            }
            else
            {
                binding.gestureLockLayout.setVisibility(View.VISIBLE);
                binding.llDigitLockContainer.setVisibility(View.GONE);
                binding.tvSwitchLock.setText(R.string.use_password_lock);
                binding.tvTips.setText(R.string.lastest_4);
                binding.tvTitle.setText(R.string.draw_image);
                Utility.hiddenInput(context, binding.editText0);
            }
        });

        // Tapping the slot row gives the hidden digit field focus and opens the keyboard.
        binding.llDigitLockContainer.setOnClickListener(view ->
        {
            binding.editText0.setFocusable(true);
            binding.editText0.setFocusableInTouchMode(true);
            binding.editText0.requestFocus();
            Utility.showInput(context, binding.editText0);
        });

        // Starts with every slot empty before any text is typed.
        resetDots();
        binding.editText0.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Unlock: each full 4-character entry is compared with savedPassword, so "1234"
                // unlocks when the saved digits decode to 1, 2, 3, 4.
                if (_mode == 1)
                {
                    if (editable.length() == 4)
                    {
                        if (binding.editText0.getText().toString().equals(savedPassword))
                        {
                            dismiss();

                            clickCallback.onClick("ok");
                        }
                        else
                        {
                            highlightDots();

                            // After a wrong code the slots stay filled for 100 ms, and then the
                            // field is cleared. Clearing calls this watcher again with length 0,
                            // which empties the slots.
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    binding.editText0.setText("");
                                }
                            }, 100);

                            Utility.toastMakeError(context, context.getString(R.string.password_err));
                        }
                    }
                    else
                    {
                        highlightDots();
                    }
                }
                else
                {
                    // Setup with the digit code: the first full entry is kept in firstInput and
                    // the field is cleared after 80 ms so the code can be typed again.
                    if (Utility.isNullOrEmpty(firstInput))
                    {
                        if (binding.editText0.length() == 4)
                        {
                            binding.tvTips.setText(R.string.input_digit_num_again);
                            firstInput = binding.editText0.getText().toString();

                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    binding.editText0.setText("");
                                    resetDots();
                                }
                            }, 80);
                        }
                    }
                    else
                    {
                        if (binding.editText0.length() == 4)
                        {
                            // The second entry must equal the first. Typing 1234 and then 1234
                            // enables confirm; typing 1243 clears firstInput and starts over.
                            if (firstInput.equals(binding.editText0.getText().toString()))
                            {
                                binding.tvConfirm.setEnabled(binding.editText0.length() == 4);
                            }
                            else
                            {
                                Utility.toastMakeError(context, context.getResources().getString(R.string.input_not_same));

                                firstInput = "";
                                binding.editText0.setText("");
                                binding.tvTips.setText(R.string.input_digit_num_4);
                            }
                        }
                    }

                    highlightDots();
                }
            }
        });

        binding.imgClose.setOnClickListener(view ->
        {
            dismiss();
        });

        binding.tvQuestion.setOnClickListener(view ->
        {
            int[] _location = new int[2];
            binding.tvQuestion.getLocationOnScreen(_location);

            // Builds an attached list of the six protection questions near tvQuestion; a selection
            // goes to SecurityQuestionListener.
            XPopup.Builder _builder =
                    new XPopup.Builder(context);
            _builder.f(BaseFragmentActivity.isDarkTheme());
            _builder.c(view);
            _builder.h(_location[1] - Utility.dip2px(context, 154));
            _builder.d(false);
            _builder.g(Utility.dip2px(context, 146));
            _builder.popupAnimation(PopupAnimation.ScrollAlphaFromTop);
            _builder.j(context.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(context, 32));
            _builder.asAttachList(new String[]{
                    getString2(R.string.pwd_protect_question_0),
                    getString2(R.string.pwd_protect_question_1),
                    getString2(R.string.pwd_protect_question_2),
                    getString2(R.string.pwd_protect_question_3),
                    getString2(R.string.pwd_protect_question_4),
                    getString2(R.string.pwd_protect_question_5),
            }, new int[]{}, new SecurityQuestionListener(this), 0, R.layout.item_menu_popup_item, Gravity.TOP).H();
        });

        binding.editAnswer.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Protect confirm is enabled only when the answer field has text.
                binding.tvProtectConfirm.setEnabled(editable.length() > 0);
            }
        });

        binding.tvProtectConfirm.setOnClickListener(view ->
        {
            // Answer check after "forgot password": the chosen question and the typed answer must
            // both equal the stored ones, with an exact and case-sensitive string match.
            if (resetRequested)
            {
                String _ans = SPUtils.getInstance().getString(PrefKeys.PROTECT_QUESTION, "");
                String _ans2 = SPUtils.getInstance().getString(PrefKeys.PROTECT_ANSWER, "");
                if (securityAnswer.equals(_ans) && _ans2.equals(binding.editAnswer.getText().toString()))
                {
                    dismiss();

                    // In unlock mode a correct answer unlocks. Otherwise a new setup dialog (mode
                    // 0) opens so a new lock can be set.
                    if (mode == 1)
                    {
                        ((IOnClickCallback) callback).onClick("ok");
                    }
                    else
                    {
                        DialogHelper.showPasswordLock(context, 0, ((Activity) context).getWindow().getDecorView(), new LockResetCallback(this));
                    }
                }
                else
                {
                    Utility.toastMakeError(context, getString2(R.string.pwd_protect_answer_err));
                }
            }
            else
            {
                // Setup: stores the question, the answer, an enabled flag and the current time in
                // millis, then reports "" to finish setup.
                dismiss();

                SPUtils.getInstance().put(PrefKeys.PROTECT_ENABLED, true);
                SPUtils.getInstance().put(PrefKeys.PROTECT_QUESTION, securityAnswer);
                SPUtils.getInstance().put(PrefKeys.PROTECT_ANSWER, binding.editAnswer.getText().toString());

                NoteDatabase.getInstance().saveSystemParam(PrefKeys.PROTECT_ENABLED, "true");
                NoteDatabase.getInstance().saveSystemParam(PrefKeys.PROTECT_QUESTION, securityAnswer);
                NoteDatabase.getInstance().saveSystemParam(PrefKeys.PROTECT_ANSWER, binding.editAnswer.getText().toString());
                NoteDatabase.getInstance().saveSystemParam(PrefKeys.PROTECT_SET_TIME, System.currentTimeMillis() + "");

                ((IOnClickCallback) callback).onClick("");
            }
        });
    }
}
