/*
 * Lets the user pick images or videos from the device's media folders, shown as a grid per folder,
 * and hands the picks back to the caller as an activity result. initLayout reads the intent extras
 * (caller tag, preselected items, selection cap, media type) before initViews registers the
 * listeners. loadData then fetches the folders asynchronously, and selectFolder(0) builds the grid
 * adapter. The selectedImages list is passed to ImageGridAdapter, and taps, select-all and picker
 * results all change it before refreshButtons syncs the import button and select-all icons. On
 * import, images are compressed on a background thread and the list is returned under
 * "arrayImages".
 */
package com.jaltavel.v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.xutils.common.Callback;
import com.bytsh.bytshlib.xutils.common.util.DensityUtil;
import com.bytsh.bytshlib.xutils.view.annotation.ViewInject;
import com.bytsh.bytshlib.xutils.x;
import com.jaltavel.v1.adapter.FolderAdapter;
import com.jaltavel.v1.adapter.ImageGridAdapter;
import com.jaltavel.v1.data.MediaRepository;
import com.jaltavel.v1.imaging.compress.core.ImageCompressor;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.ImageFolder;
import com.jaltavel.v1.vo.ImageItem;

import id.zelory.compressor.Compressor;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImportActivity extends BaseThisActivity {

	/**
	 * Set from mediaType in initViews; only in image mode does loadData put the camera cell at the
	 * head of the first folder.
	 */
	private boolean imageMode = true;
	/**
	 * Intent param from other activities, to indicate who launches this activity and what it wants to do
	 */
	private String from = null;
	/**
	 * Built in initLayout from a resource text with "49" replaced by the real maxCount, and shown
	 * whenever a pick would pass the cap.
	 */
	String limitMessage = "";
	@ViewInject(R.id.backView)
	private ImageView backView;
	@ViewInject(R.id.folderView)
	private TextView folderView;
	@ViewInject(R.id.folderView1)
	private TextView folderView1;
	@ViewInject(R.id.arrowView)
	private ImageView arrowView;
	@ViewInject(R.id.maskView)
	private LinearLayout maskView;
	@ViewInject(R.id.galleryView)
	private GridView galleryView;
	@ViewInject(R.id.importTextView)
	private TextView importTextView;
	@ViewInject(R.id.ll_select_all)
	private LinearLayout llSelectAll;
	@ViewInject(R.id.img_unselect)
	ImageView imgUnselect;
	@ViewInject(R.id.img_select_all)
	ImageView imgSelectAll;
	@ViewInject(R.id.ll_bottom_container)
	LinearLayout llBottomContainer;
	@ViewInject(R.id.tv_import_video)
	TextView tvImportVideo;

	String subFrom;
	/**
	 * Either "image" or "video"; initLayout falls back to "image" when the extra is null or empty.
	 * It decides the folder labels, the camera cell and whether import compresses.
	 */
	String mediaType = "image";
	// selection limit and size above which an image is compressed on pick
	public static int maxCount = 49;
	/**
	 * 1024 * 1024 * 10 = 10,485,760 bytes; a tapped image larger than this is compressed before it
	 * is selected. Both fields are static, so the maxCount written by initLayout is seen by every
	 * instance.
	 */
	public static int maxFileSize = 1024 * 1024 * 10;

	/**
	 * Makes the first selectFolder call show the "all images" or "all videos" label instead of the
	 * folder's own name; later calls show the chosen folder's name.
	 */
	boolean firstLoad = true;

	/**
	 * MediaStore entry created just before the camera is launched; request code 1 in
	 * onActivityResult reads the captured photo back from it.
	 */
	Uri cameraImageUri;

	/**
	 * Adapters
	 */
	private FolderAdapter folderAdapter;
	private ImageGridAdapter imageAdapter;

	/**
	 * Data sources
	 */
	private List<ImageFolder> folders;
	/**
	 * The same list object is handed to every ImageGridAdapter and is the list returned on import;
	 * it may start with items passed in the "arrayImages" extra.
	 */
	private ArrayList<ImageItem> selectedImages;

	private PopupWindow folderPopup = null;

	/**
	 * Clears selectedImages and refills it in place from the adapter's getSelectedItems, so the
	 * field keeps its identity while its content follows the adapter.
	 */
	private void refreshSelection() {
		if(selectedImages == null) {
			selectedImages = new ArrayList<>();
		}
		selectedImages.clear();

		if(imageAdapter != null) {
			List<ImageItem> arrayList = imageAdapter.getSelectedItems();
			if(arrayList != null && arrayList.size() > 0) {
				selectedImages.addAll(arrayList);
			}
		}
	}

	/**
	 * Start activity to select only a single image.
	 */
	public static void startSingle(Context context) {
		// A "maxCount" extra of 1 caps the pick at one image; the cast requires context to be an
		// Activity, and the result arrives with request code 4130.
		Intent intent = new Intent(context, ImportActivity.class);
		intent.putExtra("maxCount", 1);
		Activity activity = (Activity) context;
		activity.startActivityForResult(intent, 4130);
	}

	/**
	 * Uses request code 258, the same code this activity's onActivityResult forwards, so a nested
	 * picker started from here passes its result straight back to the caller.
	 */
	public static void start(Context context, String from, ArrayList<ImageItem> arrayImages, String mediaType) {
		Intent it = new Intent(context, ImportActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("from", from);
		bundle.putString("mediaType", mediaType);
		bundle.putSerializable("arrayImages", arrayImages);
		it.putExtras(bundle);

		Activity activity = (Activity) context;
		activity.startActivityForResult(it, 258);
	}

	@SuppressLint("StringFormatInvalid")
	private void refreshButtons() {
		// The count is formatted into the import_image text; when it is zero the "(0)" part is
		// removed and the button is disabled.
		String formatString = String.format(getResources().getString(R.string.import_image), "" + selectedImages.size());
		importTextView.setText(formatString);
		if (selectedImages.size() == 0) {
			importTextView.setText(importTextView.getText().toString().replace("(0)", ""));
			importTextView.setEnabled(false);
			importTextView.setBackground(getDrawable(R.drawable.shape_button_background_disable));
			if (imgUnselect != null) {
				imgUnselect.setImageResource(R.mipmap.ic_import_unselect_white);
			}
		} else {
			importTextView.setEnabled(true);
			importTextView.setBackground(getDrawable(R.drawable.selector_button_import_style));
			if (imgUnselect != null) {
				imgUnselect.setImageResource(R.mipmap.ic_import_unselect_white_enable);
			}
		}

		if (imgSelectAll != null && imageAdapter != null) {
			// In image mode the grid holds the camera cell, so size - 1 counts the pickable items;
			// e.g. 20 items with the camera cell show the disabled select-all icon once 19 are
			// selected.
			if (selectedImages.size() == imageAdapter.getItems().size() -1) {
				imgSelectAll.setImageResource(R.mipmap.ic_import_select_all_disable);
			} else {
				imgSelectAll.setImageResource(R.mipmap.ic_import_select_all_white);
			}
		}
	}

	/**
	 * Show or hide folder PopupWindow
	 */
	private void togglePopup() {
		// A call while the popup is showing only closes it; otherwise a new PopupWindow and
		// FolderAdapter are built on each open.
		if (folderPopup != null && folderPopup.isShowing()) {
			folderPopup.dismiss();
			return;
		}

		// Initial PopupWindow
		View popupView = getLayoutInflater().inflate(R.layout.item_pop_import_gallery, null);
		RecyclerView folderRecyclerView = (RecyclerView) popupView.findViewById(R.id.folderRecyclerView);

		// Full screen width by 460dp, converted to pixels.
		folderPopup = new PopupWindow(popupView, DensityUtil.getScreenWidth(), DensityUtil.dip2px(460));

		// Configure RecyclerView
		folderRecyclerView.setHasFixedSize(false);
		folderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		folderAdapter = new FolderAdapter(folders, this);
		folderRecyclerView.setAdapter(folderAdapter);

		folderPopup.setOutsideTouchable(true);
		folderPopup.setFocusable(true);
		// The dismiss listener hides the mask and restores the arrow however the popup closes:
		// outside touch, back key, mask tap or folder choice.
		folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				maskView.setVisibility(View.GONE);
				arrowView.setImageResource(R.mipmap.ic_dropdown_up_blue);
			}
		});

		folderPopup.update();
		try {
			// Anchored to the bottom container with Gravity.TOP; a failure is printed, and the
			// mask and arrow below are still changed.
			folderPopup.showAsDropDown(llBottomContainer, 0, 0, Gravity.TOP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		maskView.setVisibility(View.VISIBLE);
		arrowView.setImageResource(R.mipmap.ic_drop_down_blue_1);
	}

	/**
	 * Select a folder to display its images.
	 */
	public void selectFolder(int position) {
		// position indexes folders; when folders is null or empty, as after a load error, only the
		// first-load label below is applied.
		dismissPopup();

		if (folders != null && folders.size() > 0) {
			for (ImageFolder folder : folders) {
				folder.selected = false;
			}

			// After the loop exactly one folder carries selected = true.
			folders.get(position).selected = true;

			if (this.folders.get(position).images.size() > maxCount) {
			}

			// Each folder gets a new adapter that shares selectedImages, so picks made in one
			// folder stay selected when the user switches.
			imageAdapter = new ImageGridAdapter(ImportActivity.this, this.folders.get(position).images, selectedImages);

			imageAdapter.setOnImageSelectListener(new ImageGridAdapter.OnImageSelectListener() {
				@Override
				public void onImageSelect(int position, ImageItem image) {
					refreshSelection();
				}
			});

			galleryView.setAdapter(imageAdapter);

			folderView.setText(this.folders.get(position).name);
		}

		// The first call comes from loadData with position 0, so the first folder is labelled as
		// all images or all videos.
		if (firstLoad) {
			firstLoad = false;
			folderView.setText(R.string.all_images);
			if ("video".equals(mediaType)) {
				folderView.setText(R.string.all_videos);
			}
		}
	}

	public void dismissPopup() {
		if (folderPopup != null && folderPopup.isShowing()) {
			folderPopup.dismiss();
		}
	}

	Drawable checkedDrawable, uncheckedDrawable;

	/**
	 * Runs from initLayout after the extras are read, so mediaType and selectedImages are already
	 * set; selectedImages becomes an empty list when no extra was passed.
	 */
	protected void initViews() {
		checkedDrawable = getDrawable(R.mipmap.ic_checked);
		uncheckedDrawable = getDrawable(R.mipmap.ic_checkbox_normal);
		imageMode = "image".equals(mediaType);

		if ("video".equals(mediaType)) {
			folderView.setText(getString(R.string.all_videos));
			folderView1.setText(getString(R.string.all_videos));
			tvImportVideo.setVisibility(View.INVISIBLE);
		}

		if (selectedImages == null) {
			selectedImages = new ArrayList<ImageItem>();
		}

		refreshButtons();

		maskView.setVisibility(View.GONE);

		if (imgUnselect != null) {
			// Clears both the shared list and the adapter's own selection, then redraws;
			// refreshButtons runs only when an adapter exists.
			imgUnselect.setOnClickListener(v -> {
				selectedImages.clear();
				if (imageAdapter != null) {
					imageAdapter.clearSelection();
					imageAdapter.notifyDataSetChanged();
					refreshButtons();
				}

			});

			// Adds every grid item except the "camera" marker cell, skipping items already in the
			// list.
			imgSelectAll.setOnClickListener(v -> {
				if (imageAdapter != null) {
					for (ImageItem imageItem : imageAdapter.getItems()) {
						if("camera".equals(imageItem.imagePath)) {
							continue;
						}

						if(!selectedImages.contains(imageItem)) {
							selectedImages.add(imageItem);
						}
					}

					imageAdapter.notifyDataSetChanged();
					refreshButtons();
				}
			});
		}

		/**
		 * Back to the last activity
		 */
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		/**
		 * Select folder and show the gallery in the selected folder
		 */
		folderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePopup();
			}
		});

		galleryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// A visible cameraView marks the camera cell, which opens the camera instead of
				// toggling a selection.
				RelativeLayout cameraView = (RelativeLayout) view.findViewById(R.id.cameraView);
				/**
				 * The camera cell opens the system camera
				 */
				if (cameraView.getVisibility() == View.VISIBLE) {
					Intent cameraIntent = new Intent();
					cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
					ContentValues values = new ContentValues();

					// Inserting empty ContentValues creates a MediaStore entry whose URI goes in
					// EXTRA_OUTPUT, so the camera writes the full-size photo there for request
					// code 1 to read.
					cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
					try {
						startActivityForResult(cameraIntent, 1);
					} catch (Exception e) {
						Utility.toastMakeError(context, "open failed...");
						e.printStackTrace();
					}

				} else {

					ImageView thumbView = (ImageView) view.findViewById(R.id.thumbView);
					ImageView coverView = (ImageView) view.findViewById(R.id.coverView);
					ImageView uncheckedView = (ImageView) view.findViewById(R.id.uncheckedView);
					TextView countView = (TextView) view.findViewById(R.id.countView);

					ImageItem image = imageAdapter.getItems().get(position);

					// Files over maxFileSize are compressed into the temp dir under a millisecond
					// timestamp plus the original extension, and imagePath is pointed at the copy;
					// if compression throws, the original path stays.
					if (FileUtils.getFileLength(image.imagePath) > maxFileSize) {
						try {
							Compressor compressor = new Compressor(context);
							compressor.setDestinationDirectoryPath(StoragePaths.getTempDir());
							String filename = System.currentTimeMillis() + Utility.getFileExtends(image.imagePath);

							File bitmap = compressor.compressToFile(new File(image.imagePath), filename);
							image.imagePath = bitmap.getAbsolutePath();
						} catch (Exception e) {
						}
					}

					// A visible countView means the item is already selected, so this tap
					// deselects it; the list entry is matched by ablumImageId, with null read as
					// per getSafeString, and only the first match is removed.
					if (countView.getVisibility() != View.GONE) {
						imageAdapter.deselectItem(image);
						for (int i = 0; i < selectedImages.size(); i++) {
							if (Utility.getSafeString(selectedImages.get(i).ablumImageId)
									.equals(Utility.getSafeString(image.ablumImageId))) {
								selectedImages.remove(i);
								break;
							}
						}
						coverView.setVisibility(View.GONE);
						countView.setVisibility(View.GONE);
						uncheckedView.setVisibility(View.VISIBLE);

						imageAdapter.notifyDataSetChanged();
					} else {
						// Callers tagged "replace" allow a single pick; a second one is refused
						// with a toast.
						if ("replace".equals(from) && selectedImages.size() >= 1) {
							Toast.makeText(ImportActivity.this, R.string.only_one_select, Toast.LENGTH_SHORT).show();
							return;
						}

						// E.g. with maxCount 49, a 50th pick is refused and limitMessage is shown.
						if (selectedImages.size() < maxCount) {
							selectedImages.add(image);
							imageAdapter.selectItem(image);
							coverView.setVisibility(View.VISIBLE);
							countView.setVisibility(View.VISIBLE);
							uncheckedView.setVisibility(View.GONE);
							imageAdapter.notifyDataSetChanged();
						} else {
							Toast.makeText(ImportActivity.this, limitMessage, Toast.LENGTH_SHORT).show();
						}
					}

					refreshButtons();
				}
			}
		});

		maskView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close PopupWindow when clicked on mask view
				if (folderPopup != null && folderPopup.isShowing()) {
					folderPopup.dismiss();
				}
			}
		});

		// The first child of llSelectAll is its check icon; its state is read by comparing the
		// drawable's identity with the two cached drawables.
		ImageView imageView = (ImageView) llSelectAll.getChildAt(0);
		imageView.setImageDrawable(uncheckedDrawable);

		llSelectAll.setOnClickListener(v -> {
			Drawable drawable = imageView.getDrawable();
			if (drawable == uncheckedDrawable) {
				imageView.setImageDrawable(checkedDrawable);
				if (imageAdapter != null) {
					for (ImageItem imageItem : imageAdapter.getItems()) {
						if("camera".equals(imageItem.imagePath)) {
							continue;
						}

						// Adding stops once maxCount is reached; unchecking clears the whole
						// selection, including picks made in other folders.
						if (selectedImages.size() >= maxCount) {
							break;
						} else if (!selectedImages.contains(imageItem)) {
							selectedImages.add(imageItem);
						}
					}
				}
			} else {
				imageView.setImageDrawable(uncheckedDrawable);
				selectedImages.clear();
			}

			if (imageAdapter != null) {
				imageAdapter.notifyDataSetChanged();
			}

			refreshButtons();
		});

		/**
		 * Process the selected images
		 */
		importTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				bundle.putInt("num", selectedImages.size());

				// Catches selections above the cap, such as preselected items from the extra or
				// those added by imgSelectAll.
				if (selectedImages.size() > maxCount) {
					Toast.makeText(ImportActivity.this, limitMessage, Toast.LENGTH_SHORT).show();
					return;
				}

				if (selectedImages.size() > 0) {
					progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
						@Override
						public Object doInBackground(String... params) {

							// Only images are compressed, each into the cached image dir, with its
							// path replaced; an item that throws keeps its original path and the
							// loop goes on.
							if ("image".equals(mediaType)) {
								for (int i = 0; i < selectedImages.size(); i++) {
									try {
										ImageItem imageItem = selectedImages.get(i);
										ImageCompressor.CompressTask compressTask = ImageCompressor.create(context);
										compressTask.setOutputDir(StoragePaths.getCachedImageDir());
										File bitmap = compressTask.compress(imageItem.imagePath);
										imageItem.imagePath = bitmap.getAbsolutePath();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}

							return null;
						}

						@Override
						public void onMainExecute(Object bytes) {
							Intent it = new Intent();
							it.putExtra("arrayImages", selectedImages);
							setResult(RESULT_OK, it);
							finish();
						}
					});
				} else {
					Toast.makeText(ImportActivity.this, R.string.select_at_least_1, Toast.LENGTH_SHORT).show();
				}
			}
		});


	}

	@Override
	public void initListeners() {
		// Opens a second picker in video mode with request code 258; onActivityResult forwards its
		// result to this activity's caller.
		tvImportVideo.setOnClickListener(v -> {
			ImportActivity.start(context, "", null, "video");
		});

		if (AppVariant.isDiaryPackage()) {
			tvImportVideo.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void loadData() {
		// Folders load only once; later calls just redraw the current grid.
		if (folders == null) {
			ProgressDlg progressDlg = new ProgressDlg(context);
			progressDlg.showDialog();
			MediaRepository.getInstance().loadFolders(this, new Callback.CommonCallback<List<ImageFolder>>() {
				@Override
				public void onSuccess(List<ImageFolder> imageFolder) {
					progressDlg.closeProgressDlg();

					folders = imageFolder;

					// The camera cell is an ImageItem whose path is the marker "camera", put at
					// index 0 of the first folder; the select-all handlers and the picker result
					// handler look for it.
					if (imageMode && folders != null && folders.size() > 0) {
						ImageFolder imageFolder1 = folders.get(0);
						ImageItem imageItem = new ImageItem();
						imageItem.imagePath = "camera";
						imageFolder1.images.add(0, imageItem);
					}

					selectFolder(0);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					progressDlg.closeProgressDlg();
					// With folders null, selectFolder(0) only sets the first-load label and leaves
					// the grid empty.
					folders = null;
					selectFolder(0);
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {

				}

				@Override
				public void onFinished() {
				}
			}, mediaType);
		} else {
			if (imageAdapter != null) {
				imageAdapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Copies the picked content into the temp dir under a millisecond timestamp plus
			// ".jpg", inserts it just after the camera cell or at the top, and selects it. If the
			// grid is empty, the item is selected but not shown; the cast needs getItems to return
			// an ArrayList.
			if (requestCode == 262) {
				if (data != null) {
					Uri uri = data.getData();
					try {
						InputStream in = getContentResolver().openInputStream(uri);

						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
						String pickingFilename = StoragePaths.getTempDir() + File.separator + dateFormat.format(new Date())
								+ ".jpg";
						Utility.copyFile(in, new File(pickingFilename));

						ImageItem imageItem = new ImageItem();
						imageItem.imagePath = pickingFilename;

						ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) imageAdapter.getItems();

						if (arrayList.size() > 0) {
							if ("camera".equals(arrayList.get(0).imagePath)) {
								arrayList.add(1, imageItem);
							} else {
								arrayList.add(0, imageItem);
							}
						}

						selectedImages.add(imageItem);
						imageAdapter.notifyDataSetChanged();
						refreshButtons();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} else if (requestCode == 1) {
				// A camera shot is copied into the cached image dir and returned at once as the
				// only result, skipping the current selection and the import compression.
				try {
					InputStream in = getContentResolver().openInputStream(cameraImageUri);

					String filename = System.currentTimeMillis() + ".jpg";
					File pickingFile = new File(StoragePaths.getCachedImageDir() + File.separator + filename);
					Utility.copyFile(in, pickingFile);

					ImageItem imageItem = new ImageItem();
					imageItem.imagePath = pickingFile.getAbsolutePath();

					ArrayList<ImageItem> arrayList = new ArrayList<>();
					arrayList.add(imageItem);

					Intent it = new Intent();
					it.putExtra("arrayImages", arrayList);
					setResult(RESULT_OK, it);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if(requestCode == 258) {
				// Result of the nested picker started with code 258, passed on unchanged.
				setResult(RESULT_OK, data);
				finish();
			}

		}
		// super runs for every request code and result, after any handling above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Close PopupWindow when onBackPressed
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (folderPopup != null && folderPopup.isShowing()) {
				folderPopup.dismiss();
			} else {
				finish();
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) { // must store the new intent, otherwise
												// getIntent() will return the
												// old one
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resyncs the import button with the current selection each time the screen returns.
		refreshButtons();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_import);
		x.view().inject(this);

		if(!BaseFragmentActivity.isDarkTheme()) {
			StatusBarUtil.setColor(this, Color.WHITE, 1);
		}

		// Extras must be read here, before initViews, which depends on mediaType and
		// selectedImages.
		from = getIntent().getStringExtra("from");
		subFrom = getIntent().getStringExtra("subFrom");
		selectedImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("arrayImages");
		// Defaults to 49 when the extra is absent; start() never sets it, so only startSingle
		// lowers it.
		maxCount = getIntent().getIntExtra("maxCount",49);
		mediaType = getIntent().getStringExtra("mediaType");
		if (Utility.isNullOrEmpty(mediaType)) {
			mediaType = "image";
		}

		limitMessage = getResources().getString(R.string.you_can_only_49);
		// E.g. with maxCount 1, every "49" in the resource text becomes "1".
		limitMessage = limitMessage.replace("49", maxCount + "");

		initViews();
	}
}
