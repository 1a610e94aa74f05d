/*
 * When a device administrator disable request comes in on a device whose stored user type is Child
 * and whose monitoring is still on, this hands the event to the whitelist holder and returns a
 * warning text. Every other case returns the platform's default message.
 */
package com.skt.thug.app.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.model.UserType;

import kr.co.calroza.sk.R;

import whitelist.WhitelistHolder;

/**
 * DeviceAdminReceiver 구현
 */
public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        CharSequence result;
        // 자녀 기기에서 관리자 해제 요청 시 경고 문구를 반환
        if(AppPrefs.getInstance(context).getUserType() == UserType.Child){
            // The warning applies only while monitoring is active. Once monitoring is disabled,
            // even a child device gets the default behaviour.
            if(!AppPrefs.getInstance(context).isMonitorDisabled()) {
                WhitelistHolder.Companion.getInstance().handleAdminDisable(context);
                result = context.getString(R.string.admin_receiver_warning);
            } else {
                result = super.onDisableRequested(context, intent);
            }
        } else {
            result = super.onDisableRequested(context, intent);
        }
        return result;
    }
}
