/*
 * Builds one Player in onCreate and shares it with the video, chat, Q&A and about fragments. All
 * five fragments are added in one transaction, and only one tab page shows at a time. onStart
 * joins the session with the parameters from ConfigApp and lists the local user on the members
 * page, once per activity instance. A tap on a member passes that member to the chat fragment and
 * switches to the chat tab.
 */
package com.valdelio.video.gensee.live.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valdelio.video.R;
import com.gensee.player.Player;
import com.valdelio.video.gensee.live.config.ConfigApp;
import com.gensee.routine.UserInfo;

/**
 * The Gensee live class screen: the video on top and, under it, tabs for chat, Q&A, members and
 * the class description. ConfigApp holds the join parameters that the starting screen set. A tap
 * on a member makes them the chat partner and shows the chat tab.
 */
public class ZXLivePlayerActivity extends FragmentActivity implements View.OnClickListener {

    private Player mPlayer;
    private ChatFragment chatFragment;
    private QaFragment qaFragment;
    private UsersFragment usersFragment;
    private AboutFragment aboutFragment;
    private TextView[] tabs;
    /**
     * Set after the first join, so later onStart calls, for example after returning from another
     * screen, neither join again nor list the local user twice.
     */
    private boolean selfListed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_live_player);
        mPlayer = new Player();

        chatFragment = new ChatFragment(mPlayer);
        qaFragment = new QaFragment(mPlayer);
        usersFragment = new UsersFragment(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast expects the members list to hold UserInfo items.
                chatFragment.setChatPerson((UserInfo) parent.getItemAtPosition(position));
                showTab(0);
            }
        });
        aboutFragment = new AboutFragment(mPlayer, getString(R.string.zx_live_about));

        // The video has its own container, while the four pages share one container, where showTab
        // hides all but one.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.zx_video_container, new ZXVideoFragment(mPlayer))
                .add(R.id.zx_tab_container, chatFragment)
                .add(R.id.zx_tab_container, qaFragment)
                .add(R.id.zx_tab_container, usersFragment)
                .add(R.id.zx_tab_container, aboutFragment)
                .commit();

        tabs = new TextView[]{(TextView) findViewById(R.id.zx_tab_chat), (TextView) findViewById(R.id.zx_tab_qa),
                (TextView) findViewById(R.id.zx_tab_users), (TextView) findViewById(R.id.zx_tab_about)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Opens on the chat page, index 0, with the other pages hidden.
        showTab(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!selfListed) {
            // Runs the add transaction from onCreate now, so the fragments are attached before the
            // player joins and before usersFragment receives the self entry.
            getSupportFragmentManager().executePendingTransactions();
            mPlayer.join(this, ConfigApp.getIns().getInitParam(), null);
            usersFragment.addInfo(mPlayer.getSelfInfo());
            selfListed = true;
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Compared by identity; the matched index picks the page, in the same order as the
            // pages array in showTab.
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // The page order must match tabs: chat, Q&A, members, about. For index 2 the members page
        // is shown, the other three are hidden, and only tabs[2] is selected.
        Fragment[] pages = {chatFragment, qaFragment, usersFragment, aboutFragment};
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                ft.show(pages[i]);
            } else {
                ft.hide(pages[i]);
            }
            tabs[i].setSelected(i == index);
        }
        ft.commit();
    }
}
