/*
 * Replaces the typefaces of TextViews in a view tree with bundled NotoSansKR fonts loaded through
 * ResourcesCompat. applyFontRecursively walks ViewGroups depth first and maps each TextView's
 * current style: bold to the bold font, italic to medium, and anything else or no typeface to
 * regular.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import kr.co.calroza.sk.R;

public final class FontUtil {

    /**
     * Bold 폰트 로드 (NotoSansKR_Bold)
     */
    public static Typeface getBoldTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.notosanskr_bold);
    }

    /**
     * Medium 폰트 로드 (NotoSansKR_Medium)
     */
    public static Typeface getMediumTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.notosanskr_medium);
    }

    /**
     * Regular 폰트 로드 (NotoSansKR_Regular)
     */
    public static Typeface getRegularTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.notosanskr_regular);
    }

    /**
     * 뷰 계층 구조 전체에 폰트를 적용
     */
    public static void applyFontRecursively(Context context, View v) {
        try {
            // A view is either descended into as a ViewGroup or restyled as a TextView, never
            // both; other views are left untouched.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0, len = vg.getChildCount(); i < len; ++i) {
                    applyFontRecursively(context, vg.getChildAt(i));
                }
            } else if (v instanceof TextView) {
                TextView textView = (TextView) v;
                Typeface oldTypeface = textView.getTypeface();

                try {
                    if (oldTypeface != null) {
                        // Bold is checked first, so a bold-italic TextView gets the bold font.
                        if (oldTypeface.isBold()) {
                            textView.setTypeface(getBoldTypeface(context));
                        } else if (oldTypeface.isItalic()) {
                            textView.setTypeface(getMediumTypeface(context));
                        } else {
                            textView.setTypeface(getRegularTypeface(context));
                        }
                    } else {
                        textView.setTypeface(getRegularTypeface(context));
                    }
                } catch (Exception e) {
                    // If the style-specific font throws, regular is tried once more; if that also
                    // fails, this call's outer catch absorbs it, so sibling views are still
                    // processed.
                    textView.setTypeface(getRegularTypeface(context));
                }
            }
        } catch (Exception e) {
            // Ignore exception
        }
    }
}
