/*
 * Shows a standings card that is drawn at once without team data and drawn again when the team
 * data cache delivers it. Each bind drops the previous listener from the cache and registers a new
 * one for the new card. On delivery, the callback checks that the same card is still bound. The
 * app's league picks the NBA or NFL creator.
 */
package com.belravel.nba.mobile.home.recycler.standingsviewholders

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.NBAStandingsCardCreator
import com.belravel.nba.mobile.home.cards.NFLStandingsCardCreator
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.statistics.team.data.TeamData
import com.belravel.nba.mobile.statistics.team.data.TeamDataCache
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

/** A Single Views card whose first view is Standings: empty at first, filled once the team data arrives. */
class StandingsViewHolder(view: View, loader: RecyclerViewDataLoader?) : RecyclerView.ViewHolder(view) {

    private val frame: LinearLayout = view.findViewById(R.id.card_standings_frame)
    private var major: String? = null
    private var bound: Card? = null
    private var listener: TeamDataCache.TeamDataListener? = null

    fun setAnalyticsMajor(major: String?) {
        this.major = major
    }

    fun bind(shadowCard: ShadowCard) {
        val card = shadowCard as Card
        bound = card
        show(card, null)
        // Unregistering the old listener first means one holder keeps at most one registration
        // with the cache, however often it is rebound.
        listener?.let { Config.teamDataCache.unregisterForTeamDataCallback(it) }
        // The cache calls back on its own thread; the card is built on the main thread, if still bound.
        val l = TeamDataCache.TeamDataListener { data -> Handler(Looper.getMainLooper()).post { if (bound === card) show(card, data) } }
        listener = l
        Config.teamDataCache.registerForTeamDataCallback(l, itemView.context as Activity, card)
    }

    private fun show(card: Card, data: TeamData?) {
        val activity = itemView.context as Activity
        // show runs once with null data at bind and again with the delivered data. Both times the
        // frame is emptied first, so draws never stack.
        val id = card.views[0].analyticsId
        frame.removeAllViews()
        frame.addView(if (Config.isNBAApp()) NBAStandingsCardCreator.getStandingsCard(frame, data, activity, major, id, card)
            else NFLStandingsCardCreator.getStandingsCard(frame, data, activity, major, id, card.getStyle()))
    }
}
