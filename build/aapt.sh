#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes go to the class folder, as Maven puts no AAR on a class
# path), then links the app's resources with theirs (Debian's aapt): R.java for the app and each library
# package, and the resource apk with the test_config.properties through which Robolectric finds it.
set -euo pipefail
aar=$1 out=$2 classes=$3
mkdir -p "$classes"
for f in "$aar"/*.aar; do
  d=${f%.aar} sum=$(cksum < "$f")
  # unpacked before from this very AAR (a version change keeps the copied file's old date, so dates can't tell)
  [ "$(cat "$d/.unpacked" 2>/dev/null)" = "$sum" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  # lifecycle 2.3 and savedstate 1.1 write ids in aapt2's short form <id name="x"/>, which this aapt cannot read
  find "$d" -path "$d/res/values*/*.xml" -exec sed -i 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' {} +
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$classes"; done
  echo "$sum" > "$d/.unpacked"
done
root=$(cd "$(dirname "$0")/.." && pwd)
main=$root/src/main
args=(-S "$main/res") pkgs=()
for d in "$aar"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
conf=$out/generated-test-resources/aapt/com/android/tools
mkdir -p "$out/generated-sources/r" "$conf"
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" "${args[@]}" -A "$main/assets" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$conf/test_config.properties" <<CONF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_custom_package=information.Management.Dual.photo.frame.HDPhotoBookDualFrame
CONF
