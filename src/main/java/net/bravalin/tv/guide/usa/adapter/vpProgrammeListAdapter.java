/*
 * Pages through up to five days of listings for one station, one ProgrammeListFragment per day.
 * The constructor fixes the days from the current time, and getCount shows all of them or only the
 * first depending on StaticData.isSubcribed.
 */
package net.bravalin.tv.guide.usa.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.usa.api.data.Station;
import net.bravalin.tv.guide.usa.data.StaticData;
import net.bravalin.tv.guide.usa.fragment.ProgrammeListFragment;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

import org.joda.time.DateTime;

public class vpProgrammeListAdapter extends FragmentPagerAdapter {

    /**
     * This sets both how many days the constructor builds and the subscribed page count, so the
     * two always match and date.get never goes past the list.
     */
    private int total_date = 5;
    private Activity activity;
    private Context context;
    private Station channel;
    private List<DateTime> date;

    public vpProgrammeListAdapter(Activity _activity, Context _context, FragmentManager fragmentManager, Station _channel) {
        super(fragmentManager);
        activity = _activity;
        context = _context;
        channel = _channel;
        date = new ArrayList<>();
        for (int i=0;i<total_date;i++) {
            // Each day is a fresh getNow plus i days, keeping the clock time; with i = 2 it is two
            // days after now at the same hour.
            date.add(new DateTime(GlobalMethods.getNow()).plusDays(i));
        }
    }

    // Only subscribers get the days beyond today
    int dataSize() {
        // The flag is read on every call, so if it changes while the pager is shown the count
        // changes too, and the adapter must get notifyDataSetChanged before ViewPager sees the new
        // count.
        return StaticData.isSubcribed ? total_date : 1;
    }

    @Override
    public Fragment getItem(int position) {
        return ProgrammeListFragment.newInstance(activity, context, date.get(position), channel);
    }

    @Override
    public int getCount() {
        return dataSize();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike vpProgrammeAdapter, the title is the date alone, with no start time.
        return GlobalMethods.dateText(date.get(position), "E dd/MMM", activity);
    }

}
