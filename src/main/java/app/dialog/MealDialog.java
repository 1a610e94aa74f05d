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

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i_2;

import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.ui.LinearLayoutManagerWrapper;
import com.skt.thug.app.volley.parameter.model.NeisMeal;

import app.device.InsetsHelper;
import app.util.DateUtil;
import compat.PermissionChecker;
import kr.co.calroza.sk.R;
import text.MealTextFormatter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Shows the school name and one row per meal from the given list. Only the confirm button reaches
 * L1.
 */
public class MealDialog extends m_2
        implements View.OnClickListener {
    private View.OnClickListener confirmListener;
    /**
     * Backs the adapter's rows. It is null when the no-argument constructor is used.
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
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);

        // A dialog restored from saved state is dismissed instead of being shown again
        if (savedInstanceState != null) {
            try {
                L1();
                return;
            } catch (Exception ignored) {
            }
        }
        W1(1, R.style.AppTheme_Translucent);

        U1(false);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.btn_confirm) {
                if (confirmListener != null)
                    confirmListener.onClick(v);
                L1();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View q0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View view = inflater.inflate(R.layout.dialog_lock_screen_meal, container, false);

        try {
            View topContainer = view.findViewById(R.id.top_container);

            InsetsHelper.INSTANCE.styleDialog(N1(), topContainer);

            TextView title = view.findViewById(R.id.tv_school_name);
            title.setText(CommonDataPreference.getSchoolName(p1()));

            RecyclerView rvMeal = view.findViewById(R.id.rv_meal);
            rvMeal.setHasFixedSize(true);
            rvMeal.setLayoutManager(new LinearLayoutManagerWrapper(q(), 1, false));
            i_2 lineItemDecoration = new i_2(q(), 1);
            // The divider decoration is added only when the drawable resolves. Otherwise rows have
            // no divider.
            Drawable divider = PermissionChecker.getDrawable(q(), R.drawable.today_meal_line_divider);
            if (divider != null) {
                lineItemDecoration.l(divider);
                rvMeal.i(lineItemDecoration);
            }

            rvMeal.setAdapter(new MealAdapter(q()));

            Button confirmButton = view.findViewById(R.id.btn_confirm);
            if (confirmButton != null) {
                confirmButton.setOnClickListener(this);
            }

            U1(false);
        } catch (Exception ignored) {
        }
        return view;
    }

    private class MealAdapter extends RecyclerView.h_2<MealAdapter.MealViewHolder> {
        private final SimpleDateFormat sdf;

        MealAdapter(Context context) {
            // The date pattern comes from a string resource, so its layout follows the app's
            // localised resources.
            sdf = new SimpleDateFormat(context.getString(R.string.lock_screen_meal_date_format), Locale.getDefault());
        }

        @Override
        public void t(MealViewHolder holder, int pos) {
            try {
                // Any failure while binding leaves this row's views unchanged, because the
                // exception is swallowed.
                NeisMeal neisMeal = meals.get(pos);

                // MLSV_YMD is parsed to milliseconds before formatting. For example, a date plus a
                // non-empty MMEAL_SC_NM gives "<formatted date> <MMEAL_SC_NM>".
                String date = sdf.format(DateUtil.parseYmdToMillis(neisMeal.MLSV_YMD));

                // The meal name is appended only when non-empty, so no trailing space appears
                // otherwise.
                if (!TextUtils.isEmpty(neisMeal.MMEAL_SC_NM)) {
                    date += " " + neisMeal.MMEAL_SC_NM;
                }
                holder.dateView.setText(date);
                holder.mealView.setText(MealTextFormatter.format(neisMeal.DDISH_NM, 0));
            } catch (Exception ignored) {
            }
        }

        @Override
        public MealViewHolder v(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_screen_today_meal, parent, false);
            return new MealViewHolder(view);
        }

        @Override
        public int i() {
            return meals.size();
        }

        class MealViewHolder extends RecyclerView.f0_2 {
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
