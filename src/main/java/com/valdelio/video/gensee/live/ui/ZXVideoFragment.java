/*
 * Shows live video from a Player passed in from outside and turns player callbacks into EventBus
 * messages. onCreateView inflates the layout, wires the buttons and hands the GSVideoView to the
 * Player, so the Player has to be passed to the constructor before the view is created. onJoin and
 * onIdcList post sticky LiveStatusEvent messages on the default EventBus, and onIdcList also keeps
 * the list that the server-choice dialog in onClickUseless reads. toast moves messages onto the UI
 * thread, so Player task callbacks can call it directly.
 */
package com.valdelio.video.gensee.live.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.valdelio.video.R;
import com.valdelio.video.gensee.live.event.LiveStatusEvent;
import com.gensee.entity.PingEntity;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.StringUtil;
import com.gensee.view.GSVideoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ZXVideoFragment extends Fragment implements View.OnClickListener {
    private ImageButton gobackButton;
    private ImageButton fullscreenButton;
    private ImageButton exchangeScreenButton;
    private GSVideoView mGSVideoView;
    private Runnable handRun = null;
    private List<PingEntity> idcs;
    private Player mPlayer;
    private View mView;

    /**
     * The Player is kept as given; onCreateView calls it without a null check, so a null Player
     * fails when the view is created.
     */
    public ZXVideoFragment(Player mPlayer) {
        this.mPlayer = mPlayer;
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.zx_live_video_fragment, null);
        this.gobackButton = (ImageButton) mView.findViewById(R.id.goback_button);
        this.fullscreenButton = (ImageButton) mView.findViewById(R.id.fullscreen_button);
        this.exchangeScreenButton = (ImageButton) mView.findViewById(R.id.exchange_screen_button);
        this.exchangeScreenButton.setOnClickListener(this);
        this.gobackButton.setOnClickListener(this);
        this.fullscreenButton.setOnClickListener(this);
        this.mGSVideoView = (GSVideoView) mView.findViewById(R.id.imvideoview);
        mGSVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_CENTER_CROP);
        mGSVideoView.setOnClickListener(this);
        // setOnClickListener marks a view clickable, so this call has to come after it; in the
        // reverse order the listener would make the video view clickable again.
        mGSVideoView.setClickable(false);
        // The Player renders into this fragment's own view, so the view must exist before playback
        // output can appear.
        this.mPlayer.setGSVideoView(this.mGSVideoView);
        return mView;
    }

    /**
     * exchangeScreenButton is only set in onCreateView, so calling this earlier throws; the event
     * is sticky, so subscribers that register later still receive JOINED.
     */
    public void onJoin(boolean screenChangeEnable) {
        this.exchangeScreenButton.setEnabled(screenChangeEnable);
        EventBus.getDefault().postSticky(new LiveStatusEvent(LiveStatusEvent.LiveStatus.JOINED));
    }

    @SuppressLint("NewApi")
    public void setVideoViewVisible(boolean visible) {
        // Returns without changing anything while the fragment is not attached to an activity.
        if (!isAdded())
            return;
        if (visible)
            mGSVideoView.setVisibility(View.VISIBLE);
        else
            mGSVideoView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    public void onClickUseless(View v) {
        if (v.getId() == R.id.goback_button) {
            getActivity().finish();
        } else if (v.getId() == R.id.exchange_screen_button) {
            EventBus.getDefault().postSticky(new LiveStatusEvent(LiveStatusEvent.LiveStatus.SCREEN_CHANGE));
        } else if (v.getId() == R.id.imvideoview || v.getId() == R.id.txtAudio || v.getId() == R.id.txtVideo) {
            // no action for these views
        } else if (v.getId() == R.id.txtMic) {
            if (mPlayer != null) {
                mPlayer.openMic(getActivity(), false, null);
                // The view's tag is cast to Integer and unboxed, so a missing tag or a tag of
                // another type throws here.
                mPlayer.inviteAck((Integer) v.getTag(), false, null);
            }
        } else if (v.getId() == R.id.txtHand) {
            // no action for the hand button
        } else if (v.getId() == R.id.txtIdc) {
            // A null list counts as empty, so no dialog appears until onIdcList has stored a
            // non-empty list.
            int count = idcs == null ? 0 : idcs.size();
            if (count > 0) {
                CharSequence[] items = new CharSequence[count];
                // Stays -1, which checks no row, when no entry's id equals the current idc; equals
                // also returns false for a null current idc.
                int checkedItem = -1;
                String idc = mPlayer.getCurIdc();
                for (int i = 0; i < count; i++) {
                    items[i] = idcs.get(i).getName() + "(" + idcs.get(i).getDescription() + ")";
                    if (idcs.get(i).getIdcId().equals(idc)) {
                        checkedItem = i;
                    }
                }
                alert(items, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes items, which were built in idcs order, so it picks the row
                        // the user saw; the entry's code is sent, not its id. Tapping the second
                        // row sends idcs.get(1).getCode().
                        mPlayer.setIdcId(idcs.get(which).getCode(), null);
                        dialog.dismiss();
                    }
                });
            }
        } else if (v.getId() == R.id.txtReword) {
            toast("开发者自行下载支付宝的sdk进行集成支付");
        } else if (v.getId() == R.id.txtReName) {
            final String action = getString(R.string.rename);
            final EditText et = new EditText(getActivity());
            new AlertDialog.Builder(getActivity()).setTitle(action)
                    .setView(et)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("修改", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String name = et.getText().toString().trim();
                            UserInfo info = mPlayer.getSelfInfo();
                            // Blank input, missing self info or an unchanged name gives a failure
                            // toast and skips reName. Entering "  abc  " trims to "abc", and it
                            // fails if the current name is already "abc".
                            if (StringUtil.isEmpty(name) || null == info || name.equals(info.getName())) {
                                toast(action + "失败");
                                return;
                            }
                            mPlayer.reName(name, new OnTaskRet() {
                                @Override
                                public void onTaskRet(boolean success, int code, String error) {
                                    // toast() hands the message to the UI thread, so this callback
                                    // needs no thread of its own.
                                    toast(action + (success ? "成功" : "失败"));
                                }
                            });
                        }
                    })
                    .create().show();
        }
    }

    private void handDown() {
        mPlayer.handUp(false, null);
    }

    /**
     * The listener receives the index of the chosen row, and the dialog closes only when the
     * listener dismisses it.
     */
    private void alert(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener l) {
        new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(items, checkedItem, l).create().show();
    }

    private void toast(final String message) {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, and the message is then dropped.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void onMicOpened(int userId) {

    }

    public void onMicColesed() {
    }

    /**
     * The list is stored before the event is posted, so the dialog and the event's subscribers see
     * the same list.
     */
    public void onIdcList(List<PingEntity> idcs) {
        this.idcs = idcs;
        EventBus.getDefault().postSticky(new LiveStatusEvent(LiveStatusEvent.LiveStatus.IDCLIST_READY, idcs));
    }
}
