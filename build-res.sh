#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after maven-dependency-plugin
# copied every AAR to <target>/aar-files/).
#   0. unzips each AAR to <target>/aar/<groupId>.<artifactId>-<version>/;
#   1. puts each AAR's classes.jar (and libs/*.jar) into <target>/classes, so javac
#      and surefire see them (the output directory is on both class paths);
#   2. runs Debian's aapt over src/main/res + every AAR's res/ against the API 29
#      framework-res.apk: R.java for the app and for each library package that has
#      an R.txt (--extra-packages), and a binary resources apk;
#   3. writes com/android/tools/test_config.properties for Robolectric.
# usage: build-res.sh <project.build.directory> <android package>
set -euo pipefail
T=$1
PKG=$2
B=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR=$T/aar
GEN=$T/generated-sources/r
OUT=$T/android
CLS=$T/classes
CFG=$T/generated-test-resources/com/android/tools

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "build-res.sh: needs aapt, android-framework-res and unzip: run install-android-tools.sh (apt-get install -y aapt android-framework-res unzip)" >&2
  exit 1
fi
mkdir -p "$GEN" "$OUT" "$CLS" "$CFG"
shopt -s nullglob

# ---- 0. unzip the AARs (afresh, so a changed version leaves nothing stale) ---------
rm -rf "$AAR"; mkdir -p "$AAR"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "$AAR/$n"
done

# aapt (v1) does not read some aapt2-era value syntax found in AARs; rewrite the copies:
#  - <id name="x"/>                        -> <item type="id" name="x"/>
#  - <attr format="float" name="android:alpha"/> inside a declare-styleable
#    (re-stating a format for a framework attr) -> <attr name="android:alpha"/>
for v in "$AAR"/*/res/values*/*.xml; do
  sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    "$v"
done

# aapt (v1) rejects a forward reference @id/x before the @+id/x in the same file:
# declare every @+id of each AAR in an extra values file (names not yet declared there)
for r in "$AAR"/*/res; do
  [ -d "$r" ] || continue
  new=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$r" | sed 's#@+id/##' | sort -u || true)
  old=$(grep -rhoE '<item[^>]*type="id"[^>]*name="[^"]*"|<item[^>]*name="[^"]*"[^>]*type="id"' "$r"/values*/ 2>/dev/null \
        | sed -E 's#.*name="([^"]*)".*#\1#' | sort -u || true)
  ids=$(comm -23 <(printf '%s\n' "$new" | sed '/^$/d') <(printf '%s\n' "$old" | sed '/^$/d'))
  if [ -n "$ids" ]; then
    mkdir -p "$r/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      printf '%s\n' "$ids" | sed 's#.*#  <item type="id" name="&"/>#'
      echo '</resources>'; } > "$r/values/zz_forward_ids.xml"
  fi
done

# ---- 1. classes ----------------------------------------------------------------
for d in "$AAR"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    unzip -qo "$j" -d "$CLS" -x 'META-INF/MANIFEST.MF'
  done
done

# ---- 2. resources ----------------------------------------------------------------
RES=(-S "$B/src/main/res")
[ -d "$B/stubs/res" ] && RES+=(-S "$B/stubs/res")
PKGS=()
for d in "$AAR"/*/; do
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then RES+=(-S "$d"res); fi
  if [ -s "$d"R.txt ] && [ -f "$d"AndroidManifest.xml ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"

# ---- 3. Robolectric binary-resources config ---------------------------------------
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
EOF
echo "build-res.sh: $(ls "$AAR" | wc -l) AARs, R for $PKG and $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
