#!/usr/bin/env bash
# Android build step (Maven's generate-sources): takes in the AARs that maven-dependency-plugin
# copied to target/aars (their classes into target/classes, their res/ for aapt), then links the
# app's resources with Debian's aapt into R.java (the app's and each library's R) and the resource
# package that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-unpacked
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir=$work/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# OpenCV's LBP face cascade (R.raw.lbpcascade_frontalface, read by utils/FaceDetectionHelper) comes
# from Debian's opencv-data package, taken in here rather than kept in the tree.
cascade=/usr/share/opencv4/lbpcascades/lbpcascade_frontalface.xml
[ -f "$cascade" ] || { echo "missing $cascade: install Debian's opencv-data" >&2; exit 1; }
mkdir -p "$target/generated-res/opencv/raw"
cp "$cascade" "$target/generated-res/opencv/raw/lbpcascade_frontalface.xml"
res_args+=(-S "$target/generated-res/opencv")

asset_args=()
[ -d "$top/src/main/assets" ] && asset_args=(-A "$top/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.telnovo.full
PROPS
