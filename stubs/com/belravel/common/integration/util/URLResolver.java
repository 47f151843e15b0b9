// Stand-in for the maker's common library: how a resolved link's screen is launched.
package com.belravel.common.integration.util;

public final class URLResolver {
	public enum LaunchType { PUSH_TOP, PUSH, MODAL }
}
