/*
 * Provides a drawing screen on a blank white canvas or on an existing image file, with three pens,
 * an eraser, a colour grid, size sliders, undo/redo and a background picker, and hands the saved
 * JPEG path back as the activity result. initLayout reads the optional imagePath extra, and
 * initListeners wires the buttons and palette. After a short delay, initDoodleView builds the
 * canvas view and its touch handling. The DoodleCanvasView subclass records each pen's size and
 * colour in penSizes and penColors whenever they change and restores them when that pen is chosen
 * again, keeping the sliders, preview path and grid in step with the active pen. Saving runs
 * through the listener given to the canvas, which writes the file and finishes.
 */
package com.jaltavel.v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import cn.forward.androids.h.f_2;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.g_2;
import cn.hzw.doodle.h_2;
import cn.hzw.doodle.k;
import cn.hzw.doodle.m;
import cn.hzw.doodle.n;

import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityDoodleBinding;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.ColorItem;
import com.jaltavel.v1.vo.PrefKeys;
import com.google.android.material.slider.Slider;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DoodleActivity extends BaseFragmentActivity {

    ActivityDoodleBinding binding;
    DoodleView doodleView;
    cn.hzw.doodle.e_2 touchHelper;
    String outputPath;
    DoodleParams doodleParams;
    boolean hasChanged;
    ColorAdapter colorAdapter;
    /**
     * Marks the last palette entry, which gets no parsed colour and opens the colour picker
     * instead of applying a colour directly.
     */
    final String noColorTag = "-1";
    Map<cn.hzw.doodle.o.e_2, Float> penSizes = new HashMap<cn.hzw.doodle.o.e_2, Float>();  // 画笔的大小，<画笔的类型, 大小>
    Map<cn.hzw.doodle.o.e_2, Integer> penColors = new HashMap<cn.hzw.doodle.o.e_2, Integer>();//画笔的颜色，<画笔的类型, 颜色>
    /**
     * Value returned from the listener's c(): cleared when the pen config panel was visible at
     * that moment, set when the operation is 1, otherwise kept from the previous call.
     */
    boolean penPanelVisible = false;

    String imagePath = "";//注意，该参数不为空时是用于编辑图片使用（即重新编辑图片）

    //预设的颜色选项
    String[] presetColors =
        new String[] { "#252525", "#E94B40", "#FFBA41", "#FFF52D", "#37D056", "#5094F5", "-1" };
    /**
     * Filled by initPalette in presetColors order, so index 5 is "#5094F5" and the last entry is
     * the noColorTag item; ColorAdapter holds this same list, so selection flags set here show up
     * after notifyDataSetChanged.
     */
    ArrayList<ColorItem> colorItems = new ArrayList<ColorItem>();

    @Override
    public void initLayout() {
        binding = ActivityDoodleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getStringExtra returns null when the extra is absent, as with start(), so later checks
        // use isNullOrEmpty rather than comparing with the empty default.
        imagePath = getIntent().getStringExtra("imagePath");
    }

    @Override
    public void initListeners() {
        doodleParams = new DoodleParams();
        // The save callback reads only x and y; for edits initDoodleView later replaces x with
        // imagePath so the source file is overwritten.
        doodleParams.p = StoragePaths.getImageFileDir() + File.separator + System.currentTimeMillis() + ".png";
        doodleParams.x = StoragePaths.getImageFileDir();//保存图片的路径
        doodleParams.m0 = Color.BLACK;
        doodleParams.y = true;//保存路径是否为目录
        doodleParams.j0 = Utility.dip2px(context, 3);
        outputPath = doodleParams.p;

        // Every LinearLayout child of the pen bar shares one listener that dispatches on the
        // clicked view's id.
        for (int i = 0; i < binding.llPenContainer.getChildCount(); i++) {
            View childView = binding.llPenContainer.getChildAt(i);
            if (childView instanceof LinearLayout) {
                childView.setOnClickListener(createToolClickListener());
            }
        }

        binding.imgSave.setOnClickListener(v -> {//保存并退出画板
            doodleView.c();
        });

        // Posting the canvas setup 150 ms later gives flContainer time to be laid out; until it
        // runs doodleView stays null, which the undo, redo, slider and tool handlers check for.
        new Handler().postDelayed(new Runnable() {
            //启动画板代码：
            public void run() {
                initDoodleView();
            }
        }, 150);

        // DoodleCanvasView overrides d() and a(int) to refresh the undo or redo icon after the
        // base call.
        binding.imgUndo.setOnClickListener(v -> {
            if (doodleView == null) return;
            doodleView.d();
            doodleView.C();
        });

        binding.imgRedo.setOnClickListener(v -> {
            if (doodleView == null) return;
            doodleView.a(1);
            doodleView.B();
        });

        // The eraser preview starts as a 20dp square card; a radius of half its width makes it a
        // circle.
        LinearLayout.LayoutParams eraseLp = (LinearLayout.LayoutParams) binding.cvEraseSize.getLayoutParams();
        eraseLp.height = eraseLp.width = Utility.dip2px(context, 20);
        binding.cvEraseSize.setRadius(eraseLp.width * 0.5F);
        binding.sliderErase.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.cvEraseSize.getLayoutParams();
                // The slider value is multiplied by 100 to give the preview diameter in dp, e.g.
                // 0.3 gives 30dp; that pixel width becomes the canvas size, which the setSize
                // override stores for the current pen.
                lp.height = lp.width = Utility.dip2px(context, value * 100);
                binding.cvEraseSize.requestLayout();
                binding.cvEraseSize.setRadius(lp.height * 0.5F);

                if (doodleView != null) {
                    doodleView.setSize(lp.width);
                }
            }
        });

        // Must run before the delayed initDoodleView, because the canvas's b() callback reads
        // colorItems.get(5) and applyColorItem needs colorAdapter.
        initPalette();

        if (AppSettings.isThirdPenHidden()) {
            binding.llPen3.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {}

    /** 初始化画板 */
    private void initDoodleView() {
        Bitmap bitmap = null;
        //生成空白画板，可设置（画板宽度、高度、背景颜色）
        int heightView = binding.flContainer.getHeight();
        // If the container is still unmeasured, the height falls back to the screen height minus
        // 160dp.
        if (heightView == 0) {
            heightView = getResources().getDisplayMetrics().heightPixels - Utility.dip2px(context, 160);
        }
        if (Utility.isNullOrEmpty(imagePath)) {
            bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels,
                    heightView, Bitmap.Config.ARGB_8888);
        }
        else {
            binding.llBackground.setVisibility(View.GONE);
            // Decoded bitmaps can be immutable, and Canvas requires a mutable bitmap, so a mutable
            // ARGB_8888 copy is made.
            bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                bitmap = bitmap.copy( Bitmap.Config.ARGB_8888 , true);
            }
            // Together with y being true, this makes the save callback write back to imagePath.
            doodleParams.x = imagePath;
        }
        // A missing or undecodable image closes the screen without setting a result.
        if (bitmap == null) {
            cn.forward.androids.h.c_2.c("TAG", "bitmap is null!");
            finish();
            return;
        }

        Canvas canvas = new Canvas(bitmap);
        //绘制白色背景
        if (Utility.isNullOrEmpty(imagePath)) {
            canvas.drawColor(Color.parseColor("#ffffff"));
        }

        doodleView = new DoodleCanvasView(this, bitmap, doodleParams.p0
        , new n() {
                @Override
                public void a(final cn.hzw.doodle.o.a_2 doodle, final Bitmap bitmap, final Runnable finishCallback) {
                    // When C() is false the activity finishes with no file written and no
                    // setResult, so the caller receives RESULT_CANCELED.
                    if (!doodleView.C()) {
                        finish();
                        return;
                    }

                    //设置保存路径
                    FileOutputStream outputStream = null;
                    String savePath = doodleParams.x;
                    boolean deleteOrigin = doodleParams.y;
                    File saveFile = null;
                    File dir = null;
                    if (TextUtils.isEmpty(savePath)) {
                        dir = new File(StoragePaths.getImageFileDir());
                        saveFile = new File(dir, System.currentTimeMillis() + ".jpg");
                    } else if(deleteOrigin){
                        dir = new File(savePath);
                        if (Utility.isNullOrEmpty(imagePath)) {
                            saveFile = new File(dir, System.currentTimeMillis() + ".jpg");
                        } else {
                            //编辑图片时覆盖原图
                            saveFile = new File(imagePath);
                        }
                    } else {
                        saveFile = new File(savePath);
                        dir = saveFile.getParentFile();
                    }
                    // Creates any missing directories; its boolean result is ignored, and a
                    // failure surfaces as an exception from the stream below.
                    dir.mkdirs();

                    try {
                        outputStream = new FileOutputStream(saveFile);
                        // Always JPEG at quality 95, so in edit mode the original file is replaced
                        // with JPEG data whatever its extension.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
                        Intent intent = new Intent();
                        intent.putExtra("key_image_path", saveFile.getAbsolutePath());
                        // The caller reads the absolute path under "key_image_path" together with
                        // RESULT_OK.
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.toastMakeError(context, getString(R.string.save_err));
                    } finally {
                        f_2.a(outputStream);
                        // Runs on success and on failure alike.
                        finishCallback.run();
                    }
                }

                @Override
                public boolean c(int operation) {
                    hasChanged = true;
                    if (binding.slPenConfigContainer.getVisibility() == View.VISIBLE) {
                        penPanelVisible = false;
                    }
                    if (operation == 1) {
                        penPanelVisible = true;
                    }
                    binding.slPenConfigContainer.setVisibility(View.INVISIBLE);
                    updateUndoRedoIcons();
                    return penPanelVisible;
                }

                @Override
                public void b(cn.hzw.doodle.o.a_2 doodle) {//默认选项
                    doodleView.setSize(doodleParams.j0);
                    doodleView.setPen(h_2.BRUSH);
                    doodleView.setShape(k.HAND_WRITE);
                    applyColorInt(doodleParams.m0);
                    touchHelper.Y(doodleParams.n0);
                    //初始化画笔
                    penSizes.put(h_2.BRUSH, doodleView.getSize());
                    penSizes.put(h_2.BRUSH_INK, 45.0F);
                    penSizes.put(h_2.BRUSH_STEEL, doodleView.getSize());
                    penSizes.put(h_2.MOSAIC, doodleView.getUnitSize()*20);
                    penSizes.put(h_2.COPY, doodleView.getUnitSize()*20);
                    penSizes.put(h_2.ERASER, doodleView.getSize());
                    penSizes.put(h_2.TEXT, doodleView.getUnitSize()*18);
                    penSizes.put(h_2.BITMAP, doodleView.getUnitSize()*80);

                    // Starting colours: brush "#5094F5", ink "#FFBA41", steel "#252525"; setPen
                    // restores these when each pen is chosen.
                    penColors.put(h_2.BRUSH, Color.parseColor(presetColors[5]));
                    penColors.put(h_2.BRUSH_INK, Color.parseColor(presetColors[2]));
                    penColors.put(h_2.BRUSH_STEEL, Color.parseColor(presetColors[0]));

                    // Selects the sixth grid entry to match initPalette's default; the pen is
                    // BRUSH here, so the colour is applied with no alpha change.
                    applyColorItem(colorItems.get(5));
                }

                // Any error reported by the canvas closes the screen.
                public void d(int errorCode, String msg) {
                    finish();
                }
            });
        // The shape callbacks are empty and the Y override only delegates, so touch handling is
        // entirely the base helper's.
        touchHelper = new cn.hzw.doodle.e_2(doodleView, new cn.hzw.doodle.e_2.c_2() {
            @Override
            public void a(cn.hzw.doodle.o.a_2 shape, cn.hzw.doodle.o.f_2 touchPoint, boolean down) {
            }

            @Override
            public void b(cn.hzw.doodle.o.a_2 shape, float shapeW, float shapeH) {

            }
        }) {
            @Override
            public void Y(boolean readOnly) {
                super.Y(readOnly);
            }
        };

        m touchGestureDetector = new m(getApplicationContext()
                , touchHelper);
        doodleView.setDefaultTouchDetector(touchGestureDetector);

        doodleView.setIsDrawableOutside(doodleParams.e0);//手指可绘制的区域是否超出原图（图片）的范围
        // The canvas fills flContainer and is added only here, after the bitmap exists.
        binding.flContainer.addView(doodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        doodleView.setDoodleMinScale(doodleParams.k0);
        doodleView.setDoodleMaxScale(doodleParams.l0);
    }

    /**
     * Shows the shared ColorItem list as colour swatches; it keeps no state of its own beyond that
     * list reference.
     */
    class ColorAdapter extends BaseNewAdapter {
        ArrayList<ColorItem> colors;
        public ColorAdapter(Context _ctx, ArrayList<ColorItem> _colors) {
            setInflater(_ctx);
            colors = _colors;
        }

        public ArrayList<ColorItem> getColors() {
            return colors;
        }

        @Override
        public int getCount() {
            return colors.size();
        }

        @Override
        public Object getItem(int position) {
            return colors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Visibility of the circle and picker icon is reset on every call because recycled rows
         * keep the state of their previous item.
         */
        @Override
        public View getView(int position, View _convertView, ViewGroup parent) {
            View convertView = _convertView;
            ColorItem item = colors.get(position);
            if (convertView == null) {
                convertView = getView(R.layout.item_color_choose);
            }
            View circleView = convertView.findViewById(R.id.view_circle);
            circleView.setVisibility(View.INVISIBLE);
            View penColor = convertView.findViewById(R.id.img_colour);
            penColor.setVisibility(View.INVISIBLE);
            // A white swatch gets an outline circle so it stays visible; the noColorTag entry
            // shows the picker icon instead.
            if (item.hex.equals("#FFFFFF")) {
                circleView.setVisibility(View.VISIBLE);
            } else if (noColorTag.equals(item.hex)) {//当选择的是非预设颜色时，显示“选择更多颜色的界面”
                penColor.setVisibility(View.VISIBLE);
            }

            // Fits seven swatches in a row: e.g. width 1080px with dip2px giving 78, 48 and 36 for
            // 26, 16 and 12dp yields (1080-156-96-252)/7 = 82px, then capped at 30dp.
            int size = (int) (1.0F*(mCtx.getResources().getDisplayMetrics().widthPixels
                    - Utility.dip2px(mCtx, 26)*2
                    - Utility.dip2px(mCtx, 16)*2
                    - Utility.dip2px(mCtx, 12)*7)/7);
            int maxSize = Utility.dip2px(mCtx, 30);
            if (size > maxSize) {
                size = maxSize;
            }
            CardView cardView = (CardView) convertView.findViewById(R.id.cv_background);
            ViewGroup.LayoutParams cvLp = cardView.getLayoutParams();
            cardView.getLayoutParams().height = cvLp.height = size;
            cardView.getLayoutParams().width = cvLp.width = size;
            cardView.setRadius(cvLp.width * 0.5F);

            ViewGroup.LayoutParams lp = penColor.getLayoutParams();
            penColor.getLayoutParams().height = lp.height = size;
            penColor.getLayoutParams().width = lp.width = size;

            cardView.setCardBackgroundColor(item.color);

            // The dot marks the selected entry; at most one is set by applyColorItem, but the tool
            // listener can set several if presets share a colour.
            convertView.findViewById(R.id.view_dot).setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }

    /**
     * Drops the alpha byte, e.g. Color.BLACK (0xFF000000) becomes "#000000", so callers can
     * prepend their own alpha.
     */
    private String toHexColor(int colorInt) {
        return String.format("#%06x", colorInt & 0xffffff);
    }

    /**
     * Raises the tapped tool, shows the matching settings panel, switches pen, then syncs the
     * width slider and colour grid to the pen's restored state.
     */
    private View.OnClickListener createToolClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                if (doodleView == null) {
                    Utility.toastMakeError(context, getString(R.string.oper_err));
                    return;
                }
                if (v.getId() != R.id.ll_background) {
                    //设置调色板按钮跟画笔菜单的间距
                    for (int i = 0; i < binding.llPenContainer.getChildCount(); i++) {
                        View childView = binding.llPenContainer.getChildAt(i);
                        if (childView instanceof LinearLayout) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) childView.getLayoutParams();
                            lp.setMargins(0, 0, 0, -Utility.dip2px(context, 36));
                            childView.requestLayout();
                        }
                    }

                    if (v.getId() != R.id.ll_background) {
                        //设置选中的调色板跟颜色选项的间距
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                        lp.setMargins(0, 0, 0, -Utility.dip2px(context, 10));
                        v.requestLayout();
                    }
                }
                // The colour panel is the default; only the eraser case swaps it for the eraser
                // size panel.
                binding.llPenConfigContainer.setVisibility(View.VISIBLE);
                binding.llEraseContainer1.setVisibility(View.INVISIBLE);
                switch(v.getId()) {
                    case R.id.ll_background:
                        binding.slPenConfigContainer.setVisibility(View.INVISIBLE);
                        DialogHelper.showDoodleBackgroundPicker(context, getWindow().getDecorView(), new IOnClickCallback() {
                            @Override
                            public void onClick(Object t) {
                                String value = Utility.getSafeString(t);
                                // A value starting with "#" is a colour with optional
                                // comma-separated extras, of which only the first part is used;
                                // any other value is an asset path sized to screen width by
                                // container height.
                                if (value.startsWith("#")) {
                                    String[] specs = value.split(",");
                                    Bitmap bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels,
                                            binding.flContainer.getMeasuredHeight(),
                                            Bitmap.Config.ARGB_8888);
                                    bitmap = cn.hzw.doodle.p.e.b_2.a(bitmap, Color.parseColor(specs[0]));
                                    doodleView.Z(bitmap);
                                } else {
                                    try {
                                        Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open(value));
                                        bitmap = cn.hzw.doodle.p.e.b_2.b(bitmap, context.getResources().getDisplayMetrics().widthPixels,
                                                binding.flContainer.getMeasuredHeight());
                                        doodleView.Z(bitmap);
                                    } catch (IOException e) {
                                        // A missing asset leaves the current background unchanged.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        break;
                    case R.id.ll_pen_1://毛笔
                        binding.slPenConfigContainer.setVisibility(View.VISIBLE);
                        doodleView.setPen(h_2.BRUSH);
                        // Full alpha here versus 128 for the ink pen; setPen has already restored
                        // the pen's stored size and colour.
                        doodleView.setAlphaMark(0xff);
                        g_2.V(Paint.Cap.ROUND);
                        binding.penBezierPath.setCap(Paint.Cap.ROUND);

                        break;
                    case R.id.ll_pen_2://笔尖笔
                        binding.slPenConfigContainer.setVisibility(View.VISIBLE);
                        doodleView.setPen(h_2.BRUSH_INK);
                        doodleView.setAlphaMark(128);
                        g_2.V(Paint.Cap.SQUARE);
                        binding.penBezierPath.setCap(Paint.Cap.SQUARE);
                        break;
                    case R.id.ll_pen_3://钢笔
                        binding.slPenConfigContainer.setVisibility(View.VISIBLE);
                        doodleView.setAlphaMark(0xff);
                        doodleView.setPen(h_2.BRUSH_STEEL);
                        g_2.V(Paint.Cap.ROUND);
                        binding.penBezierPath.setCap(Paint.Cap.ROUND);
                        break;
                    case R.id.ll_erase:
                        binding.slPenConfigContainer.setVisibility(View.VISIBLE);
                        binding.llPenConfigContainer.setVisibility(View.INVISIBLE);
                        binding.llEraseContainer1.setVisibility(View.VISIBLE);
                        doodleView.setPen(h_2.ERASER);
                        break;
                    default:
                        break;
                }
                //笔刷粗细换算成粗细条的取值
                float value = 1.0F * doodleView.getSize()/100.0f;
                //重新设置画笔粗细条的数值
                if (value > 1) {
                    value = 1;
                }
                binding.sliderW.setValue(value);

                //画笔颜色
                cn.hzw.doodle.c_2 colorObj = (cn.hzw.doodle.c_2) doodleView.getColor();
                boolean matched = false;
                for (ColorItem item : colorAdapter.getColors()) {
                    item.selected = false;
                    if (colorObj.b() == item.color) {
                        item.selected = true;
                        matched = true;
                    }
                }
                if (!matched) {//匹配不到预设的颜色，选中固定的选项
                    colorAdapter.getColors().get(colorAdapter.getCount() - 1).selected = true;
                }
                colorAdapter.notifyDataSetChanged();
            }
        };
    }

    private void initPalette() {
        binding.sliderW.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                // Updates both the preview path and the canvas; setSize on the canvas records the
                // value for the active pen.
                binding.penBezierPath.setSize(value*100);
                if (doodleView != null) {
                    doodleView.setSize(value*100);
                }
            }
        });

        //初始化可选颜色
        for (String s : presetColors) {
            ColorItem item = new ColorItem();
            item.hex = s;
            // The "-1" entry is not parseable as a colour, so its colour field is left unset.
            if (!noColorTag.equals(s)) {
                item.color = Color.parseColor(s);
            }
            colorItems.add(item);
        }
        colorItems.get(5).selected = true;//默认选中

        colorAdapter = new ColorAdapter(context, colorItems);
        binding.gvColor.setAdapter(colorAdapter);
        binding.gvColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ColorItem item = (ColorItem)binding.gvColor.getAdapter().getItem(position);
                // A picked custom colour is applied and then the last grid entry is marked
                // selected, since the picked item is not in the list.
                if (noColorTag.equals(item.hex)) {
                    DialogHelper.showPaletteColorPicker(context, new IOnClickCallback<ColorItem>() {
                        @Override
                        public void onClick(ColorItem item) {
                            applyColorItem(item);
                            ColorItem noColorItem = colorAdapter.getColors().get(colorAdapter.getCount() - 1);
                            noColorItem.selected = true;
                            colorAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    applyColorItem(item);
                }
            }
        });
    }

    /**
     * An icon is enabled only while there is at least one item to undo or redo.
     */
    private void updateUndoRedoIcons() {
        if (doodleView.getItemCount() > 0) {
            binding.imgUndo.setImageResource(R.mipmap.ic_undo);
        } else {
            binding.imgUndo.setImageResource(R.mipmap.ic_undo_disable);
        }
        if (doodleView.getRedoItemCount() > 0) {
            binding.imgRedo.setImageResource(R.mipmap.ic_redo);
        } else {
            binding.imgRedo.setImageResource(R.mipmap.ic_redo_disable);
        }
    }

    /**
     * Clears every selection before marking the given item, then updates the preview path, redraws
     * the grid and applies the colour to the canvas.
     */
    private void applyColorItem(ColorItem colorItem) {
        for (ColorItem item : colorAdapter.getColors()) {
            item.selected = false;
        }
        colorItem.selected = true;

        binding.penBezierPath.setColor(colorItem.color);

        colorAdapter.notifyDataSetChanged();
        applyColorHex(colorItem.hex);
    }

    private void applyColorInt(int colorInt) {
        applyColorHex(toHexColor(colorInt));
    }

    /**
     * Before the canvas exists only the caller's preview and grid changes take effect.
     */
    private void applyColorHex(String colorHex) {
        if (doodleView == null) {
            return;
        }
        if (doodleView.getPen() == h_2.BRUSH_INK) {
            // For the ink pen, "#RRGGBB" becomes "#80RRGGBB", e.g. "#FFBA41" to "#80FFBA41",
            // giving half alpha.
            colorHex = colorHex.replace("#", String.format("#%x", 128));
        }
        doodleView.setColor(new cn.hzw.doodle.c_2(Color.parseColor(colorHex)));
    }

    /**
     * ctx must be an Activity, since it is cast to start this screen for a result under
     * REQUEST_DOODLE.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, DoodleActivity.class);
        ((Activity) ctx).startActivityForResult(intent, PrefKeys.REQUEST_DOODLE);
    }

    public static void startWithImage(Context ctx, String imagePath) {
        Intent intent = new Intent(ctx, DoodleActivity.class);
        intent.putExtra("imagePath", imagePath);
        ((Activity) ctx).startActivityForResult(intent, PrefKeys.REQUEST_DOODLE);
    }

    /**
     * Keeps penSizes and penColors in step with every size and colour change, and restores them on
     * pen switches.
     */
    private class DoodleCanvasView extends DoodleView {
        private Map<cn.hzw.doodle.o.e_2, Integer> penIconIds;
        private Map<cn.hzw.doodle.o.g_2, Integer> shapeIconIds;
        public DoodleCanvasView(Context context, Bitmap bitmap, boolean optimizeDrawing, n listener) {
            super(context, bitmap, optimizeDrawing, listener);
            penIconIds = new HashMap<>();
            penIconIds.put(h_2.BRUSH, R.id.btn_pen_hand);
            penIconIds.put(h_2.BRUSH_INK, R.id.btn_pen_hand);
            penIconIds.put(h_2.MOSAIC, R.id.btn_pen_mosaic);
            penIconIds.put(h_2.COPY, R.id.btn_pen_copy);
            penIconIds.put(h_2.ERASER, R.id.btn_pen_eraser);
            penIconIds.put(h_2.TEXT, R.id.btn_pen_text);
            penIconIds.put(h_2.BITMAP, R.id.btn_pen_bitmap);

            shapeIconIds = new HashMap<>();
            shapeIconIds.put(k.HAND_WRITE, R.id.btn_hand_write);
            shapeIconIds.put(k.ARROW, R.id.btn_arrow);
            shapeIconIds.put(k.LINE, R.id.btn_line);
            shapeIconIds.put(k.HOLLOW_CIRCLE, R.id.btn_holl_circle);
            shapeIconIds.put(k.FILL_CIRCLE, R.id.btn_fill_circle);
            shapeIconIds.put(k.HOLLOW_RECT, R.id.btn_holl_rect);
            shapeIconIds.put(k.FILL_RECT, R.id.btn_fill_rect);
        }

        @Override
        public void setEditMode(boolean y) {
        }

        @Override
        public void i(cn.hzw.doodle.o.c_2 item) {
            super.i(item);
            getRedoItemCount();
        }

        @Override
        public boolean a(int count) {
            // After the base call, the redo icon reflects whether anything remains to redo.
            touchHelper.X(null);
            boolean res = super.a(count);
            if (getRedoItemCount() > 0) {
                binding.imgRedo.setImageResource(R.mipmap.ic_redo);
            } else {
                binding.imgRedo.setImageResource(R.mipmap.ic_redo_disable);
            }
            return res;
        }

        @Override
        public boolean d() {
            // After the base call, the undo icon reflects whether any items remain.
            touchHelper.X(null);
            boolean res = super.d();
            if (getItemCount() > 0) {
                binding.imgUndo.setImageResource(R.mipmap.ic_undo);
            } else {
                binding.imgUndo.setImageResource(R.mipmap.ic_undo_disable);
            }
            return res;
        }

        @Override
        public void clear() {
            super.clear();
            touchHelper.X(null);
        }

        @Override
        public void setPen(cn.hzw.doodle.o.e_2 pen) {
            super.setPen(pen);
            // Restores the stored size and colour for the new pen; a pen with no entry keeps the
            // previous values. The colour goes through applyColorInt, so stored alpha is dropped
            // and re-added only for ink.
            Float size = penSizes.get(pen);
            if (size != null) {
                doodleView.setSize(size);
            }
            Integer color = penColors.get(pen);
            if (color != null) {
                applyColorInt(color);
            }
        }

        @Override
        public void setColor(cn.hzw.doodle.o.b_2 color) {
            super.setColor(color);
            cn.hzw.doodle.c_2 colorObj = (cn.hzw.doodle.c_2)color;
            Integer colorInt = colorObj.b();
            // Stores the colour including alpha under the current pen and mirrors it on the
            // preview path.
            penColors.put(getPen(), colorObj.b());
            binding.penBezierPath.setColor(colorInt);
        }

        @Override
        public void setShape(cn.hzw.doodle.o.g_2 shape) {
            super.setShape(shape);
        }

        @Override
        public void setSize(float size) {
            super.setSize(size);
            // Every size change, from sliders or pen restores, is saved for the current pen.
            penSizes.put(getPen(), size);
        }
    }
}
