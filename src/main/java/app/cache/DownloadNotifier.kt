/*
 * Shows download progress in one ongoing notification with id 1 on the download channel, and moves
 * a Service into and out of the foreground with it. The first updateProgress or showIndeterminate
 * call lazily builds the notification and calls startForeground. Later calls only change the
 * shared builder and post it again under the same id. The builder is changed under this object's
 * monitor. The foreground flag records whether a progress call has run since the last stop. stop
 * resets both, so the next progress call starts the foreground again.
 */
package app.cache

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.bumptech.glide.c_2
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.seguin.R

class DownloadNotifier(context: Context) {

    /**
     * Null until the first progress call and again after stop; every assignment happens under
     * synchronized(this).
     */
    var builder: NotificationCompat.Builder? = null
        private set
    /**
     * Set to true by each progress call before the lock is taken and cleared by stop, which reads
     * it to decide whether to leave the foreground.
     */
    private var foreground = false

    /** Whether the notification is kept (the service is in the foreground with it). */
    var isLocked: Boolean
        get() = foreground
        set(value) {
            foreground = value
        }

    init {
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                "talrerel_download_channel",
                c_2.o(context, R.string.download_status),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            getNotificationManager(context).createNotificationChannel(channel)
        }
        // Runs on every construction and clears every notification the app has posted, including
        // one left from an earlier download.
        getNotificationManager(context).cancelAll()
    }

    /**
     * Only called while the monitor is already held; JVM monitors are reentrant, so the nested
     * synchronized block below does not deadlock.
     */
    private fun startForeground(context: Service, sectionName: String) {
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, SplashScreenActivity::class.java),
            if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0
        )
        synchronized(this) {
            builder = NotificationCompat.Builder(context, "talrerel_download_channel")
                .setSmallIcon(R.mipmap.ic_stat_launcher)
                .setAutoCancel(false)
                .setOngoing(true)
                .setProgress(1000, 0, false)
                .setContentTitle(sectionName)
                .setContentIntent(pendingIntent)
            // Uses id 1, the same id that later notify and cancel calls target, so those calls
            // update or remove this foreground notification.
            context.startForeground(1, builder!!.build())
        }
    }

    /**
     * Progress is read against a maximum of 1000, so a value of 250 draws a quarter-full bar; the
     * first call after construction or stop also starts the foreground.
     */
    fun updateProgress(
        context: Service,
        title: String,
        subtitle: String?,
        progress: Int,
    ) {
        foreground = true
        synchronized(this) {
            when (builder) {
                null -> startForeground(context, title)
            }
            builder!!
                .setContentTitle(title)
                .setProgress(1000, progress, false)
                .setContentText(subtitle)
                .setAutoCancel(false)
                .setOngoing(true)
            getNotificationManager(context).notify(1, builder!!.build())
        }
    }

    /** The download shows a progress of unknown length, under [title]. */
    fun showIndeterminate(context: Service, title: String?) {
        foreground = true
        synchronized(this) {
            // A null title becomes an empty string only for the initial build; the title set just
            // below may still be null.
            if (builder == null) startForeground(context, title.orEmpty())
            builder!!
                .setContentTitle(title)
                .setContentText("")
                .setProgress(0, 0, true)
            getNotificationManager(context).notify(1, builder!!.build())
        }
    }

    /** Same as stop. */
    fun dismiss(context: Service, clearNotification: Boolean) = stop(context, clearNotification)

    fun stop(
        context: Service,
        clearNotification: Boolean,
    ) {
        // Leaves the foreground only when a progress call has run since the last stop or a clear
        // is requested; otherwise only the state below is reset.
        when {
            foreground || clearNotification -> stopForegroundCompat(
                context,
                foreground
            )
        }
        foreground = false
        // Dropping the builder makes the next progress call rebuild the notification and call
        // startForeground again.
        synchronized(this) { builder = null }
    }

    companion object {
        /** The service leaves the foreground; with [removeNotification] its notification goes too. */
        @JvmStatic
        fun setForeground(context: Service, removeNotification: Boolean) =
            stopForegroundCompat(context, removeNotification)

        @JvmStatic
        fun manager(context: Context): NotificationManager = getNotificationManager(context)

        private fun stopForegroundCompat(
            context: Service,
            stopAndCleanNotification: Boolean,
        ) {
            when {
                // API 24 and above take a flag: REMOVE deletes the notification, while DETACH
                // keeps it shown but no longer tied to the service.
                Build.VERSION.SDK_INT >= 24 -> context.stopForeground(
                    when {
                        stopAndCleanNotification -> Service.STOP_FOREGROUND_REMOVE
                        else -> Service.STOP_FOREGROUND_DETACH
                    }
                )
                else -> context.stopForeground(stopAndCleanNotification)
            }
            when {
                // Also cancels id 1 explicitly once the service has left the foreground.
                stopAndCleanNotification -> getNotificationManager(context).cancel(1)
            }
        }

        private fun getNotificationManager(context: Context) = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
