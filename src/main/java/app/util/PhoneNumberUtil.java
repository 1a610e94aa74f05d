package app.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @설명 : 전화번호/휴대폰번호 마스킹을 위한 유틸리티 클래스
 */
public class PhoneNumberUtil {
    /**
     * 전화번호(휴대폰번호) 뒷자리 마스킹
     * @param phoneNumber (-없음)
     * @return phoneNumber (-있음, 마지막 4자리 중 앞 2자리 마스킹)
     * ex) 01012345678 -> 010-1234-**78
     *     0112345678 -> 011-234-**78
     */
    public static String maskPhoneNumberTail(String phoneNumber) {

        // Callers must pass a non-null value; null throws NullPointerException here, unlike
        // maskPhoneNumberMiddle. Characters are not checked to be digits, so any 10- or
        // 11-character string is split the same way.
        if (phoneNumber.length() == 11) {
            // 010-1234-**78 형식으로 마스킹
            return String.format("%s-%s-%s%s",
                    phoneNumber.substring(0, 3),
                    phoneNumber.substring(3, 7),
                    "**",
                    phoneNumber.substring(9, 11));
        } else if (phoneNumber.length() == 10) {
            // 011-234-**78 형식으로 마스킹
            return String.format("%s-%s-%s%s",
                    phoneNumber.substring(0, 3),
                    phoneNumber.substring(3, 6),
                    "**",
                    phoneNumber.substring(8, 10));
        } else {
            // 그 외의 경우 마스킹 없음
            return phoneNumber;
        }
    }

    /**
     * 전화번호(휴대폰번호) 가운데 마스킹
     * @param phoneNumber (-없음)
     * @return phoneNumber (-있음, 가운데 및 끝자리 마스킹)
     * ex) 01012345678 -> 010-12**-5***
     *     0211123456 -> 021-11*-3***
     */
    public static String maskPhoneNumberMiddle(String phoneNumber) {

        if (phoneNumber == null) {
            return "";
        }

        // The number of stars is fixed rather than derived from the length. For 11 characters,
        // indices 0-4 and 7 stay visible; for 10, indices 0-4 and 6 do. The last three characters
        // are never shown.
        if (phoneNumber.length() == 11) {
            // 010-12**-5*** 형식으로 마스킹
            return String.format("%s-%s%s-%s%s",
                    phoneNumber.substring(0,3),
                    phoneNumber.substring(3,5),
                    "**",
                    phoneNumber.substring(7,8),
                    "***");
        } else if (phoneNumber.length() == 10) {
            // 021-11*-3*** 형식으로 마스킹
            return String.format("%s-%s%s-%s%s",
                    phoneNumber.substring(0,3),
                    phoneNumber.substring(3,5),
                    "*",
                    phoneNumber.substring(6,7),
                    "***");
        } else {
            // 그 외의 경우 마스킹 없음
            return phoneNumber;
        }
    }

    /**
     * 휴대폰번호 유효성 체크
     * @param phoneNumber 검사할 번호
     * @return True(유효성 체크 성공)
     */
    public static boolean isValidMobileNumber(String phoneNumber) {
        try {

            // Accepts 01X, then 3 or 4 digits, then 4 digits, with each hyphen optional. For
            // example, 010-1234-5678, 01012345678, 011-123-4567 and 0101234-5678 all pass.
            String regex = "^01[0-9]-?([0-9]{3,4})-?([0-9]{4})$";

            if (TextUtils.isEmpty(phoneNumber)) {
                return false;
            }

            Matcher matcher = Pattern.compile(regex).matcher(phoneNumber);

            if (matcher.find()) {
                String retVal = matcher.group();

                // Because $ also matches before a trailing line terminator, this equality check
                // rejects input such as "01012345678\n" that find() alone would accept.
                if (retVal.equals(phoneNumber)) {
                    return true;
                }
            }

        } catch (Exception e) {}
        return false;
    }
}
