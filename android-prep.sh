#!/bin/sh
# Android build step, run by exec-maven-plugin from the project dir ($1 = ${java.home}).
# Unpacks each AAR that dependency:copy-dependencies put in target/aars, extracts its
# classes.jar (+ libs/*.jar) into target/classes (androidx.test.* AARs: target/test-classes),
# runs aapt to generate R.java for the app and for every AAR that has resources plus
# target/resources.ap_ (with src/main/assets), and writes Robolectric's test_config.properties.
set -eu
JAR="$1/bin/jar"
T="$PWD/target"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
RES_ARGS="-S $PWD/src/main/res"
PACKAGES=""
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
if command -v unzip >/dev/null; then x() { unzip -qo "$1" -d "$2"; }; else x() { (cd "$2" && "$JAR" xf "$1"); }; fi

for aar in "$T"/aars/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d" && mkdir -p "$d" && x "$aar" "$d"
  case "$aar" in */androidx.test.*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then x "$j" "$out"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES_ARGS="$RES_ARGS -S $d/res"
    PACKAGES="$PACKAGES:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done

aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" \
  -M "$PWD/src/main/AndroidManifest.xml" $RES_ARGS -A "$PWD/src/main/assets" \
  --extra-packages "${PACKAGES#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" \
  > "$T/test-classes/com/android/tools/test_config.properties"
