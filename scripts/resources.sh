#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar (classes onto target/classes) and runs Debian's aapt once to make
# every R class (app and libraries) and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r
res=(-S src/main/res); pkgs=()
for aar in target/aar/*.aar; do
	d=target/aar-x/$(basename "$aar" .aar)
	if [ ! -d "$d" ]; then
		mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
		[ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes
		for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d target/classes; done
		# aapt1 does not know AAPT2's short <id name="x"/> form
		[ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
	fi
	[ -d "$d/res" ] && res+=(-S "$d/res")
	if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk --min-sdk-version 21 --target-sdk-version 34 \
	${extra:+--extra-packages "$extra"} -J target/generated-sources/r -F target/resources.ap_
