package com.belravel.nba.mobile.home.recycler.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.c2dm.BetterC2DMManager.C2DMCode
import com.belravel.nba.mobile.c2dm.BetterC2DMManager.RegistrationListener
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config

/** Sends push tag settings, asking for the notification permission and registering first when needed. */
class PushNotificationHelper {

    /**
     * Without the permission (API 33+) it is requested and nothing is sent until [onRequestPermissionsResult]; with it,
     * registers and then updates the tag.
     */
    fun checkNotificationPermission(tagId: String?, on: Boolean, context: Context, provider: MiscDataProvider?, listener: RegistrationListener) {
        val registration = registration(tagId, on, listener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            provider?.getActivityRef()?.let {
                pending = { granted -> if (granted) BetterC2DMManager.register(registration) else registration.onRegistrationError(C2DMCode.ERROR) }
                ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
            }
            return
        }
        BetterC2DMManager.register(registration)
    }

    /** Registration callbacks for the listener: a success goes on to the tag update, an error means the tag was not sent. */
    private fun registration(tagId: String?, on: Boolean, listener: RegistrationListener) = object : RegistrationListener by listener {
        override fun onRegistrationSuccess(code: C2DMCode?) {
            listener.onRegistrationSuccess(code)
            updatePushTag(tagId, on, listener)
        }

        override fun onRegistrationError(code: C2DMCode?) {
            listener.onRegistrationError(code)
            listener.onSettingsUpdateError() // the tag was not sent
        }
    }

    /** POSTs push/tags on a background thread; the listener hears the result on the main thread. */
    fun updatePushTag(tagId: String?, on: Boolean, listener: RegistrationListener) {
        Thread {
            val c = ConnectionFactory.getConnection(Config.getBaseUrl() + "push/tags", ConnectionFactory.RequestMethod.POST,
                mapOf("tag_id" to tagId, "enabled" to on.toString()), null, null, true, true, true)
            val reply = if (c.successfulResponse()) NodeFactory.nodeFromBytes(c.data) else null
            reply?.let { BetterC2DMManager.setTagData(it) }
            Handler(Looper.getMainLooper()).post {
                if (reply != null) listener.onSettingsUpdateSuccess() else listener.onSettingsUpdateError()
            }
        }.start()
    }

    companion object {
        private const val REQUEST_CODE = 53
        private var pending: ((Boolean) -> Unit)? = null

        /** The answer to the permission request (handed on by the activity that was asked): the asked-for request goes on or fails. */
        @JvmStatic fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val request = pending ?: return
            pending = null
            request(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        }
    }
}
