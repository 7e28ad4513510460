// Stand-in for ExoPlayer's StyledPlayerControlView.SettingViewHolder (imported by the app as
// StyledPlayerControlView$SettingViewHolder): a settings row with a main text, a sub-text and an icon, taken in
// that order from the row's text and image views.
package com.google.android.exoplayer2.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StyledPlayerControlView$SettingViewHolder extends RecyclerView.ViewHolder {
    public final TextView mainTextView;
    public final TextView subTextView;
    public final ImageView iconView;

    public StyledPlayerControlView$SettingViewHolder(StyledPlayerControlView controlView, View itemView) {
        super(itemView);
        List<TextView> texts = new ArrayList<>();
        List<ImageView> images = new ArrayList<>();
        collect(itemView, texts, images);
        mainTextView = texts.size() > 0 ? texts.get(0) : null;
        subTextView = texts.size() > 1 ? texts.get(1) : null;
        iconView = images.size() > 0 ? images.get(0) : null;
    }

    private static void collect(View view, List<TextView> texts, List<ImageView> images) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ImageView) {
            images.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, images);
            }
        }
    }
}
