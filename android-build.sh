#!/usr/bin/env bash
# Android build steps for one module, run by Maven at generate-sources in the module's folder:
# unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into target/classes,
# Robolectric's own androidx.test AARs into target/test-classes), then, for a module with a
# manifest, makes R and the resource apk with aapt and writes Robolectric's test_config.properties.
# Usage: android-build.sh <package of the module's R>
set -euo pipefail
pkg=$1
top=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/classes target/test-classes target/aar

res_dirs=() extra=()
for aar in target/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=target/aar/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  case "$name" in androidx.test*) out=target/test-classes ;; *) out=target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
  done
  if [ "$out" = target/classes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

manifest=src/main/AndroidManifest.xml
[ -f "$manifest" ] || exit 0

args=(package -f -m --auto-add-overlay -M "$manifest" -I "$framework"
      -J target/generated-sources/r -F target/resources.ap_)
if [ -d src/main/res ]; then args+=(-S src/main/res); fi
if [ "$pkg" = cn.fendedex.base ]; then
  # a library: its ids are filled in by each app, so javac must not inline them
  args+=(--non-constant-id)
else
  args+=(-S "$top/base/src/main/res")
  extra=(cn.fendedex.base "${extra[@]}")
fi
args+=("${res_dirs[@]}")
if [ ${#extra[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
mkdir -p target/generated-sources/r
aapt "${args[@]}"

config=target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$config")"
{
  echo "android_merged_manifest=$PWD/$manifest"
  echo "android_resource_apk=$PWD/target/resources.ap_"
  echo "android_custom_package=$pkg"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$PWD/src/main/assets"; fi
} > "$config"
