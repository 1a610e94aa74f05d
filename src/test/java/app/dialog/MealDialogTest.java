package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.volley.parameter.model.NeisMeal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class MealDialogTest {

    private static NeisMeal meal(String ymd, String name, String dishes) {
        NeisMeal meal = new NeisMeal();
        meal.MLSV_YMD = ymd;
        meal.MMEAL_SC_NM = name;
        meal.DDISH_NM = dishes;
        return meal;
    }

    @Test
    public void listsTheMealsItIsGiven() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonDataPreference.setTodayMealSchoolName(activity, "서울중앙초등학교");

        MealDialog dialog = new MealDialog(Arrays.asList(
                meal("20261215", "중식", "쌀밥<br/>미역국"),
                meal("20261216", "", "카레라이스")), null);
        dialog.show(activity.getSupportFragmentManager(), "meal");
        shadowOf(Looper.getMainLooper()).idle();

        android.view.View root = dialog.requireView();
        assertEquals("서울중앙초등학교", ((TextView) root.findViewById(R.id.tv_school_name)).getText().toString());
        RecyclerView list = root.findViewById(R.id.rv_meal);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        String firstDate = ((TextView) list.getChildAt(0).findViewById(R.id.tv_date)).getText().toString();
        assertTrue(firstDate, firstDate.startsWith("12월 15일 (") && firstDate.endsWith(") 중식"));
        assertEquals("쌀밥\n미역국", ((TextView) list.getChildAt(0).findViewById(R.id.tv_meal)).getText().toString());
        String secondDate = ((TextView) list.getChildAt(1).findViewById(R.id.tv_date)).getText().toString();
        assertTrue(secondDate, secondDate.startsWith("12월 16일 (") && secondDate.endsWith(")"));
    }
}
