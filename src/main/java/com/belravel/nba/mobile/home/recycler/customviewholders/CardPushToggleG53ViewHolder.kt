/*
 * Binds a card holding one push-notification tag toggle: the tag's description is shown in bold
 * and the switch starts from the tag's enabled state. A user flip either goes through a permission
 * and registration check or updates the tag directly, depending on whether push registration
 * exists. The holder passes itself as the listener, so results come back through the callbacks at
 * the end of the class. Success sends an integration event, while failure shows a popup and flips
 * the switch back. The track colour is taken from the tint fields, which the styling overrides
 * replace.
 */
package com.belravel.nba.mobile.home.recycler.customviewholders

import android.graphics.Typeface
import android.view.View

import androidx.appcompat.widget.SwitchCompat

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.Popup
import com.belravel.common.integration.IntegrationEventManager
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.utils.PushNotificationHelper
import com.belravel.nba.mobileapp.R

class CardPushToggleG53ViewHolder(itemView: View, private val provider: MiscDataProvider?) : BaseViewHolder(itemView), BetterC2DMManager.RegistrationListener {

    private var primaryTintColor: Int = context.resources.getColor(R.color.cards_tint_primary_color)
    protected var secondaryTintColor: Int = context.resources.getColor(R.color.cards_tint_secondary_color)
    private val pushPermissionHelper = PushNotificationHelper()
    private var revertingToggle = false

    protected val pushTagTitle: FontTextView = itemView.findViewById(R.id.card_push_tag_name)
    protected val pushTagToggle: SwitchCompat = itemView.findViewById(R.id.card_push_tag_toggle)

    override fun bind(card: ShadowCard) {
        // Set content
        val pushTag = Card.getPushToggleItem(card)
        pushTag?.let { pt ->
            pushTagTitle.text = pt.description
            pushTagTitle.typeface = Typeface.DEFAULT_BOLD

            // Clearing the listener first stops the programmatic isChecked below from firing a
            // listener left over from an earlier bind and sending an unwanted tag update.
            pushTagToggle.setOnCheckedChangeListener(null)
            pushTagToggle.isChecked = pt.enabled
            pushTagToggle.setOnCheckedChangeListener { _, isChecked ->
                if (revertingToggle) return@setOnCheckedChangeListener
                // Without registration, the helper receives the context and provider as well, so
                // it can handle the permission check before the tag change.
                if (!BetterC2DMManager.isRegistered()) {
                    pushPermissionHelper.checkNotificationPermission(pt.tag_id, isChecked, context, provider, this)
                } else {
                    pushPermissionHelper.updatePushTag(pt.tag_id, isChecked, this)
                }
            }
        }

        updateStyling(card.getStyle())
        // Runs after updateStyling so that tints supplied by the style overrides are the ones
        // applied.
        updatePushToggleColorOnCheck()
    }

    /**
     * A checked switch gets the primary tint on its track and an unchecked one gets the secondary
     * tint.
     */
    private fun updatePushToggleColorOnCheck() {
        if (pushTagToggle.isChecked) {
            pushTagToggle.trackDrawable.setTint(primaryTintColor)
        } else {
            pushTagToggle.trackDrawable.setTint(secondaryTintColor)
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        pushTagTitle.setTextColor(color)
    }

    /**
     * Only stores the colour, which the track shows at the next updatePushToggleColorOnCheck call.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        primaryTintColor = color
    }

    override fun updateCardSecondaryTintColor(color: Int) {
        secondaryTintColor = color
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
        pushTagToggle.thumbDrawable.setTint(color)
    }
    /**
     * Registration results need no handling here.
     */
    override fun onRegistrationSuccess(code: BetterC2DMManager.C2DMCode?) { }

    override fun onRegistrationError(code: BetterC2DMManager.C2DMCode?) { }

    override fun onSettingsUpdateSuccess() {
        val data = BetterC2DMManager.getTagData()
        IntegrationEventManager.performActionEvent("gcm tag register action type", data)
        updatePushToggleColorOnCheck()
    }

    override fun onSettingsUpdateError() {
        provider?.getActivityRef()?.let { activity ->
            Popup.popup(activity, activity.getString(R.string.push_error_title), activity.getString(
                R.string.push_error_message
            ))
        }
        revertingToggle = true
        // Inverts the user's change, so a failed attempt to enable leaves the switch off again.
        pushTagToggle.isChecked = !pushTagToggle.isChecked
        revertingToggle = false
        updatePushToggleColorOnCheck()
    }
}
