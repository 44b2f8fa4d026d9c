/*
 * Renders a list of notes as cards in a RecyclerView and saves a new order after a drag. Each bind
 * resets the recycled views, sizes the card from layoutMode and itemType, and builds a preview
 * from the note's JSON content through addContentItems, which adds rich text, checklist and image
 * rows. showFirstImage loads a cover, and applyBackground loads or builds the background. Async
 * image loads put a key in the view's tag and apply their result only while the tag still holds
 * it. layoutMode, itemType and showRemindTime are read at each bind, so they should be set before
 * the rows are bound. onItemMove reorders the shared notes list in place and hands a copy to
 * saveOrder.
 */
package com.jaltavel.v1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.ThreadUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.utility.abutils.AbDateUtil;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.CalendarUtils;
import com.jaltavel.v1.utility.MoodIcons;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.ScrollLinearLayoutManager;
import com.jaltavel.v1.view.custom.MyRecycleView;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.UpcomingItem;
import com.google.gson.reflect.TypeToken;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> implements ItemTouchAdapter {
	/**
	 * Keys run 0 to 6 for Sunday to Saturday, which lines up with Calendar.DAY_OF_WEEK minus one
	 * (SUNDAY is 1, so it maps to key 0).
	 */
	Map<Integer, String> weekdayNames = new Hashtable<>();

	/**
	 * An ARGB value whose leading CC byte makes the light text slightly see-through; addRichText
	 * uses it in the dark theme.
	 */
	public static int nightTextColor = Color.parseColor("#CCE5E5FF");
	/**
	 * Only the value 1 gives a fixed card height. Any other value gives a two-column card sized
	 * from the screen width.
	 */
	private int layoutMode;
	private View.OnClickListener itemClickListener;
	private View.OnLongClickListener itemLongClickListener;
	/**
	 * The adapter reads this list directly, and onItemMove changes it in place, so callers that
	 * hold the same list see the new order.
	 */
	public ArrayList<Note> notes;
	private Folder eventListener;
	private Context context;
	private boolean showRemindTime;
	/**
	 * 4 gives a short row with the title only, 5 shows the note's full text, and any other value
	 * gives the content preview.
	 */
	private int itemType;

	public NoteListAdapter(ArrayList<Note> notes, Folder eventListener, Context context) {
		this.notes = notes;
		this.eventListener = eventListener;
		this.context = context;

		weekdayNames.put(0, context.getString(R.string.sunday));
		weekdayNames.put(1, context.getString(R.string.monday));
		weekdayNames.put(2, context.getString(R.string.tuesday));
		weekdayNames.put(3, context.getString(R.string.wednesday));
		weekdayNames.put(4, context.getString(R.string.thursday));
		weekdayNames.put(5, context.getString(R.string.friday));
		weekdayNames.put(6, context.getString(R.string.saturday));
	}

	@Override
	public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The inflated root's params are replaced so each card spans the parent's width and wraps
		// its height.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_note, parent, false);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);

		return new NoteViewHolder(view);
	}

	@Override
	public void onBindViewHolder(NoteViewHolder holder, int position) {
		Note note = notes.get(position);

		// Holders are reused, and addContentItems only ever turns these icons on, so each one is
		// hidden first.
		holder.recordIcon.setVisibility(View.GONE);
		holder.pdfIcon.setVisibility(View.GONE);
		holder.docIcon.setVisibility(View.GONE);
		holder.xlsIcon.setVisibility(View.GONE);
		holder.pptIcon.setVisibility(View.GONE);

		int width;

		// The height depends on the app variant: 120dp by default, 80dp for light notes and 168dp
		// for the diary. This pixel value stays in width and sizes the cover container at the end
		// of the bind.
		if (layoutMode == 1) {
			width = Utility.dip2px(context, 120);
			if (AppVariant.isLightNotesPackage()) {
				width = Utility.dip2px(context, 80);
			} else if (AppVariant.isDiaryPackage()) {
				width = Utility.dip2px(context, 168);
			}
			holder.cardContainer.getLayoutParams().height = width;
			holder.container.getLayoutParams().height = width;
			holder.lockedContainer.getLayoutParams().height = width;
		} else {
			int gap = Utility.dip2px(context, 12);
			int margin = Utility.dip2px(context, 16);
			// Splits the screen into two columns. For example, on a 1080px screen at density 3 the
			// gap is 36 and each margin is 48, so (1080-36-96)/2 = 474 and the height is
			// (int)(474*1.2) = 568.
			width = (context.getResources().getDisplayMetrics().widthPixels - gap - margin * 2) / 2;
			holder.cardContainer.getLayoutParams().height = (int) (width * 1.2f);
			holder.container.getLayoutParams().height = (int) (width * 1.2f);
			holder.lockedContainer.getLayoutParams().height = (int) (width * 1.2f);
			// This mode keeps no pixel width for the cover sizing at the end of the bind.
			width = 0;
		}

		holder.contentContainer.setVisibility(View.VISIBLE);
		holder.contentEditText.setVisibility(View.GONE);
		holder.titleView.setCompoundDrawables(null, null, null, null);
		// The compact row overrides the heights set above with 54dp and hides the preview, the
		// attachment icons and the date.
		if (itemType == 4) {
			int height = Utility.dip2px(context, 54);
			holder.container.getLayoutParams().height = height;
			holder.cardContainer.getLayoutParams().height = height;
			holder.lockedContainer.getLayoutParams().height = height;
			holder.lockedContainer.requestLayout();
			holder.contentContainer.setVisibility(View.GONE);
			holder.attachIconContainer.setVisibility(View.GONE);
			holder.dateView.setVisibility(View.GONE);
		} else if (itemType == 5) {
			Drawable leftDrawable = context.getDrawable(R.mipmap.ic_note_icon);
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
			holder.titleView.setCompoundDrawables(leftDrawable, null, null, null);

			holder.cardContainer.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			holder.container.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			holder.lockedContainer.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			holder.contentContainer.setVisibility(View.GONE);
			holder.contentEditText.setVisibility(View.VISIBLE);
			// Each non-overlapping "\n\n" becomes "\n". For example, three newlines in a row
			// become two.
			holder.contentEditText.setText(note.getNoteText().replace("\n\n","\n"));
			holder.contentEditText.setTextColor(context.getResources().getColor(R.color.default_note_text_color));
			if (note.isUseBlackFontColor()) {
				holder.contentEditText.setTextColor(context.getResources().getColor(R.color.default_note_text_color_no_night));
			}
			holder.dateView.setVisibility(View.VISIBLE);

			// An image background, meaning a value that does not start with "#", sizes the card
			// from the text. For example, a text that measures 300px at density 3 gives 300 + 270
			// = 570px, and a text that measures 0 gives a fixed 125dp.
			if (!Utility.isNullOrEmpty(note.background) && !note.background.startsWith("#")) {
				holder.contentEditText.measure(0, 0);
				if (holder.contentEditText.getMeasuredHeight() > 0) {
					holder.container.getLayoutParams().height = holder.contentEditText.getMeasuredHeight() + Utility.dip2px(context, 90);
				} else {
					holder.container.getLayoutParams().height = Utility.dip2px(context, 125);
				}
			}

			// Measuring here gives the selector border a real height further down, because the
			// container's params height may still be WRAP_CONTENT.
			holder.container.measure(0, 0);
		} else {
			holder.contentContainer.setVisibility(View.VISIBLE);
			holder.attachIconContainer.setVisibility(View.VISIBLE);
			holder.dateView.setVisibility(View.VISIBLE);
			if (!AppVariant.isLightNotesPackage()) {
				addContentItems(holder.contentContainer, note.noteContent, note.getNoteText(), !Utility.isNullOrEmpty(note.noteName), note, note.background, holder);
			}
		}

		((View) holder.coverImage.getParent()).setVisibility(View.GONE);
		boolean showImageCover = showFirstImage(note.noteContent, holder);
		if (!showImageCover) {
			((LinearLayout) holder.contentContainer.getParent()).setGravity(Gravity.TOP);
		} else {
			((LinearLayout) holder.contentContainer.getParent()).setGravity(Gravity.CENTER_VERTICAL);
		}

		if (AppVariant.isDiaryPackage()) {
			// INVISIBLE keeps the icon's space in the layout when a note has no mood.
			holder.moodIcon.setVisibility(View.INVISIBLE);
			if (note.mood > 0) {
				holder.moodIcon.setVisibility(View.VISIBLE);
				int resId = MoodIcons.getMoodIconRes(note.mood);
				holder.moodIcon.setImageResource(resId);
			}
		}

		if (holder.backgroundImage != null) {
			holder.backgroundImage.getLayoutParams().height = holder.container.getLayoutParams().height;
		}

		// Negative params values are the MATCH_PARENT and WRAP_CONTENT constants. A negative width
		// becomes MATCH_PARENT, and a negative height falls back to the container's last measured
		// height.
		holder.selectorBorder.getLayoutParams().width = holder.container.getLayoutParams().width;
		holder.selectorBorder.getLayoutParams().height = holder.container.getLayoutParams().height;
		if (holder.selectorBorder.getLayoutParams().width < 0) {
			holder.selectorBorder.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		if (holder.selectorBorder.getLayoutParams().height < 0) {
			holder.selectorBorder.getLayoutParams().height = holder.container.getMeasuredHeight();
		}

		// 将笔记作为卡片的tag传递给onClick方法
		holder.itemView.setTag(note);
		// The click listeners get this container as their view, so they can read the note from its
		// tag.
		holder.container.setTag(note);

		ImageView backGroundContainer = holder.backgroundImage;
		// Clears any image left by an earlier bind before a new background is applied.
		backGroundContainer.setImageResource(0);
		holder.titleView.setTextColor(Color.BLACK);
		holder.titleSecondaryView.setTextColor(Color.BLACK);
		boolean isDarkText = false;
		if (Utility.isNullOrEmpty(note.background)) {
			backGroundContainer.setBackgroundColor(Color.parseColor("#FFE8AA"));
			// Drops the key of a load started for an earlier note in this holder.
			backGroundContainer.setTag(null);
		} else {
			// One stored color value is swapped for the default card color before it is applied.
			// applyBackground returns true when the resolved background path contains "/dark/",
			// and that switches the text to light colors.
			String background = note.background.replace("#FBF2D5","#FFE8AA");
			isDarkText = applyBackground(backGroundContainer, background);
			if (isDarkText) {
				holder.titleView.setTextColor(Color.parseColor("#E5E5FF"));
				holder.titleSecondaryView.setTextColor(Color.parseColor("#E5E5FF"));
				if (holder.dateView != null) {
					holder.dateView.setTextColor(Color.parseColor("#66FFFFFF"));
				}

				// Preview rows are matched by their view tags. Rich text rows get a span over
				// their whole text, and checklist rows get a new text color on each item followed
				// by a refresh.
				for (int i = 0; i < holder.contentContainer.getChildCount(); i++) {
					View item = holder.contentContainer.getChildAt(i);
					if ("type_edittext".equals(item.getTag())) {
						AREditText imageEditText = item.findViewById(R.id.arEditText);
						imageEditText.getText().setSpan(new ForegroundColorSpan(Color.parseColor("#E5E5FF")), 0, imageEditText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else if ("type_upcoming".equals(item.getTag())) {
						RecyclerView recyclerView = item.findViewWithTag("recycleView");
						if (recyclerView != null) {
							UpcomingAdapter upcomingAdapter = (UpcomingAdapter) recyclerView.getAdapter();
							if (upcomingAdapter.getData() != null) {
								for (UpcomingItem upcomingItem : upcomingAdapter.getData()) {
									upcomingItem.textColor = Color.parseColor("#E5E5FF");
								}
							}
							upcomingAdapter.notifyDataSetChanged();
						}
					}
				}

			}
		}

		holder.titleView.setText(Utility.getSafeString(note.noteName));
		holder.titleSecondaryView.setText(Utility.getSafeString(note.noteName));
		// With a cover image only the secondary title shows. Without one only the primary title
		// shows. Both are hidden when the note has no name.
		if (showImageCover) {
			if (Utility.isNullOrEmpty(note.noteName)) {
				holder.titleView.setVisibility(View.GONE);
				holder.titleSecondaryView.setVisibility(View.GONE);
			} else {
				holder.titleSecondaryView.setVisibility(View.VISIBLE);
				holder.titleView.setVisibility(View.GONE);
			}
		} else {
			if (Utility.isNullOrEmpty(note.noteName)) {
				holder.titleView.setVisibility(View.GONE);
				holder.titleSecondaryView.setVisibility(View.GONE);
			} else {
				holder.titleSecondaryView.setVisibility(View.GONE);
				holder.titleView.setVisibility(View.VISIBLE);
			}
		}

		// In the diary variant, dark gray text is used only when both the theme and the background
		// are light; otherwise light text is used. This replaces the colors set for dark
		// backgrounds above.
		if (AppVariant.isDiaryPackage()) {
			if (!BaseFragmentActivity.isDarkTheme() && !isDarkText) {
				holder.titleView.setTextColor(Color.parseColor("#333333"));
				holder.titleSecondaryView.setTextColor(Color.parseColor("#333333"));
				holder.dateView.setTextColor(Color.parseColor("#333333"));
				holder.timeView.setTextColor(Color.parseColor("#333333"));
				holder.weekView.setTextColor(Color.parseColor("#333333"));
			} else {
				holder.titleView.setTextColor(Color.parseColor("#E5E5FF"));
				holder.titleSecondaryView.setTextColor(Color.parseColor("#E5E5FF"));
				holder.dateView.setTextColor(Color.parseColor("#E5E5FF"));
				holder.timeView.setTextColor(Color.parseColor("#E5E5FF"));
				holder.weekView.setTextColor(Color.parseColor("#E5E5FF"));
			}
		} else {
			holder.titleView.setTextColor(context.getColor(R.color.default_note_title_color));
			holder.titleSecondaryView.setTextColor(context.getColor(R.color.default_note_title_color));
		}


		// The black-font flag runs last among the color rules, so it overrides the theme and
		// background colors, including the divider.
		if (note.isUseBlackFontColor()) {
			int color = context.getColor(R.color.default_note_text_color_no_night);
			holder.dateView.setTextColor(color);
			holder.titleView.setTextColor(color);
			holder.titleSecondaryView.setTextColor(color);
			holder.timeView.setTextColor(color);
			holder.weekView.setTextColor(color);
			holder.splitView.setBackgroundColor(color);
		}

		if (!Utility.isNullOrEmpty(note.style)) {
			try {
				JSONObject object = new JSONObject(note.style);
				int color = object.optInt("titleColor");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The border's selected state follows note.isSelected, which lets a state-based drawable
		// show the selection.
		holder.selectorBorder.setSelected(note.isSelected);
		String timeFormat = AppSettings.getDateFormat();
		// In remind mode the date shows time and date, for example "HH:mm " followed by the
		// configured date format. No text is set when remindTime is 0 or less.
		if (showRemindTime) {
			holder.dateView.setGravity(Gravity.CENTER_VERTICAL);
			holder.dateView.setTextColor(context.getColor(R.color.main_color));
			Drawable iconRemindTime = context.getDrawable(R.mipmap.ic_remind_time_blue);
			iconRemindTime.setBounds(0, 0, Utility.dip2px(context, 18), Utility.dip2px(context, 18));
			holder.dateView.setCompoundDrawables(iconRemindTime, null, null, null);
			holder.dateView.setCompoundDrawablePadding(Utility.dip2px(context, 4));
			if (note.remindTime > 0) {
				holder.dateView.setText(AbDateUtil.getStringByFormat(note.remindTime, "HH:mm " + timeFormat));
			}
		} else {
			holder.dateView.setText(AbDateUtil.getStringByFormat(note.noteModifyDate, timeFormat));

			// The date, month and weekday views all come from noteDate. For example, a Wednesday
			// in March gives the two-digit day, the March name with the year, and DAY_OF_WEEK 4,
			// which maps to key 3, wednesday.
			Calendar instance = Calendar.getInstance();
			instance.setTimeInMillis(note.noteDate);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
			Date itemDate = new Date(note.noteDate);
			String day = simpleDateFormat.format(itemDate);
			holder.dateView.setText(day);

			int month = instance.get(Calendar.MONTH);
			holder.timeView.setText(CalendarUtils.getMonthName(month) + " " + instance.get(Calendar.YEAR));

			Integer dayOfWeekVal = instance.get(Calendar.DAY_OF_WEEK);
			holder.weekView.setText(weekdayNames.get(dayOfWeekVal - 1));
		}

		// The pin icon shows when pin is above 0.
		holder.pinIcon.setVisibility(note.pin > 0 ? View.VISIBLE : View.GONE);

		// 显示待办事项列表
		holder.upcomingContainer.removeAllViews();
		// The checklist stored in noteUpcoming is parsed with Gson into the separate upcoming
		// container, which is emptied first because the holder is reused.
		if (!Utility.isNullOrEmpty(note.noteUpcoming)) {
			ArrayList<UpcomingItem> list = GsonUtils.fromJson(note.noteUpcoming, new TypeToken<ArrayList<UpcomingItem>>(){}.getType());
			addUpcomingList(holder.upcomingContainer, list);
		}

		// Only locked == 1 shows the locked placeholder in place of the card and the cover.
		if (note.locked == 1) {
			holder.lockedContainer.setVisibility(View.VISIBLE);
			holder.cardContainer.setVisibility(View.GONE);
			holder.coverImage.setVisibility(View.GONE);
		} else {
			holder.lockedContainer.setVisibility(View.GONE);
			holder.cardContainer.setVisibility(View.VISIBLE);
			holder.coverImage.setVisibility(View.VISIBLE);
		}

		// The cover is 80dp narrower than the width kept above.
		holder.coverContainer.getLayoutParams().width = width - Utility.dip2px(context, 80);
	}

	@Override
	public int getItemCount() {
		// A null list gives an empty adapter instead of failing.
		return notes == null ? 0 : notes.size();
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		// Removes the item and inserts it at the target. For example, moving 0 to 2 in [A,B,C]
		// gives [B,C,A]. Each move starts a save.
		Note remove = notes.get(fromPosition);
		notes.remove(fromPosition);
		notes.add(toPosition, remove);
		notifyItemMoved(fromPosition, toPosition);

		saveOrder();
	}

	@Override
	public void onItemDismiss(int position) {

	}


	/**
	 * Adds a read-only rich text row tagged "type_edittext". Blank lines are removed, the style
	 * ranges are shifted, and the text and styles go to the editor's rendering call. A color span
	 * then covers the whole text. Empty text adds nothing.
	 */
	private void addRichText(LinearLayout parentContainer, boolean disableEdit, boolean fromMedia, Note currentNote, boolean showTitle, String text, String style, String background) {
		if (Utility.isNullOrEmpty(text)) {
			return;
		}

		View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_richedit, null);
		view.setTag("type_edittext");
		parentContainer.addView(view);

		AREditText arEditText = view.findViewById(R.id.arEditText);
		arEditText.setTextSize(15);
		AREditText.t();
		// Without a title the preview allows four lines, so the text can take the title's space.
		if (!showTitle) {
			arEditText.setMaxLines(4);
		}
		arEditText.setHint("");

		// Disabling the editor keeps the preview from being edited in the list.
		arEditText.setEnabled(false);

		String currentText = text;
		String currentStyle = style;

		// 去掉空行,并把样式区间按去掉的字符数前移
		String[] lines = currentText.split("\n");
		// skipLen adds up each blank or whitespace-only line's length plus its newline, minus one
		// at the end. For example, "a\n\n\nb" splits into ["a","","","b"], so skipLen is 2 - 1 =
		// 1. Every style range then moves back by one, whatever its position.
		int skipLen = 0;
		StringBuilder textBuilder = new StringBuilder();
		// Text with no newline, or only trailing ones (which split drops), keeps its original form
		// and skipLen stays 0.
		if (lines.length == 1) {
			textBuilder.append(currentText);
		} else {
			for (String line : lines) {
				if (!"".equals(line.trim())) {
					textBuilder.append(line);
					textBuilder.append("\n");
				} else {
					skipLen += line.length() + 1;
				}
			}

			if (skipLen > 0) {
				skipLen -= 1;
			}
		}

		// Each start is clamped at 0, but end is not. If parsing fails, currentStyle stays as the
		// original string, because it is only replaced after the loop finishes.
		try {
			JSONArray styles = new JSONArray(currentStyle);
			for (int i = 0; i < styles.length(); i++) {
				JSONObject optJSONObject = styles.optJSONObject(i);

				int start = optJSONObject.optInt("start") - skipLen;
				if (start < 0) {
					start = 0;
				}
				optJSONObject.put("start", start);
				optJSONObject.put("end", optJSONObject.optInt("end") - skipLen);
			}

			currentStyle = styles.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String textPure = textBuilder.toString();
		// Removes the newline the loop adds after the last line it keeps.
		if (textPure.endsWith("\n")) {
			textPure = textPure.substring(0, textPure.length() - 1);
		}

		// The diary variant decides dark mode with isDarkThemeEnabled in place of isDarkTheme.
		boolean isDarkMode = BaseFragmentActivity.isDarkTheme();
		if (AppVariant.isDiaryPackage()) {
			isDarkMode = BaseFragmentActivity.isDarkThemeEnabled();
		}

		// This is false only when the background is exactly white-to-white. Any other value,
		// including none, counts as solid color.
		boolean isSolidColor = !"#FFFFFF,#FFFFFF".equals(Utility.getSafeString(background));
		arEditText.p(textPure, currentStyle, AppSettings.getEditorConfig(), true, isDarkMode, isSolidColor, null);

		// Text is nightTextColor in the dark theme and the default note color otherwise. The
		// black-font flag overrides both.
		int defaultColor = context.getResources().getColor(R.color.default_note_text_color);
		int textColor = BaseFragmentActivity.isDarkTheme() ? nightTextColor : defaultColor;
		if (currentNote.isUseBlackFontColor()) {
			textColor = context.getResources().getColor(R.color.default_note_text_color_no_night);
		}
		ForegroundColorSpan span = new ForegroundColorSpan(textColor);

		arEditText.getText().setSpan(span,0, arEditText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		AREditText.s();
	}

	/**
	 * Both the row and its image are tagged with the path. For example, on a 1080px screen at
	 * density 3 the request is sized (1080-144)/2 = 468 by 351. The memory and disk caches are
	 * skipped, so each bind loads the image from its source again.
	 */
	private void addImageThumb(LinearLayout parentContainer, String text, boolean fromMedia) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_image_thumb, null);
		LinearLayout root = (LinearLayout) view;

		root.setGravity(Gravity.LEFT);
		view.findViewById(R.id.view_model).setTag(text);
		ImageView img = view.findViewById(R.id.img_cover);
		img.setTag(text);

		int width = (int) ((context.getResources().getDisplayMetrics().widthPixels - 16 * context.getResources().getDisplayMetrics().density * 3)/2);
		int height = (int) (width * 3f / 4f);
		com.bumptech.glide.Glide.with(context).load(text)
				.override(width, height)
				.skipMemoryCache(true)
				.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
				.centerCrop()
				.into(img);

		parentContainer.addView(view);
	}

	/**
	 * Adds a checklist in a disabled RecyclerView with its scroll bars turned off. Items are
	 * copied into a new list, and a null list gives one empty item so that a blank row shows.
	 */
	private void addUpcomingList(LinearLayout parentContainer, ArrayList<UpcomingItem> upcomingData) {
		MyRecycleView recyclerView = new MyRecycleView(context);
		recyclerView.setEnabled(false);
		recyclerView.setHorizontalScrollBarEnabled(false);
		recyclerView.setVerticalScrollBarEnabled(false);
		ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(context);
		recyclerView.setLayoutManager(linearLayoutManager);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0,0,0,0);
		recyclerView.setLayoutParams(layoutParams);
		ArrayList<UpcomingItem> data = new ArrayList<>();
		if (upcomingData != null) {
			data.addAll(upcomingData);
		} else {
			data.add(new UpcomingItem());
		}

		UpcomingAdapter upcomingAdapter = new UpcomingAdapter(context, data);
		recyclerView.setAdapter(upcomingAdapter);

		parentContainer.addView(recyclerView);
	}

	/**
	 * A substring match done without "#" and without case. For example, "#AABBCC,#DDEEFF" becomes
	 * "aabbcc,ddeeff", which matches a theme entry "#ddeeff".
	 */
	private boolean matchesThemeColor(String backgroundStyle) {
		backgroundStyle = backgroundStyle.replace("#", "").toLowerCase(Locale.ROOT);
		for (String themeColors : PrefKeys.THEME_COLORS) {
			String formatted = themeColors.replace("#", "").toLowerCase(Locale.ROOT);
			if (backgroundStyle.contains(formatted)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The tag is set to the requested value before any load begins. Each Glide callback checks it,
	 * so when a reused holder has been bound to another note, the older result is dropped. Paths
	 * are checked in this order: cached-image directory, color spec starting with "#", VIP
	 * background directory, then an asset file.
	 */
	private boolean applyBackground(View container, String background) {
		final String requestKey = background;
		container.setTag(requestKey);
		if ((background.contains(StoragePaths.getCachedImageDir()))) {
			com.bumptech.glide.Glide.with(context)
					.load(background)
					.into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
						@Override
						public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
							if (!requestKey.equals(container.getTag())) {
								return;
							}
							container.setBackground(resource);
						}
					});
		} else if (background.startsWith("#")) {
			// In the dark theme the default, light and theme colors become the dark background,
			// and two named themes get their own dark pair.
			if (BaseFragmentActivity.isDarkTheme()) {
				if ((PrefKeys.DEFAULT_BACKGROUND.equals(background) || PrefKeys.LIGHT_BACKGROUND.equals(background) || matchesThemeColor(background))) {
					background = PrefKeys.DARK_BACKGROUND;
					if (BaseFragmentActivity.getCurrentTheme().equals("dark_cyan_green")) {
						background = "#303030,#303030";
					} else if (BaseFragmentActivity.getCurrentTheme().equals("dark_purple")) {
						background = "#36343B,#36343B";
					}
				}
			} else {
				// With a light theme, ultra notes turns the default and light colors to white, and
				// the diary turns theme colors to the light background.
				if (AppVariant.isUltraNotesPackage()) {
					if (PrefKeys.DEFAULT_BACKGROUND.equals(background) || PrefKeys.LIGHT_BACKGROUND.equals(background)) {
						background = "#FFFFFF,#FFFFFF";
					}
				} else if (AppVariant.isDiaryPackage()) {
					if (matchesThemeColor(background)) {
						background = PrefKeys.LIGHT_BACKGROUND;
					}
				}
			}
			// The color spec, after any remapping above, is turned into a gradient drawable right
			// away, with no async load.
			container.setBackground(BackgroundImageModel.getGradientDrawable(background));
		} else if (background.contains(StoragePaths.getBackgroundVipDir())) {
			// When the VIP file is missing, no load is started.
			if (FileUtils.isFileExists(background)) {
				com.bumptech.glide.Glide.with(context)
						.load(background)
						.into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
							@Override
							public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
								if (!requestKey.equals(container.getTag())) {
									return;
								}
								// The bind passes its background ImageView, so the image is set as
								// its content. Any other view gets it as its background.
								if (container instanceof ImageView) {
									((ImageView) container).setImageDrawable(resource);
								} else {
									container.setBackground(resource);
								}
							}
						});
			}
		} else {
			// An asset name is loaded from the app's assets and tiled in both directions. An
			// exception here is swallowed and leaves the background as it was.
			try {
				container.measure(0,0);
				int width = container.getMeasuredWidth();
				int height = container.getMeasuredHeight();

				RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context)
						.load("file:///android_asset/" + background)
						.fitCenter();

				requestBuilder.into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
						if (!requestKey.equals(container.getTag())) {
							return;
						}
						BitmapDrawable drawable = (BitmapDrawable) resource;
						drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
						container.setBackground(drawable);
					}
				});
			} catch (Exception e) {
			}
		}

		// Checked against the final value, so a remapped color spec, which has no "/dark/" in it,
		// returns false.
		return background.contains("/dark/");
	}

	/**
	 * Only the first "type_image" entry is loaded into the 64dp cover, with both caches skipped,
	 * and true is returned. No image or bad JSON returns false, and the cover stays hidden.
	 */
	private boolean showFirstImage(String content, NoteViewHolder holder) {
		try {
			JSONArray jsonArray = new JSONArray(content);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				String type = jsonObject.optString("type");
				if (("type_image".equals(type))) {
					String text = jsonObject.optString("content");

					((View)holder.coverImage.getParent()).setVisibility(View.VISIBLE);
					RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context)
							.load(text)
							.override(Utility.dip2px(context, 64))
							.skipMemoryCache(true)
							.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
							.centerCrop();

					requestBuilder.into(holder.coverImage);
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * The last argument is note.background, which is passed on to addRichText as its background.
	 * Each text, checklist and, outside the diary, image entry takes one preview slot, and only
	 * slots 1 to 3 are drawn. Record and file entries only turn on icons.
	 */
	private void addContentItems(LinearLayout parentContainer, String content, String textContent, boolean showTitle, Note note, String style, NoteViewHolder holder) {
		parentContainer.removeAllViews();
		try {
			JSONArray jsonArray = new JSONArray(content);
			int textItemCount = 0;
			int imageItemCount = 0;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				String type = jsonObject.optString("type");
				if (("type_edittext".equals(type))) {
					// Only the first text entry is drawn. It shows the note's whole text
					// (textContent) with that entry's own style.
					if (textItemCount == 0) {
						imageItemCount += 1;
						if (imageItemCount < 4) {
							String nodeStyle = jsonObject.optString("style");
							addRichText(parentContainer, false, false, note, showTitle, textContent, nodeStyle, style);
						}
						textItemCount = 1;
					}
				} else if (("type_upcoming".equals(type))) {
					imageItemCount += 1;
					if (imageItemCount < 4) {
						JSONArray upcomingArray = jsonObject.optJSONArray("content");
						ArrayList<UpcomingItem> list = GsonUtils.fromJson(upcomingArray.toString(), new TypeToken<ArrayList<UpcomingItem>>(){}.getType());
						addUpcomingList(parentContainer, list);
					}
				} else if (("type_record".equals(type))) {
					holder.recordIcon.setVisibility(View.VISIBLE);
				} else if (("type_image".equals(type))) {
					if (!AppVariant.isDiaryPackage()) {
						imageItemCount += 1;
						if (imageItemCount < 4) {
							String text = jsonObject.optString("content");
							addImageThumb(parentContainer, text, false);
						}
					}
				} else if (("type_pdf".equals(type))) {
					// The file kind comes from the lowercased extension. For example,
					// "Report.DOCX" shows the doc icon. Anything that is not a doc, sheet, slide
					// or pdf shows no icon.
					String text = jsonObject.optString("content").toLowerCase(Locale.ROOT);
					if (text.endsWith("doc") || text.endsWith("docx")) {
						holder.docIcon.setVisibility(View.VISIBLE);
					} else if (text.endsWith("xls") || text.endsWith("xlsx")) {
						holder.xlsIcon.setVisibility(View.VISIBLE);
					} else if (text.endsWith("ppt") || text.endsWith("pptx")) {
						holder.pptIcon.setVisibility(View.VISIBLE);
					} else if (text.endsWith("pdf")) {
						holder.pdfIcon.setVisibility(View.VISIBLE);
					}
				}

				// The scan stops once more than 8 slots are counted, even though only the first 3
				// are drawn.
				if (imageItemCount > 8) {
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the newest snapshot. The volatile write on the main thread lets background saves see
	 * it by identity.
	 */
	private volatile ArrayList<Note> latestOrder;

	/**
	 * Runs off the main thread and reads a copy of the list taken on the main thread. Saves run
	 * one at a time, and a copy that a later move has replaced is not saved, so the last order
	 * wins. The top item gets the highest number: with 3 notes, positions 0, 1 and 2 get 3, 2
	 * and 1.
	 */
	private void saveOrder() {
		final ArrayList<Note> snapshot = new ArrayList<>(notes);
		latestOrder = snapshot;
		ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
			@Override
			public Object doInBackground() {
				synchronized (NoteListAdapter.this) {
					if (snapshot != latestOrder) {
						return null;
					}
					int count = snapshot.size();
					for (int i = 0; i < count; i++) {
						Note note = snapshot.get(i);
						// The snapshot holds the same Note objects as notes, so orderNum changes
						// in memory as well as in the database.
						note.orderNum = count - i;
						NoteDatabase.getInstance().setNoteOrder(note.noteId, note.orderNum);
					}
				}

				return null;
			}

			@Override
			public void onSuccess(Object result) {

			}
		});
	}

	/**
	 * Looks up the card's child views once per holder. Clicks and long presses on the container go
	 * to the listeners set on the adapter, so a listener set later reaches holders that already
	 * exist.
	 */
	class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		LinearLayout attachIconContainer;
		LinearLayout container;
		LinearLayout contentContainer;
		LinearLayout upcomingContainer;
		LinearLayout cardContainer;
		LinearLayout lockedContainer;
		TextView titleView;
		TextView titleSecondaryView;
		TextView dateView;
		TextView timeView;
		TextView weekView;
		ImageView pdfIcon;
		ImageView docIcon;
		ImageView xlsIcon;
		ImageView pptIcon;
		ImageView recordIcon;
		ImageView pinIcon;
		ImageView moodIcon;
		CardView coverContainer;
		ImageView coverImage;

		View splitView;
		ImageView backgroundImage;
		View selectorBorder;
		AREditText contentEditText;

		public NoteViewHolder(View itemView) {
			super(itemView);
			attachIconContainer = itemView.findViewById(R.id.ll_attach_icon_container);
			container = itemView.findViewById(R.id.ll_container);
			cardContainer = itemView.findViewById(R.id.ll_container_0);
			titleView = itemView.findViewById(R.id.tv_title);
			titleSecondaryView = itemView.findViewById(R.id.tv_title1);
			contentEditText = itemView.findViewById(R.id.et_content);
			dateView = itemView.findViewById(R.id.tv_date);
			timeView = itemView.findViewById(R.id.tv_time);
			weekView = itemView.findViewById(R.id.tv_week);
			upcomingContainer = itemView.findViewById(R.id.ll_upcoming_container);
			contentContainer = itemView.findViewById(R.id.ll_content_container);
			lockedContainer = itemView.findViewById(R.id.ll_has_locked_container);
			pdfIcon = itemView.findViewById(R.id.img_pdf_icon);
			docIcon = itemView.findViewById(R.id.img_doc_icon);
			xlsIcon = itemView.findViewById(R.id.img_xls_icon);
			pptIcon = itemView.findViewById(R.id.img_ppt_icon);
			recordIcon = itemView.findViewById(R.id.img_record_icon);
			selectorBorder = itemView.findViewById(R.id.view_selecter_border);
			pinIcon = itemView.findViewById(R.id.img_pin);
			moodIcon = itemView.findViewById(R.id.img_mood);

			TextView wordsCountText = itemView.findViewById(R.id.tv_words);

			coverImage = itemView.findViewById(R.id.img_cover);
			coverContainer = itemView.findViewById(R.id.cv_image_cover_container);
			backgroundImage = itemView.findViewById(R.id.img_background);
			splitView = itemView.findViewById(R.id.view_split);

			container.setOnClickListener(this);
			container.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Without a listener the click is ignored.
			if (itemClickListener != null) {
				itemClickListener.onClick(v);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (itemLongClickListener != null) {
				itemLongClickListener.onLongClick(v);
				// The long press is consumed when a listener handled it.
				return true;
			}
			// Returning false lets the system treat the press as not handled.
			return false;
		}
	}

	/**
	 * Read at bind time, so rows already on screen change only after they are bound again. This
	 * also holds for setItemType and setLayoutMode.
	 */
	public void setShowRemindTime(boolean showRemindTime) {
		this.showRemindTime = showRemindTime;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
	}

	public void setOnItemClicked(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnLongItemClicked(View.OnLongClickListener listener) {
		this.itemLongClickListener = listener;
	}
}
