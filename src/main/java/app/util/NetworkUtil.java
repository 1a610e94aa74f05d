package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkUtil {

    /**
     * Returns true only when the active network uses cellular or Wi-Fi; any other transport counts
     * as no connection. Below API 29 only the network type is checked, not whether it is
     * connected. Exceptions are not caught here.
     */
    @SuppressLint("MissingPermission")
    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null){
            return false;
        }

        boolean isYawp = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if(nc == null) {
                return false;
            }
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                isYawp = true;
            }
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo == null) {
                return false;
            }

            int activityNetworkType = networkInfo.getType();
            if ((activityNetworkType == ConnectivityManager.TYPE_WIFI) || (activityNetworkType == ConnectivityManager.TYPE_MOBILE)) {
                isYawp = true;
            }
        }

        return isYawp;
    }
    
    @SuppressLint("MissingPermission") // ACCESS_NETWORK_STATE 권한이 필요
    public static boolean isNetworkUnavailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return true; // 서비스 자체를 가져올 수 없면 네트워크 불안정으로 간주
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // API 29+
                NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (nc == null) {
                    return true; // 네트워크 성능 정보를 알 수 없으면 불안정
                }
                // 셀룰러 또는 Wi-Fi 전송 수단이 있으면 네트워크 가능
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return false; // 네트워크 가능
                }
                return true; // 그 외의 경우는 불안정으로 간주 (예: VPN만 연결된 경우 등)
            } else { // API 29 미만 (Android 9 및 이하)
                @SuppressWarnings("deprecation") // getActiveNetworkInfo가 deprecated 되었지만, 하위 버전 호환성을 위해 사용
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo == null) {
                    return true; // 활성 네트워크 정보가 없으면 불안정
                }
                return !networkInfo.isConnectedOrConnecting(); // 연결되어 있지 않거나 연결 중이 아니면 불안정
            }
        } catch (Exception e) {
            return true;
        }
    }
}
