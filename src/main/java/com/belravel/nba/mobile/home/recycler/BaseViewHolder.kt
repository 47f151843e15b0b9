/*
 * Base for card row holders: a subclass draws its card in bind, while callers supply analytics
 * names, margins, elevation, window attach and detach events and a style. updateStyling reads the
 * five card colours from the style and hands each one to an overridable hook whose default does
 * nothing, so a subclass overrides only the colours it shows.
 */
package com.belravel.nba.mobile.home.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style

/** A card row that binds itself; the adapter hands it analytics names, margins, elevation and window events. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context = itemView.context
    protected var major: String? = null
    protected var minor: String? = null
    protected var analyticsId: String? = null

    abstract fun bind(card: ShadowCard)

    fun setAnalyticsAttributes(major: String?, minor: String?, id: String?) {
        this.major = major
        this.minor = minor
        analyticsId = id
    }

    fun setLayoutParams(l: Int, t: Int, r: Int, b: Int) {
        // This assumes the item view already has margin-capable layout params, as RecyclerView's
        // params are. Reassigning them makes the view lay out again with the new margins.
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(l, t, r, b)
        itemView.layoutParams = params
    }

    /**
     * Elevation goes straight onto the item view, converted from whole pixels to a float.
     */
    open fun updateElevation(px: Int) {
        itemView.elevation = px.toFloat()
    }

    open fun onAttachedToWindow() {}

    open fun onDetachedFromWindow() {}

    fun updateStyling(style: Style) {
        updateCardPrimaryTextColor(style.getCardPrimaryTextColor(context))
        updateCardSecondaryTextColor(style.getCardSecondaryTextColor(context))
        updateCardPrimaryTintColor(style.getCardPrimaryTintColor(context))
        updateCardPrimaryTintTextColor(style.getCardPrimaryTintTextColor(context))
        updateCardSecondaryTintColor(style.getCardSecondaryTintColor(context))
    }

    // Each holder overrides the colours it shows.
    open fun updateCardPrimaryTextColor(color: Int) {}
    open fun updateCardSecondaryTextColor(color: Int) {}
    open fun updateCardPrimaryTintColor(color: Int) {}
    open fun updateCardPrimaryTintTextColor(color: Int) {}
    open fun updateCardSecondaryTintColor(color: Int) {}
}
