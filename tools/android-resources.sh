#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied by maven-dependency-plugin), puts their classes on the
# class path, and runs aapt over the app's and the libraries' resources: R sources, the resource
# package, and the test config Robolectric reads to find them.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
rm -rf "$t/aarx" "$t/generated-sources/r"
mkdir -p "$t/aarx" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() packages=()
for aar in $(cd "$t/aar" && find . -name '*.aar' | sort | cut -c3-); do
  d=$t/aarx/${aar%.aar}
  mkdir -p "$d" && unzip -qo "$t/aar/$aar" -d "$d"
  # Robolectric's own AARs (androidx.test) serve the tests only
  case $aar in androidx/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = "$t/classes" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.ralnebex.emergencyapp
PROPS
