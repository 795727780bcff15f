// Stand-in for the kankan wheel widget library (not served by any registry here): called members only.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NumericWheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private int itemResource;
    private int itemTextResource;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * Formats any index, with no range check or format string, whereas the library returns null
     * outside 0..count-1.
     */
    public CharSequence getItemText(int index) {
        return String.valueOf(minValue + index);
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** Builds the view of item {@code index}; the wheel calls this. */
    public View getItem(int index, ViewGroup parent) {
        View view;
        View text;
        if (itemResource != 0) {
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            text = itemTextResource != 0 ? view.findViewById(itemTextResource) : view;
        } else {
            // A plain unstyled TextView, unlike the library's default item view.
            view = text = new TextView(context);
        }
        if (text instanceof TextView) {
            ((TextView) text).setText(getItemText(index));
        }
        return view;
    }
}
