package com.zoho.apptics.core.device;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Every method is suspend-style: its typed result is delivered through the continuation, not
 * through the returned Object.
 */
public interface DeviceDao {
    Object insert(AppticsDeviceInfo deviceInfo, Continuation<? super Long> continuation);
    Object getCurrentDeviceInfo(Continuation<? super AppticsDeviceInfo> continuation);
    Object getDeviceInfoWithRowId(int rowId,Continuation<? super AppticsDeviceInfo> continuation);
    Object getUuidForLastSyncedDevice(Continuation<? super String> continuation);
    Object getDeviceInfoWithAppticsDeviceId(String appticsDeviceId,Continuation<? super AppticsDeviceInfo> continuation);
    Object update(AppticsDeviceInfo deviceInfo, Continuation<? super Unit> continuation);
    Object resetDevices(Continuation<? super Unit> continuation);
}
