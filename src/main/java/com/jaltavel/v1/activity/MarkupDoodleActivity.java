/*
 * Runs an image-markup screen that puts a drawing canvas over each image and gives pen, shape,
 * size and color controls, then writes the edited images to storage and returns them to the
 * caller. initLayout reads the intent extras. initListeners settles doodleParams and the starting
 * page. refreshPage builds a canvas for the current ImageItem through initDoodleView, or reuses
 * one, and bindViews wires the toolbar. Each ImageItem keeps its canvas in objNoSerializabled, so
 * paging back keeps earlier strokes, and the fields pen, shape, color and pendingSize carry the
 * chosen tool to the next canvas. The listener's a(...) callback sends each bitmap to
 * saveImageAsync when a list of images was passed, or to saveBitmapToFile for a single image.
 */
package com.jaltavel.v1.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.h_2;
import cn.hzw.doodle.imagepicker.ImageSelectorView;
import cn.hzw.doodle.k;
import cn.hzw.doodle.m;
import cn.hzw.doodle.o.f_2;
import cn.hzw.doodle.o.g_2;

import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.xutils.view.annotation.ContentView;
import com.bytsh.bytshlib.xutils.view.annotation.ViewInject;
import com.bytsh.bytshlib.xutils.x;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.utility.ThreadPool;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.MarkupColorDialog;
import com.jaltavel.v1.view.custom.SeekbarExtend;
import com.jaltavel.v1.view.helper.ColorPickerHelper;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout resource comes from this annotation, and the ViewInject fields below name the views
 * they are bound to.
 */
@ContentView(R.layout.activity_markup_doodle)
public class MarkupDoodleActivity extends BaseFragmentActivity {
	public MarkupDoodleActivity() {
		new ArrayList<>();
	}

	/**
	 * Read from the "key_doodle_params" extra in initListeners, or restored from instance state
	 * under the same key. Its fields decide which buttons show, the zoomer, the initial size, the
	 * scale bounds and where saveBitmapToFile writes.
	 */
	private DoodleParams doodleParams;

	private FrameLayout doodleContainer;
	private DoodleView doodleView;
	/**
	 * Always the same object as doodleView; initDoodleView replaces both on every page switch, so
	 * the toolbar handlers act on the canvas of the page shown.
	 */
	private cn.hzw.doodle.o.a_2 doodle;
	private TextView paintSizeText;
	private TextView scaleText;
	private View doodlePanel;
	private View penContainer;
	private View mosaicMenu;
	private View sizeContainer;
	private View setColorContainer;
	private View selectableEdit;
	private View selectableEditContainer;
	private ImageView redoButton;
	private ImageView undoButton;
	private View colorButton;
	private SeekbarExtend sizeSeekBar;
	private AlphaAnimation fadeInAnimation;
	private AlphaAnimation fadeOutAnimation;
	/**
	 * sizeDragged makes the size-drag analytics event fire once, and firstDrag makes the very
	 * first user drag not count. firstProgress keeps the brush preview hidden on the first user
	 * change after a reset. ignoreProgress makes onProgressChanged skip the preview block for
	 * exactly one call.
	 */
	boolean sizeDragged = false;
	boolean firstProgress = true;
	boolean firstColorPick = true;
	boolean firstDrag = true;
	boolean ignoreProgress = false;
	/**
	 * Index into imageList; the arrow buttons keep it between 0 and size-1.
	 */
	int pageIndex = 0;
	/**
	 * When positive, this value takes precedence over the per-pen size in setPen, the initial size
	 * in b(), and the size re-applied at the end of initDoodleView.
	 */
	float pendingSize = 0;
	/**
	 * Page whose canvas is shown. It is replaced by imageList entries whenever a list is present.
	 */
	private ImageItem currentImage;
	/**
	 * Pages passed in under "arrayImages". When non-null it switches the screen to multi-page mode
	 * and the asynchronous JPEG save path.
	 */
	private ArrayList<ImageItem> imageList;
	/**
	 * totalCount is incremented on the UI thread for each page that has a canvas when OK is
	 * tapped. savedCount is incremented on the pool thread after each save, and the result is sent
	 * when the two are equal, e.g. three opened pages finish after the third save.
	 */
	int savedCount = 0;
	int totalCount = 0;

	@ViewInject(R.id.ll_color_container)
	LinearLayout colorContainer;
	@ViewInject(R.id.ll_brush)
	LinearLayout brushLayout;
	@ViewInject(R.id.img_bursh)
	ImageView brushImage;
	@ViewInject(R.id.btn_pen_hand)
	ImageView penHandButton;
	@ViewInject(R.id.btn_fill_rect)
	ImageView fillRectButton;
	@ViewInject(R.id.btn_pen_eraser)
	ImageView eraserButton;
	@ViewInject(R.id.btn_pen_mark)
	ImageView markButton;

	@ViewInject(R.id.tv_color)
	TextView colorText;
	@ViewInject(R.id.cv_ok)
	CardView okCard;
	@ViewInject(R.id.ll_page_swiper_container)
	LinearLayout pageSwiperContainer;
	@ViewInject(R.id.img_page_left)
	ImageView pageLeftButton;
	@ViewInject(R.id.tv_numbers)
	TextView pageNumbersText;
	@ViewInject(R.id.img_page_right)
	ImageView pageRightButton;

	//clr pick
	ColorPickerHelper colorPicker;

	// 当前设置
	cn.hzw.doodle.o.e_2 pen;
	g_2 shape;
	cn.hzw.doodle.o.b_2 color;

	/**
	 * Last size used per pen, so switching pens brings back each pen's own size. b() seeds it for
	 * every new canvas, and setPen updates it.
	 */
	private Map<cn.hzw.doodle.o.e_2, Float> colorSizeMap = new HashMap<>();

	/**
	 * Starts at -1. setPen treats any value <= 0 as unset and clicks the middle mosaic-level
	 * button instead.
	 */
	private int mosaicLevel = -1;

	/**
	 * Has an empty body. It serves only as the token passed to removeCallbacks in showTextInput.
	 */
	private Runnable emptyRunnable;

	/**
	 * Written on the pool thread and read on the UI thread, hence volatile. Nothing resets it to
	 * false, so a single failed page turns the whole batch into the error toast.
	 */
	private volatile boolean saveFailed = false;


	/**
	 * Reads the single image, the optional page list and the start index. The index defaults to 0
	 * and becomes pageIndex in initListeners.
	 */
	@Override
	public void initLayout() {
		x.view().inject(this);
		this.currentImage = (ImageItem) getIntent().getSerializableExtra("imageFile");
		this.imageList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("arrayImages");
		initialIndex = getIntent().getIntExtra("selectIndex", 0);
	}
	/**
	 * Declared below its first use, which Java allows for fields; it is read once, in
	 * initListeners.
	 */
	int initialIndex = 0;

	/**
	 * True for every pen except eraser, bitmap, copy and mosaic. setColor uses it to decide
	 * whether the color button should mirror a new color.
	 */
	private boolean isDrawablePen(cn.hzw.doodle.o.e_2 pen) {
		return pen != h_2.ERASER && pen != h_2.BITMAP && pen != h_2.COPY && pen != h_2.MOSAIC;
	}

	/**
	 * Order matters here: the page list and doodleParams must be settled before refreshPage
	 * creates the first canvas, because initDoodleView reads doodleParams.
	 */
	@Override
	public void initListeners() {
		// With a list, the first entry replaces the single "imageFile" extra and the page arrows
		// are shown.
		if (this.imageList != null) {
			if (this.imageList.size() > 0) {
				this.currentImage = this.imageList.get(0);
			}
			pageSwiperContainer.setVisibility(View.VISIBLE);
		}

		// doodleParams may already hold the value from onRestoreInstanceState; the intent extras
		// are read only when it is still null.
		if (doodleParams == null) {
			doodleParams = getIntent().getExtras().getParcelable("key_doodle_params");
		}
		// Without params no canvas can be configured, so the activity finishes and returns before
		// any page or toolbar setup.
		if (doodleParams == null) {
			cn.forward.androids.h.c_2.c("TAG", "mDoodleParams is null!");
			finish();
			return;
		}


		// An o0 of 1 hides the mark button and an o0 of 2 hides the fill-rect button; any other
		// value hides neither. The same field picks the prefix of most analytics events below.
		if (doodleParams.o0 == 1) {
			AnalyticsUtils.logSimpleEvent("SMUDGE_DISPLAY");
			this.markButton.setVisibility(View.GONE);
		} else if (doodleParams.o0 == 2) {
			AnalyticsUtils.logSimpleEvent("ANNOTATE_DISPLAY");
			this.fillRectButton.setVisibility(View.GONE);
		}

		// h0 true makes the window fullscreen before any canvas is added.
		if (doodleParams.h0) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}


		doodleContainer = (FrameLayout) findViewById(R.id.doodle_container);


		// Stops at the first page; otherwise it steps back one page and rebuilds or reuses that
		// page's canvas.
		this.pageLeftButton.setOnClickListener(v -> {
			if(pageIndex == 0) return;
			pageIndex--;
			currentImage = imageList.get(pageIndex);
			refreshPage();
		});

		// Stops at the last page. currentImage is not set here because refreshPage reads the item
		// from pageIndex itself.
		this.pageRightButton.setOnClickListener(v -> {
			if(pageIndex == imageList.size() -1)return;
			pageIndex++;
			refreshPage();
		});
		// The starting page comes from "selectIndex". Because refreshPage runs before bindViews,
		// the touch listener that bindViews attaches goes only onto the canvas that exists at that
		// moment.
		this.pageIndex = this.initialIndex;
		refreshPage();


		bindViews();


	}


	/**
	 * DoodleView subclass that keeps the toolbar in step with the canvas. It refreshes the
	 * undo/redo icons after item changes, switches panels by pen, remembers sizes per pen and
	 * moves the size bar.
	 */
	private class MarkupDoodleView extends DoodleView {
		/**
		 * Holds the value of doodle.h() read when edit mode is entered, and is written back on
		 * leaving. It is null until edit mode is first entered, in which case nothing is restored.
		 */
		Boolean savedDrawOutside = null;
		/**
		 * Maps each pen and shape to its button id for selectIconInGroup.
		 */
		private Map<cn.hzw.doodle.o.e_2, Integer> penIcons = new HashMap<>();
		private Map<g_2, Integer> shapeIcons;
		View editButtonView;
		public MarkupDoodleView(Context context, Bitmap bitmap, boolean doodleOnBackground, cn.hzw.doodle.n listener) {
			super(context, bitmap, doodleOnBackground, listener);
			penIcons.put(h_2.BRUSH, R.id.btn_pen_hand);
			penIcons.put(h_2.BRUSH_INK, R.id.btn_pen_mark);
			penIcons.put(h_2.MOSAIC, R.id.btn_pen_mosaic);
			penIcons.put(h_2.COPY, R.id.btn_pen_copy);
			penIcons.put(h_2.ERASER, R.id.btn_pen_eraser);
			penIcons.put(h_2.TEXT, R.id.btn_pen_text);
			penIcons.put(h_2.BITMAP, R.id.btn_pen_bitmap);
			shapeIcons = new HashMap<>();
			shapeIcons.put(k.HAND_WRITE, R.id.btn_hand_write);
			shapeIcons.put(k.ARROW, R.id.btn_arrow);
			shapeIcons.put(k.LINE, R.id.btn_line);
			shapeIcons.put(k.HOLLOW_CIRCLE, R.id.btn_holl_circle);
			shapeIcons.put(k.FILL_CIRCLE, R.id.btn_fill_circle);
			shapeIcons.put(k.HOLLOW_RECT, R.id.btn_holl_rect);
			shapeIcons.put(k.FILL_RECT, R.id.btn_fill_rect);
			TextView paintSizeText = (TextView) MarkupDoodleActivity.this.findViewById(R.id.paint_size_text);

			// Uses View.findViewById, so it searches this canvas's own view tree rather than the
			// activity layout; setEditMode relies on the result.
			editButtonView = findViewById(R.id.doodle_btn_brush_edit);
		}
		/**
		 * The undo icon is enabled while the canvas holds any item, and the redo icon while
		 * getRedoItemCount() is above zero.
		 */
		private void refreshUndoRedoIcons(){
			if (MarkupDoodleActivity.this.doodle.getItemCount() > 0) {
				undoButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doodle_undo_enable));
			} else {
				undoButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doodle_undo_disable));
			}
			if (getRedoItemCount() > 0) {//redo
				redoButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doodle_redo_enable));
			} else {
				redoButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doodle_redo_disable));
			}

		}
		/**
		 * After the superclass handling, the zoomer button's selected state follows the flag, and
		 * showing it toasts "x" followed by doodleParams.g0.
		 */
		@Override
		public void F(boolean zoomerShowing) {
			super.F(zoomerShowing);
			MarkupDoodleActivity.this.findViewById(R.id.btn_zoomer).setSelected(zoomerShowing);
			if (zoomerShowing) {
				Toast.makeText(MarkupDoodleActivity.this, "x" + doodleParams.g0, Toast.LENGTH_SHORT).show();
			}
		}


		/**
		 * onRedoClick calls this with 1. The superclass result is passed through after the icons
		 * are refreshed, and a false result greys the redo icon there.
		 */
		@Override
		public boolean a(int undoCount) {
			boolean b= super.a(undoCount);
			refreshUndoRedoIcons();
			return b;
		}

		/**
		 * Both icons are set straight to disabled instead of calling refreshUndoRedoIcons, after
		 * passing null to editHelper.X.
		 */
		@Override
		public void clear() {
			super.clear();

			editHelper.X(null);
			redoButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doodle_redo_disable));
			undoButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doodle_undo_disable));
		}

		/**
		 * onUndoClick reaches this override. editHelper.X(null) runs before the superclass call,
		 * and the icons are refreshed afterwards so they match the new counts.
		 */
		@Override
		public boolean d() {
			editHelper.X(null);

			boolean b = super.d();
			refreshUndoRedoIcons();

			return b;
		}

		/**
		 * showTextInput and showImagePicker add their new items through this method; only the undo
		 * icon is updated, since adding an item is not checked against redo here.
		 */
		@Override
		public void i(cn.hzw.doodle.o.c_2 item) {
			super.i(item);
			if (getItemCount() > 0) {
				undoButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doodle_undo_enable));
			} else {
				undoButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doodle_undo_disable));
			}
		}


		/**
		 * The pen is read before super.setColor so the checks below use the pen that was active
		 * when the color arrived.
		 */
		@Override
		public void setColor(cn.hzw.doodle.o.b_2 color) {
			cn.hzw.doodle.o.e_2 pen = getPen();
			super.setColor(color);
			// Only c_2 colors are inspected. Any other color type skips the button update and the
			// mosaic sync.
			cn.hzw.doodle.c_2 c = color instanceof cn.hzw.doodle.c_2 ? (cn.hzw.doodle.c_2) color : null;
			// For painting pens the color button's background mirrors the color: a solid color for
			// the COLOR kind, or a BitmapDrawable for the BITMAP kind. setPen later reads this
			// background back to restore the painting color.
			if (c != null && isDrawablePen(pen)) {
				if (c.e() == cn.hzw.doodle.c_2.a_2.COLOR) {
					colorButton.setBackgroundColor(c.b());
				} else if (c.e() == cn.hzw.doodle.c_2.a_2.BITMAP) {
					colorButton.setBackgroundDrawable(new BitmapDrawable(c.a()));
				}

				// A selected item receives getColor().copy() rather than the canvas's own color
				// object.
				if (editHelper.U() != null) {
					editHelper.U().setColor(getColor().copy());
				}
			}

			// Keeps the mosaic buttons in sync when c() differs from mosaicLevel. Values 5, 20 and
			// 50 click level buttons 1, 2 and 3, and any other value clicks none.
			if (c != null && pen == h_2.MOSAIC && c.c() != mosaicLevel) {
				switch (c.c()) {
					case 5:
						MarkupDoodleActivity.this.findViewById(R.id.btn_mosaic_level1).performClick();
						break;
					case 20:
						MarkupDoodleActivity.this.findViewById(R.id.btn_mosaic_level2).performClick();
						break;
					case 50:
						MarkupDoodleActivity.this.findViewById(R.id.btn_mosaic_level3).performClick();
						break;
				}
			}
		}

		/**
		 * Returns at once when the requested mode equals J(), so the panels are not hidden twice
		 * or restored without having been hidden.
		 */
		@Override
		public void setEditMode(boolean bEditMode) {
			if (bEditMode == J()) {
				return;
			}
			super.setEditMode(bEditMode);

			editButtonView.setSelected(bEditMode);

			if (bEditMode) {
				Toast.makeText(MarkupDoodleActivity.this, R.string.doodle_edit_mode, Toast.LENGTH_SHORT).show();

				// Entering saves the h() value and then passes true to setIsDrawableOutside;
				// leaving writes the saved value back.
				this.savedDrawOutside = MarkupDoodleActivity.this.doodle.h();
				MarkupDoodleActivity.this.doodle.setIsDrawableOutside(true);
				penContainer.setVisibility(View.INVISIBLE);
				sizeContainer.setVisibility(View.INVISIBLE);
				setColorContainer.setVisibility(View.INVISIBLE);
				undoButton.setVisibility(View.INVISIBLE);
				mosaicMenu.setVisibility(View.INVISIBLE);
			} else {
				// The set-color container and mosaic menu are not re-shown here; setPen(getPen())
				// below re-shows them according to the pen when no item stays selected.
				if (savedDrawOutside != null) {
					MarkupDoodleActivity.this.doodle.setIsDrawableOutside(savedDrawOutside);
				}
				editHelper.T();
				if (editHelper.U() == null) {
					setPen(getPen());
				}

				editHelper.X(null);

				penContainer.setVisibility(View.VISIBLE);
				sizeContainer.setVisibility(View.VISIBLE);
				undoButton.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Reads the outgoing pen first so its current size can be stored in colorSizeMap after the
		 * switch.
		 */
		@Override
		public void setPen(cn.hzw.doodle.o.e_2 pen) {
			cn.hzw.doodle.o.e_2 previousPen = this.getPen();
			super.setPen(pen);

			// Both optional panels are hidden first, so only the branch matching the new pen shows
			// anything again.
			mosaicMenu.setVisibility(View.GONE);
			selectableEdit.setVisibility(View.GONE);

			if (pen == h_2.BITMAP || pen == h_2.TEXT) {
				selectableEdit.setVisibility(View.VISIBLE);
				if (pen == h_2.BITMAP) {
					setColorContainer.setVisibility(View.GONE);
				} else {
					setColorContainer.setVisibility(View.VISIBLE);
				}
			} else if (pen == h_2.MOSAIC) {
				mosaicMenu.setVisibility(View.VISIBLE);
				setColorContainer.setVisibility(View.GONE);
			} else if (pen == h_2.COPY || pen == h_2.ERASER) {
				setColorContainer.setVisibility(View.GONE);
			} else {
				setColorContainer.setVisibility(View.VISIBLE);
			}

			this.selectIconInGroup(penIcons.values(), penIcons.get(pen));

			// Size and color are restored only when no item is selected, so a selected item keeps
			// the values that the selection callback copied from it.
			if (editHelper.U() == null) {
				// Example: brush at 30 with the eraser stored at 20. Switching to the eraser
				// stores BRUSH→30 and sets the size to 20, and switching back restores 30.
				colorSizeMap.put(previousPen, this.getSize());
				Float tmpSize = colorSizeMap.get(pen);
				if (tmpSize != null) {
					// A positive pendingSize wins over the stored size, but only when the new pen
					// already has an entry in the map.
					if(pendingSize > 0){
						doodle.setSize(pendingSize);
					}else{
						doodle.setSize(tmpSize);
					}
				}

				// In edit mode the color and mosaic controls stay hidden whatever the pen.
				if (J()) {
					setColorContainer.setVisibility(View.GONE);
					mosaicMenu.setVisibility(View.GONE);
				}

				// Brush, text and bitmap pens take their color back from the color button
				// background, which setColor updated only for painting pens. This brings back the
				// last painting color after a mosaic or eraser pen.
				if (pen == h_2.BRUSH) {
					Drawable bg = MarkupDoodleActivity.this.colorButton.getBackground();
					if (bg instanceof ColorDrawable) {
						MarkupDoodleActivity.this.doodle.setColor(new cn.hzw.doodle.c_2(((ColorDrawable)bg).getColor()));
					} else {
						MarkupDoodleActivity.this.doodle.setColor(new cn.hzw.doodle.c_2(((BitmapDrawable)bg).getBitmap()));
					}
				} else if (pen == h_2.MOSAIC) {
					// With no level chosen yet, clicking the middle level button sets up the
					// mosaic color through that button's handler; otherwise the stored level is
					// applied directly.
					if (mosaicLevel <= 0) {
						mosaicMenu.findViewById(R.id.btn_mosaic_level2).performClick();
					} else {
						MarkupDoodleActivity.this.doodle.setColor(cn.hzw.doodle.g_2.R(MarkupDoodleActivity.this.doodle, mosaicLevel));
					}
				} else if (pen == h_2.COPY || pen == h_2.ERASER) {
				} else if (pen == h_2.TEXT) {
					Drawable bg = MarkupDoodleActivity.this.colorButton.getBackground();
					if (bg instanceof ColorDrawable) {
						MarkupDoodleActivity.this.doodle.setColor(new cn.hzw.doodle.c_2(((ColorDrawable)bg).getColor()));
					} else {
						MarkupDoodleActivity.this.doodle.setColor(new cn.hzw.doodle.c_2(((BitmapDrawable)bg).getBitmap()));
					}
				} else if (pen == h_2.BITMAP) {
					Drawable bg = MarkupDoodleActivity.this.colorButton.getBackground();
					if (bg instanceof ColorDrawable) {
						MarkupDoodleActivity.this.doodle.setColor(new cn.hzw.doodle.c_2(((ColorDrawable)bg).getColor()));
					} else {
						MarkupDoodleActivity.this.doodle.setColor(new cn.hzw.doodle.c_2(((BitmapDrawable)bg).getBitmap()));
					}
				}
			}
		}

		/**
		 * The shape button group is updated after the superclass call.
		 */
		@Override
		public void setShape(g_2 shape) {
			super.setShape(shape);
			this.selectIconInGroup(shapeIcons.values(), shapeIcons.get(shape));
		}

		/**
		 * Every size change moves the bar, with the size truncated to int, e.g. 12.7 gives
		 * progress 12. The bar listener then sees (int)getSize() equal to the progress and
		 * returns, so the two do not call each other in a loop.
		 */
		@Override
		public void setSize(float size) {
			super.setSize(size);
			MarkupDoodleActivity.this.sizeSeekBar.setProgress((int)size);
			// Resizes the selected item too, so a selected item and the pen stay the same size.
			if(editHelper.U() !=null){
				editHelper.U().setSize(this.getSize());
			}
		}

		private void selectIconInGroup(Collection<Integer> buttonIdGroup, int selectedButtonId) {
		}
	}

	/**
	 * Stored on each canvas as doodleView.p, so returning to a page reuses the same helper
	 * together with the saved pen, color and size of its selection callback.
	 */
	private cn.hzw.doodle.e_2 editHelper;

	/**
	 * Shows currentImage on a canvas, reusing the one cached on the ImageItem or creating one,
	 * then attaches the edit helper and touch detector and re-applies the current tool.
	 */
	private void initDoodleView() {
		// A null bitmap shows an error toast and returns, leaving the previous page's canvas and
		// fields in place.
		Bitmap bitmap = currentImage.getBitmap();
		if (bitmap == null) {
			Utility.toastMakeError(context, getResources().getString(R.string.oper_err));
			return;
		}

		// A cached canvas is reused as is, so its strokes and undo history survive page switches.
		// Only new canvases get the listener below.
		if(currentImage.objNoSerializabled!=null){
			doodleView = (DoodleView) currentImage.objNoSerializabled;
			doodle=doodleView;
		}else {
			MarkupDoodleActivity.MarkupDoodleView doodleView = new MarkupDoodleActivity.MarkupDoodleView(this, bitmap, doodleParams.p0, new cn.hzw.doodle.n() {
				@Override
				public void a(cn.hzw.doodle.o.a_2 doodle, Bitmap bitmap, Runnable runnable) {
					if (MarkupDoodleActivity.this.imageList != null) {
						saveImageAsync(doodle, bitmap, runnable);
					} else {
						saveBitmapToFile(bitmap, runnable);
					}
				}

				@Override
				public void b(cn.hzw.doodle.o.a_2 doodle) {
					// Size priority: j0 times the unit size when j0 > 0, then i0 when positive,
					// then the canvas's current size. Example: j0 = 6 with a unit size of 2 gives
					// 12.
					float initialSize = 0;
					if (doodleParams.j0 > 0) {
						initialSize = doodleParams.j0 * MarkupDoodleActivity.this.doodle.getUnitSize();
					}
					if (initialSize <= 0) {
						if (doodleParams.i0 > 0) {
							initialSize = doodleParams.i0;
						} else {
							initialSize = MarkupDoodleActivity.this.doodle.getSize();
						}
					}

					// A positive pendingSize replaces the initial size computed above.
					if(pendingSize>0){
						MarkupDoodleActivity.this.doodle.setSize(pendingSize);
					}else {
						MarkupDoodleActivity.this.doodle.setSize(initialSize);
					}

					// Pen, shape and color reuse the activity's last choices so a new page opens
					// with the same tool. The defaults are BRUSH, HAND_WRITE and m0.
					if (pen != null) {
						MarkupDoodleActivity.this.doodle.setPen(pen);
					} else {
						MarkupDoodleActivity.this.doodle.setPen(h_2.BRUSH);
					}

					if (shape != null) {
						MarkupDoodleActivity.this.doodle.setShape(shape);
					} else {
						MarkupDoodleActivity.this.doodle.setShape(k.HAND_WRITE);
					}

					if (color != null) {
						MarkupDoodleActivity.this.doodle.setColor(color);
					} else {
						MarkupDoodleActivity.this.doodle.setColor(new cn.hzw.doodle.c_2(doodleParams.m0));
						// Once the picker exists, its selected color overrides m0.
						if (colorPicker != null) {
							MarkupDoodleActivity.this.doodle.setColor(new cn.hzw.doodle.c_2(Color.parseColor(colorPicker.getSelectedColor())));
						}
					}

					// A g0 of zero or below hides the zoomer button; setZoomerScale still receives
					// the value.
					if (doodleParams.g0 <= 0) {
						MarkupDoodleActivity.this.findViewById(R.id.btn_zoomer).setVisibility(View.GONE);
					}
					MarkupDoodleActivity.this.doodle.setZoomerScale(doodleParams.g0);


					// The Y override below shows scaleText for true and hides it for false.
					editHelper.Y(doodleParams.n0);

					// The per-pen sizes are re-seeded for each new canvas. Brush and eraser start
					// at the current size and the others at multiples of the unit size, e.g. a
					// unit size of 2 gives text 36 and bitmap 160.
					colorSizeMap.put(h_2.BRUSH, MarkupDoodleActivity.this.doodle.getSize());
					colorSizeMap.put(h_2.MOSAIC, MarkupDoodleActivity.this.doodle.getUnitSize() * 20);
					colorSizeMap.put(h_2.COPY, MarkupDoodleActivity.this.doodle.getUnitSize() * 20);
					colorSizeMap.put(h_2.ERASER, MarkupDoodleActivity.this.doodle.getSize());
					colorSizeMap.put(h_2.TEXT, MarkupDoodleActivity.this.doodle.getUnitSize() * 18);
					colorSizeMap.put(h_2.BITMAP, MarkupDoodleActivity.this.doodle.getUnitSize() * 80);
				}

				@Override
				public boolean c(int pointerCount) {
					return true;
				}
			});

			// The new canvas is cached on the page so later visits take the reuse branch above.
			this.doodleView = doodleView;
			this.doodle = doodleView;
			currentImage.objNoSerializabled=doodleView;
		}

		// A helper already stored on the canvas is reused; otherwise one is built and stored on
		// it.
		if (doodleView.p != null) {
			editHelper = doodleView.p;
		} else {
			editHelper = new cn.hzw.doodle.e_2(this.doodleView, new cn.hzw.doodle.e_2.c_2() {
				// The tool that was active before the first selection. The values are captured
				// only while null, so moving between selected items keeps the original tool, and
				// they are restored and cleared once no item remains selected.
				cn.hzw.doodle.o.e_2 savedPen = null;
				cn.hzw.doodle.o.b_2 savedColor = null;
				Float savedSize = null;
				// Registered on an item while it is selected and removed on deselect. It updates
				// the percentage label from the selected item's k().
				cn.hzw.doodle.o.d_2 progressListener = new cn.hzw.doodle.o.d_2() {
					@Override
					public void a(int pointerCount) {
						if (editHelper.U() == null) {
							return;
						}

						// Only single-pointer callbacks update the label. Rounding works as
						// (int)(k*100+0.5), e.g. 1.236 gives 124%.
						if (pointerCount == 1) {
							scaleText.setText((int)(editHelper.U().k() * 100 + 0.5f) + "%");
						}
					}
				};

				@Override
				public void a(cn.hzw.doodle.o.a_2 doodle, f_2 f, boolean isSelected) {
					if (isSelected) {
						// Saved before setEditMode and the setters below overwrite the canvas
						// state.
						if (savedPen == null) {
							savedPen = MarkupDoodleActivity.this.doodle.getPen();
						}

						if (savedColor == null) {
							savedColor = MarkupDoodleActivity.this.doodle.getColor();
						}

						if (savedSize == null) {
							savedSize = MarkupDoodleActivity.this.doodle.getSize();
						}

						// Edit mode is entered before the item's pen is applied, so the
						// MarkupDoodleView overrides hide the drawing panels and treat the change
						// as an edit.
						MarkupDoodleActivity.this.doodleView.setEditMode(true);

						MarkupDoodleActivity.this.doodle.setPen(f.getPen());
						MarkupDoodleActivity.this.doodle.setColor(f.getColor());
						MarkupDoodleActivity.this.doodle.setSize(f.getSize());

						// The bar is set directly to the item's size, truncated to int.
						sizeSeekBar.setProgress((int) f.getSize());
						selectableEditContainer.setVisibility(View.VISIBLE);
						sizeContainer.setVisibility(View.VISIBLE);
						scaleText.setText((int)(f.k() * 100 + 0.5f) + "%");
						f.c(this.progressListener);
					} else {
						// The scale listener is removed on every deselect, matching the c() call
						// made when the item was selected.
						f.h(this.progressListener);

						// When another item has become selected, the saved tool is kept for later
						// and the edit container stays visible.
						if (editHelper.U() == null) {
							if (savedPen != null) {
								MarkupDoodleActivity.this.doodle.setPen(savedPen);
								savedPen = null;
							}
							if (savedColor != null) {
								MarkupDoodleActivity.this.doodle.setColor(savedColor);
								savedColor = null;
							}
							if (savedSize != null) {
								MarkupDoodleActivity.this.doodle.setSize(savedSize);
								savedSize = null;
							}
							selectableEditContainer.setVisibility(View.GONE);
						}
					}
				}

				@Override
				public void b(cn.hzw.doodle.o.a_2 doodle, float x, float y) {
					if (MarkupDoodleActivity.this.doodle.getPen() == h_2.TEXT) {
						showTextInput(null, x, y);
					} else if (MarkupDoodleActivity.this.doodle.getPen() == h_2.BITMAP) {
						showImagePicker(null, x, y);
					}
				}
			}) {
				// The scale label follows the flag passed to Y: visible for true, gone for false.
				@Override
				public void Y(boolean b) {
					super.Y(b);
					if (b) {
						scaleText.setVisibility(View.VISIBLE);
					} else {
						scaleText.setVisibility(View.GONE);
					}
				}
			};

			doodleView.p = editHelper;
		}

		// A fresh detector is built for every page shown, from the application context and this
		// page's helper.
		cn.hzw.doodle.m defaultTouchDetector = new m(getApplicationContext(), editHelper);
		doodleView.setDefaultTouchDetector(defaultTouchDetector);
		// e0 is applied each time a page is shown, including reused canvases.
		doodle.setIsDrawableOutside(doodleParams.e0);


		// Removes any earlier canvas so the container holds only the current page's one.
		for (int i = 0; i < doodleContainer.getChildCount(); i++) {
			View child = doodleContainer.getChildAt(i);
			if (child instanceof DoodleView) {
				doodleContainer.removeView(child);
			}
		}
		// -1 is MATCH_PARENT for both width and height.
		doodleContainer.addView(doodleView, -1, -1);
		// Keeps the brush-size preview drawn above the canvas that was just added.
		this.brushLayout.bringToFront();


		doodle.setDoodleMinScale(doodleParams.k0);
		doodle.setDoodleMaxScale(doodleParams.l0);


		// Runs for new and reused canvases alike, carrying the last chosen size, pen, shape and
		// color across pages.
		if(pendingSize>0){
			doodle.setSize(pendingSize);
		}
		if(pen!=null){
			doodle.setPen(pen);
		}
		if(shape!=null){
			doodle.setShape(shape);
		}
		if(color!=null){
			doodle.setColor(color);
		}

	}

	/**
	 * A null item means a new bitmap item is created at x,y; otherwise the given item's bitmap is
	 * replaced through N.
	 */
	private void showImagePicker(final cn.hzw.doodle.b_2 bitmap, final float x, final float y) {
		cn.hzw.doodle.dialog.b_2.e(this, new ImageSelectorView.d_2() {
			@Override
			public void a() {

			}

			@Override
			public void b(List<String> pathList) {
				// Only the first chosen path is used. It is passed with a quarter of the canvas
				// size, e.g. 270 and 480 for a 1080×1920 canvas.
				Bitmap bmp = cn.forward.androids.h.b_2.d(pathList.get(0), doodleView.getWidth() / 4, doodleView.getHeight() / 4);
				// A new item takes the current pen size, is added through i() and is passed to
				// editHelper.X.
				if (bitmap == null) {
					cn.hzw.doodle.b_2 bitmapItem = new cn.hzw.doodle.b_2(doodle, bmp, doodle.getSize(), x, y);
					doodle.i(bitmapItem);

					editHelper.X(bitmapItem);
				} else {
					bitmap.N(bmp);
				}
				// e() on the canvas runs after either branch.
				doodle.e();
			}
		});


	}

	/**
	 * Returns at once when the activity is finishing.
	 */
	private void showTextInput(final cn.hzw.doodle.l item, final float x, final float y) {
		if (isFinishing()) {
			return;
		}

		cn.hzw.doodle.dialog.b_2.c(this,
				item == null ? null : item.N(),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The entered text arrives as the clicked view's tag. It is trimmed, and
						// empty or blank text adds nothing.
						String text = v.getTag() + "";
						text = text.trim();
						if (TextUtils.isEmpty(text)) {
							return;
						}

						// A new text item gets the current size and a copy() of the current color.
						// An existing item only has its text replaced through O.
						if (item == null) {
							cn.hzw.doodle.l item = new cn.hzw.doodle.l(doodle, text, doodle.getSize(), doodle.getColor().copy(), x, y);
							doodle.i(item);
							editHelper.X(item);
						} else {
							item.O(text);
						}
						doodle.e();
					}
				}, null);
		// Called only when creating a new text item.
		if (item == null) {
			doodlePanel.removeCallbacks(emptyRunnable);
		}
	}
	//setup control event handling
	private void bindViews() {
		//undoButton
		undoButton = (ImageView) findViewById(R.id.btn_undo);
		// Long press on undo first gives DoodleParams.a() the CLEAR_ALL action. A true result
		// consumes the press; otherwise a confirmation dialog calls doodle.clear().
		undoButton.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (DoodleParams.a() != null && DoodleParams.a().a(MarkupDoodleActivity.this, MarkupDoodleActivity.this.doodle, DoodleParams.c_2.CLEAR_ALL)) {
					return true;
				}
				cn.hzw.doodle.dialog.b_2.b(MarkupDoodleActivity.this, getString(R.string.doodle_clear_screen), getString(R.string.doodle_cant_undo_after_clearing), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doodle.clear();
					}
				}, null);
				return true;
			}
		});
		// The selection edit container starts hidden; the selection callback shows and hides it.
		selectableEditContainer = findViewById(R.id.doodle_selectable_edit_container);
		selectableEditContainer.setVisibility(View.GONE);


		scaleText = (TextView) findViewById(R.id.item_scale);

		// Long press calls p(1) on the selected item, if there is one.
		scaleText.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (editHelper.U() != null) {
					editHelper.U().p(1);
				}
				return true;
			}
		});
		doodlePanel = findViewById(R.id.doodle_panel);
		paintSizeText = (TextView) findViewById(R.id.paint_size_text);
		penContainer = findViewById(R.id.pen_container);
		sizeContainer = findViewById(R.id.size_container);
		this.mosaicMenu = findViewById(R.id.mosaic_menu);
		this.selectableEdit = findViewById(R.id.doodle_selectable_edit);
		redoButton = (ImageView) findViewById(R.id.btn_redo);
		this.colorButton = findViewById(R.id.btn_set_color);
		this.setColorContainer = findViewById(R.id.btn_set_color_container);

		sizeSeekBar = (SeekbarExtend) findViewById(R.id.doodle_seekbar_size);

		// Turns bar movement into canvas and selected-item sizes, and shows the brush preview
		// while the user drags.
		sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The bar can fire before any canvas exists, e.g. if the first page's bitmap was
				// null.
				if (doodle == null) {
					return;
				}
				// The preview is shown only for user changes with a non-eraser pen. A progress of
				// 40 sizes the preview box to 40dp and the brush image to half that pixel width.
				if(!ignoreProgress ) {
					if (fromUser) {
						h_2 hpen = (h_2) MarkupDoodleActivity.this.doodle.getPen();
						if (hpen != h_2.ERASER) {
							FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) brushLayout.getLayoutParams();
							lp.height = lp.width = Utility.dip2px(MarkupDoodleActivity.this.context, progress);
							brushLayout.requestLayout();
							brushLayout.setVisibility(View.INVISIBLE);
							// The first change after firstProgress is reset leaves the preview
							// hidden; later changes show it.
							if(!firstProgress){
								brushLayout.setVisibility(View.VISIBLE);
							}
							firstProgress=false;

							LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) brushImage.getLayoutParams();
							lp2.height = lp2.width = lp.width/2;
							brushImage.requestLayout();
							// The first user drag is never logged, and the drag event is logged
							// once, on the next drag.
							if(!firstDrag) {
								if (!sizeDragged) {
									if (doodleParams.o0 == 1) {
										AnalyticsUtils.logSimpleEvent("SMUDGE_SIZE_DRAG");
									} else if (doodleParams.o0 == 2) {
										AnalyticsUtils.logSimpleEvent("ANNOTATE_SIZE_DRAG");
									}
								}

								sizeDragged = true;
							}
							firstDrag=false;
						} else {
							brushLayout.setVisibility(View.INVISIBLE);
						}
					}
				}
				// Cleared on every call, so a set flag suppresses the preview for one change only.
				ignoreProgress = false;

				// Zero is pushed up to 1 and the method returns. The nested call triggered by
				// setProgress(1) then applies size 1.
				if (progress <= 0) {
					sizeSeekBar.setProgress(1);
					return;
				}

				// Stops the loop with MarkupDoodleView.setSize, which sets the progress back.
				if ((int) doodle.getSize() == progress) {
					return;
				}

				// The selected item is updated as well as the canvas.
				doodle.setSize(progress);

				if (editHelper.U() != null) {
					editHelper.U().setSize(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The preview only shows during a drag.
				brushLayout.setVisibility(View.INVISIBLE);

			}
		});

		if (doodleView != null) {
			// Returns false so the canvas still handles every touch. The listener only logs on
			// down and calls g_2.P() on up.
			doodleView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// ACTION_MASK removes the pointer index bits, so secondary pointers are not
					// counted as a first down.
					if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
						if (doodleParams.o0 == 1) {
							AnalyticsUtils.logSimpleEvent("SMUDGE_IMAGE_SMUDGE");
						} else {
							AnalyticsUtils.logSimpleEvent("ANNOTATE_IMAGE_ANNOTATE");
						}
					} else {
						switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
							case MotionEvent.ACTION_UP:
								cn.hzw.doodle.g_2.P();
								break;
						}
					}
					return false;
				}
			});
		}

		fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setDuration(150);

		fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setDuration(150);

		emptyRunnable = new Runnable() {
			@Override
			public void run() {

			}
		};

		//ok button
		this.okCard.setOnClickListener(v -> {
			if (doodleParams.o0 == 1) {
				AnalyticsUtils.logSimpleEvent("SMUDGE_NEXT_TAP");
			} else {
				AnalyticsUtils.logSimpleEvent("ANNOTATE_NEXT_TAP");
			}
			// Multi-page: pages that were never opened have no canvas, so they are not counted and
			// keep their previous image path.
			if(imageList!=null) {
				progressDialog.showDialog();
				// All canvases are counted before any c() call, so totalCount is complete before a
				// save can finish on the pool thread.
				for(ImageItem imageItem : this.imageList) {
					if(imageItem.objNoSerializabled instanceof DoodleView) {
						totalCount++;
					}
				}
				for(ImageItem imageItem : this.imageList) {
					if (imageItem.objNoSerializabled instanceof DoodleView) {
						DoodleView doodleView = (DoodleView) imageItem.objNoSerializabled;
						if(doodleView !=null) {
							doodleView.c();
						}
					}
				}
			} else {
				// Single-image mode calls c() only on the one canvas.
				if(doodle !=null) {
					doodle.c();
				}
			}

		});
	}

	@Override
	public void loadData() {
		// Built here, after initListeners created the first canvas, so b() may have run without a
		// picker and used m0.
		colorPicker = new ColorPickerHelper(this);
		// Any o0 other than 2 gets these three colors; 2 gets the full list with custom colors and
		// the add entry.
		String[] colorArr = {"#ffffff", "#000000", "#808080"};
		if (doodleParams.o0 == 2) {
			colorArr = buildColorList();
		}

		// Selects the first entry; the picker's selected color is then applied to the current
		// canvas.
		setupColorPicker(colorArr, 0);
		if (doodle != null) {
			doodle.setColor(new cn.hzw.doodle.c_2(Color.parseColor(colorPicker.getSelectedColor())));
		}
	}

	/**
	 * Disabled controls stay visible at 0.3 alpha, and every child of the color row is enabled or
	 * disabled with it.
	 */
	private void setColorsEnabled(boolean enabled) {
		float alpha = enabled ? 1 : 0.3f;
		for (int i = 0; i < colorContainer.getChildCount(); i++) {
			View child = colorContainer.getChildAt(i);
			child.setEnabled(enabled);
		}

		colorText.setAlpha(alpha);
		colorContainer.setAlpha(alpha);
	}

	/**
	 * setIsSlider and the tints switch the bar between its active and inactive look.
	 */
	private void setSizeBarEnabled(boolean enabled) {
		float alpha = enabled ? 1 : 0.3f;
		sizeSeekBar.setIsSlider(enabled);

		if (enabled) {
			sizeSeekBar.setProgressDrawable(getDrawable(R.drawable.layer_seekbar));
			sizeSeekBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#525C66")));
			sizeSeekBar.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#287EE5")));
			sizeSeekBar.setProgressTintList(null);
		} else {
			sizeSeekBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#1a3256")));
			sizeSeekBar.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#1a3256")));
		}


		// A +1 then -1 pass runs onProgressChanged twice with ignoreProgress set, which skips the
		// preview. The bar redraws with its new tints, and both bar and canvas end at the starting
		// value, e.g. 20 → 21 → 20.
		firstProgress=true;
		ignoreProgress=true;
		sizeSeekBar.setProgress(sizeSeekBar.getProgress()+1);
		firstProgress=true;
		ignoreProgress=true;
		sizeSeekBar.setProgress(sizeSeekBar.getProgress()-1);

		paintSizeText.setAlpha(alpha);
	}

	/**
	 * Layout: four fixed colors, then the saved custom colors, then ADD_COLOR last. With two
	 * custom colors the array has 7 entries, and ADD_COLOR sits at index 6.
	 */
	private String[] buildColorList() {
		List<String> customColors = AppSettings.getCustomColors();
		String[] ret = new String[customColors.size() + 5];
		ret[0] = "#FA4A4A";
		ret[1] = "#FFBB34";
		ret[2] = "#3DC77A";
		ret[3] = "#287EE5";

		for (int i = 0; i < customColors.size(); i++) {
			ret[i + 4] = customColors.get(i);
		}
		// The final slot is always ADD_COLOR, so tapping the last swatch opens the custom color
		// dialog.
		ret[ret.length - 1] = ColorPickerHelper.ADD_COLOR;
		return ret;
	}

	private void setupColorPicker(String[] colorArr, int index) {
		// The listener captures colorArr, so after the list is rebuilt the dismiss matching uses
		// the array that was current when that listener was set.
		colorPicker.setup(colorArr, index, colorContainer, new ColorPickerHelper.OnColorSelectListener() {
			@Override
			public void onColorSelected(String color) {
				// The add entry opens a color dialog instead of applying a color.
				if (color.equals(ColorPickerHelper.ADD_COLOR)) {
					AnalyticsUtils.logSimpleEvent("SMUDGE_ADDCOLOR_TAP");
					DialogHelper.showColorPicker(context, new MarkupColorDialog.ColorChooseListener() {
						@Override
						public void onDismissed() {
							// Closing the dialog re-selects the swatch whose hex matches the
							// canvas color, compared in lower case; with no match nothing is
							// selected.
							if (doodle != null) {
								String color = ((cn.hzw.doodle.c_2) doodle.getColor()).h().toLowerCase();
								for (int i = 0; i < colorArr.length; i++) {
									if (color.equals(colorArr[i].toLowerCase())) {
										colorPicker.select(i);
									}
								}
							}
						}

						@Override
						public void onColorChosen(String color) {
							applyColor(color);

							// Rebuilds the swatch row with the new color and selects it at the
							// saved index plus 3.
							int idx = AppSettings.getColorIndex(color);
							setupColorPicker(buildColorList(), idx + 3);
						}
					});
				} else {
					// The first onColorSelected call is not logged; every later pick logs its
					// swatch.
					if (!firstColorPick) {
						if ("#ffffff".equals(color)) {
							AnalyticsUtils.logSimpleEvent("SMUDGE_WHITE_TAP");
						} else if ("#000000".equals(color)) {
							AnalyticsUtils.logSimpleEvent("SMUDGE_BLACK_TAP");
						} else if ("#808080".equals(color)) {
							AnalyticsUtils.logSimpleEvent("SMUDGE_GRAY_TAP");
						} else if ("#FA4A4A".equals(color)) {
							AnalyticsUtils.logSimpleEvent("SMUDGE_RED_TAP");
						} else if ("#FFBB34".equals(color)) {
							AnalyticsUtils.logSimpleEvent("SMUDGE_YELLOW_TAP");
						} else if ("#3DC77A".equals(color)) {
							AnalyticsUtils.logSimpleEvent("SMUDGE_BLUE_TAP");
						} else if ("#287EE5".equals(color)) {
							AnalyticsUtils.logSimpleEvent("SMUDGE_GREEN_TAP");
						}
					}
					firstColorPick=false;
					applyColor(color);
				}
			}
		});
	}

	private void applyColor(String color){
		if(doodle==null){
			return;
		}
		// A positive alpha mark is spliced in front of the hex digits. For 128, "#112233" becomes
		// "#80112233", i.e. ARGB with alpha 0x80.
		if (doodle.getAlphaMark() > 0) {
			String alpha = String.format("#%x", doodle.getAlphaMark());
			color = color.replace("#", alpha);
		}
		doodle.setColor(new cn.hzw.doodle.c_2(Color.parseColor(color)));
		// Stored so new or reused pages get this color in initDoodleView and b().
		this.color = doodle.getColor();
	}

	/**
	 * Finishes only when the canvas holds no items, or getAllItem() returns null. With items
	 * drawn, or with no canvas at all, the activity stays open.
	 */
	@Override
	public void onBackClick(View view) {
		if (doodleParams.o0 == 1) {
			AnalyticsUtils.logSimpleEvent("SMUDGE_EXIT_TAP");
		} else if (doodleParams.o0 == 2) {
			AnalyticsUtils.logSimpleEvent("ANNOTATE_EXIT_TAP");
		}
		if(this.doodle!=null && (this.doodle.getAllItem()==null||this.doodle.getItemCount()==0)){
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// onKeyDown runs first and consumes back while in edit mode, so this path is reached only
		// outside edit mode.
		onBackClick(null);
	}

	private void resetPenBackgrounds(){
		penHandButton.setBackground(getResources().getDrawable(R.drawable.shape_circle_solid_gray));
		fillRectButton.setBackground(getResources().getDrawable(R.drawable.shape_circle_solid_gray));
		eraserButton.setBackground(getResources().getDrawable(R.drawable.shape_circle_solid_gray));
		markButton.setBackground(getResources().getDrawable(R.drawable.shape_circle_solid_gray));
	}
	/**
	 * Every tool tap resets the button backgrounds, re-enables the size bar and colors, clears the
	 * alpha mark and passes ROUND to g_2.V; the chosen case then changes only what it needs.
	 */
	public void onClick(View v) {
		if (doodle == null) {
			return;
		}
		resetPenBackgrounds();
		setSizeBarEnabled(true);
		setColorsEnabled(true);
		// -1 is not positive, so applyColor adds no alpha until the mark case sets 128.
		doodle.setAlphaMark(-1);
		cn.hzw.doodle.g_2.V(Paint.Cap.ROUND);

		switch (v.getId()) {
			case R.id.btn_fill_rect:
				AnalyticsUtils.logSimpleEvent("SMUDGE_RECTANGLESMUDGE_TAP");
				doodle.setPen(h_2.BRUSH);
				doodle.setShape(k.FILL_RECT);
				fillRectButton.setBackground(getResources().getDrawable(R.drawable.shape_circle_solid_blue));
				// Fill-rect draws shapes, so the size bar is shown disabled for it.
				setSizeBarEnabled(false);
				break;
			case R.id.btn_pen_hand:
				if (doodleParams.o0 == 1) {
					AnalyticsUtils.logSimpleEvent("SMUDGE_HANDSMUDGE_TAP");
				} else if (doodleParams.o0 == 2) {
					AnalyticsUtils.logSimpleEvent("ANNOTATE_PEN_TAP");
				}
				doodle.setPen(h_2.BRUSH);
				doodle.setShape(k.HAND_WRITE);
				penHandButton.setBackground(getResources().getDrawable(R.drawable.shape_circle_solid_blue));
				applyColor(((cn.hzw.doodle.c_2)doodle.getColor()).h());
				break;
			case R.id.btn_pen_mark:
				AnalyticsUtils.logSimpleEvent("ANNOTATE_MARKER_TAP");
				doodle.setPen(h_2.BRUSH_INK);
				doodle.setShape(k.HAND_WRITE);
				// Only the mark pen passes SQUARE to V and sets alpha mark 128. Re-applying the
				// current color then gives it that alpha.
				cn.hzw.doodle.g_2.V(Paint.Cap.SQUARE);
				markButton.setBackground(getResources().getDrawable(R.drawable.shape_circle_solid_blue));
				doodle.setAlphaMark(128);

				applyColor(((cn.hzw.doodle.c_2)doodle.getColor()).h());
				break;
			case R.id.btn_pen_eraser:
				if (doodleParams.o0 == 1) {
					AnalyticsUtils.logSimpleEvent("SMUDGE_ERASER_TAP");
				} else if (doodleParams.o0 == 2) {
					AnalyticsUtils.logSimpleEvent("ANNOTATE_ERASER_TAP");
				}
				doodle.setPen(h_2.ERASER);
				doodle.setShape(k.HAND_WRITE);
				eraserButton.setBackground(getResources().getDrawable(R.drawable.shape_circle_solid_blue));
				setColorsEnabled(false);
				break;
		}


		// Remembered so the next page's canvas opens with the same pen and shape.
		this.pen=doodle.getPen();
		this.shape=doodle.getShape();

	}

	/**
	 * The event is logged before the null check, so a tap without a canvas is still recorded.
	 */
	public void onUndoClick(View view) {
		if (doodleParams.o0 == 1) {
			AnalyticsUtils.logSimpleEvent("SMUDGE_WITHDRAW_TAP");
		} else if (doodleParams.o0 == 2) {
			AnalyticsUtils.logSimpleEvent("ANNOTATE_WITHDRAW_TAP");
		}

		// d() reaches the MarkupDoodleView override, which refreshes the undo and redo icons.
		if(doodle==null)return;
		doodle.d();
	}


	public void onRedoClick(View view) {
		if (doodleParams.o0 == 1) {
			AnalyticsUtils.logSimpleEvent("SMUDGE_AHEAD_TAP");
		} else if (doodleParams.o0 == 2) {
			AnalyticsUtils.logSimpleEvent("ANNOTATE_AHEAD_TAP");
		}

		if(doodle==null)return;
		// A false result from a(1) greys the redo icon.
		boolean b = doodle.a(1);
		if (!b) {
			redoButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_doodle_redo_disable));
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in edit mode leaves edit mode and consumes the key instead of closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (doodleView != null && doodleView.J()) {
				doodleView.setEditMode(false);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onRestoreInstanceState(savedInstanceState, persistentState);
		// Restores the params written in onSaveInstanceState; initListeners then skips the extras
		// because doodleParams is no longer null.
		doodleParams = savedInstanceState.getParcelable("key_doodle_params");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("key_doodle_params", doodleParams);
	}

	/**
	 * Writes one page's bitmap as a JPEG on ThreadPool.executor. When every counted page has
	 * finished, it returns the updated list on the UI thread.
	 */
	private void saveImageAsync(cn.hzw.doodle.o.a_2 doodle, Bitmap bitmap, Runnable runnable) {
		ThreadPool.executor.execute(new Runnable() {
			@Override
			public void run() {
				// File names come from the current time in milliseconds plus ".jpg" in the image
				// directory.
				String imagePath = StoragePaths.getImageFileDir() + File.separator +System.currentTimeMillis()+".jpg";
				File file = new File(imagePath);

				FileOutputStream out = null;
				try {
					out = new FileOutputStream(file);
					// compress returning false counts as a failure, the same as an exception.
					if (!bitmap.compress(Bitmap.CompressFormat.JPEG, PrefKeys.IMAGE_QUALITY, out)) {
						saveFailed = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
					saveFailed = true;
				} finally {
					cn.forward.androids.h.f_2.a(out);
					// Runs in finally, so the callback fires even when compression or opening the
					// file throws. In that case the item's path is not set.
					runnable.run();
				}


				// The new path goes only to the page whose cached canvas produced this bitmap, and
				// only while no save has failed.
				for (ImageItem item : imageList) {
					if(!saveFailed && item.objNoSerializabled==doodle){
						item.setViewImagePath(imagePath);
						break;
					}
				}
				// The counter is updated on the pool thread after each save, whether it succeeded
				// or not, so the batch still finishes when a page fails.
				savedCount++;
				if(savedCount==totalCount) {
					// Result delivery runs on the UI thread. Any failure shows an error and
					// finishes with no result set; otherwise the updated list is returned as
					// "arrayImages".
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (saveFailed) {
								Utility.toastMakeError(context, getResources().getString(R.string.save_err));
								finish();
								return;
							}
							Intent intent = new Intent();
							intent.putExtra("arrayImages", imageList);
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
					});
				}
			}
		});
	}

	private void saveBitmapToFile(Bitmap bitmap, final Runnable runnable) {
		progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
			@Override
			public Object doInBackground(String... progressParams) {
				// Target selection: x names a directory when y is true, and a file otherwise.
				String path = doodleParams.x;
				boolean dir = doodleParams.y;
				File file;
				File parent;

				// An empty x writes "<millis>.png" into a "Doodle" folder under the app's external
				// "temp" files directory.
				if (TextUtils.isEmpty(path)) {
					File targetFolder = MarkupDoodleActivity.this.getExternalFilesDir("temp");
					targetFolder = new File(targetFolder, "Doodle");
					parent = targetFolder;
					file = new File(targetFolder, System.currentTimeMillis() + ".png");
				} else if (dir) {
					parent = new File(path);
					file = new File(parent, System.currentTimeMillis() + ".png");
				} else {
					// x is used as the full file path and its parent folder is created.
					file = new File(path);
					parent = file.getParentFile();
				}

				// mkdirs returns false when the folder already exists; the result is not checked,
				// and a write failure shows up as an exception below.
				parent.mkdirs();

				FileOutputStream out = null;
				try {
					out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, PrefKeys.IMAGE_QUALITY, out);
				} catch (Exception e) {
					e.printStackTrace();
					// A null result makes onMainExecute show the error toast. runnable still runs
					// in finally.
					return null;
				} finally {
					cn.forward.androids.h.f_2.a(out);
					runnable.run();
				}
				return file;
			}
			@Override
			public void onMainExecute(Object result) {
				// On success the absolute path is returned under "key_image_path" and the activity
				// finishes; on failure it stays open after the toast.
				if (result instanceof File) {
					File file = (File)result;
					Intent i = new Intent();
					i.putExtra("key_image_path", file.getAbsolutePath());
					setResult(Activity.RESULT_OK, i);
					finish();
				} else {
					Utility.toastMakeError(context, getResources().getString(R.string.save_err));
				}
			}

		});
	}

	private void refreshPage() {
		// Single-image mode has no arrows to update, so it only builds the canvas.
		if (this.imageList == null && this.currentImage != null) {
			this.initDoodleView();
			return;
		}
		// The arrow icons switch to their disabled art at the first and last pages; a one-page
		// list shows both disabled.
		if(pageIndex == 0) {
			pageLeftButton.setImageResource(R.mipmap.ic_page_left_disable);
		} else {
			pageLeftButton.setImageResource(R.mipmap.ic_page_left);
		}

		if(pageIndex == this.imageList.size() - 1) {
			pageRightButton.setImageResource(R.mipmap.ic_page_right_disable);
		} else {
			pageRightButton.setImageResource(R.mipmap.ic_page_right);
		}

		// The page loads only while pageIndex is in range; otherwise only the arrows change.
		if (pageIndex < this.imageList.size()) {
			this.currentImage = this.imageList.get(pageIndex);
			// The label is 1-based, e.g. pageIndex 1 of five pages shows "2/5".
			this.pageNumbersText.setText(String.format("%d/%d", pageIndex + 1, this.imageList.size()));
			this.initDoodleView();
		}
	}
}
