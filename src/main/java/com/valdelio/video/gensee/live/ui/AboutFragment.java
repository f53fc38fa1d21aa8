/*
 * Fragment that shows a description string, passed to its constructor, in a single TextView
 * inflated from the about layout.
 */
package com.valdelio.video.gensee.live.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelio.video.R;
import com.gensee.player.Player;

@SuppressLint("ValidFragment")
public class AboutFragment extends Fragment {
    private View mView;
    private Player mPlayer;
    private final String des;

    public AboutFragment(Player player, String des) {
        this.mPlayer = player;
        this.des = des;

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against container, and the text is set again each time the view is created.
        mView = inflater.inflate(R.layout.about_fragment, null);
        ((TextView)mView.findViewById(R.id.tv_about)).setText(des);
        return mView;
    }
}
