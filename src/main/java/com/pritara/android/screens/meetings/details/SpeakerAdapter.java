/*
 * RecyclerView adapter with one row per SpeakerEntity in speakers, showing name, talk time,
 * optional organisation details, a play toggle and a MeetingBar. Each bar gets the speaker's
 * durations and the adapter-wide progress. playingIndex records the playing row, with -1 meaning
 * none; stopPlaying clears that entity's playing flag, refreshes its row and resets the index to
 * -1.
 */
package com.pritara.android.screens.meetings.details;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlin.text.StringsKt;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritara.android.screens.customs.bar.MeetingBar;
import com.pritara.android.screens.entities.SpeakerEntity;

import java.util.ArrayList;

import layouts.SpeakerItemBinding;

public final class SpeakerAdapter extends Adapter {
    
    public ArrayList speakers;

    public double progress;
    public androidx.media3.exoplayer.hls.c_2 listener;
    public int playingIndex;

    @Override
    public final long getItemId(int position) {
        // The id is the entity's hashCode, so entities with equal hash codes share an id.
        return ((SpeakerEntity) this.speakers.get(position)).hashCode();
    }

    @Override
    public final int getItemCount() {
        return this.speakers.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        SpeakerViewHolder speakerHolder = (SpeakerViewHolder) holder;
        SpeakerEntity entity = (SpeakerEntity) this.speakers.get(position);
        SpeakerItemBinding binding = speakerHolder.binding;
        View orgTalkTime = (TextView) binding.orgTalkTime;
        TextView talkTime = (TextView) binding.talkTime;
        TextView name = (TextView) binding.name;
        ImageView play = (ImageView) binding.play;
        TextView orgName = (TextView) binding.orgName;
        // Organisation row is shown only when both its name and talk time are present
        orgTalkTime.setVisibility(!StringsKt.isBlank(entity.getOrgName()) && !StringsKt.isBlank(entity.getOrgTalkTime()) ? 0 : 8);
        // The organisation name shows whenever it is non-blank, even when its talk time is hidden;
        // 0 is View.VISIBLE and 8 is View.GONE.
        orgName.setVisibility(!StringsKt.isBlank(entity.getOrgName()) ? 0 : 8);
        ((TextView) binding.orgTalkTime).setText(entity.getOrgTalkTime());
        orgName.setText(entity.getOrgName());
        // Chooses one of two drawables by the entity's playing flag.
        play.setImageResource(entity.getPlaying() ? 2131231203 : 2131231211);
        // The listener captures this adapter, the bound position and the entity.
        play.setOnClickListener(new CommentClickListener(this, position, entity, 1));
        name.setText(entity.getName());
        talkTime.setText(entity.getTalkTime());
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse, so
        // each entity needs a valid text colour.
        name.setTextColor(Color.parseColor(entity.getTextColor()));
        talkTime.setTextColor(Color.parseColor(entity.getTextColor()));
        MeetingBar meetingBar = (MeetingBar) binding.meetingBar;
        meetingBar.setMaxF(entity.getMaxDuration());
        // Every row's bar gets the same progress value, so changing progress affects rows only as
        // they are rebound.
        meetingBar.setProgressValue(this.progress);
        meetingBar.setSpeakers(entity.getSpeakerDurations());
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because RecyclerView adds the view
        // itself.
        return new SpeakerViewHolder(SpeakerItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(2131558599, parent, false)));
    }

    public final void stopPlaying() {
        // Nothing happens when the list is empty or playingIndex is -1; otherwise playingIndex
        // must be a valid position in speakers.
        if (this.speakers.size() > 0 && this.playingIndex != -1) {
            ((SpeakerEntity) this.speakers.get(this.playingIndex)).setPlaying(false);
            notifyItemChanged(this.playingIndex);
            this.playingIndex = -1;
        }
    }
}
