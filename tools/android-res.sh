#!/bin/sh
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources).
#
#   tools/android-res.sh <basedir> <R.java whose ids are pinned> [more R.java ...]
#
# Inputs  target/aars/main/*.aar  (maven-dependency-plugin copy-dependencies, compile+runtime AARs)
#         target/aars/all/*.aar   (also test scope: the ones not in main/ are test-only, e.g. androidx.test:monitor)
#         src/main/AndroidManifest.xml, src/main/res, src/main/aapt/android-extra
# Outputs target/classes/**              classes of every main AAR (classes.jar + libs/*.jar)
#         target/test-classes/**         classes of every test-only AAR
#         target/generated-sources/aar-r one R.java per library package, ids from the merged table
#         target/aapt/resources.ap_      compiled resources + binary manifest, for Robolectric
#         target/aapt/R.txt              every symbol of the merged table
#         target/aapt/r/                 aapt's own R.java for the app package (NOT compiled; compare only)
set -eu
# (POSIX sh, runs under dash: no pipefail, and "[ test ] && cmd" is avoided where a false test would
# become a function's or the script's exit status)
cd "$1"
shift
PINNED_R="$*"
T=target
W=$T/aapt
TOOLS=tools
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  echo "android-res.sh: needs Debian's aapt and framework-res.apk: apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# Skip the whole step when nothing it reads changed since the last run.
if [ -f "$W/stamp" ] && [ -z "$(find $T/aars src/main/AndroidManifest.xml src/main/res src/main/aapt $TOOLS $PINNED_R -newer "$W/stamp" 2>/dev/null | head -1)" ]; then
  echo "android-res.sh: up to date"
  exit 0
fi

rm -rf "$W" "$T/generated-sources/aar-r"
mkdir -p src/main/res "$W/aar" "$W/pin-res/values" "$W/lib-ids/values" "$W/r" "$T/generated-sources/aar-r" "$T/classes" "$T/test-classes"
ROOT=$(pwd)

# Rewrites the aapt2-only syntax found in AAR res/ into what aapt v1 accepts.
sanitize() {
  R=$1
  # <id name="x"/> -> <item type="id" name="x"/>
  grep -rlZ '<id name=' "$R" | xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
  # format= on android: attrs inside <declare-styleable>: aapt v1 reads it as a redefinition
  grep -rlZ 'name="android:' "$R" | xargs -0 -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  # <macro name="n">v</macro> (material): expand every @macro/n to v, drop the definitions
  if grep -rq '<macro ' "$R"; then
    grep -rh '<macro ' "$R" | sed -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s%@macro/\1([^A-Za-z0-9_]|$)%\2\\1%g#' > "$W/macros.sed"
    grep -rlZ '@macro/' "$R" | xargs -0 -r sed -i -E -f "$W/macros.sed"
    grep -rlZ '<macro ' "$R" | xargs -0 -r sed -i -E '/<macro name=/d'
  fi
  # <dimen name="x">30%</dimen>: aapt v1 takes fractions only as <item type="dimen">
  grep -rlZ -E '<dimen name="[^"]+">[0-9.]+%<' "$R" | xargs -0 -r sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
}

extract() { # $1 zip (relative to the project), $2 destination dir; unzip is ~7x faster than jar xf
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && jar xf "$ROOT/$1")
  fi
}

unpack_classes() { # $1 unpacked aar dir, $2 destination classes dir
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$j" ]; then extract "$j" "$2"; fi
  done
}

# 1. AARs: unpack, classes onto the class path, res/ sanitized
for f in $T/aars/main/*.aar; do
  [ -f "$f" ] || continue
  d=$W/aar/$(basename "$f" .aar)
  mkdir -p "$d"
  extract "$f" "$d"
  unpack_classes "$d" "$T/classes"
  if [ -d "$d/res" ]; then sanitize "$d/res"; fi
done
for f in $T/aars/all/*.aar; do
  [ -f "$f" ] || continue
  if [ -f "$T/aars/main/$(basename "$f")" ]; then continue; fi   # test-only AARs: in all/ but not in main/
  d=$W/test-aar/$(basename "$f" .aar)
  mkdir -p "$d"
  extract "$f" "$d"
  unpack_classes "$d" "$T/test-classes"
done

# Library res dirs, most dependent library first (aapt v1: the first -S that defines a resource wins).
# An AAR's R.txt also lists the symbols of its dependencies, so its size orders dependents first.
LIBRES=""
for r in $(for d in $W/aar/*; do [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && echo "$(wc -l < "$d/R.txt") $d"; done | sort -rn | awk '{print $2}'); do
  LIBRES="$LIBRES -S $r/res"
done

# Ids that library layouts reference as @id/x but create (@+id/x) only in another library's file:
# aapt v1 resolves references per file, so declare them all up front.
{ echo '<resources>'
  grep -rhoE '"@id/[A-Za-z0-9_]+"' $W/aar/*/res 2>/dev/null | sed -E 's#"@id/(.*)"#  <item type="id" name="\1"/>#' | sort -u
  echo '</resources>'; } > "$W/lib-ids/values/ids.xml"

# 2. Framework resources newer than API 29 (android:lStar, @android:color/system_*), real API 35 ids.
aapt package -f -x -M src/main/aapt/android-extra/AndroidManifest.xml -S src/main/aapt/android-extra/res -F "$W/android-extra.apk"

# 3. Pin the committed R.java ids: a first aapt pass without pins lists what the res dirs define;
#    every R.java name found there gets a <public> pin (names nothing defines stay unpinned).
mkdir -p "$W/r0"
if ! aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $LIBRES -S "$W/lib-ids" \
    -I "$W/android-extra.apk" -I "$FW" -J "$W/r0" --output-text-symbols "$W/r0" > "$W/aapt0.log" 2>&1; then
  grep -v 'ResourceType W' "$W/aapt0.log" >&2
  exit 1
fi
grep -rhoE ' name="[A-Za-z0-9_]+\.[A-Za-z0-9_.]+"' src/main/res/values* $W/aar/*/res/values* 2>/dev/null \
  | sed -E 's/ name="(.*)"/\1/' | sort -u | awk '{ m = $0; gsub(/\./, "_", m); print m, $0 }' > "$W/dotted-names.txt"
awk -f $TOOLS/r2public.awk "$W/dotted-names.txt" $PINNED_R > "$W/public-all.xml"
awk -f $TOOLS/defined.awk "$W/r0/R.txt" "$W/dotted-names.txt" "$W/public-all.xml" > "$W/public-lines.xml"
{ echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  cat "$W/public-lines.xml"
  # ids created only by @+id in layouts count as "not defined" for <public>: declare them
  grep '<public type="id"' "$W/public-lines.xml" | sed -E 's#.*name="([^"]+)".*#  <item type="id" name="\1"/>#'
  awk -f $TOOLS/typepins.awk "$W/public-lines.xml"
  echo '</resources>'; } > "$W/pin-res/values/public.xml"

# 4. Compile all resources into one table (app package 0x7f), like the APK's resources.arsc.
#    -I android-extra.apk must come before framework-res.apk (its larger attr entry count must be first).
if ! aapt package -f --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res -S "$W/pin-res" $LIBRES -S "$W/lib-ids" \
    -I "$W/android-extra.apk" -I "$FW" \
    -F "$W/resources.ap_" -J "$W/r" --output-text-symbols "$W" > "$W/aapt.log" 2>&1; then
  grep -v 'ResourceType W' "$W/aapt.log" >&2
  exit 1
fi
grep -v 'ResourceType W' "$W/aapt.log" || true

# The committed R.java files keep their ids through the pins; their styleable indexes must match too.
awk -f $TOOLS/check-r.awk "$W/R.txt" $PINNED_R

# 5. One R class per library package, values from the merged table.
for d in $W/aar/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  out=$T/generated-sources/aar-r/$(echo "$pkg" | tr . /)
  mkdir -p "$out"
  awk -v pkg="$pkg" -f $TOOLS/rtxt2java.awk "$W/R.txt" "$d/R.txt" > "$out/R.java" 2>> "$W/r-warnings.txt"
done
# symbols a library's R.txt lists but the merged table lacks (R.txt built against older dependencies,
# e.g. material's abc_ic_star_* from an older appcompat): left out of its R class
if [ -s "$W/r-warnings.txt" ]; then
  echo "android-res.sh: $(wc -l < "$W/r-warnings.txt") library R.txt symbols not in the table (see $W/r-warnings.txt)"
fi

touch "$W/stamp"
echo "android-res.sh: $(ls $W/aar | wc -l) AARs, $(grep -c '<public' "$W/pin-res/values/public.xml") pinned ids, resources in $W/resources.ap_"
