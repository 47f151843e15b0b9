// Stand-in for the maker's common library: the result of an HTTP request.
package com.belravel.common.android.network;

public class Connection {
	public byte[] data;
	public int responseCode = -1;

	public boolean successfulResponse() {
		return responseCode >= 200 && responseCode < 300;
	}
}
