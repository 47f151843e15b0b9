package com.belravel.nba.mobile.home.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.customviewholders.CardPushToggleG53ViewHolder
import com.belravel.nba.mobileapp.R

/** Builds the holders for the preset view types (2000..3998) of PresetItemViewResolver. */
object CardsViewHolderFactory {

    fun getCardViewHolder(parent: ViewGroup, viewType: Int, major: String?, loader: RecyclerViewDataLoader?,
                          editPopup: RedesignCardsListPopup?, cacheProvider: ViewHolderCacheProvider,
                          dataProvider: MiscDataProvider?, actionProvider: CardsActionProvider?,
                          leagueOverride: String?): RecyclerView.ViewHolder = when (viewType) {
        PresetItemViewResolver.TYPE_G53 -> CardPushToggleG53ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.card_push_toggle_g53, parent, false), dataProvider)
        // No holder for this preset yet: an empty row, so the rest of the list still shows.
        else -> object : BaseViewHolder(View(parent.context)) {
            override fun bind(card: ShadowCard) {}
        }
    }
}
