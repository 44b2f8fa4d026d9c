/*
 * Manages the password lock, driven by the LOCK_ENABLED preference. Setting a password goes
 * through DialogHelper in mode 1 with LockActivityHandleCallback when the lock is on, or mode 0
 * when it is off. Tapping "remove lock" opens mode 1 with LockActivityCheckCallback, and only when
 * the lock is on. Holding the same button for five seconds opens a confirm dialog that turns the
 * lock off in preferences and in the database, calls lockAllNotes(0) and broadcasts
 * ACTION_LOCK_DISABLED.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.binding.ActivityLockBinding;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class LockActivity extends BaseThisActivity {

	ActivityLockBinding binding;
	/**
	 * Set on touch down and cleared on up or cancel; the five-second delayed task checks it to
	 * tell whether the press is still held.
	 */
	boolean isHolding = false;

	public static void start(Context context) {
		Intent intent = new Intent(context, LockActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void initListeners() {
		setTitleRes(R.string.lock);
		binding.llSetPassword.setOnClickListener(v -> {
			boolean isEnabled = SPUtils.getInstance().getBoolean(PrefKeys.LOCK_ENABLED);
			if (isEnabled) {
				DialogHelper.showPasswordLock(context, 1, getWindow().getDecorView(), new LockActivityHandleCallback(this));
			} else {
				showPasswordVerify();
			}

		});

		binding.tvRemoveLock.setOnClickListener(v -> {
			boolean isEnabled = SPUtils.getInstance().getBoolean(PrefKeys.LOCK_ENABLED);
			if (isEnabled) {
				DialogHelper.showPasswordLock(context, 1, getWindow().getDecorView(), new LockActivityCheckCallback(this));
			}
		});
		// Returning false lets the normal click listener still fire when the finger is lifted.
		binding.tvRemoveLock.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isHolding = true;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (isHolding) {
								// 持续按压时间大于5秒
								showDisableLockDialog();
							}
						}
					}, 5000);
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
					//释放
					isHolding = false;
				}
				return false;
			}
		});

		binding.imgFinger.setOnClickListener(v -> {

		});

		// Enables the remove button only when the stored flag is on at setup; the dialogs update
		// it later.
		boolean isEnabled = SPUtils.getInstance().getBoolean(PrefKeys.LOCK_ENABLED);
		if (isEnabled) {
			binding.tvRemoveLock.setEnabled(true);
		} else {
			binding.tvRemoveLock.setEnabled(false);
		}
	}

	final void showPasswordVerify() {
		// Mode 0 dialog; its callback rereads the flag so the remove button follows whatever the
		// dialog stored.
		DialogHelper.showPasswordLock(context, 0, getWindow().getDecorView(), new IOnClickCallback() {
			@Override
			public void onClick(Object tag) {
				boolean isEnabled = SPUtils.getInstance().getBoolean(PrefKeys.LOCK_ENABLED);
				binding.tvRemoveLock.setEnabled(isEnabled);
			}
		});
	}

	final void showDisableLockDialog() {
		DialogHelper.createMessageDialog(context, getString(R.string.dismiss_lock), new IOnClickCallback() {
			@Override
			public void onClick(Object tag) {
				// The flag is stored both in SPUtils and as the text "false" in the database, and
				// the button is disabled before the notes are changed and the broadcast goes out.
				SPUtils.getInstance().put(PrefKeys.LOCK_ENABLED, false);
				NoteDatabase.getInstance().saveSystemParam(PrefKeys.LOCK_ENABLED, "false");
				binding.tvRemoveLock.setEnabled(false);
				NoteDatabase.getInstance().lockAllNotes(0);

				Intent intent = new Intent();
				intent.setAction(PrefKeys.ACTION_LOCK_DISABLED);
				context.sendBroadcast(intent);
			}
		}).setPositiveText(R.string.confirm);
	}

	@Override
	public void initLayout() {
		binding = ActivityLockBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void loadData() {

	}

}
