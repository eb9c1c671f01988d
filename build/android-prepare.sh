#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# the .aar dependencies to target/aar-files/{main,test}.
#  1. unzips every AAR; its classes.jar (and libs/*.jar) are unzipped into target/classes
#     (test-scope AARs such as androidx.test:monitor into target/test-classes), because Maven puts
#     no AAR on a class path;
#  2. compiles the app's res/ + assets/ + manifest together with every AAR's res/ using Debian's
#     aapt (package aapt) against Debian's framework-res.apk (package android-framework-res):
#     R.java for the app package and for each library package whose classes use their own R
#     (--extra-packages), and the resource package target/resources.ap_ that Robolectric loads.
# Usage: android-prepare.sh <project basedir> <project build directory>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$OUT/aars" "$OUT/generated-sources/r"
mkdir -p "$OUT/aars/main" "$OUT/aars/test" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r"

res_args=()
extra_pkgs=()
shopt -s nullglob
for f in "$OUT"/aar-files/main/*.aar; do
  d="$OUT/aars/main/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$OUT/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the library needs an R class of its own only if its code refers to one
  # (grep -c, not grep -q: -q exits early, unzip gets SIGPIPE and pipefail turns that into "no")
  refs=0
  [ -f "$d/classes.jar" ] && refs=$(unzip -p "$d/classes.jar" | grep -a -c "${pkg//.//}/R\\$" || true)
  if [ "$refs" -gt 0 ]; then
    case " ${extra_pkgs[*]-} " in *" $pkg "*) ;; *) extra_pkgs+=("$pkg") ;; esac
  fi
done
for f in "$OUT"/aar-files/test/*.aar; do
  d="$OUT/aars/test/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$OUT/test-classes"
  done
done

assets_args=()
[ -d "$BASE/src/main/assets" ] && assets_args=(-A "$BASE/src/main/assets")
extra_args=()
[ ${#extra_pkgs[@]} -gt 0 ] && extra_args=(--extra-packages "$(IFS=:; echo "${extra_pkgs[*]}")")

# The first -S wins over later ones: app resources first, then the libraries'.
set -x
"$AAPT" package -f -m \
  --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${assets_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$OUT/generated-sources/r" \
  "${extra_args[@]}" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
