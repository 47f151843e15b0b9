// Stand-in for the maker's common library: a key/value pair type (callers only name the type).
package com.belravel.common.android.util;

public class KeyValuePair<T> {
}
