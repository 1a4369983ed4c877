#!/usr/bin/env bash
# Turns the AAR dependencies Maven resolved into things javac/Robolectric can use:
#  - classes.jar (+ libs/*.jar) of every main-scope AAR  -> target/classes
#  - classes.jar of every test-only AAR (androidx.test:monitor, ...) -> target/test-classes
#  - res/ of every AAR + src/main/res -> aapt v1 -> R.java (app + every library package) and target/android/app.ap_
#  - com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Usage: prepare-android.sh <basedir> <app-package>   (run by exec-maven-plugin in generate-sources)
set -euo pipefail
trap 'echo "prepare-android.sh: line $LINENO failed: $BASH_COMMAND" >&2' ERR
BASE=$1; APP_PKG=$2
T=$BASE/target; A=$T/android
MAIN_LIST=$A/deps-main.txt; TEST_LIST=$A/deps-test.txt   # written by maven-dependency-plugin:build-classpath
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$A/aar" "$A/gen" "$A/idres"; mkdir -p "$A/aar" "$A/gen" "$A/idres/values" "$T/classes" "$T/test-classes/com/android/tools"
aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
jars() { tr ':' '\n' < "$1" | grep '\.jar$' || true; }

# Jetifier replacement for the few android.support classes old AARs (ratingdialog 1.0.8) reference.
jetify() { # in.jar out.jar
  local cp; cp=$(jars "$TEST_LIST" | grep -E '/org/ow2/asm/asm(-commons|-tree)?/' | paste -sd:)
  java -cp "$cp" "$BASE/build-tools/Jetify.java" "$1" "$2"
}

RES=(); PKGS=()
unpack() { # aar destdir-for-classes
  local f=$1 out=$2 n d
  n=$(basename "$f" .aar); d=$A/aar/$n; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    if [[ "$f" != */androidx/* && "$f" != */com/google/android/material/* ]] && javap_support "$d/classes.jar"; then
      jetify "$d/classes.jar" "$d/classes-jetified.jar"; unzip -q -o "$d/classes-jetified.jar" -d "$out"
    else
      unzip -q -o "$d/classes.jar" -d "$out"
    fi
  fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax -> aapt v1 syntax
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    RES+=(-S "$d/res")
  fi
  # every library whose R.txt is non-empty gets an R class in its own package
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
}
# does the jar reference android/support classes (constant pool strings)?
javap_support() { unzip -p "$1" '*.class' 2>/dev/null | grep -aq 'android/support/'; }

for f in $(aars "$MAIN_LIST"); do unpack "$f" "$T/classes"; done
for f in $(aars "$TEST_LIST"); do grep -qF "$f" "$MAIN_LIST" || unpack "$f" "$T/test-classes"; done

# aapt v1 resolves @id/x references only to ids seen earlier: predeclare every @+id of app + libraries
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$A"/aar/*/res 2>/dev/null | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$A/idres/values/ids.xml"

ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || { ASSETS=$A/assets; mkdir -p "$ASSETS"; }
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES[@]}" -S "$A/idres" -A "$ASSETS" \
  -I "$FRAMEWORK" --custom-package "$APP_PKG" --extra-packages "$EXTRA" \
  -J "$A/gen" -F "$A/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_resource_apk=$A/app.ap_
android_custom_package=$APP_PKG
P
echo "prepare-android: $(aars "$MAIN_LIST" | wc -l) main AARs, $(aars "$TEST_LIST" | wc -l) test-classpath AARs, R for $APP_PKG + ${#PKGS[@]} library packages"
