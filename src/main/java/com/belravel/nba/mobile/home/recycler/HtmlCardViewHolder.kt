/*
 * Shows a card's HTML in a WebView. The HTML is fetched once per list position on a worker thread,
 * and the text is stored in the shared map so that a later bind at that position renders it at
 * once.
 */
package com.belravel.nba.mobile.home.recycler

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

/** Shows the HTML fetched from the card's path; the HTML is kept per position in the provider's map. */
class HtmlCardViewHolder(view: View, private val cache: ViewHolderCacheProvider, provider: MiscDataProvider?) : BaseViewHolder(view) {

    private val web: WebView = view.findViewById(R.id.card_web_view)
    private var bound: ShadowCard? = null

    override fun bind(card: ShadowCard) {
        bound = card
        // The position is captured now, so the downloaded HTML is stored under the position that
        // asked for it even if the holder moves.
        val position = layoutPosition
        val url = Config.getBaseUrl() + (card as Card).getParameters().getPath()
        val html = cache.getHtmlDataMap()[position]
        if (html != null) return show(url, html)
        // Blanks the WebView so that content from the previously bound card does not show while
        // the fetch runs.
        web.loadUrl("about:blank")
        Thread {
            val data = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true).data
            if (data != null) Handler(Looper.getMainLooper()).post {
                val body = String(data)
                cache.getHtmlDataMap()[position] = body
                if (bound === card) show(url, body) // the holder may show another card by now
            }
        }.start()
    }

    private fun show(url: String, html: String) = web.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null)
}
