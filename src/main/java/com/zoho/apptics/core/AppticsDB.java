package com.zoho.apptics.core;

import androidx.room.RoomDatabase;

import com.zoho.apptics.core.device.DeviceDao;
import com.zoho.apptics.core.engage.EngagementDao;
import com.zoho.apptics.core.exceptions.ANRDao;
import com.zoho.apptics.core.exceptions.CrashDao;
import com.zoho.apptics.core.exceptions.NonFatalDao;
import com.zoho.apptics.core.feedback.AttachmentDao;
import com.zoho.apptics.core.feedback.FeedbackDao;
import com.zoho.apptics.core.jwt.JwtDao;
import com.zoho.apptics.core.user.UserDao;
import com.zoho.apptics.pns.PNStatsDao;

/**
 * The local database "apptics-core.db" (AppticsDBWrapperImpl opens it, with the migrations of
 * AppticsDB.kt): users, the device, engagements, crashes, non-fatals, ANRs, feedback with its
 * attachments, tokens and push-notification stats.
 */
public abstract class AppticsDB extends RoomDatabase {
    public abstract UserDao getUserDao();

    public abstract DeviceDao getDeviceDao();

    public abstract EngagementDao getEngagementDao();

    public abstract CrashDao getCrashDao();

    public abstract NonFatalDao getNonFatalDao();

    public abstract ANRDao getANRDao();

    public abstract FeedbackDao getFeedbackDao();

    public abstract AttachmentDao getAttachmentDao();

    public abstract JwtDao getJwtDao();

    public abstract PNStatsDao getPNStatsDao();
}
