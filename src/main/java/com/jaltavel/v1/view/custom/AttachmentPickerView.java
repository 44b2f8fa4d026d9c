/*
 * MediaPlayer subclass that carries an AudioRecord in its public record field.
 */
package com.jaltavel.v1.view.custom;

import android.media.MediaPlayer;

import com.jaltavel.v1.vo.AudioRecord;

public class AttachmentPickerView extends MediaPlayer {
    public AudioRecord record;
}
