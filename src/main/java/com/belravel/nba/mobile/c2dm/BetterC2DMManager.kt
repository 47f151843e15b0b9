package com.belravel.nba.mobile.c2dm

import android.os.Handler
import android.os.Looper
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.util.config.Config
import java.util.UUID

/** Push registration and tag settings, kept on the feed server (POST push/register, push/tags). */
object BetterC2DMManager {

    enum class C2DMCode { SUCCESS, ERROR }

    interface RegistrationListener {
        fun onRegistrationSuccess(code: C2DMCode?)
        fun onRegistrationError(code: C2DMCode?)
        fun onSettingsUpdateSuccess()
        fun onSettingsUpdateError()
    }

    @Volatile private var registered = false
    @Volatile private var tags: Map<String, Boolean> = emptyMap()

    @JvmStatic fun isRegistered() = registered

    /** The tag settings of the last push/tags reply: tag_id -> enabled. */
    @JvmStatic fun getTagData(): Map<String, Boolean> = tags

    /** Takes the tag settings from a push/tags reply: `<Tags><Tag tag_id=".." enabled="true"/>..</Tags>`. */
    fun setTagData(reply: Node) {
        tags = reply.getChildrenWithName("Tag").associate { it.getAttribute("tag_id") to it.getBooleanAttribute("enabled", false) }
    }

    /** Registers on a background thread and tells the listener on the main thread. */
    @JvmStatic fun register(listener: RegistrationListener) {
        Thread {
            // The device's push service is not here: the server gets a fresh token and nothing else.
            val ok = ConnectionFactory.getConnection(Config.getBaseUrl() + "push/register", ConnectionFactory.RequestMethod.POST,
                mapOf("token" to UUID.randomUUID().toString()), null, null, true, true, true).successfulResponse()
            if (ok) registered = true
            Handler(Looper.getMainLooper()).post {
                if (ok) listener.onRegistrationSuccess(C2DMCode.SUCCESS) else listener.onRegistrationError(C2DMCode.ERROR)
            }
        }.start()
    }
}
