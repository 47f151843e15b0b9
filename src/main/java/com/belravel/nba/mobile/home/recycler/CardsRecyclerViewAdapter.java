/*
 * Binds a list of home-screen cards to RecyclerView rows. getItemViewType sorts each card into a
 * view type: codes from 2000 to 3998 go to holders built by CardsViewHolderFactory, fixed
 * constants go to the header, web, HTML, event, photo and standings holders, and all other cards
 * use their CardType ordinal with the HomeRecyclerViewHolder that onBindViewHolder fills directly.
 * Classic cards get their content in one of three ways: at bind time, from RxJava requests run on
 * the io scheduler and delivered on the main thread, or from cache listeners kept on the holder.
 * onViewRecycled removes those registrations, cancels the subscriptions and stops the shared
 * timed-pager loop. Integer-keyed maps exposed through ViewHolderCacheProvider let factory-built
 * holders keep state across rebinds, and setCards clears part of them whenever the card list
 * changes.
 */
package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.accessibility.AccessibilityTraits;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.calendar.events.EventDetailActivity;
import com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket;
import com.belravel.nba.mobile.draft.results.data.DraftDataCache;
import com.belravel.nba.mobile.draft.results.data.HomeDraftData;
import com.belravel.nba.mobile.draft.results.data.Pick;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.leaders.Leader;
import com.belravel.nba.mobile.gamestats.leaders.TeamLeadersData;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.CardCreator;
import com.belravel.nba.mobile.home.cards.NBAStandingsCardCreator;
import com.belravel.nba.mobile.home.cards.NFLStandingsCardCreator;
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader;
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.home.cards.carousel.ReactiveHorizontalScrollView;
import com.belravel.nba.mobile.home.cards.pager.CustomViewPagerAdapter;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.home.cards.pager.RatioViewPager;
import com.belravel.nba.mobile.home.cards.pager.StackedPageTransformer;
import com.belravel.nba.mobile.home.cards.pager.ViewPagerAdapter;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingSubCardView;
import com.belravel.nba.mobile.home.cards.view_extension.RenderThirdPartyCard;
import com.belravel.nba.mobile.home.data.ShopifyCarousel;
import com.belravel.nba.mobile.home.recycler.standingsviewholders.StandingsViewHolder;
import com.belravel.nba.mobile.home.view.CurrentGamesView;
import com.belravel.nba.mobile.home.view.MediaItemGridView;
import com.belravel.nba.mobile.home.view.MediaItemListView;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobile.playoffs.PlayoffsData;
import com.belravel.nba.mobile.playoffs.PlayoffsDataCache;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.statistics.player.TabletPlayerActivity;
import com.belravel.nba.mobile.statistics.team.data.TeamData;
import com.belravel.nba.mobile.statistics.team.data.TeamDataCache;
import com.belravel.nba.mobile.ui.SimpleViewPagerAdapter;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobile.widget.DateWidget;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.MediaCarouselCardBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CardsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewHolderCacheProvider {
	private static final String TAG = "CardsRecyclerViewAdapter";
	 /**
	  * View-type codes for holders this class builds itself. Every one of them lies outside 2000
	  * to 3998, so isNewCardViewType rejects them and they never reach CardsViewHolderFactory.
	  */
	 private static final int TYPE_EVENT = 4321;
     private static final int TYPE_MEMBER_INFO = 9998;
	 private static final int TYPE_INLINE_AD = 1234;
	private static final int TYPE_CUSTOM_PHOTO = 6381;
	private static final int TYPE_NFL_LIVE_STREAM = 7001;
	private static final int TYPE_SIMULATED_HEADER = 5000;
	private static final int TYPE_WEB = 5001;
	private static final int TYPE_STANDINGS_CARD = 5002;
	private static final int TYPE_HTML = 5003;

	/**
	 * Starts as the immutable empty list, so getItemCount, getItemViewType and the equals check in
	 * setCards all work before any cards arrive. Indexes into this list are the adapter positions
	 * used by every bind and view-type call.
	 */
	private List<Card> cards = Collections.emptyList();

	/**
	 * Read only for log output and to hide the page control in the carousel builders, which then
	 * reset it to false.
	 */
	private boolean isIconSizeCards = false;
	
	private Context context;

	/**
	 * Analytics identifiers handed to holders, sub-card views and click events. resourceMinor
	 * stays null when one of the two shorter constructors is used.
	 */
	private String resourceMajor;
	private String resourceMinor;

	/**
	 * When true, the last card gets an 8 dp bottom margin in applyGlobalStyling even if it has no
	 * shadow and is not web based.
	 */
	private boolean dialogContainer;

	/**
	 * Put on intents for event details, playoff games and player pages only when it is not null.
	 * setLeagueOverride ignores null or empty input, so a value given to a constructor is kept.
	 */
	private String leagueOverride;


	private Activity activity;

	/**
	 * Set by the first team-data callback registered in setUpViewsCards. While it is non-null,
	 * later callbacks are ignored, and clearCaches does not reset it.
	 */
	private TeamData teamData;

	/**
	 * Required by the full constructor and passed to factory-built and standings holders.
	 * setUpMediaCards also uses it to request data for a card that has no media items yet. The two
	 * shorter constructors leave it null.
	 */
	private RecyclerViewDataLoader loader;

	/**
	 * These three may be null and are only passed on to holders from CardsViewHolderFactory, plus
	 * editPopup to the factory alone.
	 */
	private RedesignCardsListPopup editPopup;

	/**
	 * Passed to factory, web and HTML holders; this class never calls them itself.
	 */
	private MiscDataProvider dataProvider;
	private CardsActionProvider actionProvider;

	/**
	 * Per-card state that holders read and write through the ViewHolderCacheProvider getters.
	 * Because the getters return these live maps, a value a holder stores survives after that
	 * holder is recycled and another holder binds the same card. The holders choose what each
	 * Integer key means.
	 */
	private Map<Integer, Integer> viewPagerCurrentItemMap = new HashMap<>();

	private Map<Integer, CustomViewPagerAdapter> viewPagerAdapterMap = new HashMap<>();

	private Map<Integer, Integer> teamSelectionCache = new HashMap<>();

	private Map<Integer, Integer> secondTeamSelectionCache = new HashMap<>();

	private Map<Integer, Integer> statsSelectionCache = new HashMap<>();

	/**
	 * clearCaches empties this map. The adapter does not destroy the WebView instances; it only
	 * drops its references to them.
	 */
	private Map<Integer, WebView> webViewMap = new HashMap<>();

	private Map<Integer, String> htmlDataMap = new HashMap<>();

	private Map<Integer, Bitmap> profileImageCache = new HashMap<>();

	private Map<Integer, Map<String,String>> ssoFormCache = new HashMap<>();

	private Map<Integer, Boolean> gameScoreExpandedCache = new HashMap<>();

	private Map<Integer, Boolean> playerBioExpandedCache = new HashMap<>();

	private Map<Integer, Boolean> cardCollapseStateCache = new HashMap<>();

	private Map<Integer, Boolean> selectionCache = new HashMap<>();

	private Map<Integer, Boolean> bioCardsSeeMoreVisibilityCache = new HashMap<>();

	private Map<Integer, Boolean> injuryReportCardSeeMoreVisibilityCache = new HashMap<>();

	private Map<Integer, GregorianCalendar> currentMonth = new HashMap<>();

	private Map<Integer, CommemorativeTicket> commemorativeTicketCache = new HashMap<>();

	private Map<Integer, KeyValuePair<String>> profileValueCache = new HashMap<>();

	/**
	 * A single handler, runnable and pager shared by the whole adapter. Binding a TimedPager card
	 * removes any earlier runnable before posting its own, so only the most recently bound timed
	 * pager advances on its own. timedPager records which pager the current runnable drives, so
	 * onViewRecycled can check it.
	 */
	private Handler timedPagerHandler = null;
	private Runnable timedPagerRunnable = null;
	private ViewPager timedPager = null;

	/**
	 * The getters below and at the end of the class satisfy ViewHolderCacheProvider. Each returns
	 * the field itself rather than a copy, so writes made by holders land in this adapter's state.
	 */
	@Override
	public Map<Integer, Boolean> getD9GameScoreExpandedCache() {
		return gameScoreExpandedCache;
	}

	@Override
	public Map<Integer, Boolean> getCardCollapseStateCache() {
		return cardCollapseStateCache;
	}

	@Override
	public Map<Integer, Boolean> getF33PlayerBioExpandedCache() {
		return playerBioExpandedCache;
	}

	@Override
	public Map<Integer, Boolean> getF28SelectionCache() {
		return selectionCache;
	}

	@Override
	public Map<Integer, GregorianCalendar> getD33CurrentMonth() {
		return currentMonth;
	}

	@Override
	public Map<Integer, CommemorativeTicket> getH49CommemorativeTicketCache() {
		return commemorativeTicketCache;
	}

	/**
	 * Read while cards are styled, so it affects only rows bound after the call.
	 */
	public void setDialogContainer(boolean dialogContainer) {
		this.dialogContainer = dialogContainer;
	}

	public void setLeagueOverride(String leagueOverride) {
		if(!TextUtils.isEmpty(leagueOverride)){
			this.leagueOverride = leagueOverride;
		}
	}

	/**
	 * Leaves loader, resourceMinor, editPopup and both providers null. onCreateViewHolder then
	 * passes a null loader to factory-built and standings holders.
	 */
	public CardsRecyclerViewAdapter(Context context, Activity activity, String resourceMajor) {
		this(context, activity, resourceMajor, null);
	}

	public CardsRecyclerViewAdapter(Context context, Activity activity, String resourceMajor, String leagueOverride) {
		this.context = context;
		this.activity = activity;
		this.resourceMajor = resourceMajor;
		this.leagueOverride = leagueOverride;}


	/**
	 * The loader is the only argument that is checked. A null loader throws
	 * IllegalArgumentException after context, activity, the resource names and the league override
	 * have already been assigned.
	 */
	public CardsRecyclerViewAdapter(Context context, Activity activity, String resourceMajor, String resourceMinor, @Nullable String leagueOverride,
									RecyclerViewDataLoader loader, @Nullable RedesignCardsListPopup editPopup, @Nullable MiscDataProvider dataProvider, @Nullable CardsActionProvider actionProvider) {
		this.context = context;
		this.activity = activity;
		this.resourceMajor = resourceMajor;
		this.resourceMinor = resourceMinor;
		this.leagueOverride = leagueOverride;

		if (loader == null) {
			throw new IllegalArgumentException("RecyclerViewDataLoader cannot be null");
		}
		this.loader = loader;
		this.editPopup = editPopup;

		this.dataProvider = dataProvider;
		this.actionProvider = actionProvider;
	}

	/**
	 * setCards(Card[] ...) is deprecated. Use setCards(List<Card> ...) instead.
	 * @param cards
	 *  Array of {@link Card} objects to be displayed in the RecyclerView.
	 */
	@Deprecated
	public void setCards(Card[] cards) {
		// Neither overload calls a notify method, so the caller must notify RecyclerView after
		// replacing the cards. A null array is ignored and keeps the current list.
		if (cards == null) {
			return;
		} else {
			List<Card> modifiedCards = Arrays.asList(cards);
			// List.equals compares element by element with Card.equals, so the caches are cleared
			// only when the content or the order changes. Arrays.asList wraps the caller's array
			// without copying it, so later writes to that array show up here without any notify.
			if (!this.cards.equals(modifiedCards)) {
				Log.d(TAG, "Cards changed! Clearing viewholder caches");
				this.clearCaches();
			}
			this.cards = modifiedCards;
		}
	}

	/**
	 * A null list is ignored. Otherwise the caches are cleared when the new list is not equal to
	 * the current one, and a copy is stored.
	 */
	public void setCards(List<Card> result) {
		if (result == null) {
			return;
		} else {
			if (!this.cards.equals(result)) {
				Log.d(TAG, "Cards changed! Clearing viewholder caches");
				this.clearCaches();
			}
			// The copy is shallow. Later changes to the caller's list do not shift the adapter's
			// positions, but the Card objects are still shared with the caller.
			this.cards = new ArrayList<>(result);
		}
	}


	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Preset view types from 2000 to 3998 are built by the factory, which receives this
		// adapter as the ViewHolderCacheProvider along with the loader, popup, providers and
		// league override.
		if (isNewCardViewType(viewType)) {
			return CardsViewHolderFactory.INSTANCE.getCardViewHolder(viewGroup, viewType, resourceMajor, loader, editPopup,
					this, dataProvider, actionProvider, leagueOverride);
		}

		// These four constants get their own holder classes. The web and HTML holders share one
		// layout and receive this adapter as their cache provider.
		if (viewType == TYPE_SIMULATED_HEADER) {
            return new SimulatedHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_header, viewGroup, false));
        } else if (viewType == TYPE_WEB) {
            return new WebCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_web, viewGroup, false), this, dataProvider);
        } else if (viewType == TYPE_HTML) {
            return new HtmlCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_web, viewGroup, false), this, dataProvider);
        } else if (viewType == TYPE_STANDINGS_CARD) {
			return new StandingsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_standings_redesign, viewGroup, false), loader);
		}
		// Every other type inflates a layout chosen here and is wrapped in HomeRecyclerViewHolder.
		// Carousel, event, custom photo and menu section each have their own layout, and all
		// remaining types use the pager layout.
		View view;
		if (viewType == Card.CardType.Carousel.ordinal()) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_carousel, viewGroup, false);
		} else if (viewType == TYPE_EVENT) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.event_item_view_large, viewGroup, false);
		} else if (viewType == TYPE_CUSTOM_PHOTO) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_custom_photo, viewGroup, false);
		} else if (viewType == Card.CardType.MenuSection.ordinal()) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_section_card, viewGroup, false);
		} else {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_pager, viewGroup, false);
		}

		return new HomeRecyclerViewHolder(view, viewType, resourceMajor);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// Guards against a position past the end of the list, which happens when cards was
		// replaced without a matching notify. The holder is then left showing whatever it had
		// before.
		if (i >= cards.size()) {
			Log.e(TAG, "Recyclerview Data structures out of sync!");
			return;
		}

		Card card = cards.get(i);

		// This runs for every kind of holder, before its own binding and before styling.
		setAccessibilityInfoForCard(card, viewHolder.itemView);

		// Only a staggered grid lets a row span all columns. isFullWidth chooses between a
		// full-width card and a single column.
		if(viewHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
			((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).setFullSpan(cards.get(i).isFullWidth);}

		// Cards without a style skip margins, corner radius, elevation and background image, and
		// keep the values from the holder's previous bind.
		if (card.getStyle() != null) {
			applyGlobalStyling(viewHolder, card, i == cards.size() - 1);
		}

		// Factory-built holders get the analytics identifiers first and then bind the card
		// themselves. Header and standings holders follow the same pattern with fewer inputs.
		if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder vh = (BaseViewHolder) viewHolder;
            vh.setAnalyticsAttributes(resourceMajor, resourceMinor, card.analyticsId);
            vh.bind(card);
        }  else if (viewHolder instanceof SimulatedHeaderViewHolder) {
        	((SimulatedHeaderViewHolder) viewHolder).bind(card.header, card.getStyle());
		} else if (viewHolder instanceof StandingsViewHolder) {
			StandingsViewHolder ssVH = (StandingsViewHolder) viewHolder;
			ssVH.setAnalyticsMajor(resourceMajor);
			ssVH.bind(card);
		}else {
			// Any holder that reaches this branch must be a HomeRecyclerViewHolder; a different
			// class throws ClassCastException here.
			final HomeRecyclerViewHolder holder = (HomeRecyclerViewHolder) viewHolder;

			if (Config.isAllBlacksApp()) {
				holder.cardView.setAlpha(0.88f);
			}
			if(card.isIgnoreForAccessibility()){
					holder.viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
			}

			// Cleared so a recycled holder does not accept team-leader data meant for its previous
			// card. Only the Players and GameStats branches below set a new key.
			holder.statsRefreshKey = "";

			if(Config.isAllBlacksApp() && card.cardType == Card.CardType.CustomPhoto) {
				holder.adImage.setImageResource(R.drawable.home_logo);
			} else if (card.isEvent) {
				// Event fields are filled only when the inflated layout has a DateWidget under
				// date_widget. Otherwise the holder keeps its earlier text, images and listeners.
				if (holder.eventView != null && holder.eventView.findViewById(R.id.date_widget) instanceof DateWidget) {
					((DateWidget) holder.eventView.findViewById(R.id.date_widget)).setDate(card.event.date);

					FrameLayout flImage = holder.eventView.findViewById(R.id.fl_event_container);

					((TextView) holder.eventView.findViewById(R.id.event_item_title)).setText(card.event.title);
					((TextView) holder.eventView.findViewById(R.id.event_item_date)).setText(card.event.dow_time);
					// Only an exact empty string hides the venue row. Any other value, including
					// null, is passed to setText and shows the row again (a reused holder may have
					// hidden it).
					if (!"".equals(card.event.subVenue)) {
						((TextView) holder.eventView.findViewById(R.id.event_item_venue)).setText(card.event.subVenue);
						holder.eventView.findViewById(R.id.event_item_venue).setVisibility(View.VISIBLE);
					} else {
						holder.eventView.findViewById(R.id.event_item_venue).setVisibility(View.GONE);
					}

					// The listener is replaced on every bind, so a click always opens the detail
					// screen for the event currently bound.
					holder.cardView.setOnClickListener(view -> {
						Intent intent = EventDetailActivity.createIntent(context);
						intent.putExtra("YinzMenuActivity id param", card.event.id);
						if (leagueOverride != null) {
							intent.putExtra("yinz actvity extra league param", leagueOverride);
						}
						context.startActivity(intent);
					});

					Glide.with(context).load(card.event.image_url).into((ImageView) holder.eventView.findViewById(R.id.event_item_image));


					View vBuy = holder.eventView.findViewById(R.id.event_item_ticket_button);

					// tickets_url is preferred, and the event's general URL is the fallback. If
					// both are empty, no click listener or content description is set on the
					// button here.
					if (null != vBuy) {
						String url = null;
						if (TextUtils.isEmpty(card.event.tickets_url)) {
							if (!TextUtils.isEmpty(card.event.url)) {
								url = card.event.url;
							}
						} else {
							url = card.event.tickets_url;
						}

						if (null != url) {
							final String fu = url;
							// URLs for which isYCLink is true go through the URL resolver. Any
							// other URL opens in WebActivity with the fixed title Buy Tickets.
							vBuy.setOnClickListener(v -> {
								YCUrl ycUrl = new YCUrl(fu);
								if (ycUrl.isYCLink()) {
									YCUrlResolver.get().resolveUrl(ycUrl, vBuy.getContext());
								} else {
									Intent intentBuy = new Intent(context, WebActivity.class);
									intentBuy.putExtra("YinzMenuActivity url param", fu);
									intentBuy.putExtra("YinzMenuActivity title param", "Buy Tickets");
									context.startActivity(intentBuy);
								}
							});
							vBuy.setContentDescription(context.getString(R.string.acc_buy_tickets));
						}
					}
				}
			} else if (card.cardType == Card.CardType.MenuSection) {
				setUpMenuCards(holder, card);
			} else {

				// Both branches make a CardView's background transparent. Only the second branch
				// also removes elevation, so a card with a background type and a visible shadow
				// keeps its elevation.
				if (card.backgroundType != Card.BackgroundType.None && card.getStyle().getShadowVisible()) {
					if (holder.cardView instanceof CardView) {
						((CardView) holder.cardView).setCardBackgroundColor(Color.TRANSPARENT);
					}
				} else if (holder.cardView instanceof CardView) {
					((CardView) holder.cardView).setCardBackgroundColor(Color.TRANSPARENT);
					holder.cardView.setElevation(0f);
				}

				if (holder.cardView instanceof AnalyticsReportingCardView) {
					((AnalyticsReportingCardView) holder.cardView).typeMinor = card.analyticsId;
				}

				//Add buttons
				if (holder.buttonFrame != null) holder.buttonFrame.removeAllViews();
				// The frame is emptied just above on every bind and buttons are rebuilt from the
				// card. Table and Grid cards end up with an empty frame.
				if(card.cardType != Card.CardType.Table && card.cardType != Card.CardType.Grid) {
					if (card.buttons != null && holder.buttonFrame != null) {
						View divider = null;
						for (final Card.Button button : card.buttons) {
							// Inflated with no parent, so the root's layout params from the XML
							// are dropped and addView applies the frame's defaults.
							View cardButton = LayoutInflater.from(context).inflate(R.layout.card_button, null);
							((TextView) cardButton.findViewById(R.id.card_button_text)).setText(button.title);
							((TextView) cardButton.findViewById(R.id.card_button_text)).setOnClickListener(view -> {
								AnalyticsManager.registerCardButtonClickEvent(resourceMajor, null, button.analyticsId, Config.APP_ID);
								YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(resourceMajor, null, resourceMajor);
								YCUrlResolver.get().resolveUrl(new YCUrl(button.URL), context);
							});
							holder.buttonFrame.addView(cardButton);
							// Overwritten on each pass, so after the loop it points only at the
							// last button's divider, which is the one hidden below.
							divider = cardButton.findViewById(R.id.card_button_divider);
						}
						// the last button shows no divider
						if(divider != null)
							divider.setVisibility(View.GONE);

					}
				}

				// Pager types and Single go to the else branch further down. Carousel, Table and
				// Grid each have a branch here, and any other type gets only the buttons and
				// styling above.
				if (!Card.isCardPagerType(card.cardType) && card.cardType != Card.CardType.Single) {
					if (card.cardType == Card.CardType.Carousel) {
						// The rebind is posted to the main looper rather than run now, because
						// RecyclerView rejects notify calls while it is computing a layout.
						if(holder.carouselFrame==null) {
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									notifyDataSetChanged();
								}
							});
						}
						// Emptied first because a recycled holder still carries the previous
						// carousel's children. The page control stays hidden until a content type
						// shows it.
						holder.carouselFrame.removeAllViews();
						holder.page_control.setVisibility(View.GONE);
						switch (card.contentType) {
							case Media:
								setUpMediaCards(holder, card);
								holder.viewPager.setVisibility(View.VISIBLE);
								holder.page_control.setVisibility(View.VISIBLE);
								if (holder.viewPager.getAdapter() != null) {
									holder.page_control.setNumberOfDots(holder.viewPager.getAdapter().getCount());
								}
								break;
							case Games:
								setUpGamesCards(holder, card);
								break;
							// Registers the holder's own mGameFlowListener, which appends a
							// game-flow card to the frame once stats for card.id arrive.
							// onViewRecycled unregisters that same object.
							case GameStats:
								Config.gameStatsCache.registerForGameStatsCallback(card.id, holder.mGameFlowListener);
								break;
							case Views:
								setUpViewsCards(holder, card);
								holder.viewPager.setVisibility(View.GONE);
								break;
							case Players:
								// Path plus card id forms the key that mTeamLeadersListener
								// compares with the key it receives. Only a matching callback
								// fills this holder.
								holder.statsRefreshKey = card.getParameters().getPath()+card.id;
								setUpPlayerCards(holder, card);
								holder.viewPager.setVisibility(View.GONE);
								break;
							case Playoffs:
								setUpPlayoffsCards(holder, card);
								holder.viewPager.setVisibility(View.GONE);
								break;
							case Draft:
								setUpDraftCards(holder, card);
								holder.viewPager.setVisibility(View.GONE);
								break;
							case Shopify:
								setUpShopifyCards(holder, card);
								holder.viewPager.setVisibility(View.VISIBLE);
								break;
						}
						holder.page_control.updateStyling(card.getStyle().getCardPrimaryTintColor(context),
								card.getStyle().getCardSecondaryTextColor(context),
								card.getStyle().getCardCarousalPaginationStyles());

						((ReactiveHorizontalScrollView) holder.carouselFrame.getParent())
								.setOnScrollListener(new ReactiveHorizontalScrollView.OnScrollListener() {
									@Override
									public void onScrollChanged(int l, int t, int oldl, int oldt) {
										// Picks the index of the first child that counts as
										// visible under the rule in getVisibleView. A result of -1
										// means no child qualified, and the selected dot stays as
										// it was.
										int position = getVisibleView(holder.carouselFrame);
										if (position >= 0)
											holder.page_control.setSelected(position);
									}
								});
						// Applied last, so a style without a page control hides the dots even when
						// the Media branch made them visible.
						if (card.getStyle().getShowPageControl()) {
							holder.page_control.setVisibility(View.VISIBLE);
						} else {
							holder.page_control.setVisibility(View.GONE);
						}
					} else if (card.cardType == Card.CardType.Table) {
						switch (card.contentType) {
							case Media:
								holder.mMediaItemListView.setVisibility(View.VISIBLE);
								holder.mMediaItemListView.loadMediaItems(card.getParameters().getPath());
								// The first button's URL becomes the list's link, but a non-empty
								// mediaListMoreLink replaces it because it is applied second.
								if (card.buttons != null && card.buttons.length > 0) {
									holder.mMediaItemListView.setYCURL(card.buttons[0].URL);
								}

								if(!TextUtils.isEmpty(card.mediaListMoreLink)) {
									holder.mMediaItemListView.setYCURL(card.mediaListMoreLink);
								}

								holder.viewPager.setVisibility(View.GONE);
								// Looked up by id because only pager and Single holders store
								// statsViewPager in a field, while Table rows use a different
								// holder setup from the same layout.
								holder.cardView.findViewById(R.id.card_view_stats_pager_holder).setVisibility(View.GONE);

								break;
							case Schedule:
								holder.currentGamesView.setVisibility(View.VISIBLE);
								holder.currentGamesView.loadGames(card.getParameters().getPath());
								holder.viewPager.setVisibility(View.GONE);
								holder.cardView.findViewById(R.id.card_view_stats_pager_holder).setVisibility(View.GONE);
								// While the games list is empty, the card collapses to zero
								// height. When games appear it returns to wrap_content, so an
								// empty schedule takes no vertical space.
								holder.currentGamesView.setOnGamesListEmptyListener(new CurrentGamesView.OnGamesListEmptyListener(){

									@Override
									public void onGamesListIsEmpty(CurrentGamesView view) {
										ViewGroup.LayoutParams params = holder.cardView.getLayoutParams();
										params.height = 0;
										holder.cardView.setLayoutParams(params);
									}

									@Override
									public void onGamesListBecameNonEmpty(CurrentGamesView view) {
										ViewGroup.LayoutParams params = holder.cardView.getLayoutParams();
										params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
										holder.cardView.setLayoutParams(params);
									}
								});
								break;
							case Views:
								// Adds a new vertical button list directly to the card view rather
								// than to the button frame.
								setupStyledButtons(holder, card);
								holder.viewPager.setVisibility(View.GONE);
								break;

						}
				}else if (card.cardType == Card.CardType.Grid) {
						switch (card.contentType) {
							case Media:
								holder.mMediaItemGridView.setVisibility(View.VISIBLE);
								holder.mMediaItemGridView.loadMediaItems(card.getParameters().getPath());
								if (card.buttons != null && card.buttons.length > 0) {
									holder.mMediaItemGridView.setYCURL(card.buttons[0].URL);
								}

								if(!TextUtils.isEmpty(card.mediaListMoreLink)) {
									holder.mMediaItemGridView.setYCURL(card.mediaListMoreLink);
								}

								holder.viewPager.setVisibility(View.GONE);
								holder.cardView.findViewById(R.id.card_view_stats_pager_holder).setVisibility(View.GONE);

								break;
						}
					}
				} else {
					holder.viewPager.setVisibility(View.GONE);
					// statsViewPager exists only for pager card types and Single (see the holder's
					// constructor). Both pagers are emptied because a recycled holder may still
					// hold the previous card's pages.
					if (holder.statsViewPager != null) {
						holder.statsViewPager.setVisibility(View.GONE);

						holder.viewPager.setAdapter(null);
						holder.statsViewPager.setAdapter(null);

						holder.viewPager.removeAllViews();
						holder.statsViewPager.removeAllViews();
						holder.viewPager.clearOnPageChangeListeners();
						holder.statsViewPager.clearOnPageChangeListeners();
					}


					if (card.contentType == Card.ContentType.Views) {
						// The horizontal margin in pixels is reused below as the page gap and the
						// side padding.
						int pageMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());

						// A background type of None, or a hidden shadow, makes the card flat and
						// transparent.
						if(("None".equals(card.getStyle().getBackgroundType()) || !card.getStyle().getShadowVisible()) && holder.cardView instanceof CardView ) {
							((CardView) holder.cardView).setCardBackgroundColor(Color.TRANSPARENT);
							holder.cardView.setElevation(0f);
						}
						// A card with no views hides the page control, and both pagers stay hidden
						// from the reset above.
						if (card.views != null && card.views.length > 0) {
							ViewPager pager;
							// Cards that contain stats page through statsViewPager. All others use
							// viewPager, whose aspect ratio is fixed from the first view's size.
							if (card.containsStats) {
								pager = holder.statsViewPager;
							} else {
								pager = holder.viewPager;
								// Sizing is skipped unless the first view declares a layout size
								// with a positive width, so a zero width never reaches
								// setWidthHeight.
								if(card.views[0] != null && card.views[0].getLayout() != null && card.views[0].getLayout().getSize() != null && card.views[0].getLayout().getSize().getWidth() > 0) {
									Log.d(TAG, "onBindViewHolder() called with content Type [ " + card.contentType.name() + " w = [" + card.views[0].getLayout().getSize().getWidth() + "], h =[" + card.views[0].getLayout().getSize().getHeight() + "], position = [" + i + "]");
									((RatioViewPager)pager).setWidthHeight( card.views[0].getLayout().getSize().getWidth(),  card.views[0].getLayout().getSize().getHeight(), pageMargin);
								}
							}
							// A fresh adapter is built on every bind. Its selection callback moves
							// the page-control dot to the selected position.
							ViewPagerAdapter adapter = new ViewPagerAdapter(card.views, activity, position -> holder.page_control.setSelected(position), resourceMajor, resourceMinor, card);
							adapter.setChildHeightListener(new ResizeToChildHeightListener(pager));
							pager.setAdapter(adapter);

							pager.setVisibility(View.VISIBLE);

							if (card.views.length > 1) {
								// A stacked card keeps two pages on each side of the current one
								// alive, and uses the stacked page transformer and margins from
								// RatioViewPager.
								if(card.cardType == Card.CardType.Stack) {
									pager.setPageTransformer(false, new StackedPageTransformer());
									pager.setOffscreenPageLimit(2);
									((RatioViewPager)pager).setStackedPagerMargin();
								} else if(card.cardType == Card.CardType.TimedPager){
									// The handler is created once and reused. Any runnable left
									// from an earlier timed card is removed before this card's
									// runnable is posted, so at most one auto-advance loop runs in
									// the adapter.
									if(timedPagerHandler == null){
										timedPagerHandler = new Handler(Looper.getMainLooper());
									}
									if(timedPagerRunnable != null){
										timedPagerHandler.removeCallbacks(timedPagerRunnable);
										timedPagerRunnable = null;
									}
									timedPagerRunnable = getTimedPagerRunnable(pager, card.getStyle().getTimedPagerDuration());
									// The first advance happens after one full duration.
									// postDelayed reads the duration as milliseconds.
									timedPagerHandler.postDelayed(timedPagerRunnable, card.getStyle().getTimedPagerDuration());
								} else {
									pager.setPageTransformer(false, null);
								}
								// The same value is used for the gap between pages and the side
								// padding, and clipToPadding is off. Example: with a 16 px margin,
								// the current page is inset 16 px on each side, and the next page
								// starts 16 px after it, at the pager's edge.
								pager.setPageMargin(pageMargin);
								pager.setClipToPadding(false);
								pager.setPadding(pageMargin, 0, pageMargin, 0);
								pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
									@Override
									public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
										//no-op
									}

									@Override
									public void onPageSelected(int position) {
										// The dot is chosen through the adapter's
										// getCurrentPosition instead of the raw pager position.
										holder.page_control.setSelected(adapter.getCurrentPosition(position));
									}

									@Override
									public void onPageScrollStateChanged(int state) {
										// Starting a drag on any multi-page pager removes the
										// shared runnable, whichever pager it drives. Returning to
										// idle restarts it only for a TimedPager card. The restart
										// builds a new runnable for this pager, which also makes
										// it the pager onViewRecycled checks.
										if(state == ViewPager.SCROLL_STATE_DRAGGING && timedPagerRunnable!=null) {
											timedPagerHandler.removeCallbacks(timedPagerRunnable);
											timedPagerRunnable = null;
										} else if(card.cardType == Card.CardType.TimedPager && state == ViewPager.SCROLL_STATE_IDLE && timedPagerRunnable==null){
											timedPagerRunnable = getTimedPagerRunnable(pager, card.getStyle().getTimedPagerDuration());
											timedPagerHandler.postDelayed(timedPagerRunnable, card.getStyle().getTimedPagerDuration());
										}
									}
								});
							} else {
								// A single page gets zero margin and padding, undoing values a
								// recycled holder may still have from a multi-page card.
								pager.setPageMargin(0);
								pager.setClipToPadding(true);
								pager.setPadding(0,0,0,0);
							}
							// The dots show only when there are at least two pages and the style
							// enables them. The count and the first selection are always set.
							if (card.views.length > 1 && card.getStyle().getShowPageControl()) {
								holder.page_control.setVisibility(View.VISIBLE);
							} else {
								holder.page_control.setVisibility(View.GONE);
							}
							holder.page_control.setNumberOfDots(card.views.length);
							holder.page_control.setSelected(0);
						} else {
							holder.page_control.setVisibility(View.GONE);
						}

					} else if (card.contentType == Card.ContentType.GameStats) {
						// An exactly empty id skips registration and leaves the page control as it
						// was. A null id is not empty here and is registered.
						if (!"".equals(card.id)) {
							holder.statsRefreshKey = card.getParameters().getPath()+card.id;
							Config.gameStatsCache.registerForGameStatsCallback(card.id, new GameStatsCache.GameStatsListener() {
								@Override
								public void onGameStatsLoaded(String gameId, final GameStatsCardData data) {
									// runOnUiThread runs the block at once when the callback is
									// already on the UI thread, and posts it otherwise. The
									// adapter and dot count are set when the stats load, not at
									// bind time.
									activity.runOnUiThread(new Thread() {
										public void run() {
											ViewPagerAdapter adapter = new ViewPagerAdapter(data, activity, new ViewPagerAdapter.SelectedItemListener() {
												@Override
												public void onItemSelected(int position) {
													YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(resourceMajor, null, card.analyticsId);
													holder.page_control.setSelected(position);

												}
											}, resourceMajor, resourceMinor);

											adapter.setChildHeightListener(new ResizeToChildHeightListener(holder.statsViewPager));

											holder.statsViewPager.setAdapter(adapter);
											holder.statsViewPager.setVisibility(View.VISIBLE);
											holder.page_control.setNumberOfDots(adapter.getCount());
										}
									});
								}
							});
							if (card.getStyle().getShowPageControl()) {
								holder.page_control.setVisibility(View.VISIBLE);
								holder.page_control.setSelected(0);
							} else {
								holder.page_control.setVisibility(View.GONE);
							}
						}
					}
				}
				// A card whose layout allocation is below 1.0 gets a fixed width equal to that
				// share of the display width, with 5 dp margins on every side. Example: an
				// allocation of 0.5 on a 1080 px display gives a width of 540 px.
				if (cards.get(i).getLayout() != null && cards.get(i).getLayout().getAllocation() < 1.0f) {
					int margin = UiUtils.dpToPixels(5);
					FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams((int) (UiUtils.getDisplaySize(context).x * cards.get(i).getLayout().getAllocation()), FrameLayout.LayoutParams.WRAP_CONTENT);
					containerParams.setMargins(margin, margin, margin, margin);

					holder.cardView.setLayoutParams(containerParams);
				}
			}
		}
	}

	/**
	 * The runnable advances one page and wraps to 0 after the last. With 3 pages it goes 0→1→2→0.
	 * It re-posts itself, so it runs until removeCallbacks is called with this exact instance, as
	 * onViewRecycled does when the holder of its pager is recycled.
	 */
	private Runnable getTimedPagerRunnable(@NonNull ViewPager viewPager, long delayMilliseconds){
		// Recording the pager here lets onViewRecycled stop the loop only for the holder that owns
		// this pager.
		timedPager = viewPager;
		return new Runnable() {
			@Override
			public void run() {
				// The adapter is read at each tick, so its current count decides the wrap.
				// Example: on the last of 3 pages, index 2, the next item is 0.
				int nextItem = viewPager.getCurrentItem()+1 >= viewPager.getAdapter().getCount() ? 0 : viewPager.getCurrentItem()+1;
				viewPager.setCurrentItem(nextItem, true);
				timedPagerHandler.postDelayed(this, delayMilliseconds);
			}
		};
	}

	/**
	 * Called only from setCards when the list content changes. It empties the adapter, page, team,
	 * web view, profile, form and HTML maps. The stats-selection, expansion, collapse, selection,
	 * see-more, month and ticket maps are kept, so those entries outlive a change of card list.
	 */
	private void clearCaches() {
		viewPagerAdapterMap.clear();
		viewPagerCurrentItemMap.clear();
		teamSelectionCache.clear();
		secondTeamSelectionCache.clear();
		webViewMap.clear();
		profileImageCache.clear();
		ssoFormCache.clear();
		profileValueCache.clear();
		htmlDataMap.clear();
	}


	/**
	 * An ignored card hides its whole row from accessibility. Views cards skip style-level
	 * accessibility, and all other cards take their text and traits from the style.
	 */
	private void setAccessibilityInfoForCard(Card card, View holderView) {
		if(card.isIgnoreForAccessibility()){
			holderView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		} else if (card.contentType != Card.ContentType.Views) {
			setAccessibilityInfoFromStyle(card.getStyle(), holderView);
		}
	}

	/**
	 * An index past the end is ignored. The Card object is changed in place, and the caller's own
	 * list still references that object, before only that row is rebound.
	 */
	public void updateDataForCardAtIndex(Object data, int i){
		if(i < cards.size()){
			cards.get(i).setData(data);
			this.notifyItemChanged(i);
		}
	}

	/**
	 * Web and HTML cards qualify for the 8 dp bottom margin that applyGlobalStyling gives the last
	 * card.
	 */
	public boolean isWebBasedCard(Card card) {
        return card.contentType == Card.ContentType.HTML || card.contentType == Card.ContentType.Web;
    }

	/**
	 * Provides the base style to any type of view provided by this Adapter.
	 *
	 * <p>
	 *  This method sets the margins, elevation, corner radius, and shadow
	 *  based on the {@link Style} object from {@link Card#getStyle()}.
	 * </p>
	 *
	 * @param holder
	 * 			{@link RecyclerView.ViewHolder} object holding the view that will
	 * 			be styled according to the {@link Card} data.
	 * @param card
	 * 			Object containing data needed for styling pulled from the XML feeds.
	 * @param isLastCard
	 * 			Whether the card is the last one in the list.
	 */
	private void applyGlobalStyling(RecyclerView.ViewHolder holder, Card card, boolean isLastCard) {
		if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams &&
				!(holder instanceof SimulatedHeaderViewHolder)) {

			int sideMargin, bottomMargin;

			// Every styled card gets the style's vertical margin on top only.
			int topMargin = UiUtils.dpToPixels(card.getStyle().getCardVerticalMargin().getMarginInDp());

			// The bottom margin is 0 unless this is the last card and it has a shadow, sits in a
			// dialog container, or is web based.
			if (isLastCard && (card.getStyle().getShadowVisible() || dialogContainer || isWebBasedCard(card))) {
				bottomMargin = UiUtils.dpToPixels(8);
			} else  {
				bottomMargin = 0;
			}


			// Card types that use a page control run edge to edge unless the style asks the outer
			// background to respect margins. Example: a 16 dp horizontal margin becomes 0 for such
			// a card and 16 dp in pixels for any other card.
			if(Card.isCardTypeUsePageControl(card.cardType)
								&& !card.getStyle().getOuterBackgroundImageRespectMargin()) {
				sideMargin = 0;
			} else {
				sideMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
			}

			holder.itemView.layout(0, 0, 0, 0);
			// Factory-built holders apply the margins through their own setLayoutParams. When the
			// outer background respects margins, the same margins are also set on the item view.
			if (holder instanceof BaseViewHolder) {
				((BaseViewHolder)holder).setLayoutParams(sideMargin, topMargin, sideMargin, bottomMargin);
				if(card.getStyle().getOuterBackgroundImageRespectMargin()) {
					ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
					marginParams.setMargins(sideMargin, topMargin, sideMargin, bottomMargin);
					holder.itemView.setLayoutParams(marginParams);
				}
			}else {
				Log.d("BASE_CARD", "applyGlobalStyling() called with: holder = [" + holder.getClass().getSimpleName() + "], isLastCard = [" + isLastCard + "]");
				if (holder instanceof HomeRecyclerViewHolder) {
					HomeRecyclerViewHolder cardHolder = (HomeRecyclerViewHolder) holder;

					if (cardHolder.cardBGImage != null) {
						cardHolder.cardBGImage.layout(0, 0, 0, 0);
					}

					// If the holder has an inner container, the margins go on that container and
					// the outer item view keeps its own params. Otherwise they go on the item
					// view.
					if (cardHolder.container != null) {
						ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cardHolder.container.getLayoutParams();
						marginParams.setMargins(sideMargin, topMargin, sideMargin, bottomMargin);
						cardHolder.container.setLayoutParams(marginParams);
					} else {
						ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
						marginParams.setMargins(sideMargin, topMargin, sideMargin, bottomMargin);
						holder.itemView.setLayoutParams(marginParams);
					}

				} else {
					ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
					marginParams.setMargins(sideMargin, topMargin, sideMargin, bottomMargin);
					holder.itemView.setLayoutParams(marginParams);
				}
			}
		}


		if (holder.itemView instanceof CardView) {
			// With an inner container, only the container is rounded and the outer CardView gets
			// radius 0.
			if(holder instanceof HomeRecyclerViewHolder && ((HomeRecyclerViewHolder) holder).container!=null) {
				HomeRecyclerViewHolder innerVH=(HomeRecyclerViewHolder)holder;
				innerVH.container.setRadius(UiUtils.dpToPixels(card.getStyle().getCardCornerRadius().getRadiusInDp()));
				((CardView) holder.itemView).setRadius(0f);
			} else {
				((CardView) holder.itemView).setRadius(UiUtils.dpToPixels(card.getStyle().getCardCornerRadius().getRadiusInDp()));
			}

			// Carousel, Grid and pager cards always end up with zero elevation and the NONE radius
			// at the outer level, overriding the radius set just above.
			if(card.cardType == Card.CardType.Carousel || card.cardType == Card.CardType.Grid || Card.isCardPagerType(card.cardType)) {
				((CardView) holder.itemView).setElevation(UiUtils.dpToPixels(0));
				((CardView) holder.itemView).setRadius(UiUtils.dpToPixels(Style.CardCornerRadius.NONE.getRadiusInDp()));
			} else if (card.getStyle().getShadowVisible()) {
				if (holder instanceof BaseViewHolder) {
                    ((BaseViewHolder) holder).updateElevation(UiUtils.dpToPixels(3));
                }else if(holder instanceof HomeRecyclerViewHolder){
					HomeRecyclerViewHolder innerVH = (HomeRecyclerViewHolder) holder;
					if(innerVH.container!=null) {
						innerVH.container.setCardElevation(UiUtils.dpToPixels(3));
					}else {
						((CardView) holder.itemView).setElevation(UiUtils.dpToPixels(3));
					}
				} else {
					((CardView) holder.itemView).setElevation(UiUtils.dpToPixels(3));
				}
			} else {
				if (holder instanceof BaseViewHolder) {
                    ((BaseViewHolder) holder).updateElevation(UiUtils.dpToPixels(0));
                } else if(holder instanceof HomeRecyclerViewHolder){
					HomeRecyclerViewHolder innerVH = (HomeRecyclerViewHolder) holder;
					if(innerVH.container!=null) {
						innerVH.container.setCardElevation(UiUtils.dpToPixels(0));
					}else {
						((CardView) holder.itemView).setElevation(UiUtils.dpToPixels(0));
					}
				} else {
					((CardView) holder.itemView).setElevation(UiUtils.dpToPixels(0));
				}
			}
		}

		// When the style has no background image, the view is set to GONE so a recycled holder
		// does not keep showing the previous card's image.
		if (holder instanceof HomeRecyclerViewHolder) {
			HomeRecyclerViewHolder homeRecyclerViewHolder = (HomeRecyclerViewHolder) holder;
			if(homeRecyclerViewHolder.cardBGImage != null){
				if(!TextUtils.isEmpty(card.getStyle().getCardBackgroundImageUrl())){
					Glide.with(context).load(card.getStyle().getCardBackgroundImageUrl()).into(
							homeRecyclerViewHolder.cardBGImage);
					homeRecyclerViewHolder.cardBGImage.setVisibility(View.VISIBLE);
				} else {
					homeRecyclerViewHolder.cardBGImage.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Maps a resolved preset to a view-type code inside the factory range. A Carousel card with
	 * A14 gets 2002, the code for A4, instead of the 2005 that A14 gets otherwise. Any preset not
	 * listed gets 2006.
	 */
	public static int getMediaItemViewType(ShadowCard card) {
        if (card.getCardType() == Card.CardType.Carousel &&
                card.getResolvedPreset().equals("A14")) {
            return 2002;
        }

        switch (card.getResolvedPreset()) {
            case "A1":
				return 2000;
            case "A4":
                return 2002;
            case "A13":
                return 2004;
            case "A14":
                return 2005;
            case "A16":
                return 2007;
            case "B1":
                return 2009;
			case "B6":
				return 2012;
			case "B7":
				return 2013;
			case "B8":
				return 2014;
			case "B9":
				return 2015;
			case "B10":
				return 2022;
			case "B12":
				return 2023;
			case "C4":
				return 2019;
			case "C5":
				return 2020;
			case "D12":
				return 2060;

            default:
                return 2006;
        }
    }

	/**
	 * D2 and D7 have codes of their own, and every other preset gets 2034. All three codes fall in
	 * the range that isNewCardViewType accepts.
	 */
	public static int getScheduleItemViewType(ShadowCard card) {
		switch (card.getResolvedPreset()) {
			case "D2":
				return 2035;
			case "D7":
				return 3075;
			default:
				return 2034;
		}
	}

	/**
	 * Four presets have codes of their own, and every other preset gets 2043.
	 */
	public static int getGameBoxItemViewType(ShadowCard card) {
		switch (card.getResolvedPreset()) {
			case "E2":
				return 2046;
			case "E1":
				return 2047;
			case "F25":
				return 2053;
			case "G32":
				return 2044;
			default:
				return 2043;
		}
	}

	/**
	 * Returns 2048 for every card, whatever its preset.
	 */
	public static int getGameStatsItemViewType(ShadowCard card) {
		switch (card.getResolvedPreset()) {
			default:
				return 2048;
		}
	}

	/**
	 * fromCallable makes the request lazy: nothing is fetched until something subscribes, and the
	 * blocking GET runs on the subscriber's scheduler. When the activity supplies a league
	 * override string, that string picks the base URL.
	 */
	private synchronized Observable<ArrayList<MediaItem>> getMediaItemObservable(final String url) {
		return rx.Observable.fromCallable(new Callable<ArrayList<MediaItem>>() {
			@Override
			public ArrayList<MediaItem> call() throws Exception {

				final String fullUrl = ((activity instanceof YinzActivity)? Config.getBaseUrl(((YinzActivity) activity).getOverrideLeagueString()) : Config.getBaseUrl()) + url;
				Connection c = ConnectionFactory.getConnection(fullUrl, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true);
				ArrayList<MediaItem> resultList= new ArrayList<>();
				// A failed response or an empty body gives an empty list rather than an error.
				// Items from all media groups are collected into one list, keeping group order.
				if ((c.data != null) && (c.successfulResponse())) {
					Node node = NodeFactory.nodeFromBytes(c.data);
					MediaData mediaData=new MediaData(node);
					Iterator<MediaGroup> groups = mediaData.iterator();
					while (groups.hasNext()) {
						for (MediaItem mediaItem : groups.next()) {
							resultList.add(mediaItem);
						}
					}
				}
				return resultList;
			}
		});
	}

	/**
	 * Uses the base_url string resource, not Config's league-aware base URL. It emits null when
	 * the request fails or has no body.
	 */
	private synchronized Observable<Node> getShopifyCarouselObservable(final String url) {
		return rx.Observable.fromCallable(new Callable<Node>() {
			@Override
			public Node call() throws Exception {

				final String fullUrl = context.getString(R.string.base_url) + url;
				Connection c = ConnectionFactory.getConnection(fullUrl, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true);
				Node node = null;
				if ((c.data != null) && (c.successfulResponse())) {
					node = NodeFactory.nodeFromBytes(c.data);
				}
				return node;
			}
		});
	}
	/**
	 * Each Boxscore child of the response's root node becomes one BoxScoreData, in document order.
	 * A failed request gives an empty list.
	 */
	private synchronized Observable<ArrayList<BoxScoreData>> getGameItemObservable(final String url) {
		return rx.Observable.fromCallable(new Callable<ArrayList<BoxScoreData>>() {
			@Override
			public ArrayList<BoxScoreData> call() throws Exception {

				final String fullUrl = ((activity instanceof YinzActivity)? Config.getBaseUrl(((YinzActivity) activity).getOverrideLeagueString()) : Config.getBaseUrl()) + url;
				Connection c = ConnectionFactory.getConnection(fullUrl, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true);
				ArrayList<BoxScoreData> resultList= new ArrayList<>();
				if ((c.data != null) && (c.successfulResponse())) {
					Node node = NodeFactory.nodeFromBytes(c.data);
					for (Node child : node.getChildrenWithName("Boxscore")) {
						resultList.add(new BoxScoreData(child));
					}
				}
				return resultList;
			}
		});
	}

	/**
	 * Adds a new vertical container to the card on every call. The container gets a top padding of
	 * 45 dp only when the header has a title, then a rule, then one inflated row per view whose
	 * click resolves that view's URL.
	 */
	private void setupStyledButtons(HomeRecyclerViewHolder holder, Card card){
		LayoutInflater inflater = LayoutInflater.from(context);

		LinearLayout buttonContainer = new LinearLayout(context);
		buttonContainer.setOrientation(LinearLayout.VERTICAL);
		buttonContainer.setGravity(Gravity.CENTER_VERTICAL);
		if (!TextUtils.isEmpty(card.header.getTitle())) {
			buttonContainer.setPadding(0, UiUtils.dpToPixels(45),0,0);
		}

		View v = new View(context);
		v.setBackgroundColor(Color.BLACK);
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
		buttonContainer.addView(v);

		holder.cardView.addView(buttonContainer);

		for(final com.belravel.nba.mobile.home.cards.View button : card.views){
			View buttonItem = inflater.inflate(R.layout.item_styled_button, buttonContainer, false);

			((TextView) buttonItem.findViewById(R.id.title_text_view)).setText(button.title);

			buttonItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					YCUrlResolver.get().resolveUrl(button.URL, context);
				}
			});

			buttonContainer.addView(buttonItem);
		}
	}

	/**
	 * Fills the card's view pager with one media tile per item, limited to the carousel's maximum
	 * length, and links the pager to the page-control dots.
	 */
	private void setUpMediaCards(final HomeRecyclerViewHolder holder, final Card card) {


		List<MediaItem> items = Card.getMediaItems(card);

		// Without media items, the loader is asked to load data for this adapter position, and the
		// pager is left as it is.
		if(items == null) {
			if(loader != null){
				loader.loadDataFor(card, holder.getAdapterPosition());}
			return;
		}

		Log.i("card debug", "holder: " + holder +" card path:"+card.getParameters().getPath());

		// The pager is filled only when it has no adapter yet, so a holder that already shows
		// pages keeps them when it is rebound.
		if (context != null && holder.viewPager.getAdapter()==null) {
			SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter() {
				@Override
				public float getPageWidth(int position) {
						// Each page is one span's share of the pager width. Example: a span count
						// of 3 shows three items side by side, each a third of the width.
						return 1f/(float)context.getResources().getInteger(R.integer.home_screen_span_count);}};
			float margin = context.getResources().getDimension(R.dimen.media_carousel_offset);

			holder.viewPager.setPageMargin((int) margin);
			holder.viewPager.setClipToPadding(false);
			holder.viewPager.setAdapter(adapter);

			// At most getCarouselMaxLength items are added. Example: a maximum of 5 with 8 items
			// gives 5 pages and 5 dots.
			for (int i = 0; i < card.getParameters().getCarouselMaxLength() && i < items.size(); i++) {
				adapter.addView(mediaViewFromItem(items.get(i), holder.viewPager));
			}
			holder.page_control.setNumberOfDots(adapter.getCount());
			holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					holder.page_control.setSelected(position);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

			holder.page_control.setVisibility(View.VISIBLE);

			adapter.notifyDataSetChanged();
		}


		}

	/**
	 * The live badge and the video overlay are toggled for each item, and the data binding fills
	 * the rest of the tile. A click plays the item through MediaActivity with the RELATED_MEDIA
	 * tag.
	 */
	private View mediaViewFromItem(final MediaItem item, ViewPager holder) {
		View view = LayoutInflater.from(context).inflate(R.layout.media_carousel_card, holder, false);
		ImageView liveButton = (ImageView) view.findViewById(R.id.news_tile_live_button);
		if (!item.live_now) {
			liveButton.setVisibility(View.GONE);
		} else {
			liveButton.setVisibility(View.VISIBLE);
		}
		ImageView mediaButton = (ImageView) view.findViewById(R.id.news_video_overlay);
		if (item.type == MediaItem.Type.VIDEO) {
			mediaButton.setVisibility(View.VISIBLE);
		} else {
			mediaButton.setVisibility(View.GONE);
		}

		MediaCarouselCardBinding binding = MediaCarouselCardBinding.bind(view);
		binding.setItem(item);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaActivity.playMediaItem(context, item, "RELATED_MEDIA");
			}
		});

		return view;
	}

	/**
	 * Builds one tile for a game, with both teams' tri-codes and logos, a state label, and a score
	 * or record for each team.
	 */
	private View gameViewFromItem(final BoxScoreData boxScore, LinearLayout holder) {
		View view = LayoutInflater.from(context).inflate(R.layout.game_carousel_card, holder, false);
		TextView gameState;
		TextView homeAbbreviation;
		TextView awayAbbreviation;
		ImageView homeImage;
		ImageView awayImage;
		TextView homeScore;
		TextView awayScore;

		gameState = (TextView) view.findViewById(R.id.game_carousel_card_game_state);
		homeAbbreviation = (TextView) view.findViewById(R.id.game_carousel_card_home_team_tri);
		awayAbbreviation = (TextView) view.findViewById(R.id.game_carousel_card_away_team_tri);
		homeImage = (ImageView) view.findViewById(R.id.game_carousel_card_home_team_logo);
		awayImage = (ImageView) view.findViewById(R.id.game_carousel_card_away_team_logo);
		homeScore = (TextView) view.findViewById(R.id.game_carousel_card_home_team_score);
		awayScore = (TextView) view.findViewById(R.id.game_carousel_card_away_team_score);


		homeAbbreviation.setText(boxScore.homeTeam.triCode);
		awayAbbreviation.setText(boxScore.awayTeam.triCode);

		Picasso.get().load(LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(awayImage);
		Picasso.get().load(LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(homeImage);

		// Before the game, the score slots show records and the label prefers the formatted day
		// and time over the plain time. During the game the label gets the live background. After
		// it, the label reads final. Any other state leaves the label and scores as inflated.
		switch (boxScore.box_state) {
			case PREVIEW:
				if (!TextUtils.isEmpty(boxScore.date_time_formatted_dow)) {
					gameState.setText(boxScore.date_time_formatted_dow);
				} else {
					gameState.setText(boxScore.time_formatted);
				}
				gameState.setBackgroundColor(context.getResources().getColor(R.color.white));
				gameState.setTextColor(context.getResources().getColor(R.color.text_black));

				homeScore.setText(boxScore.homeTeam.record);
				awayScore.setText(boxScore.awayTeam.record);
				break;
			case CURRENT:
				gameState.setBackgroundResource(R.drawable.live_indicator_bg);
				gameState.setTextColor(context.getResources().getColor(R.color.text_white));
				gameState.setText(boxScore.game_state);

				homeScore.setText(boxScore.homeTeam.score);
				awayScore.setText(boxScore.awayTeam.score);
				break;
			case FINAL:
				gameState.setBackgroundColor(context.getResources().getColor(R.color.white));
				gameState.setTextColor(context.getResources().getColor(R.color.text_black));
				gameState.setText(context.getResources().getString(R.string.home_screen_final));

				homeScore.setText(boxScore.homeTeam.score);
				awayScore.setText(boxScore.awayTeam.score);
				break;
		}

		// Opens the game stats screen for this game on tab 0.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GameStatsTabActivity.class);
				intent.putExtra("YinzMenuActivity id param", boxScore.gameId);
				intent.putExtra("Game stats tab activity extra selected type", 0);
				context.startActivity(intent);
			}
		});

		return view;
	}

	/**
	 * Uses the horizontal physical density xdpi over the 160 dpi baseline, unlike
	 * UiUtils.dpToPixels used elsewhere. Example: an xdpi of 320 turns 10 dp into 20 px.
	 */
	private int dpToPx(int dp) {
		return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	/**
	 * Adds one child to carouselFrame for each card view. With a resolved preset, every view
	 * becomes a thumbnail tile. Without one, the view's type chooses a thumbnail, standings or
	 * image-page tile. Widths come from the display width less the margins, and shrink to 85 %
	 * while the cards popup fragment is showing. Accessibility text and traits gathered along the
	 * way go to AccessibilityHelper at the end.
	 */
	private void setUpViewsCards(final HomeRecyclerViewHolder holder, final Card card) {
		double sizeMultiplier;
		// Any failure, such as a context that is not a FragmentActivity, falls back to the full
		// width.
		try {
			boolean isCardsPopupShowing = ((FragmentActivity) holder.itemView.getContext()).getSupportFragmentManager().findFragmentByTag("CardsPopUpFragment") != null;
			if (isCardsPopupShowing) {
				sizeMultiplier = 0.85;
			} else {
				sizeMultiplier = 1;
			}
		} catch (Exception e) {
			sizeMultiplier = 1;
		}

		if(card.views == null) {
			return;
		}

		if(card.views.length == 0) {
			return;
		}

		// Linked maps keep insertion order, so the accessibility list follows the order in which
		// the tiles are added.
		LinkedHashMap<View, String> viewMap = new LinkedHashMap<>();
		LinkedHashMap<View, List<AccessibilityTraits>> viewsAccessibilityTraits = new LinkedHashMap<>();

		int i = 0;
		for (final com.belravel.nba.mobile.home.cards.View v : card.views) {
			View itemView = null;
			LayoutInflater mInflater = LayoutInflater.from(context);
			// Preset tiles return to the loop after adding themselves, so the dot count and
			// accessibility mapping done after the switch apply only to tiles built without a
			// preset.
			if(!TextUtils.isEmpty(card.getResolvedPreset())) {
				AnalyticsReportingSubCardView cardFrame = (AnalyticsReportingSubCardView) mInflater.inflate(R.layout.card_view_thumb_carousel_card_style_none, holder.carouselFrame, false);

				cardFrame.major = resourceMajor;
				cardFrame.minor = null;
				cardFrame.typeMinor = v.analyticsId;
                cardFrame.setRadius(UiUtils.dpToPixels(card.getStyle().getCardCornerRadius().getRadiusInDp()));


                DisplayMetrics displaymetrics = new DisplayMetrics();
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				wm.getDefaultDisplay().getMetrics(displaymetrics);

                // Two outer margins plus a 6 dp gap between each pair of tiles. Example: a 16 dp
                // margin and 3 views reserve 2 × 16 dp + 12 dp, that is 44 dp in pixels.
                int totalMargin = (UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp()) * 2) +
						UiUtils.dpToPixels(6 * (card.views.length - 1));

                // With an equal split, each tile gets an equal share of the remaining width.
                // Example: a 1080 px display at full size, 120 px reserved and 3 views give (1080
                // − 120) / 3 = 320 px per tile.
                if(card.getLayout() != null && card.getLayout().isSplitEqually()) {
					FrameLayout.LayoutParams cardParams;
					if(card.views.length > 0) {
							cardParams = new FrameLayout.LayoutParams(((int) (displaymetrics.widthPixels * sizeMultiplier) - totalMargin) / card.views.length, FrameLayout.LayoutParams.WRAP_CONTENT);
							if (i == 0) {
								cardParams.leftMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
							}

							if (i == card.views.length - 1) {
								cardParams.rightMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
							} else {
								cardParams.rightMargin = UiUtils.dpToPixels(6);
							}
						}
					else {
						cardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);}
					cardFrame.setLayoutParams(cardParams);
			}else if (v.getLayout().getAllocation() < 1.0f) {
                    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams((int) (((int) (displaymetrics.widthPixels * sizeMultiplier) - totalMargin) * v.getLayout().getAllocation()), FrameLayout.LayoutParams.WRAP_CONTENT);

                    if (i == 0) {
                        cardParams.leftMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
                    }
                    if (i == card.views.length - 1) {
                        cardParams.rightMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
                    } else {
                        cardParams.rightMargin = UiUtils.dpToPixels(6);
                    }

                    cardFrame.setLayoutParams(cardParams);
                }

				// Inflating with a non-null root attaches the layout to it and returns the root,
				// so itemView is cardFrame itself, and the params set below replace those chosen
				// above.
				itemView = mInflater.inflate(R.layout.card_view_thumbnail_t2, cardFrame);
				if(card.getLayout() != null && !card.getLayout().isSplitEqually()) {
					Log.d("Inside carousel frame", "icons_size" + isIconSizeCards);
					LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
					// Icon-sized tiles take a quarter of the declared size in pixels plus 30 px.
					// Example: a view declared 400 dp wide gets 400 dp in pixels divided by 4,
					// plus 30 px.
					cardParams.height = (UiUtils.pixelsFromDips(v.getLayout().getSize().getHeight(), context) / 4) + 30;
					cardParams.width = (UiUtils.pixelsFromDips(v.getLayout().getSize().getWidth(), context) / 4) + 30;

							if (i == 0) {
								cardParams.leftMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
							}

							if (i == card.views.length - 1) {
								cardParams.rightMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
							} else {
								cardParams.rightMargin = UiUtils.dpToPixels(6);
							}

					Log.d("icons_size:", cardParams.height + " " + cardParams.width);
					itemView.setLayoutParams(cardParams);
				}
				if((v.backgroundTypeStyle != null && v.backgroundTypeStyle.equalsIgnoreCase("None")) || !v.shadowVisible) {
					itemView.setElevation(0);
				}
				ImageView iv = (ImageView) itemView.findViewById(R.id.card_thumb_image);
				TextView tv = (TextView) itemView.findViewById(R.id.card_thumb_title);
				ViewGroup containerView = (ViewGroup) itemView.findViewById(R.id.card_parent_container);

				Glide.with(context).load(v.imageUrl).into(iv);

				tv.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(v.title)) {
					tv.setText(v.title);
					tv.setTextColor(card.getStyle().getCardPrimaryTextColor(context));
					tv.setVisibility(View.VISIBLE);
				}

				// Only links for which isYCLink is true are followed, and only those clicks are
				// recorded for analytics.
				containerView.setOnClickListener(view -> {
					YCUrl url = new YCUrl(v.URL);
					if (url.isYCLink()) {
						com.belravel.common.android.analytics.AnalyticsManager.registerCardViewClickEvent(resourceMajor, resourceMinor, v.analyticsId, Config.APP_ID);
						YCUrlResolver.get().resolveUrl(url, context, URLResolver.LaunchType.PUSH_TOP);
					}
				});


				// The counter is advanced here because this branch never reaches the increment
				// after the switch.
				holder.carouselFrame.addView(cardFrame);
				i++;
			} else {
				// Only Thumbnail, Standings, Player and the third-party type build a tile. Any
				// other view type adds nothing, but it still advances the counter after the
				// switch.
				switch (v.type) {
				case Thumbnail: {
					AnalyticsReportingSubCardView cardFrame;

					// The AND binds before the OR, so the flat frame is used when the background
					// type is None or when the view has no shadow.
					if(!TextUtils.isEmpty(v.backgroundTypeStyle) && v.backgroundTypeStyle.equalsIgnoreCase("None") || !v.shadowVisible){
						cardFrame = (AnalyticsReportingSubCardView) mInflater.inflate(R.layout.card_view_thumb_carousel_card_style_none, holder.carouselFrame, false);
					}
					else{
						cardFrame = (AnalyticsReportingSubCardView) mInflater.inflate(R.layout.card_view_thumb_carousel_card, holder.carouselFrame, false);
					}

					cardFrame.major = resourceMajor;
					cardFrame.minor = null;
					cardFrame.typeMinor = v.analyticsId;
                    cardFrame.setRadius(UiUtils.dpToPixels(card.getStyle().getCardCornerRadius().getRadiusInDp()));

                    DisplayMetrics displaymetrics = new DisplayMetrics();
					WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					wm.getDefaultDisplay().getMetrics(displaymetrics);

                    int totalMargin = (UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp()) * 2) +
							UiUtils.dpToPixels(6 * (card.views.length - 1));

                    if (card.getLayout() != null && card.getLayout().isSplitEqually()) {
						FrameLayout.LayoutParams cardParams;
						if (card.views.length > 0) {
							cardParams = new FrameLayout.LayoutParams(((int) (displaymetrics.widthPixels*sizeMultiplier) - totalMargin) / card.views.length, FrameLayout.LayoutParams.WRAP_CONTENT);

							if (i == 0) {
								cardParams.leftMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
							}

							if (i == card.views.length - 1) {
								cardParams.rightMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
							} else {
								cardParams.rightMargin = UiUtils.dpToPixels(6);
							}

						} else {
							cardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						}

						cardFrame.setLayoutParams(cardParams);
					} else if(v.getLayout().getAllocation()<1.0f) {
						//App specific layout parameters
						FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams((int) (((int) (displaymetrics.widthPixels*sizeMultiplier) - totalMargin) * v.getLayout().getAllocation()), FrameLayout.LayoutParams.WRAP_CONTENT);
						if (i == 0) {
							cardParams.leftMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
						}
						if (i == card.views.length - 1) {
							cardParams.rightMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
						} else {
							cardParams.rightMargin = UiUtils.dpToPixels(6);
						}

						cardFrame.setLayoutParams(cardParams);

					}
					// As with the preset tile, itemView is cardFrame, so the icon-size params set
					// below replace the frame's width params.
					itemView = mInflater.inflate(R.layout.card_view_thumbnail, cardFrame);

					ImageView view = (ImageView) itemView.findViewById(R.id.card_view_image_thumb);
					View gradientView = itemView.findViewById(R.id.card_view_image_gradient);
					TextView titleView = (TextView) itemView.findViewById(R.id.card_view_image_title);
					// Icon-sized thumbnails take a quarter of the declared size with no 30 px
					// extra, and the image is stretched to fill the tile.
					if(card.getLayout() != null && !card.getLayout().isSplitEqually()) {
						Log.d("Inside carousel frame","icons_size"+isIconSizeCards);
						LinearLayout.LayoutParams iconCardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
						view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
						iconCardParams.height = UiUtils.pixelsFromDips(v.getLayout().getSize().getHeight(),context)/4;
						iconCardParams.width = UiUtils.pixelsFromDips(v.getLayout().getSize().getWidth(),context)/4;
								if(i==0) {
									iconCardParams.leftMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
								}
								if(i==card.views.length-1) {
									iconCardParams.rightMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
								}else {iconCardParams.rightMargin = UiUtils.dpToPixels(6);}
								Log.d("icons_size:",iconCardParams.height+" "+iconCardParams.width);
						itemView.setLayoutParams(iconCardParams);
					}
					if((v.backgroundTypeStyle != null && v.backgroundTypeStyle.equalsIgnoreCase("None")) || !v.shadowVisible) {
						itemView.setElevation(0);
					}

					com.bumptech.glide.Glide.with(context).load(v.imageUrl).into(view);

					gradientView.setVisibility(View.GONE);
					titleView.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(v.title)) {
						// The gradient goes from transparent at the top to opaque black at the
						// bottom behind the title. It is shown only when enabled, and only for
						// views that have a title.
						if (v.gradientEnabled) {
							GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
									new int[]{0x00000000, 0xff000000});
							mDrawable.setShape(GradientDrawable.RECTANGLE);
							gradientView.setBackground(mDrawable);

						gradientView.setVisibility(View.VISIBLE);}

						titleView.setText(v.title);
						titleView.setTextColor(card.getStyle().getCardPrimaryTintTextColor(context));
						titleView.setVisibility(View.VISIBLE);
					}

					itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View clickedView) {

							YCUrl url = new YCUrl(v.URL);
							// Unlike the preset tiles, every click here is recorded for analytics,
							// but only links for which isYCLink is true are opened.
							com.belravel.common.android.analytics.AnalyticsManager.registerCardViewClickEvent(resourceMajor, resourceMinor, v.analyticsId, Config.APP_ID);
							if (url.isYCLink()) {
                                YCUrlResolver.get().resolveUrl(url, context, URLResolver.LaunchType.PUSH_TOP);
                            }
						}
					});

					// A factor of 0 or more resizes the tile to that fraction of the screen width
					// and keeps its aspect ratio. Example: a factor of 0.5 on a 1080 px screen
					// with 300 × 200 px params gives 540 × 360 px. The params are changed in place
					// before the view is added.
					if(card.getStyle().getCardCarousalScalingFactor() >= 0) {
						DisplayMetrics metrics = new DisplayMetrics();
						WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
						wn.getDefaultDisplay().getMetrics(metrics);
						int screenWidth = metrics.widthPixels;

						ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();

						double scalingFactor = card.getStyle().getCardCarousalScalingFactor();

						double imageReferenceWidth = screenWidth * scalingFactor;
						double imageReferenceHeight = (params.height * imageReferenceWidth) / params.width;
						params.width = (int) imageReferenceWidth;
						params.height = (int) imageReferenceHeight;
					}

					holder.carouselFrame.addView(itemView);
					break;
				}
				// Team data is registered for on every bind. The first result is stored in
				// teamData and triggers a full rebind posted to the main looper, and the creators
				// build from that data from then on. Before it arrives, they receive null.
				case Standings:
					itemView = null;

					TeamDataCache.TeamDataListener listener = new TeamDataCache.TeamDataListener() {
						@Override
						public void onTeamDataReceived(TeamData result) {
							if (teamData == null) {
								teamData = result;
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										notifyDataSetChanged();
									}
								});
							}
						}
					};
					Config.teamDataCache.registerForTeamDataCallback(listener, activity, card);

					// A Config app flag picks one of the two standings creators. One receives the
					// whole card and the other only its style.
					if (Config.isNBAApp()) {
						itemView = NBAStandingsCardCreator.getStandingsCard(holder.carouselFrame, teamData, activity, resourceMajor, v.analyticsId, card);
					} else {
						itemView = NFLStandingsCardCreator.getStandingsCard(holder.carouselFrame, teamData, activity, resourceMajor, v.analyticsId, card.getStyle());
					}
					holder.carouselFrame.addView(itemView);

					break;
				// Both view types in this case share the image-page tile. The third-party type may
				// be drawn over further below.
				case Player: case Uber: {
					AnalyticsReportingSubCardView pageFrame;

					if(!TextUtils.isEmpty(v.backgroundTypeStyle) && v.backgroundTypeStyle.equalsIgnoreCase("None") || !v.shadowVisible){
						pageFrame = (AnalyticsReportingSubCardView) mInflater.inflate(R.layout.card_view_thumb_carousel_card_style_none, holder.carouselFrame, false);
					}
					else{
						pageFrame = (AnalyticsReportingSubCardView) mInflater.inflate(R.layout.card_view_thumb_carousel_card, holder.carouselFrame, false);
					}

					pageFrame.major = resourceMajor;
					pageFrame.minor = null;
					pageFrame.typeMinor = v.analyticsId;
                    pageFrame.setRadius(UiUtils.dpToPixels(card.getStyle().getCardCornerRadius().getRadiusInDp()));

                    DisplayMetrics dm = new DisplayMetrics();
					WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					w.getDefaultDisplay().getMetrics(dm);
                    int sideMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
                    int interItemMarginSize = 6;
                    // These widths use the full display width and ignore the popup multiplier used
                    // by the other branches.
                    int totalMargin = (sideMargin * 2) + UiUtils.dpToPixels(interItemMarginSize * (card.views.length - 1));

                    if(card.getLayout() != null && card.getLayout().isSplitEqually()) {
						FrameLayout.LayoutParams pageParams;
						if (card.views.length > 0) {
							pageParams = new FrameLayout.LayoutParams((dm.widthPixels - totalMargin) / card.views.length, FrameLayout.LayoutParams.WRAP_CONTENT);

							if (i == 0) {
								pageParams.leftMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
							}

							if (i == card.views.length - 1) {
								pageParams.rightMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
							} else {
								pageParams.rightMargin = UiUtils.dpToPixels(interItemMarginSize);
							}

						} else {
							pageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						}

						pageFrame.setLayoutParams(pageParams);
					}else if (v.getLayout().getAllocation()<1.0f) {
						FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams((int) ((dm.widthPixels - totalMargin) * v.getLayout().getAllocation()), FrameLayout.LayoutParams.WRAP_CONTENT);
						if (i == 0) {
							cardParams.leftMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
						}
						if (i == card.views.length - 1) {
							cardParams.rightMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp());
						} else {
							cardParams.rightMargin = UiUtils.dpToPixels(interItemMarginSize);
						}
						pageFrame.setLayoutParams(cardParams);
					}
					// itemView is pageFrame after this call, because inflating into a root returns
					// the root.
					itemView = mInflater.inflate(R.layout.card_view_image_page, pageFrame);


					if( card.getLayout() != null && !card.getLayout().isSplitEqually()) {
						Log.d("Inside carousel frame", "icons_size" + isIconSizeCards);
						LinearLayout.LayoutParams iconCardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
						iconCardParams.height = (UiUtils.pixelsFromDips(v.getLayout().getSize().getHeight(),context)/4)+30 ;
						iconCardParams.width = (UiUtils.pixelsFromDips(v.getLayout().getSize().getWidth(),context)/4)+30;

							// Icon-sized tiles here add an extra 6 dp on the outer edges of the
							// first and last tiles.
							if (i == 0) {
								iconCardParams.leftMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp()+6);
							}
							if (i == card.views.length - 1) {
								iconCardParams.rightMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp()+6);
							} else {
								iconCardParams.rightMargin = UiUtils.dpToPixels(interItemMarginSize);
							}
						Log.d("icons_size:",iconCardParams.height+" "+iconCardParams.width);
						itemView.setLayoutParams(iconCardParams);
					}
					com.bumptech.glide.Glide.with(context).load(v.imageUrl).into((ImageView) itemView.findViewById(R.id.card_view_image_thumb));

					if((v.backgroundTypeStyle != null && v.backgroundTypeStyle.equalsIgnoreCase("None")) || !v.shadowVisible) {
						itemView.setElevation(0);
					}

					// Only an exactly empty title and description hide the whole text block. A
					// null value is not empty here and is passed to setText.
					if("".equals(v.title) && "".equals(v.description)) {
						itemView.findViewById(R.id.text_fields).setVisibility(View.GONE);
					} else {
						if(!"".equals(v.title)) {
							((TextView) itemView.findViewById(R.id.title)).setText(v.title);
						} else {
							itemView.findViewById(R.id.title).setVisibility(View.GONE);
						}
						if(!"".equals(v.description)) {
							((TextView) itemView.findViewById(R.id.description)).setText(v.description);
						} else {
							itemView.findViewById(R.id.description).setVisibility(View.GONE);
						}
					}

					itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View clickedView) {

							YCUrl url = new YCUrl(v.URL);

							AnalyticsManager.registerCardViewClickEvent(resourceMajor, resourceMinor, v.analyticsId, Config.APP_ID);

							// Views whose analytics id contains TICKETS also notify the
							// third-party analytics listeners before the link is resolved.
							if(v.analyticsId.contains("TICKETS") ){
									YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(resourceMajor,null,v.analyticsId);
								}
							if(url.isYCLink()) {
								YCUrlResolver.get().resolveUrl(url, context, URLResolver.LaunchType.PUSH_TOP);
							}
						}
					});

					// The third-party view type is drawn by the application object when it
					// implements RenderThirdPartyCard. Otherwise it stays a plain image tile.
					if(v.type.equals(com.belravel.nba.mobile.home.cards.View.ViewType.Uber)) {
						if (context.getApplicationContext() instanceof RenderThirdPartyCard) {
							((RenderThirdPartyCard) context.getApplicationContext()).drawCard(v, pageFrame);
						}
					}
					holder.carouselFrame.addView(itemView);
					break;
				}
				}

				i++;

				// The dots are counted from all card views, whether or not each one produced a
				// tile.
				if (card.views.length > 1) {
					holder.page_control.setNumberOfDots(card.views.length);
					holder.page_control.setVisibility(View.VISIBLE);
				}

				// A view's own accessibility text is preferred, and the card's internal name is
				// the fallback. Traits are recorded for every added tile, even one with no text.
				if(itemView != null) {
					if (!TextUtils.isEmpty(v.accessibilityText)) {
						viewMap.put(itemView, v.accessibilityText);
					} else if (!TextUtils.isEmpty(card.internalName)) {
						viewMap.put(itemView, card.internalName);
					}
					viewsAccessibilityTraits.put(itemView, v.getAccessibilityTraitsList());
				}

				if(isIconSizeCards) {
					holder.page_control.setVisibility(View.GONE);
					isIconSizeCards=false;
				}
			}
		}
		// An empty key is passed, so the descriptions are used without a prefix.
		AccessibilityHelper.createAccessibilityList("", viewMap, viewsAccessibilityTraits);
	}

	/**
	 * Lets any thread add a view to a frame. runOnUiThread adds it at once on the UI thread and
	 * posts the add otherwise.
	 */
	private void addViewToFrame(final View v, final LinearLayout frame) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				frame.addView(v);
			}
		});
	}

	/**
	 * Undoes what binding set up for a classic holder. It unregisters the four cache listeners so
	 * late data cannot fill a reused holder, stops the timed loop if it drives one of this
	 * holder's pagers, and cancels any network subscription that is still active.
	 */
	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		if (holder instanceof HomeRecyclerViewHolder) {
			HomeRecyclerViewHolder cardHolder = (HomeRecyclerViewHolder) holder;
			Config.gameStatsCache.unregisterGameStatsListener(cardHolder.mGameFlowListener);
			Config.gameStatsCache.unregisterTeamLeadersListener(cardHolder.mTeamLeadersListener);
			Config.draftDataCache.unregisterForHomeDraftDataCallback(cardHolder.mHomeDraftDataListener);
			Config.playoffsDataCache.unregisterForPlayoffsDataCallback(cardHolder.mPlayoffsDataListener);
			// Compares object identity with both pagers of this holder. A loop driving another
			// row's pager keeps running.
			if (timedPagerRunnable != null && (timedPager == cardHolder.viewPager || timedPager == cardHolder.statsViewPager)) {
				timedPagerHandler.removeCallbacks(timedPagerRunnable);
				timedPagerRunnable = null;
			}
			if(cardHolder.mediaSubscription != null && !cardHolder.mediaSubscription.isUnsubscribed()) {
				cardHolder.mediaSubscription.unsubscribe();
			}
			if(cardHolder.shopifyCarouselSubscription != null && !cardHolder.shopifyCarouselSubscription.isUnsubscribed()) {
				cardHolder.shopifyCarouselSubscription.unsubscribe();
			}
			if(cardHolder.gameSubscription!=null && !cardHolder.gameSubscription.isUnsubscribed()) {
				cardHolder.gameSubscription.unsubscribe();
			}
		}
	}

	/**
	 * Fetches box scores on the io scheduler, then on the main thread fills carouselFrame with one
	 * game tile per non-null score. The subscription is stored on the holder so onViewRecycled can
	 * cancel a request still in flight. On error it is only unsubscribed, and the frame keeps its
	 * content.
	 */
	private void setUpGamesCards(final HomeRecyclerViewHolder holder, final Card card) {

		holder.gameSubscription = getGameItemObservable(card.getParameters().getPath())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ArrayList<BoxScoreData>>() {
					@Override
					public void call(ArrayList<BoxScoreData> boxScores) {

						Log.i("card debug", "holder: " + holder +" card path:"+card.getParameters().getPath());

						if (context != null && boxScores != null) {
							SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter() {
								@Override
								public float getPageWidth(int position) {
									return 1f/(float)context.getResources().getInteger(R.integer.home_screen_span_count);
								}
							};

							float margin = context.getResources().getDimension(R.dimen.media_carousel_offset);

							holder.viewPager.setPageMargin((int) margin);
							holder.viewPager.setClipToPadding(false);

							holder.viewPager.setAdapter(adapter);

							// Old tiles are removed before the new ones are added, so a rebind or
							// a repeated response does not duplicate games.
							if (holder.carouselFrame.getChildCount() > 0) {
								holder.carouselFrame.removeAllViews();
							}

							for(BoxScoreData game : boxScores) {
								if(game!=null) {
									holder.carouselFrame.addView(gameViewFromItem(game, holder.carouselFrame));
								}
							}
							holder.gameSubscription.unsubscribe();
							adapter.notifyDataSetChanged();

						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						holder.gameSubscription.unsubscribe();
					}
				});
	}

	/**
	 * Fetches the product feed for the card's path on the io scheduler. On the main thread it adds
	 * one image tile per product to carouselFrame, sized by the card's layout and opening the
	 * product link on click. An error only unsubscribes.
	 */
	private void setUpShopifyCards(final HomeRecyclerViewHolder holder, final Card card) {
		holder.shopifyCarouselSubscription = getShopifyCarouselObservable(card.getParameters().getPath())
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<Node>() {
			@Override
			public void call(Node node) {

				ShopifyCarousel carousel = new ShopifyCarousel(node);
				double sizeMultiplier;
				try {
					boolean isCardsPopupShowing = ((FragmentActivity) holder.itemView.getContext()).getSupportFragmentManager().findFragmentByTag("CardsPopUpFragment") != null;
					if (isCardsPopupShowing) {
						sizeMultiplier = 0.85;
					} else {
						sizeMultiplier = 1;
					}
				} catch (Exception e) {
					sizeMultiplier = 1;
				}

				int i = 0;
				for(ShopifyCarousel.ShopifyProduct product : carousel.products) {
					AnalyticsReportingSubCardView cardFrame;
					LayoutInflater mInflater = LayoutInflater.from(context);
					// The card style's background type, not each product, chooses between the flat
					// frame and the shadowed frame.
					if(!TextUtils.isEmpty(card.getStyle().getBackgroundType()) && card.getStyle().getBackgroundType().equalsIgnoreCase("None")){
						cardFrame = (AnalyticsReportingSubCardView) mInflater.inflate(R.layout.card_view_thumb_carousel_card_style_none, holder.carouselFrame, false);
					}
					else{
						cardFrame = (AnalyticsReportingSubCardView) mInflater.inflate(R.layout.card_view_thumb_carousel_card, holder.carouselFrame, false);
					}

					cardFrame.major = resourceMajor;
					cardFrame.minor = null;
					cardFrame.typeMinor = card.analyticsId;
                    cardFrame.setRadius(UiUtils.dpToPixels(card.getStyle().getCardCornerRadius().getRadiusInDp()));

                    DisplayMetrics displaymetrics = new DisplayMetrics();
					WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					wm.getDefaultDisplay().getMetrics(displaymetrics);

					// With an equal split, the outer margins grow by 3 dp and the gaps between
					// products are 3 dp. Example: a 13 dp margin and 4 products reserve 2 × 16 dp
					// + 9 dp, that is 41 dp.
					if(card.getLayout() != null && card.getLayout().isSplitEqually()) {
						int totalMargin = (UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp() + 3) * 2) +
								UiUtils.dpToPixels(3 * (carousel.products.size() - 1));
						FrameLayout.LayoutParams cardParams;
						if (carousel.products.size() > 0) {
							cardParams = new FrameLayout.LayoutParams(((int) (displaymetrics.widthPixels * sizeMultiplier) - totalMargin) / carousel.products.size(), FrameLayout.LayoutParams.WRAP_CONTENT);

							if (i == 0) {
								cardParams.leftMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp() + 3);
							}

							if (i == carousel.products.size() - 1) {
								cardParams.rightMargin = UiUtils.dpToPixels(card.getStyle().getCardHorizontalMargin().getMarginInDp() + 3);
							} else {
								cardParams.rightMargin = UiUtils.dpToPixels(3);
							}

						} else {
							cardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						}

						cardFrame.setLayoutParams(cardParams);
					}else if (card.getLayout().getAllocation() < 1.0f) {
                        int totalMargin = UiUtils.dpToPixels(10) + UiUtils.dpToPixels(carousel.products.size() * 3);
                        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams((int) (((int) (displaymetrics.widthPixels * sizeMultiplier) - totalMargin) * card.getLayout().getAllocation()), FrameLayout.LayoutParams.WRAP_CONTENT);
                        cardFrame.setLayoutParams(cardParams);
                    }

					// itemView is cardFrame after this call, and cardFrame is the view added to
					// the frame below.
					View itemView = mInflater.inflate(R.layout.card_view_image_page, cardFrame);

                    if(card.getLayout() != null && !card.getLayout().isSplitEqually()) {
                        Log.d("Inside carousel frame", "icons_size" + isIconSizeCards);
                        LinearLayout.LayoutParams iconCardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // A declared size of zero or less falls back to 1160 dp in that direction,
                        // so the tile becomes a quarter of that in pixels plus 30 px.
                        if(card.getLayout().getSize().getHeight() > 0) {
							iconCardParams.height = (UiUtils.pixelsFromDips(card.getLayout().getSize().getHeight(), context) / 4) + 30;
						} else {
							iconCardParams.height = (UiUtils.pixelsFromDips(1160, context) / 4) + 30;
						}

						if(card.getLayout().getSize().getWidth() > 0) {
							iconCardParams.width = (UiUtils.pixelsFromDips(card.getLayout().getSize().getWidth(), context) / 4) + 30;
						} else {
							iconCardParams.width = (UiUtils.pixelsFromDips(1160, context) / 4) + 30;
						}
							iconCardParams.leftMargin = card.getStyle().getCardHorizontalMargin().getMarginInDp();
							iconCardParams.rightMargin = card.getStyle().getCardHorizontalMargin().getMarginInDp();

                        Log.d("icons_size:", iconCardParams.height + " " + iconCardParams.width);
                        itemView.setLayoutParams(iconCardParams);
                    }

					com.bumptech.glide.Glide.with(context).load(product.imageUrl).into((ImageView) itemView.findViewById(R.id.card_view_image_thumb));

					itemView.findViewById(R.id.text_fields).setVisibility(View.GONE);

					itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Links for which isYCLink is true open through the URL resolver. Any
							// other product link opens in WebActivity.
							YCUrl url = new YCUrl(product.shopLink);

							com.belravel.common.android.analytics.AnalyticsManager.registerCardViewClickEvent(resourceMajor, resourceMinor, card.analyticsId, Config.APP_ID);
							if (url.isYCLink()) {
								YCUrlResolver.get().resolveUrl(url, context, URLResolver.LaunchType.PUSH_TOP);
							} else {
								Intent intent = new Intent(context, WebActivity.class);
								intent.putExtra("YinzMenuActivity url param", product.shopLink);
								context.startActivity(intent);
							}
						}
					});

					holder.carouselFrame.addView(cardFrame);

					if(isIconSizeCards) {
						holder.page_control.setVisibility(View.GONE);
						isIconSizeCards=false;
					}
					i++;
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				holder.shopifyCarouselSubscription.unsubscribe();
			}
		});
	}

	/**
	 * The holder's listener compares each result's key with the statsRefreshKey set before this
	 * call, so only data for this path and card id is shown.
	 */
	private void setUpPlayerCards(final HomeRecyclerViewHolder holder, final Card card) {
		Config.gameStatsCache.registerForTeamLeadersCallback(card.id, card.getParameters().getPath(), holder.mTeamLeadersListener);
	}

	private void setUpDraftCards(final HomeRecyclerViewHolder holder, final Card card) {
		Config.draftDataCache.registerForHomeDraftDataCallback(holder.mHomeDraftDataListener);
	}

	/**
	 * Rebuilds carouselFrame on the UI thread, with one draft tile per non-null pick and one dot
	 * per entry. Empty data hides the dots and leaves any existing tiles.
	 */
	private void setDraftData(final HomeDraftData data, final HomeRecyclerViewHolder holder) {
		final LinearLayout frame = holder.carouselFrame;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LayoutInflater li = LayoutInflater.from(context);

				if (data.isEmpty()) {
					holder.page_control.setVisibility(View.GONE);
					return;
				}

				if (frame.getChildCount() > 0) {
					frame.removeAllViews();
				}
				for (Pick pick : data) {
					if (pick != null) {
						AnalyticsReportingSubCardView view = (AnalyticsReportingSubCardView) li.inflate(R.layout.card_view_draft_page, frame, false);
						view.major = resourceMajor;
						view.minor = pick.id;

						((TextView) view.findViewById(R.id.draft_player_name)).setText(pick.title);
						((TextView) view.findViewById(R.id.draft_player_university)).setText(pick.college);
						((TextView) view.findViewById(R.id.draft_player_position)).setText(pick.position);

						// Example: a pick in round 2 shows the draft_round string, a space and 2.
						// The pick line is built the same way.
						String round = context.getResources().getString(R.string.draft_round) + " " + pick.round;
						((TextView) view.findViewById(R.id.draft_player_round)).setText(round);

						String pickNumber = context.getResources().getString(R.string.draft_pick) + " " + pick.pick_in_round;
						((TextView) view.findViewById(R.id.draft_player_pick)).setText(pickNumber);

						ImageView iv = (ImageView) view.findViewById(R.id.draft_player_image);
						if (iv != null && !TextUtils.isEmpty(pick.imageURL)) {
							com.bumptech.glide.Glide.with(context).load(pick.imageURL).into(iv);
						}

						frame.addView(view);
					}
				}

				holder.page_control.setNumberOfDots(data.size());
				holder.page_control.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Rebuilds the menu frame on every bind: a header row when the card has a title, then one row
	 * per view with its icon, accessibility info, title and optional description. A click on a row
	 * notifies analytics and resolves the view's URL.
	 */
	private void setUpMenuCards(@NonNull HomeRecyclerViewHolder holder, Card card) {
		LayoutInflater mInflater = LayoutInflater.from(context);

		holder.menuFrame.removeAllViews();

		if (!TextUtils.isEmpty(card.header.getTitle())) {
			View v = mInflater.inflate(R.layout.table_header_row, holder.menuFrame, false);
			TextView title = v.findViewById(R.id.table_header_row_text);
			title.setText(card.header.getTitle());
			holder.menuFrame.addView(v);
		}

		if (card.views != null && card.views.length > 0) {
			for (final com.belravel.nba.mobile.home.cards.View view : card.views) {
				View rowView = mInflater.inflate(R.layout.table_item_row, holder.menuFrame, false);

				if (!TextUtils.isEmpty(view.imageUrl)) {
					ImageView rowIcon = rowView.findViewById(R.id.table_item_icon);
					Picasso.get().load(view.imageUrl).into(rowIcon);
				}

				//adding accessibility info
				setAccessibilityInfoForView(view, rowView, "menuList_", card);

				TextView rowTitle = rowView.findViewById(R.id.table_item_title);
				rowTitle.setText(view.title);

				if (TextUtils.isEmpty(view.description)) {
					rowView.findViewById(R.id.table_item_description).setVisibility(View.GONE);
				} else {
					TextView rowDescription = rowView.findViewById(R.id.table_item_description);
					rowDescription.setText(view.description);
				}

				if (view.settingsStyleEnabled) {
					// Settings-style rows indent the title by 65 raw pixels and make it 12 sp bold
					// in the card's primary text colour.
					LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					layout.setMarginStart(65);
					rowTitle.setLayoutParams(layout);
					rowTitle.setTextSize(12f);
					rowTitle.setTextColor(card.getStyle().getCardPrimaryTextColor(context));
					rowTitle.setTypeface(null, Typeface.BOLD);
				}

				rowView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(resourceMajor,null, view.analyticsId);
						YCUrlResolver.get().resolveUrl(view.URL, v.getContext());
					}
				});

				holder.menuFrame.addView(rowView);
			}
		}
	}

	/**
	 * The holder's listener rebuilds the carousel each time playoffs data arrives, until
	 * onViewRecycled unregisters it.
	 */
	private void setUpPlayoffsCards(final HomeRecyclerViewHolder holder, final Card card) {
		DLog.v("PLAYOFFS", "in setUpPlayoffsCards");
		Config.playoffsDataCache.registerForPlayoffsDataCallback(holder.mPlayoffsDataListener);
	}

	/**
	 * Rebuilds the frame with an overview tile first and then one tile for every game in the
	 * series, so there is always one more dot than there are games. Example: a 7-game series gives
	 * 8 tiles and 8 dots.
	 */
	private void setPlayoffsData(final PlayoffsData data, final HomeRecyclerViewHolder holder) {
		DLog.v("PLAYOFFS", "in setPlayoffsData");
		final LinearLayout frame = holder.carouselFrame;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LayoutInflater li = LayoutInflater.from(context);

				if (frame.getChildCount() > 0) {
					frame.removeAllViews();
				}

				AnalyticsReportingSubCardView overviewCardView = (AnalyticsReportingSubCardView) li.inflate(R.layout.playoffs_overview_card, frame, false);
				overviewCardView.major = "PLAYOFF_SUMMARY";
				overviewCardView.minor = null;
				((TextView) overviewCardView.findViewById(R.id.playoffs_overview_right_team)).setText(data.opponentName);
				((TextView) overviewCardView.findViewById(R.id.playoffs_overview_left_team)).setText(data.name);
				((TextView) overviewCardView.findViewById(R.id.playoffs_overview_right_seed)).setText(data.opponentSeed);
				((TextView) overviewCardView.findViewById(R.id.playoffs_overview_left_seed)).setText(data.seed);
				((TextView) overviewCardView.findViewById(R.id.playoffs_overview_at_vs)).setText(data.vsAt);

				String leftLogo = LogoFactory.logoUrl(data.triCode, LogoFactory.BackgroundType.LIGHT);
				String rightLogo = LogoFactory.logoUrl(data.opponentTriCode, LogoFactory.BackgroundType.LIGHT);

				if (!TextUtils.isEmpty(rightLogo)) {
					Picasso.get().load(rightLogo).into((ImageView) overviewCardView.findViewById(R.id.playoffs_overview_right_logo));
				}

				if (!TextUtils.isEmpty(leftLogo)) {
					Picasso.get().load(leftLogo).into((ImageView) overviewCardView.findViewById(R.id.playoffs_overview_left_logo));
				}

				LinearLayout chipFrame = (LinearLayout) overviewCardView.findViewById(R.id.playoffs_chips_frame);
				View chipView;
				// A game with a winner shows a chip in that team's primary colour. A game without
				// one shows its 1-based number, found with indexOf: the third game shows 3.
				for (PlayoffsData.PlayoffsGame game : data.series) {
					if (game.winnerTriCode != null) {
						chipView = li.inflate(R.layout.playoffs_chip, chipFrame, false);
						GradientDrawable circle = (GradientDrawable) ((ImageView) chipView.findViewById(R.id.playoffs_chip_circle)).getDrawable().mutate();
						int color = Color.parseColor("#" + LogoFactory.primaryColorForTriCode(game.winnerTriCode));
						((TextView) chipView.findViewById(R.id.playoffs_chip_tricode)).setText(game.winnerTriCode);
						circle.setColor(color);
					} else {
						chipView = li.inflate(R.layout.layout_playoffs_unplayed_chip, chipFrame, false);
						((TextView) chipView.findViewById(R.id.playoffs_chip_number)).setText(String.valueOf(data.series.indexOf(game) + 1));
					}
					chipFrame.addView(chipView);
				}

				frame.addView(overviewCardView);

				for (PlayoffsData.PlayoffsGame game : data.series) {
					final AnalyticsReportingSubCardView cardView = (AnalyticsReportingSubCardView) li.inflate(R.layout.playoffs_game_card, frame, false);
					cardView.major = "PLAYOFF_GAME";
					cardView.minor = game.id;

					((TextView) cardView.findViewById(R.id.playoffs_game_left_team)).setText(game.awayName);
					((TextView) cardView.findViewById(R.id.playoffs_game_right_team)).setText(game.homeName);
					((TextView) cardView.findViewById(R.id.playoffs_game_number)).setText(game.label);
					((TextView) cardView.findViewById(R.id.playoffs_game_tv_text)).setText(game.tv);
					((TextView) cardView.findViewById(R.id.playoffs_game_left_score)).setText(game.awayScore);
					((TextView) cardView.findViewById(R.id.playoffs_game_right_score)).setText(game.homeScore);

					// An exactly empty home score marks an unplayed game. The scores are hidden
					// and the TV text, date and time are shown. Otherwise the scores are shown
					// with the game state and the numeric field.
					if ("".equals(game.homeScore)) {
						cardView.findViewById(R.id.playoffs_game_left_score).setVisibility(View.GONE);
						cardView.findViewById(R.id.playoffs_game_right_score).setVisibility(View.GONE);
						cardView.findViewById(R.id.playoffs_game_tv_text).setVisibility(View.VISIBLE);
						((TextView) cardView.findViewById(R.id.playoffs_game_date)).setText(game.date);
						((TextView) cardView.findViewById(R.id.playoffs_game_time)).setText(game.time);
					} else {
						cardView.findViewById(R.id.playoffs_game_left_score).setVisibility(View.VISIBLE);
						cardView.findViewById(R.id.playoffs_game_right_score).setVisibility(View.VISIBLE);
						cardView.findViewById(R.id.playoffs_game_tv_text).setVisibility(View.GONE);
						((TextView) cardView.findViewById(R.id.playoffs_game_date)).setText(game.gameState);
						((TextView) cardView.findViewById(R.id.playoffs_game_time)).setText(game.numeric);
					}

					String leftLogoUrl = LogoFactory.logoUrl(game.awayTriCode, LogoFactory.BackgroundType.LIGHT);
					String rightLogoUrl = LogoFactory.logoUrl(game.homeTriCode, LogoFactory.BackgroundType.LIGHT);
					Picasso.get().load(rightLogoUrl).into((ImageView) cardView.findViewById(R.id.playoffs_game_right_logo));
					Picasso.get().load(leftLogoUrl).into((ImageView) cardView.findViewById(R.id.playoffs_game_left_logo));

					cardView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(resourceMajor,null, cardView.major);

							Intent intent = new Intent(context, GameStatsTabActivity.class);
							intent.putExtra("YinzMenuActivity id param", game.id);

							if (leagueOverride != null) {
								intent.putExtra("yinz actvity extra league param", leagueOverride);
							}

							context.startActivity(intent);
						}
					});

					frame.addView(cardView);
				}

				// One extra dot for the overview tile.
				holder.page_control.setNumberOfDots(data.series.size() + 1);
				holder.page_control.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Rebuilds the frame on the UI thread with one tile per leader, showing name, position, height
	 * and weight, up to five stats and an image, with a click that opens the player screen. Null
	 * or empty leaders hide the dots and leave the frame as it is.
	 */
	private void setPlayerCardData(final TeamLeadersData data, final HomeRecyclerViewHolder holder) {
		final LinearLayout frame = holder.carouselFrame;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LayoutInflater li = LayoutInflater.from(context);

				if (data.leaders == null || data.leaders.isEmpty()) {
					holder.page_control.setVisibility(View.GONE);
					return;
				}

				if (frame.getChildCount() > 0) {
					frame.removeAllViews();
				}
				for (final Leader leader : data.leaders) {
					final AnalyticsReportingSubCardView view = (AnalyticsReportingSubCardView) li.inflate(R.layout.card_view_player_page, frame, false);
					view.major = resourceMajor;
					view.minor = null;
					final String playerId = leader.id;

					view.typeMinor = "PLAYER|" + playerId;

					((TextView) view.findViewById(R.id.player_name)).setText(leader.name);
					((TextView) view.findViewById(R.id.player_position)).setText(leader.position);
					((TextView) view.findViewById(R.id.player_height_weight)).setText(String.format("%s, %s", leader.height, leader.weight));

					// fill up to five stat slots, falling through from the highest available one
					switch(leader.stats.size()) {
						// Example: with 3 stats, the switch enters at case 3 and falls through to
						// fill slots 3, 2 and 1. With 5 or more it enters at default and fills
						// slots 5 down to 1, and stats after the fifth are not shown.
						default:
							((TextView) view.findViewById(R.id.player_stat_5_title)).setText(leader.stats.get(4).statAbbreviation);
							((TextView) view.findViewById(R.id.player_stat_5_value)).setText(leader.stats.get(4).statValueShort);
						case 4:
							((TextView) view.findViewById(R.id.player_stat_4_title)).setText(leader.stats.get(3).statAbbreviation);
							((TextView) view.findViewById(R.id.player_stat_4_value)).setText(leader.stats.get(3).statValueShort);
						case 3:
							((TextView) view.findViewById(R.id.player_stat_3_title)).setText(leader.stats.get(2).statAbbreviation);
							((TextView) view.findViewById(R.id.player_stat_3_value)).setText(leader.stats.get(2).statValueShort);
						case 2:
							((TextView) view.findViewById(R.id.player_stat_2_title)).setText(leader.stats.get(1).statAbbreviation);
							((TextView) view.findViewById(R.id.player_stat_2_value)).setText(leader.stats.get(1).statValueShort);
						case 1:
							((TextView) view.findViewById(R.id.player_stat_1_title)).setText(leader.stats.get(0).statAbbreviation);
							((TextView) view.findViewById(R.id.player_stat_1_value)).setText(leader.stats.get(0).statValueShort);
						case 0:
							break;
					}

					com.bumptech.glide.Glide.with(context).load(leader.imageUrl).into((ImageView) view.findViewById(R.id.player_image));

					frame.addView(view);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// makeSceneTransitionAnimation needs an Activity, so this cast throws
							// ClassCastException if the adapter's context is not one. The
							// transition is started from activity with the player image as the
							// shared element.
							Intent intent = PlayerActivity.getIntent(context, playerId);
							ActivityOptionsCompat options = ActivityOptionsCompat.
									makeSceneTransitionAnimation((Activity) context, view.findViewById(R.id.player_image), "playerImage");

							com.belravel.common.android.analytics.AnalyticsManager.registerCardViewClickEvent(resourceMajor, resourceMinor, "PLAYER|" + playerId, Config.APP_ID);
							YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(resourceMajor,null, resourceMajor);
							intent.putExtra("YinzMenuActivity id param", playerId);
							intent.putExtra(TabletPlayerActivity.IMAGE_URL, leader.imageUrl);

							if (leagueOverride != null) {
								intent.putExtra("yinz actvity extra league param", leagueOverride);
							}

							activity.startActivity(intent, options.toBundle());
						}
					});

				}

				holder.page_control.setNumberOfDots(data.leaders.size());
				holder.page_control.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Returns the index of the first child whose left edge is inside the scroll view's visible
	 * rect and whose absolute right edge, scaled to 75 %, is inside it too. Example: with 0 to
	 * 1000 visible, a child at x 300 with width 1000 has right 1300 × 0.75 = 975, so it counts.
	 * The frame's parent must be a HorizontalScrollView.
	 */
	private int getVisibleView(ViewGroup frame) {
		Rect hitRect = new Rect();
		((HorizontalScrollView) frame.getParent()).getDrawingRect(hitRect);
		for (int i = 0; i < frame.getChildCount(); i++) {
			View child = frame.getChildAt(i);
			float left = child.getX();
			float right = child.getX() + child.getWidth();
			right *= .75;
			if ((hitRect.right >= right) && (hitRect.left <= left)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getItemCount() {
		return cards.size();
	}

	/**
	 * The checks run in order and the first match wins, so a Web card that is also an event gets
	 * TYPE_WEB. Preset cards resolve through PresetItemViewResolver, page-control and grid cards
	 * with a preset share fixed codes, and a Single Views card whose first view is Standings gets
	 * the standings holder. Any other card returns its CardType ordinal, which the
	 * HomeRecyclerViewHolder constructor needs. A position past the end gives 0.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position < cards.size()) {
			Card card = cards.get(position);
			if (card.cardType == Card.CardType.SimulatedHeader) {
                return TYPE_SIMULATED_HEADER;
            } else if (card.contentType == Card.ContentType.Web) {
                return TYPE_WEB;
            } else if (card.contentType == Card.ContentType.HTML) {
                return TYPE_HTML;
            } else if (card.isEvent) {
                return TYPE_EVENT;
            } else if (card.cardType == Card.CardType.CustomPhoto) {
                return TYPE_CUSTOM_PHOTO;
            } else if (card.cardType == Card.CardType.Single && !TextUtils.isEmpty(card.getResolvedPreset())) {
				return PresetItemViewResolver.INSTANCE.getResolvedItemViewType(card.contentType, card.getResolvedPreset(), false);
			} else if (card.isInlineAd) {
				return PresetItemViewResolver.INSTANCE.getResolvedItemViewType(card.contentType, card.getStyle().getDefaultPreset(), false);
			} else if (Card.isCardTypeUsePageControl(card.cardType) &&
					card.contentType != Card.ContentType.Views &&
					!TextUtils.isEmpty(card.getResolvedPreset())) {
				return 2033;
			} else if (card.cardType == Card.CardType.Grid &&
					card.contentType != Card.ContentType.Views &&
					!TextUtils.isEmpty(card.getResolvedPreset())) {
				return 2082;
			} else if (card.cardType == Card.CardType.Single &&
					card.contentType == Card.ContentType.Views &&
					card.views != null &&
					card.views.length > 0 &&
					card.views[0] != null &&
					card.views[0].type == com.belravel.nba.mobile.home.cards.View.ViewType.Standings) {
				return TYPE_STANDINGS_CARD;
			}

			return cards.get(position).cardType.ordinal();
		}
		return 0;
	}

	/**
	 * Attach and detach are passed on only to factory-built holders.
	 */
	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		if (holder instanceof BaseViewHolder) {
			((BaseViewHolder) holder).onAttachedToWindow();
		}
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		if (holder instanceof BaseViewHolder) {
			((BaseViewHolder) holder).onDetachedFromWindow();
		}
	}

	@Override
	public Map<Integer, Integer> getViewPagerScrollPositionMap() {
		return viewPagerCurrentItemMap;
	}

	@Override
	public Map<Integer, CustomViewPagerAdapter> getViewPagerAdapterMap() {
		return viewPagerAdapterMap;
	}

	@Override
	public Map<Integer, WebView> getWebViewMap() {
		return webViewMap;
	}

	@Override
	public Map<Integer, String> getHtmlDataMap() {
		return htmlDataMap;
	}

	@Override
	public Map<Integer, Integer> getF22teamSelectionCache() {
		return teamSelectionCache;
	}

	@Override
	public Map<Integer, Integer> getG50teamSelectionCache() {
		return secondTeamSelectionCache;
	}

	@Override
	public Map<Integer, Integer> getF13StatsSelectionCache(){
		return  statsSelectionCache;
	}

	@Override
	public Map<Integer, Bitmap> getH15ProfileImageCache() {
		return profileImageCache;
	}

	@Override
	public Map<Integer, Map<String, String>> getH16SSOFormCache() {
		return ssoFormCache;
	}

	@Override
	public Map<Integer, Boolean> getBioCardsSeeMoreVisibilityCache() {
		return bioCardsSeeMoreVisibilityCache;
	}

	@Override
	public Map<Integer, Boolean> getInjuryReportCardSeeMoreVisibilityCache() {
		return injuryReportCardSeeMoreVisibilityCache;
	}

	@Override
	public Map<Integer, KeyValuePair<String>> getProfileValueCache() {
		return profileValueCache;
	}

	/**
	 * Holds the views of the classic layouts. Which fields are set depends on the view type given
	 * to the constructor, and the rest stay null. The listeners are created once per holder, so
	 * onViewRecycled can unregister exactly the objects that the setup methods registered.
	 */
	public class HomeRecyclerViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup cardView;
		public CardView container;
		public Subscription gameSubscription;
		Subscription mediaSubscription;
		public Subscription shopifyCarouselSubscription;
		AdView adView;
		ImageView adImage;
		View eventView;
		LinearLayout menuFrame;
		LinearLayout buttonFrame;
		PageControl page_control;
		ViewPager viewPager;
		LinearLayout carouselFrame;
		ViewPager statsViewPager;
		ReactiveHorizontalScrollView scrollView;
		CurrentGamesView currentGamesView;
		MediaItemListView mMediaItemListView;
		MediaItemGridView mMediaItemGridView;
		/**
		 * Path plus card id of the bound card, or an empty string. mTeamLeadersListener drops any
		 * data whose key differs.
		 */
		String statsRefreshKey;

		ImageView cardBGImage;

		/**
		 * Builds a game-flow card from the loaded stats and adds it to carouselFrame through
		 * addViewToFrame, which places the add on the UI thread.
		 */
		GameStatsCache.GameStatsListener mGameFlowListener = new GameStatsCache.GameStatsListener() {
			@Override
			public void onGameStatsLoaded(String gameId, GameStatsCardData game) {
				ViewGroup card = CardCreator.getGameFlowCard(cardView, game, activity, resourceMajor);
				addViewToFrame(card, carouselFrame);

			}
		};

		/**
		 * Each result passes the key check against statsRefreshKey before setPlayerCardData fills
		 * this holder.
		 */
		GameStatsCache.TeamLeadersListener mTeamLeadersListener = new GameStatsCache.TeamLeadersListener() {
			@Override
			public void onTeamLeadersLoaded(String key, TeamLeadersData data) {
				if(key.equals(statsRefreshKey)) {
					setPlayerCardData(data, HomeRecyclerViewHolder.this);
				}
			}
		};

		PlayoffsDataCache.PlayoffsDataListener mPlayoffsDataListener = new PlayoffsDataCache.PlayoffsDataListener() {
			@Override
			public void onPlayoffsDataReceived(PlayoffsData result) {
				setPlayoffsData(result, HomeRecyclerViewHolder.this);
			}
		};

		DraftDataCache.HomeDraftDataListener mHomeDraftDataListener = new DraftDataCache.HomeDraftDataListener() {
			@Override
			public void onDraftDataReceived(HomeDraftData data) {
				setDraftData(data, HomeRecyclerViewHolder.this);
			}
		};

		/**
		 * The type decides which fields are looked up. Inline-ad and custom-photo types find an
		 * image, an event uses the whole item view, a menu section uses the item view as its
		 * frame, and every other type takes the pager layout's views.
		 */
		HomeRecyclerViewHolder(View itemView, int type, String resourceMajor) {
            super(itemView);
            this.cardView = (ViewGroup) itemView;
			this.container = itemView.findViewById(R.id.card_parent_container);

			if(adView == null){
				adView = new AdView(itemView.getContext());
			}

			if(type == TYPE_INLINE_AD) {
				adImage = itemView.findViewById(R.id.ad_image);
			} else if (type == TYPE_EVENT) {
				eventView = itemView;
			} else if (type == TYPE_CUSTOM_PHOTO) {
				adImage = itemView.findViewById(R.id.custom_photo);
			} else if (type == Card.CardType.MenuSection.ordinal()) {
				menuFrame = (LinearLayout) itemView;
			} else {

				if (cardView instanceof AnalyticsReportingCardView) {
					((AnalyticsReportingCardView) cardView).major = resourceMajor;
					((AnalyticsReportingCardView) cardView).minor = null;
				}

				buttonFrame = itemView.findViewById(R.id.card_view_button_frame);

				page_control = itemView.findViewById(R.id.detail_dots);
				viewPager = itemView.findViewById(R.id.card_view_pager_holder);
				// Only the pager view itself is left out of accessibility; its pages can still be
				// reached.
				viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

				// In this branch type must be a CardType ordinal, or values()[type] throws
				// ArrayIndexOutOfBoundsException. Pager types and Single get statsViewPager; all
				// others get carouselFrame.
				if (Card.isCardPagerType(Card.CardType.values()[type]) || type == Card.CardType.Single.ordinal()) {
					statsViewPager = itemView.findViewById(R.id.card_view_stats_pager_holder);

				} else {

					carouselFrame = itemView.findViewById(R.id.card_view_carousel_frame);
				}
				scrollView = itemView.findViewById(R.id.scroll_view);
				currentGamesView = itemView.findViewById(R.id.today_games_view);
				mMediaItemListView = itemView.findViewById(R.id.media_item_list_view);
				mMediaItemGridView = itemView.findViewById(R.id.media_item_grid_view);
				cardBGImage = itemView.findViewById(R.id.card_view_carousel_bg_image);
			}
		}

	}

	/**
	 * The view's traits are used unless the card style carries IGNORE. HEADER marks a heading only
	 * on API 28 and above, and on older versions the loop moves to the next trait. IGNORE hides
	 * the row and also keeps scanning. The text is prefixed with the key, so the text Tickets
	 * becomes menuList_Tickets. Without usable traits, a row with no text is hidden from
	 * accessibility.
	 */
	private void setAccessibilityInfoForView(com.belravel.nba.mobile.home.cards.View v, View rowView, String accessibilityKey,  Card card) {
		if(v.getAccessibilityTraitsList().size() > 0 && !card.getStyle().getAccessibilityTraits().contains(AccessibilityTraits.IGNORE)) {
			//a11y role for specific View is overriding
			// stops at the first trait that sets a heading or a role
			for (AccessibilityTraits trait : v.getAccessibilityTraitsList()) {
				switch (trait) {
					case HEADER:
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
							rowView.setAccessibilityHeading(true);
							break;
						}
						continue;
					case IMAGE:
					case BUTTON:
						AccessibilityHelper.setRoleDescription(rowView, AccessibilityTraits.Companion.getRoleFromTrait(trait, context));
						break;
					case IGNORE:
						rowView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
						continue;
					default:
						continue;
				}
				break;
			}
				if (!TextUtils.isEmpty(v.accessibilityText)) {
					rowView.setContentDescription(accessibilityKey + v.accessibilityText);
				}
			} else {
				if (!TextUtils.isEmpty(v.accessibilityText)) {
					rowView.setContentDescription(accessibilityKey + v.accessibilityText);
				} else {
					rowView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
				}
			}
	}

	/**
	 * The style's text becomes the content description when it is present. HEADER on API 28 and
	 * above sets a heading and stops. Below 28, its break only leaves the switch, and the loop
	 * checks the next trait. IMAGE or BUTTON sets the role and stops. IGNORE hides the descendants
	 * and the loop continues.
	 */
	private void setAccessibilityInfoFromStyle(Style style, View view) {
		if (!TextUtils.isEmpty(style.getAccessibilityText())) {
			view.setContentDescription(style.getAccessibilityText());
		}
		if(!style.getAccessibilityTraits().isEmpty()) {
			for(AccessibilityTraits trait : style.getAccessibilityTraits()) {
				switch (trait) {
					case HEADER:
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
							view.setAccessibilityHeading(true);
						} else {
							break;
						}
						return;
					case IMAGE:
					case BUTTON:
						AccessibilityHelper.setRoleDescription(view, AccessibilityTraits.Companion.getRoleFromTrait(trait, context));
						return;
					case IGNORE:
						view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
						break;
					default:
				}
			}
		}
	}
	/**
	 * Accepts 2000 to 3998 inclusive, the range of the preset codes. Example: 2033 and 3075 pass,
	 * while 4321 and 5000 do not.
	 */
	public boolean isNewCardViewType(int viewType) {
		return viewType > 1999 && viewType < 3999;
	}
}
