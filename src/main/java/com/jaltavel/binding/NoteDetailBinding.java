/*
 * Resolves the required views of the note detail screen into final public fields so screen code
 * can reach them directly. These cover the rich-text editor, the title, search and font-size
 * fields, formatting and alignment buttons, toolbars, containers and status texts. Both inflate
 * overloads end in bind, which looks each id up against the given root in a fixed order and stops
 * at the first absent one, throwing with that id's resource name. The included toolbar is not kept
 * as a raw view: its root is passed to NoteToolbarBinding.bind and the nested binding is stored
 * instead. Once constructed, the instance holds only references and does no further lookups.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.jaltavel.v1.view.custom.MyNestedScrollView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * Holds the views of activity_note_detail.xml.
 */
public final class NoteDetailBinding {
  /**
   * The view handed to bind, returned by getRoot; every other field is a descendant found beneath
   * it, except that the toolbar fields live inside the nested binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's AREditText, so callers get its own API on this field without casting;
   * the lookup in bind already assigns it with that type.
   */
  @NonNull
  public final AREditText editor;

  @NonNull
  public final ImageView alignImage;

  @NonNull
  public final ImageView alignCenterImage;

  @NonNull
  public final ImageView alignLeftImage;

  @NonNull
  public final ImageView alignRightImage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView backgroundColorImage;

  @NonNull
  public final ImageView boldImage;

  @NonNull
  public final ImageView closeSearchImage;

  @NonNull
  public final ImageView closeToolImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editInfoImage;

  @NonNull
  public final ImageView editTagImage;

  @NonNull
  public final ImageView editTimeImage;

  @NonNull
  public final ImageView floatEditButton;

  @NonNull
  public final ImageView foregroundColorImage;

  @NonNull
  public final EditText fontSizeEdit;

  @NonNull
  public final ImageView italicImage;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView moodImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final ImageView redoImage;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final ImageView searchNextImage;

  @NonNull
  public final ImageView searchPrevImage;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView throughImage;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final ImageView underlineImage;

  @NonNull
  public final ImageView undoImage;

  @NonNull
  public final LinearLayout layoutViewBar;

  /**
   * A nested binding rather than a view, so the toolbar's own children are reached as
   * toolbar.someField; its root view is whatever NoteToolbarBinding exposes.
   */
  @NonNull
  public final NoteToolbarBinding toolbar;

  @NonNull
  public final LinearLayout alignContainer;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout bottomWaterContainer;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout fontConfigContainer;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final LinearLayout smallToolContainer;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final LinearLayout undoRedoContainer;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * The custom scroll view found under sv_container; it is distinct from scrollContainer, which is
   * the LinearLayout found under ll_sv_container.
   */
  @NonNull
  public final MyNestedScrollView scrollView;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Found under id tv_add but assigned as an ImageView; the declared type, not the id prefix,
   * decides what the lookup must return.
   */
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ImageView reduceImage;

  @NonNull
  public final TextView restoreText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView savingText;

  @NonNull
  public final TextView searchCountText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class under view_bar_line satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View barLine;

  @NonNull
  public final View split;

  /**
   * Parameters come in bind's lookup order, not in field declaration order, so adding a view means
   * updating the field, this parameter list, the assignment below and the call in bind together.
   * Every argument is non-null because bind constructs only after all lookups pass.
   */
  private NoteDetailBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AREditText editor, @NonNull final ImageView floatEditButton,
      @NonNull final EditText fontSizeEdit, @NonNull final EditText searchEdit,
      @NonNull final EditText titleEdit, @NonNull final ImageView alignImage,
      @NonNull final ImageView alignCenterImage, @NonNull final ImageView alignLeftImage,
      @NonNull final ImageView alignRightImage, @NonNull final ImageView imgBack,
      @NonNull final ImageView backgroundColorImage, @NonNull final ImageView boldImage,
      @NonNull final ImageView closeSearchImage, @NonNull final ImageView closeToolImage,
      @NonNull final ImageView deleteImage, @NonNull final ImageView editInfoImage,
      @NonNull final ImageView editTagImage, @NonNull final ImageView editTimeImage,
      @NonNull final ImageView foregroundColorImage, @NonNull final ImageView italicImage,
      @NonNull final ImageView imgLock, @NonNull final ImageView moodImage,
      @NonNull final ImageView moreImage, @NonNull final ImageView imgPin,
      @NonNull final ImageView redoImage, @NonNull final ImageView saveImage,
      @NonNull final ImageView searchNextImage, @NonNull final ImageView searchPrevImage,
      @NonNull final ImageView shareImage, @NonNull final ImageView throughImage,
      @NonNull final ImageView underlineImage, @NonNull final ImageView undoImage,
      @NonNull final LinearLayout layoutViewBar, @NonNull final NoteToolbarBinding toolbar,
      @NonNull final LinearLayout alignContainer, @NonNull final ARE_ToolbarDefault areToolbar,
      @NonNull final LinearLayout llBottomBar, @NonNull final LinearLayout bottomWaterContainer,
      @NonNull final LinearLayout categoryContainer, @NonNull final LinearLayout container,
      @NonNull final LinearLayout fontConfigContainer, @NonNull final LinearLayout searchContainer,
      @NonNull final LinearLayout smallToolContainer, @NonNull final LinearLayout scrollContainer,
      @NonNull final LinearLayout tagContainer, @NonNull final LinearLayout undoRedoContainer,
      @NonNull final LinearLayout mainContent, @NonNull final RelativeLayout titleContainer,
      @NonNull final MyNestedScrollView scrollView, @NonNull final LinearLayout topBar,
      @NonNull final ImageView addImage, @NonNull final TextView categoryText,
      @NonNull final TextView tvHint, @NonNull final TextView tvInfo,
      @NonNull final ImageView reduceImage, @NonNull final TextView restoreText,
      @NonNull final TextView saveText, @NonNull final TextView savingText,
      @NonNull final TextView searchCountText, @NonNull final TextView tvTitle,
      @NonNull final View barLine, @NonNull final View split) {
    this.rootView = rootView;
    this.editor = editor;
    this.alignImage = alignImage;
    this.alignCenterImage = alignCenterImage;
    this.alignLeftImage = alignLeftImage;
    this.alignRightImage = alignRightImage;
    this.imgBack = imgBack;
    this.backgroundColorImage = backgroundColorImage;
    this.boldImage = boldImage;
    this.closeSearchImage = closeSearchImage;
    this.closeToolImage = closeToolImage;
    this.deleteImage = deleteImage;
    this.editInfoImage = editInfoImage;
    this.editTagImage = editTagImage;
    this.editTimeImage = editTimeImage;
    this.floatEditButton = floatEditButton;
    this.foregroundColorImage = foregroundColorImage;
    this.fontSizeEdit = fontSizeEdit;
    this.italicImage = italicImage;
    this.imgLock = imgLock;
    this.moodImage = moodImage;
    this.moreImage = moreImage;
    this.imgPin = imgPin;
    this.redoImage = redoImage;
    this.saveImage = saveImage;
    this.searchNextImage = searchNextImage;
    this.searchPrevImage = searchPrevImage;
    this.searchEdit = searchEdit;
    this.shareImage = shareImage;
    this.throughImage = throughImage;
    this.titleEdit = titleEdit;
    this.underlineImage = underlineImage;
    this.undoImage = undoImage;
    this.layoutViewBar = layoutViewBar;
    this.toolbar = toolbar;
    this.alignContainer = alignContainer;
    this.llBottomBar = llBottomBar;
    this.bottomWaterContainer = bottomWaterContainer;
    this.categoryContainer = categoryContainer;
    this.container = container;
    this.fontConfigContainer = fontConfigContainer;
    this.searchContainer = searchContainer;
    this.smallToolContainer = smallToolContainer;
    this.scrollContainer = scrollContainer;
    this.tagContainer = tagContainer;
    this.undoRedoContainer = undoRedoContainer;
    this.mainContent = mainContent;
    this.titleContainer = titleContainer;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.addImage = addImage;
    this.categoryText = categoryText;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
    this.reduceImage = reduceImage;
    this.restoreText = restoreText;
    this.saveText = saveText;
    this.savingText = savingText;
    this.searchCountText = searchCountText;
    this.tvTitle = tvTitle;
    this.barLine = barLine;
    this.split = split;
  }

  /**
   * Returns the same instance that was given to bind, not a copy or a new inflation.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to take layout params from, so the root's layout_
    // attributes are not applied to it until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated root itself, which bind
    // needs; attaching, when asked, is done explicitly below.
    View root = inflater.inflate(R.layout.activity_note_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup,
    // skipping construction. The block cannot end normally because its last statement returns, so
    // the code after it runs only on a missing view.
    missingId: {
      // The check order decides which id is reported when several are absent: if both et_title and
      // tv_title are missing, only et_title is named, because it is checked earlier.
      id = R.id.arEditText;
      // findViewById is generic, so the assignment casts the result; an id that exists but belongs
      // to another widget class fails with ClassCastException here rather than with the
      // missing-view message.
      AREditText editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.btn_float_edit;
      ImageView floatEditButton = rootView.findViewById(id);
      if (floatEditButton == null) {
        break missingId;
      }

      id = R.id.et_font_size;
      EditText fontSizeEdit = rootView.findViewById(id);
      if (fontSizeEdit == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText titleEdit = rootView.findViewById(id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.img_align;
      ImageView alignImage = rootView.findViewById(id);
      if (alignImage == null) {
        break missingId;
      }

      id = R.id.img_align_center;
      ImageView alignCenterImage = rootView.findViewById(id);
      if (alignCenterImage == null) {
        break missingId;
      }

      id = R.id.img_align_left;
      ImageView alignLeftImage = rootView.findViewById(id);
      if (alignLeftImage == null) {
        break missingId;
      }

      id = R.id.img_align_right;
      ImageView alignRightImage = rootView.findViewById(id);
      if (alignRightImage == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_background_color;
      ImageView backgroundColorImage = rootView.findViewById(id);
      if (backgroundColorImage == null) {
        break missingId;
      }

      id = R.id.img_bold;
      ImageView boldImage = rootView.findViewById(id);
      if (boldImage == null) {
        break missingId;
      }

      id = R.id.img_close_search;
      ImageView closeSearchImage = rootView.findViewById(id);
      if (closeSearchImage == null) {
        break missingId;
      }

      id = R.id.img_close_tool;
      ImageView closeToolImage = rootView.findViewById(id);
      if (closeToolImage == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.img_edit_info;
      ImageView editInfoImage = rootView.findViewById(id);
      if (editInfoImage == null) {
        break missingId;
      }

      id = R.id.img_edit_tag;
      ImageView editTagImage = rootView.findViewById(id);
      if (editTagImage == null) {
        break missingId;
      }

      id = R.id.img_edit_time;
      ImageView editTimeImage = rootView.findViewById(id);
      if (editTimeImage == null) {
        break missingId;
      }

      id = R.id.img_foreground_color;
      ImageView foregroundColorImage = rootView.findViewById(id);
      if (foregroundColorImage == null) {
        break missingId;
      }

      id = R.id.img_italic;
      ImageView italicImage = rootView.findViewById(id);
      if (italicImage == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = rootView.findViewById(id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_mood;
      ImageView moodImage = rootView.findViewById(id);
      if (moodImage == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.img_pin;
      ImageView imgPin = rootView.findViewById(id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.img_redo;
      ImageView redoImage = rootView.findViewById(id);
      if (redoImage == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView saveImage = rootView.findViewById(id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.img_search_next;
      ImageView searchNextImage = rootView.findViewById(id);
      if (searchNextImage == null) {
        break missingId;
      }

      id = R.id.img_search_pre;
      ImageView searchPrevImage = rootView.findViewById(id);
      if (searchPrevImage == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.img_through;
      ImageView throughImage = rootView.findViewById(id);
      if (throughImage == null) {
        break missingId;
      }

      id = R.id.img_underline;
      ImageView underlineImage = rootView.findViewById(id);
      if (underlineImage == null) {
        break missingId;
      }

      id = R.id.img_undo;
      ImageView undoImage = rootView.findViewById(id);
      if (undoImage == null) {
        break missingId;
      }

      id = R.id.layout_view_bar;
      LinearLayout layoutViewBar = rootView.findViewById(id);
      if (layoutViewBar == null) {
        break missingId;
      }

      // Declared separately because the raw include root is only needed to seed the nested
      // binding; it is not kept in a field.
      View toolbar;
      id = R.id.include_toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the include's root was found; lookups of the toolbar's own children happen
      // inside NoteToolbarBinding.bind, relative to that root rather than to this screen's root.
      NoteToolbarBinding binding_toolbar = NoteToolbarBinding.bind(toolbar);

      id = R.id.ll_align_container;
      LinearLayout alignContainer = rootView.findViewById(id);
      if (alignContainer == null) {
        break missingId;
      }

      // This view must be present for bind to succeed, like every other lookup here.
      id = R.id.ll_are_toolbar_default;
      ARE_ToolbarDefault areToolbar = rootView.findViewById(id);
      if (areToolbar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = rootView.findViewById(id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_water_container;
      LinearLayout bottomWaterContainer = rootView.findViewById(id);
      if (bottomWaterContainer == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout categoryContainer = rootView.findViewById(id);
      if (categoryContainer == null) {
        break missingId;
      }

      // R.id.ll_container is also used by the delete dialog's layout; lookups are scoped to the
      // root passed in, so the same id in different layouts resolves to each layout's own view.
      id = R.id.ll_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_font_config;
      LinearLayout fontConfigContainer = rootView.findViewById(id);
      if (fontConfigContainer == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.ll_small_tool_container;
      LinearLayout smallToolContainer = rootView.findViewById(id);
      if (smallToolContainer == null) {
        break missingId;
      }

      id = R.id.ll_sv_container;
      LinearLayout scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout tagContainer = rootView.findViewById(id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.ll_undo_redo_container;
      LinearLayout undoRedoContainer = rootView.findViewById(id);
      if (undoRedoContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      // The title container is a RelativeLayout, while most other containers here are
      // LinearLayouts; the declared type must match the layout or the assignment cast fails.
      id = R.id.rl_title_container;
      RelativeLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.sv_container;
      MyNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Like tv_add, tv_reduce is looked up as an ImageView despite its prefix.
      id = R.id.tv_add;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView categoryText = rootView.findViewById(id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      ImageView reduceImage = rootView.findViewById(id);
      if (reduceImage == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView restoreText = rootView.findViewById(id);
      if (restoreText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_saving;
      TextView savingText = rootView.findViewById(id);
      if (savingText == null) {
        break missingId;
      }

      id = R.id.tv_search_count;
      TextView searchCountText = rootView.findViewById(id);
      if (searchCountText == null) {
        break missingId;
      }

      // R.id.tv_title is shared with the delete dialog, where it is also bound; each binding
      // searches only its own root, so the two never collide.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // view_bar_line and view_split below are taken as plain View, so their lookups fail only
      // when the id is absent, never on type.
      id = R.id.view_bar_line;
      View barLine = rootView.findViewById(id);
      if (barLine == null) {
        break missingId;
      }

      id = R.id.view_split;
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of any other type fails with
      // ClassCastException after all lookups have passed. Arguments follow the constructor's
      // parameter order, which matches the lookup order above.
      return new NoteDetailBinding((RelativeLayout) rootView, editor, floatEditButton,
          fontSizeEdit, searchEdit, titleEdit, alignImage, alignCenterImage, alignLeftImage,
          alignRightImage, imgBack, backgroundColorImage, boldImage, closeSearchImage,
          closeToolImage, deleteImage, editInfoImage, editTagImage, editTimeImage,
          foregroundColorImage, italicImage, imgLock, moodImage, moreImage, imgPin, redoImage,
          saveImage, searchNextImage, searchPrevImage, shareImage, throughImage, underlineImage,
          undoImage, layoutViewBar, binding_toolbar, alignContainer, areToolbar, llBottomBar,
          bottomWaterContainer, categoryContainer, container, fontConfigContainer, searchContainer,
          smallToolContainer, scrollContainer, tagContainer, undoRedoContainer, mainContent,
          titleContainer, scrollView, topBar, addImage, categoryText, tvHint, tvInfo, reduceImage,
          restoreText, saveText, savingText, searchCountText, tvTitle, barLine, split);
    }
    // Reached only through a break, so id names the first failed lookup; if et_search is missing,
    // the message is the fixed prefix followed by its resource name in package:type/entry form,
    // and no lookups after it are attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
