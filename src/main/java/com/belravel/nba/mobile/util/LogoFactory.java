/*
 * Builds per-team logo URLs on the feed server, and looks up a team's primary colour in a static
 * tri-code table that is filled once when the class loads.
 */
package com.belravel.nba.mobile.util;

import com.belravel.nba.mobile.util.config.Config;

import java.util.HashMap;
import java.util.Map;

public class LogoFactory {
	public enum BackgroundType { LIGHT, DARK }

	private static final Map<String, String> COLORS = new HashMap<>();

	static {
		// The tokens alternate between code and colour and are read in pairs, so the count must
		// stay even, or reading the last code's colour goes out of range while the class
		// initialises.
		String[] table = ("ATL E03A3E BOS 007A33 BKN 000000 CHA 1D1160 CHI CE1141 CLE 860038 DAL 00538C DEN 0E2240 "
				+ "DET C8102E GSW 1D428A HOU CE1141 IND 002D62 LAC C8102E LAL 552583 MEM 5D76A9 MIA 98002E MIL 00471B "
				+ "MIN 0C2340 NOP 0C2340 NYK 006BB6 OKC 007AC1 ORL 0077C0 PHI 006BB6 PHX 1D1160 POR E03A3E SAC 5A2D81 "
				+ "SAS 000000 TOR CE1141 UTA 002B5C WAS 002B5C").split(" ");
		for (int i = 0; i < table.length; i += 2) {
			COLORS.put(table[i], table[i + 1]);
		}
	}

	/** The team's logo on the feed server: logos/<TRI>_light.png or _dark.png. */
	public static String logoUrl(String triCode, BackgroundType type) {
		return Config.getBaseUrl() + "logos/" + triCode + (type == BackgroundType.LIGHT ? "_light.png" : "_dark.png");
	}

	/** The team's primary colour as hex without '#'; grey for an unknown code. */
	public static String primaryColorForTriCode(String triCode) {
		return COLORS.getOrDefault(triCode, "888888");
	}
}
