package com.miderix.pedometer.run;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.miderix.modle.util.DataUtils;
import com.miderix.pedometer.R;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.db.been.RunStepBeen;
import com.miderix.pedometer.db.been.StepBeen;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the run tests share: today's rows as the app keeps them, and finding a view by its text. */
class Runs {
    static DBManager db() {
        return DBManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Today's run record, written as a target screen or a past run left it. */
    static RunStepBeen run(String distance, String targetKm, int targetSecond) {
        List<RunStepBeen> list = db().queryRunTodayStep(DataUtils.getSystemDay());
        RunStepBeen r = list.isEmpty() ? new RunStepBeen() : list.get(0);
        r.setData(DataUtils.getSystemDay());
        r.setTodayRunDistance(distance);
        r.setTodayRunTime("00:00:00");
        r.setTodayRunSecond(0);
        r.setTodayRunStep(0);
        r.setTodayRunTargetDistance(targetKm);
        r.setTodayTargetRunSecond(targetSecond);
        r.setTodayTargetRunTime(targetSecond == 0 ? "00:00:00" : DataUtils.secToTime(targetSecond));
        if (list.isEmpty()) db().addRunOfToday(r); else db().updataRunStep(r);
        return r;
    }

    static RunStepBeen run() {
        return db().queryRunTodayStep(DataUtils.getSystemDay()).get(0);
    }

    /** Today's step row as StepService keeps it (the object it posts on EventBus). */
    static StepBeen steps(long step) {
        List<StepBeen> list = db().queryTodayStep(DataUtils.getSystemDay());
        StepBeen s = list.isEmpty() ? new StepBeen() : list.get(0);
        s.setData(DataUtils.getSystemDay());
        s.setStep(step);
        s.setTodayFirstStep(100000);
        if (list.isEmpty()) db().addStepOfToday(s); else db().updataStep(s);
        return s;
    }

    /** The request to start cls among those the given activity made (others are dropped), or null. */
    static Intent started(Activity a, Class<?> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found = i;
        }
        return found;
    }

    /** A tap, then the main looper runs what is due (ButterKnife's click guard is released on it). */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the app's last toast (its own toast view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.txt_msg)).getText().toString();
    }

    static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
