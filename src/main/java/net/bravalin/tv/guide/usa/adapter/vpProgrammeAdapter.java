/*
 * Pages through a list of AbstractData entries, one ProgrammeFragment per entry, built from that
 * entry's event and the shared channel name. Each tab title joins the event's start date,
 * formatted as short weekday, two-digit day and short month, with its start time.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
 */
package net.bravalin.tv.guide.usa.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Date;
import java.util.List;

import net.bravalin.tv.guide.usa.data.AbstractData;
import net.bravalin.tv.guide.usa.fragment.ProgrammeFragment;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

import org.joda.time.DateTime;

public class vpProgrammeAdapter extends FragmentPagerAdapter {

    private Activity activity;
    private Context context;
    private List<AbstractData> data;
    private String channel_name;

    public vpProgrammeAdapter(Activity _activity, Context _context, FragmentManager fragmentManager, List<AbstractData> _data, String _channel_name) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        activity = _activity;
        context = _context;
        data = _data;
        channel_name = _channel_name;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for this position is already held
        // by the fragment manager, so existing pages are reused.
        return ProgrammeFragment.newInstance(activity, context, data.get(position).event, channel_name);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Date date = data.get(position).event.p_start();
        return GlobalMethods.dateText(new DateTime(date), "E dd/MMM", activity) + " " + data.get(position).event.getTimeStart(activity);
    }

}
