/*
 * Asks for a category or tag name, checks it against the database, and returns it through the
 * callback. Preset chips and, in the marker-name case, every stored tag can fill the text field.
 * showEditor sets the texts by type and id, and OK checks the name before it closes. populateTags
 * builds the tag chips and caps the height of their scroll area after layout.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogCategoryInputBinding;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.view.custom.FlowLayout;
import com.jaltavel.v1.vo.Tag;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.List;

public class TagEditDialog extends BaseDialogView
{
    DialogCategoryInputBinding binding;

    public TagEditDialog(Context _context)
    {
        super(_context);
    }

    /**
     * Adds one chip per stored tag. Tapping a chip copies its name into the field and puts the
     * cursor at the end.
     */
    private void populateTags()
    {
        List<Tag> _tags = NoteDatabase.getInstance().getAllTags();
        int _paddingH = Utility.dip2px(context, 16);
        int _h = Utility.dip2px(context, 32);
        for (Tag _tag : _tags)
        {
            TextView _tagView = new TextView(context);
            _tagView.setPadding(_paddingH, 0, _paddingH, 0);
            _tagView.setLayoutParams(new FlowLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, _h));
            _tagView.setBackgroundResource(R.drawable.shape_tag_style);
            _tagView.setGravity(Gravity.CENTER);
            _tagView.setTextColor(Color.parseColor("#76828B"));
            _tagView.setText(_tag.tagName);
            _tagView.setTag(_tag);
            _tagView.setOnClickListener(view -> {
                Tag _tempTag = (Tag) view.getTag();
                binding.etCategory.setText(_tempTag.tagName);
                binding.etCategory.setSelection(_tempTag.tagName.length());
            });
            binding.flAllTag.addView(_tagView);
        }

        // With no stored tags the scroll container keeps its layout visibility and the button
        // margins are left unchanged.
        if (_tags.size() > 0)
        {
            binding.svTagContainer.setVisibility(View.VISIBLE);

            // The height is checked 100 ms later, once the flow layout has been measured. A list
            // taller than 160 dp is capped at 160 dp and gets a 16 dp top margin.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (binding.flAllTag.getHeight() > Utility.dip2px(context, 160))
                    {
                        LinearLayout.LayoutParams _svLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utility.dip2px(context, 160));
                        _svLayoutParams.setMargins(0, Utility.dip2px(context, 16), 0, 0);

                        binding.svTagContainer.setLayoutParams(_svLayoutParams);
                    }
                }
            }, 100);

            // Removes the button row margins while the tag list is shown.
            LinearLayout.LayoutParams _containerLayout = (LinearLayout.LayoutParams) binding.llButtonContainer.getLayoutParams();
            _containerLayout.setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public View createView()
    {
        binding = DialogCategoryInputBinding.inflate(LayoutInflater.from(context));

        return binding.getRoot();
    }

    /**
     * _type 1 handles a category and _type 2 a tag, and _id > 0 means a rename. The callback
     * receives the trimmed-free typed name only after it passes the checks for its type.
     */
    public <T> void showEditor(long _id, String _name, int _type, IOnClickCallback<T> _callback)
    {
        super.showWithCallback(_callback);
        if (contentView == null)
            return;

        setWidthRatio80();

        // Every TextView among the preset children copies its text into the field on tap.
        for (int i = 0; i < binding.clDefaultTag.getChildCount(); i++)
        {
            View _childView = binding.clDefaultTag.getChildAt(i);
            if (_childView instanceof TextView)
            {
                _childView.setOnClickListener(view ->
                {
                    binding.etCategory.setText(((TextView) view).getText());
                });
            }
        }

        // Any name other than the marker string becomes the hint. The marker string instead shows
        // all stored tags to pick from.
        if (!"____tag_tag_add_note_^&%0001____!".equals(_name))
        {
            binding.etCategory.setHint(Utility.getSafeString(_name));
        }
        else
        {
            binding.flAllTag.setVisibility(View.VISIBLE);

            populateTags();
        }

        if (_type == 1)
        {
            if (_id > 0)
            {
                binding.tvTitle.setText(R.string.update_category);
                binding.tvOk.setText(R.string.rename);
                binding.clDefaultTag.setVisibility(View.GONE);
            }
        }
        else if (_type == 2)
        {
            if (_id > 0)
            {
                binding.tvTitle.setText(R.string.rename_tag);
                binding.tvOk.setText(R.string.rename);
                binding.clDefaultTag.setVisibility(View.GONE);
            }
            else
            {
                binding.tvTitle.setText(R.string.new_tag);
                binding.etCategory.setHint(R.string.input_new_tag_here);
            }
        }

        binding.tvCancel.setOnClickListener(view -> dismiss());
        binding.tvOk.setOnClickListener(view ->
        {
            String _nameStr = binding.etCategory.getText().toString();

            // Categories must be non-empty and not already used by another folder. The first
            // argument of the check is true when creating (id 0).
            if (_type == 1)
            {
                if (Utility.isNullOrEmpty(_nameStr))
                {
                    Utility.toastMakeError(context, context.getResources().getString(R.string.input_category));

                    return;
                }

                if (NoteDatabase.getInstance().isFolderNameExists(_id == 0, _nameStr, _id))
                {
                    Utility.toastMakeError(context, context.getResources().getString(R.string.category_exist));

                    return;
                }
            }
            else if (_type == 2)
            {
                if (Utility.isNullOrEmpty(_nameStr))
                {
                    Utility.toastMakeError(context, context.getResources().getString(R.string.input_tag_name));

                    return;
                }

                // For the marker name the duplicate check is skipped, so an existing tag name is
                // accepted. Any _type other than 1 or 2 skips all checks.
                if (!"____tag_tag_add_note_^&%0001____!".equals(_name))
                {
                    if (NoteDatabase.getInstance().isTagNameExists(_nameStr, _id))
                    {
                        Utility.toastMakeError(context, context.getResources().getString(R.string.tag_exist));

                        return;
                    }
                }
            }

            Utility.hiddenInput(context, binding.etCategory);
            dismiss();
            callback.onClick(_nameStr);
        });

        // Focus is requested 50 ms later, after the dialog is shown.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                binding.etCategory.requestFocus();
            }
        }, 50);
    }
}
