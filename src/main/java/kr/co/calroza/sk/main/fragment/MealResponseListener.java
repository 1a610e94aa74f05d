package kr.co.calroza.sk.main.fragment;

import g2.p_2;

/**
 * Unlike the other response listeners, this receives a String; the date and menu captured at
 * construction travel with it.
 */
public final class MealResponseListener implements p_2.b_2 {
    public final String date;
    public final MainSelfFragment fragment;
    public final String menu;

    public MealResponseListener(String date, MainSelfFragment fragment, String menu) {
        this.date = date;
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public final void b(Object value) {
        MainSelfFragment.onMealResponse(date, fragment, menu, (String) value);
    }
}
