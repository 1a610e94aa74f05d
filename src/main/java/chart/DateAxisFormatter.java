package chart;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.skt.thug.app.volley.parameter.model.AppUsage;

import java.util.List;
import java.util.Locale;

/**
 * X-axis labels of the statistics chart: the day of group i as MM.dd, read from usages.get(i)
 * (statDate is yyyymmdd). Positions outside the list get no label.
 */
public class DateAxisFormatter extends ValueFormatter {
    private final List<AppUsage> usages;

    public DateAxisFormatter(List<AppUsage> usages) {
        this.usages = usages;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        if (usages == null || index < 0 || index >= usages.size()) {
            return "";
        }
        int statDate = usages.get(index).statDate;
        return String.format(Locale.getDefault(), "%02d.%02d", (statDate / 100) % 100, statDate % 100);
    }
}
