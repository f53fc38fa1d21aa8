/*
 * A text view that renders a remaining time and counts it down. setTime and setPrefixText store
 * values and redraw at once through showTime. startCountDown wraps an Android CountDownTimer that
 * writes each tick back into timeLeft and forwards it to the optional TimerListener. Only one
 * timer runs at a time, and it is cancelled on detach.
 */
package com.valdelio.ebooksystem.ui.course;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Text view that counts down a time span given in milliseconds and shows it after a prefix, e.g.
 * "距活动结束时间:1天02:03:04". stopCountDown keeps the time left, so startCountDown resumes.
 */
public class CountDownTimerView extends AppCompatTextView {

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private String prefixText = "";
    /**
     * The remaining milliseconds. It is updated on every tick, so a stop followed by a start
     * continues from the last shown value.
     */
    private long timeLeft;
    /**
     * Non-null only while a countdown is running.
     */
    private CountDownTimer timer;
    private TimerListener listener;

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText == null ? "" : prefixText;
        showTime();
    }

    public void setTime(long millis) {
        // Negative input is clamped to 0, which shows "00:00:00" and makes startCountDown a no-op.
        timeLeft = Math.max(0, millis);
        showTime();
    }

    public void setOnTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        // Any running timer is cancelled first, so two timers never update the text at once.
        stopCountDown();
        if (timeLeft <= 0) {
            return;
        }
        // Ticks about every 1000 ms, counting down from the current timeLeft.
        timer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                showTime();
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timeLeft = 0;
                // Cleared so that a later stopCountDown does not cancel a timer that has already
                // finished.
                timer = null;
                showTime();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showTime() {
        // For example, 93784000 ms gives 93784 s. That is 1 day, then 7384 s gives 02 hours, 184 s
        // gives 03 minutes and 4 s remain, so the text is prefix + "1天02:03:04". Under a day, the
        // day part is left out: 59000 ms shows "00:00:59".
        long seconds = timeLeft / 1000;
        long days = seconds / 86400;
        String clock = String.format(Locale.US, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        setText(prefixText + (days > 0 ? days + "天" : "") + clock);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is stopped so it stops updating a view that is off screen; timeLeft is kept,
        // so startCountDown after reattaching resumes.
        stopCountDown();
        super.onDetachedFromWindow();
    }
}
