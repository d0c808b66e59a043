#!/usr/bin/env bash
# Links the app's resources with those of the support library's AARs (target/aars):
# makes R.java for the app and each AAR package, and target/resources.ap_ for Robolectric.
# The AARs' classes go into target/classes, since Maven puts no AAR on the class path.
# The scan screen's font fonts/digital-7.ttf is a copy of Debian's DejaVu Sans (fonts-dejavu-core).
set -euo pipefail
target=$1 gen=$2 framework=$3
cd "$(dirname "$0")"
mkdir -p "$gen" "$target/classes" "$target/assets/fonts"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf "$target/assets/fonts/digital-7.ttf"
res=() packages=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A "$target/assets" -I "$framework" \
  --extra-packages "$extra" -F "$target/resources.ap_"
