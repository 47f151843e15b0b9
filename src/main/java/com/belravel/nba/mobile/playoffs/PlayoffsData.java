/*
 * Turns a playoffs feed node into plain string fields: the series' own attributes go on
 * PlayoffsData, and each PlayoffsGame child becomes one PlayoffsGame in the list, in document
 * order. Nothing is converted or checked, so every value stays the raw attribute string.
 */
package com.belravel.nba.mobile.playoffs;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code <Playoffs name= opponentName= seed= opponentSeed= vsAt= triCode= opponentTriCode=>
 * <PlayoffsGame .../>..</Playoffs>}; the series in game order.
 */
public class PlayoffsData {
	/** An unplayed game has no winnerTriCode and empty scores. */
	public static class PlayoffsGame {
		public String id, winnerTriCode, awayName, homeName, label, tv, awayScore, homeScore, date, time,
				gameState, numeric, awayTriCode, homeTriCode;

		PlayoffsGame(Node node) {
			id = node.getAttribute("id");
			winnerTriCode = node.getAttribute("winnerTriCode");
			awayName = node.getAttribute("awayName");
			homeName = node.getAttribute("homeName");
			label = node.getAttribute("label");
			tv = node.getAttribute("tv");
			// Only the two scores take an explicit default of "", so an unplayed game's scores
			// read as empty strings; the other fields keep whatever the one-argument getAttribute
			// gives for a missing attribute.
			awayScore = node.getAttribute("awayScore", "");
			homeScore = node.getAttribute("homeScore", "");
			date = node.getAttribute("date");
			time = node.getAttribute("time");
			gameState = node.getAttribute("gameState");
			numeric = node.getAttribute("numeric");
			awayTriCode = node.getAttribute("awayTriCode");
			homeTriCode = node.getAttribute("homeTriCode");
		}
	}

	public String name, opponentName, seed, opponentSeed, vsAt, triCode, opponentTriCode;
	/**
	 * Starts empty, so a feed with no PlayoffsGame children gives an empty series rather than
	 * null.
	 */
	public List<PlayoffsGame> series = new ArrayList<>();

	public PlayoffsData(Node node) {
		name = node.getAttribute("name");
		opponentName = node.getAttribute("opponentName");
		seed = node.getAttribute("seed");
		opponentSeed = node.getAttribute("opponentSeed");
		vsAt = node.getAttribute("vsAt");
		triCode = node.getAttribute("triCode");
		opponentTriCode = node.getAttribute("opponentTriCode");
		for (Node child : node.getChildrenWithName("PlayoffsGame")) {
			series.add(new PlayoffsGame(child));
		}
	}
}
