#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources, after maven-dependency-plugin).
#   aapt.sh BASEDIR BUILD_DIR [OWN_PACKAGES]   (OWN_PACKAGES: a:b:c, own packages that import their own R)
# Inputs : BUILD_DIR/aar-files/main/*.aar  AARs of scopes compile+runtime (copy-dependencies)
#          BUILD_DIR/aar-files/test/*.aar  AARs of all scopes (so also test-only ones: androidx.test:monitor)
# Outputs: BUILD_DIR/aars/<group.artifact-version>/  each main AAR unzipped (res/, R.txt, manifest, classes.jar)
#          BUILD_DIR/classes/       classes.jar (+ libs/*.jar) of every main AAR, so javac, kotlinc
#                                   and surefire all see them (target/classes is on every class path)
#          BUILD_DIR/test-classes/  the same for the test-only AARs
#          BUILD_DIR/generated-sources/r/  R.java for the app package and for every AAR package
#          BUILD_DIR/resources.ap_  compiled resources + binary manifest, loaded by Robolectric
set -euo pipefail
BASE=$1
OUT=$2
OWN=${3:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: run scripts/setup.sh first" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: run scripts/setup.sh first" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: run scripts/setup.sh first" >&2; exit 1; }

GEN=$OUT/generated-sources/r
ASSETS=; [ -d "$BASE/src/main/assets" ] && ASSETS=$BASE/src/main/assets
rm -rf "$GEN" "$OUT/aars" "$OUT/test-aars"
mkdir -p "$GEN" "$OUT/aars" "$OUT/test-aars" "$OUT/classes" "$OUT/test-classes"

unjar() { # unjar AAR_DIR DEST: the AAR's classes.jar and libs/*.jar
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$dest"
  done
}

# AARs are built for aapt2; rewrite the few aapt2-only forms that Debian's aapt (v1) rejects
sanitize_res() {
  local files
  files=$(find "$1" -path '*/values*/*.xml' -type f)
  [ -n "$files" ] || return 0
  # shellcheck disable=SC2086
  perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;          # <id name=.../>   -> <item type="id" .../>
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g; # format= on an android: attr
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g; #   inside declare-styleable
  ' $files
}

res_args=(-S "$BASE/src/main/res")   # first -S wins on conflicts (app over libraries)
pkgs=()
shopt -s nullglob
for a in "$OUT"/aar-files/main/*.aar; do
  d=$OUT/aars/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unjar "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sanitize_res "$d/res"
    res_args+=(-S "$d/res")
  fi
  # a library whose R.txt is not empty reads <its package>.R at run time
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for a in "$OUT"/aar-files/test/*.aar; do
  [ -f "$OUT/aar-files/main/$(basename "$a")" ] && continue   # main AARs are done above
  d=$OUT/test-aars/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unjar "$d" "$OUT/test-classes"
done

# aapt (v1) needs every @id/x that a file uses to be declared before it; aapt2 does not, and AARs
# (material) rely on that. Declare every id named anywhere in a values file of the lowest priority.
IDS=$OUT/aapt-ids/res/values
rm -rf "$OUT/aapt-ids"; mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' --include='*.xml' "${res_args[$i]}" || true
  done | sed -E 's/^@\+?id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$IDS/aapt_ids.xml"
res_args+=(-S "$OUT/aapt-ids/res")

asset_args=()   # the app's assets go into resources.ap_ too (file:///android_asset/...)
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
[ -n "$OWN" ] && IFS=: read -r -a own <<<"$OWN" && pkgs+=("${own[@]}")
extra=$( ( [ ${#pkgs[@]} -gt 0 ] && printf '%s\n' "${pkgs[@]}" ) | sort -u | grep -vx "$APP_PKG" | paste -sd: - || true)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  ${ASSETS:+-A "$ASSETS"} \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files from $(( ${#res_args[@]} / 2 )) res dirs"
