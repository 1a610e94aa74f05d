package kr.co.calroza.sk.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.skt.thug.app.activity.BaseActivity2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kr.co.calroza.sk.R;

/**
 * Frequently asked questions: one group a question, its answer the group's one child. Opening a
 * question closes the one open before, so at most one answer shows.
 */
public final class FaqActivity extends BaseActivity2 implements View.OnClickListener {

    private ExpandableListView faqList;

    /**
     * The open group, -1 while none is open.
     */
    private int expandedGroup = -1;

    /**
     * Collapsing the previous group reports back through clearExpandedGroup before the new
     * position is kept.
     */
    public static void expandGroup(FaqActivity activity, int groupPosition) {
        if (activity.expandedGroup != -1 && activity.expandedGroup != groupPosition) {
            activity.faqList.collapseGroup(activity.expandedGroup);
        }
        activity.expandedGroup = groupPosition;
    }

    public static void clearExpandedGroup(FaqActivity activity, int groupPosition) {
        if (activity.expandedGroup == groupPosition) {
            activity.expandedGroup = -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        findViewById(R.id.iv_close).setOnClickListener(this);

        // Questions and answers are matched by position in the two arrays.
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (int i = 0; i < questions.length; i++) {
            groups.add(Collections.singletonMap("text", questions[i]));
            children.add(Collections.singletonList(Collections.singletonMap("text", answers[i])));
        }
        faqList = findViewById(R.id.elv_list);
        faqList.setAdapter(new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1}));
        faqList.setOnGroupExpandListener(new FaqGroupExpandListener(this));
        faqList.setOnGroupCollapseListener(new FaqGroupCollapseListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.iv_close) {
            finish();
        }
    }
}
