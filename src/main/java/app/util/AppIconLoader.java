package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;

public final class AppIconLoader {

    /**
     * 캐시된 아이콘 URL 가져오기
     */
    private static String getCachedIconUrl(Context context, String key) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("AppIcon", Context.MODE_PRIVATE);
            return prefs.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 앱 아이콘 로드 (Glide 사용)
     * @param context 컨텍스트
     * @param iconUrl 아이콘 URL
     * @param packageName 패키지명
     * @param version 버전
     * @param imageView 이미지 뷰
     * @param placeholderResId placeholder 리소스 ID
     */
    public static void loadAppIcon(Context context, String iconUrl, String packageName,
                                  int version, ImageView imageView, int placeholderResId) {
        try {
            // The key joins package name and version, for example "a.b" and 3 give "a.bver3", so
            // each new version gets its own cache slot.
            String key = packageName + "ver" + version;
            String cachedUrl = getCachedIconUrl(context, key);

            if (TextUtils.isEmpty(iconUrl) || "https://null".equals(iconUrl)) {
                if ("".equals(cachedUrl)) {
                    // 인터넷에 이미지가 없고 캐시도 없는 경우
                    imageView.setImageResource(placeholderResId);
                    return;
                } else {
                    // 인터넷이 없는 경우 캐시된 이미지 사용, NULL 체크
                    com.bumptech.glide.Glide.with(context).load(cachedUrl)
                            .placeholder(placeholderResId)
                            .error(placeholderResId)
                            .into(imageView);
                }
            } else {
                // 인터넷 이미지 비교, NULL 체크 - 이미지 바인딩
                com.bumptech.glide.Glide.with(context).load(iconUrl)
                        .placeholder(placeholderResId)
                        .error(placeholderResId)
                        .into(imageView);

                // 캐시에 URL이 없으면 저장
                if ("".equals(cachedUrl)) {
                    cacheIconUrl(context, key, iconUrl);
                }
            }
        } catch (Exception e) {
            // Ignore exception
        }
    }

    /**
     * 아이콘 URL 캐시 저장
     */
    @SuppressLint("ApplySharedPref")
    private static void cacheIconUrl(Context context, String key, String url) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("AppIcon", Context.MODE_PRIVATE);
            // commit() writes synchronously and blocks the calling thread until the write
            // finishes.
            prefs.edit().putString(key, url).commit();
        } catch (Exception e) {
            // Ignore exception
        }
    }
}
