/*
 * Lists meal entries in a non-cancelable, translucent dialog: the heading shows the school name
 * kept in CommonDataPreference, and a RecyclerView with an inner adapter renders the NeisMeal list
 * passed to the constructor. onCreateView builds the list with a divider drawable and wires the
 * confirm button, onClick runs the confirm listener and then closes the dialog, and each row is
 * bound from one list element by position. Setup, binding and click failures are swallowed.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.ui.LinearLayoutManagerWrapper;
import com.skt.thug.app.volley.parameter.model.NeisMeal;

import app.device.InsetsHelper;
import app.util.DateUtil;
import androidx.core.content.ContextCompat;
import kr.co.calroza.sk.R;
import androidx.core.text.HtmlCompat;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Shows the school name and one row per meal from the given list. Only the confirm button reaches
 * dismiss.
 */
public class MealDialog extends DialogFragment
        implements View.OnClickListener {
    /**
     * Optional; null only skips the callback, and the dialog still closes on confirm.
     */
    private View.OnClickListener confirmListener;
    /**
     * Held by reference and read by the adapter for both getItemCount and onBindViewHolder.
     */
    private List<NeisMeal> meals;

    public MealDialog() {
        super();
    }

    public MealDialog(List<NeisMeal> meals, View.OnClickListener confirmListener) {
        super();

        this.meals = meals;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A dialog restored from saved state is dismissed instead of being shown again
        if (savedInstanceState != null) {
            try {
                // A restored instance returns here before its style and cancel settings are
                // applied.
                dismiss();
                return;
            } catch (Exception ignored) {
            }
        }
        setStyle(1, R.style.AppTheme_Translucent);

        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.btn_confirm) {
                if (confirmListener != null)
                    confirmListener.onClick(v);
                dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View view = inflater.inflate(R.layout.dialog_lock_screen_meal, container, false);

        try {
            View topContainer = view.findViewById(R.id.top_container);

            InsetsHelper.INSTANCE.styleDialog(getDialog(), topContainer);

            TextView title = view.findViewById(R.id.tv_school_name);
            // The school name comes from saved preferences, not from the meal list.
            title.setText(CommonDataPreference.getTodayMealSchoolName(requireContext()));

            RecyclerView rvMeal = view.findViewById(R.id.rv_meal);
            // Fixed size tells RecyclerView that item changes do not change the list's own size,
            // saving layout passes.
            rvMeal.setHasFixedSize(true);
            rvMeal.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), 1, false));
            DividerItemDecoration lineItemDecoration = new DividerItemDecoration(getContext(), 1);
            Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.today_meal_line_divider);
            // Without the divider drawable no item decoration is added, so rows appear without
            // lines rather than with a default divider.
            if (divider != null) {
                lineItemDecoration.setDrawable(divider);
                rvMeal.addItemDecoration(lineItemDecoration);
            }

            rvMeal.setAdapter(new MealAdapter(getContext()));

            Button confirmButton = view.findViewById(R.id.btn_confirm);
            if (confirmButton != null) {
                confirmButton.setOnClickListener(this);
            }

            setCancelable(false);
        } catch (Exception ignored) {
        }
        return view;
    }

    private class MealAdapter extends RecyclerView.Adapter<MealAdapter.MealViewHolder> {
        private final SimpleDateFormat sdf;

        MealAdapter(Context context) {
            // Built once per adapter from a resource pattern and the default locale, then reused
            // for every row.
            sdf = new SimpleDateFormat(context.getString(R.string.lock_screen_meal_date_format), Locale.getDefault());
        }

        @Override
        public void onBindViewHolder(MealViewHolder holder, int pos) {
            try {
                NeisMeal neisMeal = meals.get(pos);

                // MLSV_YMD is turned into a millisecond value by DateUtil before formatting with
                // the resource pattern.
                String date = sdf.format(DateUtil.parseYmdToMillis(neisMeal.MLSV_YMD));

                // Rows with an empty MMEAL_SC_NM show only the date; otherwise it follows after
                // one space, so a formatted date D and name N give "D N".
                if (!TextUtils.isEmpty(neisMeal.MMEAL_SC_NM)) {
                    date += " " + neisMeal.MMEAL_SC_NM;
                }
                holder.dateView.setText(date);
                // DDISH_NM is parsed as HTML in legacy mode, so markup such as <br> becomes line
                // breaks instead of literal tags.
                holder.mealView.setText(HtmlCompat.fromHtml(neisMeal.DDISH_NM, HtmlCompat.FROM_HTML_MODE_LEGACY));
            } catch (Exception ignored) {
            }
        }

        @Override
        public MealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_screen_today_meal, parent, false);
            return new MealViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return meals.size();
        }

        class MealViewHolder extends RecyclerView.ViewHolder {
            TextView dateView;
            TextView mealView;

            MealViewHolder(View view) {
                super(view);
                dateView = view.findViewById(R.id.tv_date);
                mealView = view.findViewById(R.id.tv_meal);
            }
        }
    }
}
