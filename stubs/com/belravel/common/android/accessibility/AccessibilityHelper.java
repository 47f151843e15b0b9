// Stand-in for the maker's common library: applies descriptions, roles and traits to views.
package com.belravel.common.android.accessibility;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;
import java.util.Map;

public class AccessibilityHelper {
	public static void setRoleDescription(View view, final String role) {
		ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
			@Override
			public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
				super.onInitializeAccessibilityNodeInfo(host, info);
				info.setRoleDescription(role);
			}
		});
	}

	/** Each view's description becomes prefix + its text; then each view's traits are applied. */
	public static void createAccessibilityList(String prefix, Map<View, String> texts, Map<View, List<AccessibilityTraits>> traits) {
		for (Map.Entry<View, String> e : texts.entrySet()) {
			e.getKey().setContentDescription(prefix + e.getValue());
		}
		for (Map.Entry<View, List<AccessibilityTraits>> e : traits.entrySet()) {
			View v = e.getKey();
			for (AccessibilityTraits t : e.getValue()) {
				switch (t) {
					case HEADER:
						ViewCompat.setAccessibilityHeading(v, true);
						break;
					case IMAGE:
					case BUTTON:
						setRoleDescription(v, AccessibilityTraits.Companion.getRoleFromTrait(t, v.getContext()));
						break;
					case IGNORE:
						v.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
						break;
				}
			}
		}
	}
}
