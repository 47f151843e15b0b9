/*
 * Parses a product carousel from an XML node into a list of image and shop-link pairs, one per
 * ShopifyProduct child, in document order.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/** {@code <ShopifyCarousel><ShopifyProduct imageUrl= shopLink=/>..</ShopifyCarousel>}; no products for a null node (failed request). */
public class ShopifyCarousel {
	public static class ShopifyProduct {
		public String imageUrl, shopLink;

		ShopifyProduct(Node node) {
			imageUrl = node.getAttribute("imageUrl");
			shopLink = node.getAttribute("shopLink");
		}
	}

	public List<ShopifyProduct> products = new ArrayList<>();

	public ShopifyCarousel(Node node) {
		// The list stays empty, never null, when the node is null or has no product children.
		if (node != null) {
			for (Node child : node.getChildrenWithName("ShopifyProduct")) {
				products.add(new ShopifyProduct(child));
			}
		}
	}
}
