package chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y-axis labels of the statistics chart: seconds shown as whole hours, e.g. 7200 as "2h".
 */
public class HourValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return ((int) value / 3600) + "h";
    }
}
