/*
 * Lets the user either set a security question and answer or, when opened to recover a forgotten
 * password, answer the stored question. start puts the mode flag in the Intent and the caller's
 * callback in a static field. initLayout reads the flag, and initListeners then sets the views up
 * for one of the two modes. In set-up mode the confirm button writes the pair to preferences and
 * to NoteDatabase. In recovery mode it checks the typed answer against preferences and calls the
 * callback on a match.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.SecurityQuestionBinding;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.AttachListPopupView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class SecurityQuestionActivity extends BaseThisActivity {

    /**
     * True in recovery mode; read from the Intent in initLayout and checked both by initListeners
     * and by the confirm handler.
     */
    boolean forgetPassword;

    SecurityQuestionBinding binding;
    /**
     * Loaded from preferences when the listeners are set up; stays an empty string if no question
     * was ever saved.
     */
    String savedQuestion="";
    static IOnClickCallback callback;
    public static void start(Context context, boolean forgetPassword, IOnClickCallback callback0){
        Intent intent = new Intent(context, SecurityQuestionActivity.class);
        // If this screen is already in the task, CLEAR_TOP clears the activities above it rather
        // than stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("isForgetPassword", forgetPassword);
        // The callback goes in a static field because an Intent cannot carry it. Only the latest
        // caller's callback is kept, and onDestroy clears it unless the screen is only recreated.
        callback = callback0;

        context.startActivity(intent);
    }

    @Override
    public void initListeners() {
        savedQuestion = SPUtils.getInstance().getString(PrefKeys.SECURITY_QUESTION, "");

        if(forgetPassword){
            // verify mode: the saved question is shown read-only
            binding.tvTitle.setText(R.string.security_question);
            binding.tvSubtitle.setText(R.string.security_question_tips);

            // Because the view is disabled, taps on it do not open the chooser set up below, so
            // the popup is only reachable in set-up mode.
            binding.tvQuestion.setEnabled(false);
            binding.tvQuestion.setText(savedQuestion);
            binding.tvQuestion.setPadding(Utility.dip2px(context, 6),0,0,0);
            binding.tvQuestion.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.tvQuestion.setCompoundDrawables(null, null, null, null);
            binding.tvQuestion.setBackground(null);

        }

        // Offers the six preset question strings as a popup list anchored to the tapped view; the
        // picked item is handled by SecurityQuestionSelectListener.
        binding.tvQuestion.setOnClickListener(v -> {
            int[] location = new int[2];
            binding.tvQuestion.getLocationOnScreen(location);
            AttachListPopupView popupView =  new com.lxj.xpopup.a_2.a_3(context).c(v).d(false).g(Utility.dip2px(context, 286)).i(PopupAnimation.ScrollAlphaFromTop).j(context.getResources().getDisplayMetrics().widthPixels- Utility.dip2px(context, 32)).b(new String[]{getString(R.string.pwd_protect_question_0), getString(R.string.pwd_protect_question_1),getString(R.string.pwd_protect_question_2),getString(R.string.pwd_protect_question_3),getString(R.string.pwd_protect_question_4),getString(R.string.pwd_protect_question_5)}, new int[]{}, new SecurityQuestionSelectListener(this), 0, R.layout.item_menu_popup_item, Gravity.TOP);
            popupView.H();

            // The popup's container and list are looked up by id after it is built, and both are
            // given the app's popup background drawable.
            FrameLayout contentView = popupView.findViewById(R.id.attachPopupContainer);
            contentView.setBackgroundResource(R.drawable.shape_popup_background);
            RecyclerView listView = popupView.findViewById(R.id.recyclerView);
            listView.setBackgroundResource(R.drawable.shape_popup_background);
        });

        binding.etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button follows the answer length, so once the text has changed an
                // empty answer can be neither saved nor checked.
                binding.tvProtectConfirm.setEnabled(s.length()>0);

            }
        });
        binding.etAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Utility.hiddenInput(context, v);
                // Returning false leaves the IME action unconsumed, so the system's default
                // handling still runs after the keyboard is hidden.
                return false;
            }
        });

        binding.tvProtectConfirm.setOnClickListener(v -> {
            if(forgetPassword){
                // Both values are re-read from preferences at tap time, and the typed text must
                // match exactly, case and spaces included; a stored answer of "Rex" rejects "rex".
                String question = SPUtils.getInstance().getString(PrefKeys.SECURITY_QUESTION, "");
                String answer = SPUtils.getInstance().getString(PrefKeys.SECURITY_ANSWER, "");
                if(savedQuestion.equals(question) && answer.equals(binding.etAnswer.getText().toString())){
                    // The callback gets an empty string and may be null when the caller passed
                    // none.
                    if(callback!=null) callback.onClick("");
                    Utility.hiddenInput(context, binding.etAnswer);
                    finish();
                }else{
                    Utility.toastMakeError(context, getString(R.string.pwd_protect_answer_err));
                }

            }else {
                Utility.hiddenInput(context, binding.etAnswer);
                // The question saved is whatever text the question view shows at that moment.
                SPUtils.getInstance().put(PrefKeys.SECURITY_QUESTION, binding.tvQuestion.getText().toString());
                SPUtils.getInstance().put(PrefKeys.SECURITY_ANSWER, binding.etAnswer.getText().toString());
                // The same pair is also written to NoteDatabase as system parameters, together
                // with the save time in epoch milliseconds.
                NoteDatabase.getInstance().saveSystemParam(PrefKeys.SECURITY_QUESTION, binding.tvQuestion.getText().toString());
                NoteDatabase.getInstance().saveSystemParam(PrefKeys.SECURITY_ANSWER, binding.etAnswer.getText().toString());
                NoteDatabase.getInstance().saveSystemParam(PrefKeys.SECURITY_SAVED_TIME, String.valueOf(System.currentTimeMillis()));
                Utility.toastMakeSuccess(context, getString(R.string.has_saved));
                finish();
            }
        });
        binding.tvLostPassword.setOnClickListener(v->{
            DialogHelper.showLostPasswordDialog(context, new EmptyClickCallback(this));
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static callback is cleared so it does not keep the caller alive after this screen is
        // gone. A recreated screen (e.g. after a rotation) still needs it.
        if (!isChangingConfigurations()) callback = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.etAnswer.requestFocus();
        // Runs on every resume, so coming back to this screen refocuses the answer field and
        // reopens the keyboard.
        Utility.showInput(context, binding.etAnswer);
    }
    @Override
    public void loadData() {

    }

    @Override
    public void initLayout() {
        binding = SecurityQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initListeners branches on this flag, so it must be read here before the listeners are
        // set up; a missing extra means set-up mode.
        forgetPassword = getIntent().getBooleanExtra("isForgetPassword",false);
    }


}
