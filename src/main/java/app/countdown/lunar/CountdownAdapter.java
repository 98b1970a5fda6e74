/*
 * Binds a list of countdown entries to a RecyclerView with two row layouts, choosing the layout by
 * position. Each row gets its name and day count, plus the date text and the pie where its layout
 * has them. Callers replace or edit the public items list and must notify the adapter themselves.
 * The day count is worked out again on every bind, so it follows the device date.
 */
package app.countdown.lunar;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.countdown.core.data.CountdownDataDB;
import com.raldator.countdown.ui.PieView;
import com.raldator.countdown.ui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Row 0 (view type 0) is the header with the top entry's name, day count and pie; every other row
 * (type 1) shows an entry's name, date and day count.
 */
public class CountdownAdapter extends RecyclerView.Adapter<CountdownAdapter.Holder> {
    public List<CountdownDataDB> items = new ArrayList<>();
    private final Context context;

    public CountdownAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, whichever entry sits there; an empty list has no rows at
        // all.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_countdown_top : R.layout.item_countdown_day;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CountdownDataDB item = items.get(position);
        holder.name.setText(item.getName());
        holder.days.setText(dayCount(item.getTime()));
        // Each layout holds only some of these views, and findViewById returned null for the ones
        // it lacks, so those are skipped.
        if (holder.date != null) {
            holder.date.setText(item.getTime());
        }
        if (holder.pie != null) {
            holder.pie.setData(item);
        }
    }

    /**
     * From today to a date like 2025年1月1日: "还有N天" ahead, "已过N天" past, or "就是今天".
     */
    private static String dayCount(String date) {
        Calendar today = Calendar.getInstance();
        // Cloning today carries its time of day into the target, so the gap between the two is
        // close to a whole number of days.
        Calendar target = (Calendar) today.clone();
        target.set(Integer.parseInt(CalendarUtils.splitDate(date, 0)),
                Integer.parseInt(CalendarUtils.splitDate(date, 1)) - 1,
                Integer.parseInt(CalendarUtils.splitDate(date, 2)));
        // Rounding absorbs an hour lost or gained across a daylight-saving change; e.g. today
        // 2025年1月1日 and target 2025年1月3日 give 2, shown as "还有2天".
        long days = Math.round((target.getTimeInMillis() - today.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS);
        if (days > 0) {
            return "还有" + days + "天";
        }
        return days < 0 ? "已过" + -days + "天" : "就是今天";
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name, days, date;
        final PieView pie;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            days = view.findViewById(R.id.tv_days);
            date = view.findViewById(R.id.tv_date);
            pie = view.findViewById(R.id.pie_view);
        }
    }
}
