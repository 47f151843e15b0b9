package com.belravel.nba.mobile.home.recycler

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

/** Shows the page at the card's path; each position keeps its loaded WebView in the provider's map. */
class WebCardViewHolder(view: View, private val cache: ViewHolderCacheProvider, provider: MiscDataProvider?) : BaseViewHolder(view) {

    // The layout's WebView serves the first position this holder binds; later positions get new ones.
    private var spare: WebView? = view.findViewById(R.id.card_web_view)

    override fun bind(card: ShadowCard) {
        val web = cache.getWebViewMap().getOrPut(layoutPosition) {
            (spare ?: WebView(context)).also {
                spare = null
                it.settings.javaScriptEnabled = true
                it.loadUrl(Config.getBaseUrl() + (card as Card).getParameters().getPath())
            }
        }
        val frame = itemView as ViewGroup
        if (web.parent !== frame) {
            (web.parent as? ViewGroup)?.removeView(web)
            frame.removeAllViews()
            frame.addView(web, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
