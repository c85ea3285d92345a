/*
 * Moves a ViewPager forward one page every two seconds on a Timer, and posts each page change to
 * the main thread through a Handler. Nothing is scheduled unless setRun(true) is called before
 * startSwitching. Once page reaches 4, code 0 cancels the timer, opens MainActivity and finishes
 * the context, which must be an Activity. Code 1 wraps back to the first page.
 */
package com.vellania.qdha.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.vellania.qdha.activities.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class PagerSwitcher {
    private Timer timer;
    private int page = 0;
    private ViewPager viewPager;
    private Context context;
    private int code;

    /**
     * This flag is checked when scheduling and again on every tick, so clearing it makes the next
     * tick cancel the timer.
     */
    private boolean run = false;


    public PagerSwitcher(Context context, ViewPager viewPager, int code) {
        this.context = context;
        this.viewPager = viewPager;
        this.code = code;
    }

    public void startSwitching() {
        this.timer = new Timer();
        if (run) {
            timer.scheduleAtFixedRate(new RemindTask(), 0, 2000);
        }
    }

    public void setPage(int p) {
        this.page = p;
        // timer is null until startSwitching has been called, so setPage needs that call to have
        // happened first.
        timer.cancel();
        startSwitching();
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    private class RemindTask extends TimerTask {
        @Override
        public void run() {
            if (run) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (page >= 4) {
                            if (code == 0) {
                                timer.cancel();
                                context.startActivity(MainActivity.show(context, 0));
                                ((Activity) context).finish();
                            } else if (code == 1) {
                                page = 0;
                                // page is set to 0 and then post-incremented, so page 0 is shown
                                // and page becomes 1 for the next tick.
                                viewPager.setCurrentItem(page++, true);
                            }
                        } else {
                            // Post-increment shows the current page and then advances it. For
                            // example, page 3 is shown and becomes 4, so the next tick takes the
                            // page >= 4 branch.
                            viewPager.setCurrentItem(page++, true);
                        }

                    }
                });
            } else {
                timer.cancel();
            }
        }
    }
}
