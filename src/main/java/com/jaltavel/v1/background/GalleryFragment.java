/*
 * Shows every note image in a three-column grid grouped by month, with a month title above the
 * first row of each month. loadNotes reads the gallery list in a background task and groups it by
 * year and month, keeping the order in which months first appear. It pads each month with empty
 * records to a multiple of three and joins the groups; onMainExecute then refills the shared notes
 * list and refreshes GalleryAdapter. The adapter treats each three consecutive records as one row,
 * and a tap on an image opens a preview of all images, starting at the tapped one.
 */
package com.jaltavel.v1.background;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentGalleryBinding;
import com.jaltavel.v1.activity.fragmentmedia.MultiplyPreviewActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.CalendarUtils;
import com.jaltavel.v1.utility.ImageLoader;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.MediaItem;
import com.jaltavel.v1.vo.NoteGalleryModel;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GalleryFragment extends BaseFragment {
    FragmentGalleryBinding binding;
    GalleryAdapter adapter;
    /**
     * Flat list read directly by the adapter: each month's records followed by its padding, so
     * after a load its size is a multiple of three. It is refilled only in onMainExecute.
     */
    ArrayList<NoteGalleryModel> notes = new ArrayList<>();
    /**
     * Month groups keyed by yyyyMM strings, cleared and rebuilt by each background load.
     */
    Map<String, ArrayList<NoteGalleryModel>> notesByMonth = new HashMap<>();
    /**
     * Title of the last row that was built; it is reset on every reload.
     */
    String lastMonthLabel = "";
    /**
     * Keeps loadNotes from starting a second load while one is running: set when the background
     * task starts, cleared in onMainExecute.
     */
    boolean loading = false;

    @Override
    public View setView(LayoutInflater inflater) {
        binding = FragmentGalleryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(View currentView) {
        loadNotes();
    }

    @Override
    public void initControl(View view) {
        adapter = new GalleryAdapter(mCtx);
        binding.dataList.setAdapter(adapter);
    }

    @Override
    public void onClicked() {
        loadNotes();
    }

    class GalleryAdapter extends BaseNewAdapter {

        public GalleryAdapter(Context mCtx) {
            setInflater(mCtx);
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getCount() {
            //检测notes的数量是否被pagesize整除，有余数，则多分配一页
            int page = notes.size() / 3;
            // Rounds up, so 7 records give 7/3 = 2 rows plus 1 for the remainder, 3 rows. Because
            // loadNotes pads each month to a multiple of three, the remainder is 0 for loaded
            // data.
            if (notes.size() % 3 != 0) {
                page++;
            }
            return page;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            NoteGalleryModel item1 = null;

            //取每行的第一项：0，3，6，9，12，15 这样的索引
            item1 = notes.get(i * 3);

            // A new row view is inflated on each call and convertView is never reused, so no
            // visibility or tag from an earlier row carries over.
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_note_gallery, null);

            if (item1 == null) {
                return convertView;
            }

            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            Calendar calItem = Calendar.getInstance();

            // The first slot of a row is always a real record: padding adds at most two records at
            // the end of a month whose size then becomes a multiple of three, e.g. 4 records
            // become [a,b,c],[d,pad,pad].
            calItem.setTimeInMillis(item1.getCalcDate());
            tvTitle.setText(String.format("%s %d", CalendarUtils.getMonthName(calItem.get(Calendar.MONTH)), calItem.get(Calendar.YEAR)));
            // Compare with the row above, so the result does not depend on the order rows are built.
            String prevLabel = "";
            NoteGalleryModel prevItem = i > 0 ? notes.get((i - 1) * 3) : null;
            if (prevItem != null) {
                Calendar calPrev = Calendar.getInstance();
                calPrev.setTimeInMillis(prevItem.getCalcDate());
                prevLabel = String.format("%s %d", CalendarUtils.getMonthName(calPrev.get(Calendar.MONTH)), calPrev.get(Calendar.YEAR));
            }
            // Row 0 compares against an empty label, so it always shows its title; later rows show
            // it only when the month changes.
            if (tvTitle.getText().toString().equals(prevLabel)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }
            lastMonthLabel = tvTitle.getText().toString();
            ImageView img1 = (ImageView) convertView.findViewById(R.id.img_cover0);
            ImageView img2 = (ImageView) convertView.findViewById(R.id.img_cover1);
            ImageView img3 = (ImageView) convertView.findViewById(R.id.img_cover2);

            // Slots two and three start INVISIBLE rather than GONE, so a short row keeps its
            // three-column spacing. They are shown below only when their record has an image path.
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);

            // Side of each square cell: screen width minus the two dip2px margins, divided by
            // three. For example, a 1080 px width with margins of 96 and 48 px gives
            // (1080-96-48)/3 = 312.
            int imgSize = (mCtx.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(mCtx, 32.0f) - Utility.dip2px(mCtx, 16.0f)) / 3;

            // Each image and, below, its parent container get imgSize as width and height. The
            // containers' params are changed in place, so requestLayout is called to have them
            // measured again.
            ViewGroup.LayoutParams lp1 = img1.getLayoutParams();
            lp1.height = img1.getLayoutParams().height = imgSize;
            lp1.width = img1.getLayoutParams().height = imgSize;

            ViewGroup.LayoutParams lp2 = img2.getLayoutParams();
            lp2.height = img2.getLayoutParams().height = imgSize;
            lp2.width = img2.getLayoutParams().height = imgSize;

            ViewGroup.LayoutParams lp3 = img3.getLayoutParams();
            lp3.height = img3.getLayoutParams().height = imgSize;
            lp3.width = img3.getLayoutParams().height = imgSize;

            View imageContainer = (View) img1.getParent();
            ViewGroup.LayoutParams imageContainerLp = imageContainer.getLayoutParams();
            imageContainerLp.height = imageContainer.getLayoutParams().height = imgSize;
            imageContainerLp.width = imageContainer.getLayoutParams().height = imgSize;
            imageContainer.requestLayout();

            imageContainer = (View) img2.getParent();
            imageContainerLp = imageContainer.getLayoutParams();
            imageContainerLp.height = imageContainer.getLayoutParams().height = imgSize;
            imageContainerLp.width = imageContainer.getLayoutParams().height = imgSize;
            imageContainer.requestLayout();


            imageContainer = (View) img3.getParent();
            imageContainerLp = imageContainer.getLayoutParams();
            imageContainerLp.height = imageContainer.getLayoutParams().height = imgSize;
            imageContainerLp.width = imageContainer.getLayoutParams().height = imgSize;
            imageContainer.requestLayout();

            // The tag holds the image path; the click listener reads it back at click time to find
            // which image was tapped.
            img1.setTag(item1.imagePath);
            img1.setOnClickListener(createItemClickListener());
            ImageLoader.loadLocalFile(img1, StoragePaths.getFilePath(item1.imagePath));

            // The bounds check guards the last row; the slot is also left hidden when its record
            // has no image path, which is how padding slots stay blank.
            if (i * 3 + 1 < notes.size()) {
                NoteGalleryModel item2 = notes.get(i * 3 + 1);
                if (!Utility.isNullOrEmpty(item2.imagePath)) {
                    img2.setVisibility(View.VISIBLE);
                    img2.setOnClickListener(createItemClickListener());
                    ImageLoader.loadLocalFile(img2, StoragePaths.getFilePath(item2.imagePath));
                    img2.setTag(item2.imagePath);
                }
            }

            if (i * 3 + 2 < notes.size()) {
                NoteGalleryModel item3 = notes.get(i * 3 + 2);
                if (!Utility.isNullOrEmpty(item3.imagePath)) {
                    img3.setVisibility(View.VISIBLE);
                    img3.setOnClickListener(createItemClickListener());
                    ImageLoader.loadLocalFile(img3, StoragePaths.getFilePath(item3.imagePath));
                    img3.setTag(item3.imagePath);
                }
            }

            return convertView;
        }

        private View.OnClickListener createItemClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String imagePath = Utility.getSafeString(view.getTag());
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.local_file_path = "";
                    int imgIndex = 0;
                    int tempIndex = 0;
                    mediaItem.media_type = MediaItem.MEDIA_TYPE_IMAGE;
                    // Joins every non-empty image path in notes order and counts only those
                    // entries, so imgIndex is the tapped image's position among images, not among
                    // records. For example, records a, padding, b with b tapped give "pathA,pathB"
                    // and index 1; if a path occurs twice, the later position wins.
                    for (NoteGalleryModel note : notes) {
                        if (Utility.isNullOrEmpty(note.imagePath)) {
                            continue;
                        }
                        mediaItem.local_file_path += StoragePaths.getFilePath(note.imagePath);
                        mediaItem.local_file_path += ",";
                        if (imagePath.equals(note.imagePath)) {
                            imgIndex = tempIndex;
                        }
                        tempIndex++;
                    }
                    //去掉最后一个,号
                    mediaItem.local_file_path = mediaItem.local_file_path.substring(0, mediaItem.local_file_path.length() - 1);
                    MultiplyPreviewActivity.launch(mCtx, mediaItem, imgIndex);
                }
            };
        }
    }

    //在Java中遍历，按月分组
    private synchronized void loadNotes() {
        // Returns at once while a load is in progress.
        if (loading) {
            return;
        }

        // A fresh dialog is created for each load and kept in the inherited mProgressDlg field.
        mProgressDlg = new ProgressDlg(mCtx);
        mProgressDlg.showDialog(
                new ProgressDlg.EventsInProgressDlg() {
                    @Override
                    public Object doInBackground(String... params) {
                        loading = true;
                        // This local list shadows the notes field, so the adapter's list is not
                        // touched off the main thread.
                        ArrayList<NoteGalleryModel> notes = NoteDatabase.getInstance().getNoteGalleryList();

                        // Because the HashMap keeps no order, yearMonths records each month key
                        // once, in the order it first appears in the database result, and the
                        // merge below follows it.
                        ArrayList<String> yearMonths = new ArrayList<>();
                        notesByMonth.clear();

                        SimpleDateFormat sdfYearMonth = new SimpleDateFormat("yyyyMM");
                        String yearMonth = "";
                        for (NoteGalleryModel noteItem : notes) {
                            // Keys are yyyyMM of each record's calc date, formatted in the default
                            // time zone.
                            yearMonth = sdfYearMonth.format(new Date(noteItem.getCalcDate()));
                            if (!yearMonths.contains(yearMonth)) {
                                yearMonths.add(yearMonth);
                            }

                            if (notesByMonth.containsKey(yearMonth)) {
                                notesByMonth.get(yearMonth).add(noteItem);
                            } else {
                                ArrayList<NoteGalleryModel> sub = new ArrayList<>();
                                sub.add(noteItem);
                                notesByMonth.put(yearMonth, sub);
                            }
                        }

                        //每个月用空记录补足为3的倍数，每行显示3图
                        for (ArrayList<NoteGalleryModel> item : notesByMonth.values()) {
                            // Pads only when a month's size is not a multiple of three: 4 records
                            // give mod 1 and two padding records, 5 give one. Padding records
                            // carry galleryId 0.
                            int mod = item.size() % 3;
                            int padCount = 3 - mod;
                            if (mod != 0) {
                                for (int i = 0; i < padCount; i++) {
                                    NoteGalleryModel virtualItemRecord = new NoteGalleryModel();
                                    virtualItemRecord.galleryId = 0L;
                                    item.add(virtualItemRecord);

                                }
                            }
                        }

                        ArrayList<NoteGalleryModel> sortList = new ArrayList<>();
                        //按月份出现的顺序合并
                        for (String yearMonthKey : yearMonths) {
                            ArrayList<NoteGalleryModel> item = notesByMonth.get(yearMonthKey);
                            if (item != null) {
                                sortList.addAll(item);
                            }
                        }
                        notes = sortList;

                        return notes;
                    }

                    @Override
                    public void onMainExecute(Object o) {
                        loading = false;
                        ArrayList<NoteGalleryModel> result = (ArrayList<NoteGalleryModel>) o;
                        // The list is cleared and refilled in place, so the adapter, which holds a
                        // reference to this same list, sees the new rows on notifyDataSetChanged.
                        notes.clear();
                        notes.addAll(result);
                        // Reset along with the list on every reload.
                        lastMonthLabel = "";
                        adapter.notifyDataSetChanged();

                        // The empty-state view is shown only when the load returned no records at
                        // all.
                        if (notes.size() > 0) {
                            binding.llNoGallery.setVisibility(View.GONE);
                        } else {
                            binding.llNoGallery.setVisibility(View.VISIBLE);
                        }
                    }
                }, false);
    }
}
