#!/usr/bin/env bash
# Puts the AARs' classes on the class path and compiles the resources with Debian's aapt:
# R.java for the app, com.evnemex.ntapps, com.evnemex.ntad and every library with resources,
# and target/resources.ap_, which Robolectric loads.
set -euo pipefail
BASE=$1; OUT=$2
FW=/usr/share/android-framework-res/framework-res.apk
EXTRA_PKGS=(com.evnemex.ntapps com.evnemex.ntad)
mkdir -p "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r" "$OUT/aars/x"

resargs=()
for aar in "$OUT"/aars/main/*.aar; do
  name=$(basename "$aar" .aar); d="$OUT/aars/x/$name"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) reads AAPT2-built library resources once these are rewritten:
    #  - <id name="x"/> shorthand -> <item type="id" name="x"/>
    #  - <attr format=".." name="android:x"/> in a declare-styleable redefines a framework attr -> drop format
    #  - layouts that use an id declared further down with @id/ -> @+id/
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    resargs+=(-S "$d/res")
    EXTRA_PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# AARs that only tests use (androidx.test monitor and the like): their classes go to the test class path
for aar in "$OUT"/aars/test/*.aar; do
  [ -f "$OUT/aars/main/$(basename "$aar")" ] && continue
  t=$(mktemp -d); unzip -qo "$aar" -d "$t"
  for j in "$t"/classes.jar "$t"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$OUT/test-classes"
  done
  rm -rf "$t"
done

extra=$(IFS=:; echo "${EXTRA_PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${resargs[@]}" \
  -I "$FW" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
