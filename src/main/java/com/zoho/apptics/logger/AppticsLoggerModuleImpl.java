/*
 * Singleton logger module that delegates log storage, syncing and the enabled flag to the remote
 * logs manager from the AppticsModule base. It reads the session id and print setting from the
 * base's companion. It supplies no lifecycle listeners and does no setup in onInit.
 */
package com.zoho.apptics.logger;

import kotlin.Unit;

import com.zoho.apptics.core.AppticsModule;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AppticsLoggerModuleImpl extends AppticsModule implements AppticsLoggerModule {


        /**
         * The only instance; the private constructor blocks others.
         */
        public static final AppticsLoggerModuleImpl INSTANCE = new AppticsLoggerModuleImpl();

        private AppticsLoggerModuleImpl() {}


        @Override
        public Object addLog(String str, Continuation<? super Unit> continuation) {
        Object addLog = getRemoteLogsManager().addLog(str, continuation);
        // COROUTINE_SUSPENDED means the manager suspended, so the marker is passed back for the
        // coroutine machinery to resume later. Otherwise the call finished and Unit is the result.
        if (addLog == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return addLog;
        }
        return Unit.INSTANCE;
    }

    @Override
    public com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener getModuleActivityLifeCycle() {
        // Returns null, so this module supplies no activity callbacks; the app and fragment
        // getters below do the same.
        return null;
    }

    @Override
    public com.zoho.apptics.core.lifecycle.AppLifeCycleListener getModuleAppLifeCycle() {
        return null;
    }

    @Override
    public com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener getModuleFragmentLifeCycle() {
        return null;
    }

    @Override
    public Modules getModuleName() {
        return Modules.LOGGER;
    }

    @Override
    public long getSessionId() {
        // The session id is the session start time kept on the base companion, not a separate
        // counter.
        return AppticsModule.Companion.getSessionStartTime();
    }

    @Override
    public boolean isLoggerEnabled() {
        return getRemoteLogsManager().isEnabled();
    }

    @Override
    public void onInit() {

    }

    @Override
    public void setLoggerStatus(boolean enable) {
        getRemoteLogsManager().setEnabled(enable);
    }

    @Override
    public boolean shouldPrintLog() {
        return AppticsModule.Companion.getShowLogState();
    }

    @Override
    public Object syncLogs(Continuation<? super Unit> continuation) {
        Object sync = getRemoteLogsManager().syncLogs(continuation);
        // Same suspension check as addLog.
        if (sync == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sync;
        }
        return Unit.INSTANCE;
    }


}
