#!/bin/bash
# Run by Maven (generate-sources) from the project root: aapt.sh <target dir>
# Unpacks the AARs that maven-dependency-plugin copied to <target>/aar, puts their classes in
# <target>/classes, makes their res/ readable by Debian's aapt (v1), links app + AAR resources into
# <target>/resources.ap_ (for Robolectric) and writes R.java (app package + one small R per AAR package).
# Needs: aapt, unzip (Debian packages aapt, unzip, android-framework-res), sed.
set -euo pipefail
shopt -s nullglob
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool > /dev/null || { echo "aapt.sh: $tool missing: apt-get install aapt unzip android-framework-res" >&2; exit 1; }
done
[ -f $FRAMEWORK ] || { echo "aapt.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
T=$1
A=$T/aar
GEN=$T/generated-sources/r
mkdir -p "$A" "$T/classes" "$GEN"

# aapt2-only syntax in AAR resources -> aapt v1 syntax
fix_res() {
  local res=$1
  find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
  # layouts may name an id before the view that declares it
  find "$res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#="@id/#="@+id/#g'
}

# a version change leaves the old .aar in target/aar
dups=$(ls "$A" | sed -n -E 's/^(.*)-[0-9][^-]*(-[A-Za-z0-9]+)?\.aar$/\1/p' | sort | uniq -d)
if [ -n "$dups" ]; then echo "aapt.sh: two versions of $dups in $A: run mvn clean" >&2; exit 1; fi

res=() pkgs=()
for aar in "$A"/*.aar; do
  d=${aar%.aar}
  if [ ! "$d/.unpacked" -nt "$aar" ]; then
    rm -rf "$d" && unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then fix_res "$d/res"; fi
    touch "$d/.unpacked"
  fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")  # its R package
done

app=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' src/main/AndroidManifest.xml | head -1)
appR=$GEN/${app//.//}/R.java
apk=$T/resources.ap_
if [ ! -f "$apk" ] || [ ! -f "$appR" ] || [ -n "$(find src/main/AndroidManifest.xml src/main/res src/main/assets "$A" -newer "$apk" 2>/dev/null | head -1)" ]; then
  opt=()
  if [ -d src/main/res ]; then opt+=(-S src/main/res); fi
  if [ -d src/main/assets ]; then opt+=(-A src/main/assets); fi
  rm -f "$apk"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${opt[@]}" "${res[@]}" \
    -I $FRAMEWORK -J "$GEN" -F "$apk"
  # library R classes below extend the app's R classes, whose fields hold the final ids
  sed -i 's/public static final class /public static class /' "$appR"
  types=$(sed -n -E 's/^    public static class ([a-z_]+) \{.*/\1/p' "$appR")
  for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    if [ -z "$p" ] || [ "$p" = "$app" ]; then continue; fi
    f=$GEN/${p//.//}/R.java
    mkdir -p "${f%/R.java}"
    { echo "package $p;"
      echo "public final class R {"
      for t in $types; do echo "    public static final class $t extends $app.R.$t {}"; done
      echo "}"; } > "$f"
  done
fi
