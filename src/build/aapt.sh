#!/bin/sh
# Makes R for the app, its modules and its AARs with Debian's aapt, and puts the AARs' classes
# into target/classes. Called by the pom in generate-sources: aapt.sh <target dir> <project dir>.
set -e
T="$1"; B="$2"
X="$T/aar-x"
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/generated-sources/r"
RES="-S $B/src/main/res"
PKGS="com.syritec.voice:com.syritec.common:com.syritec.general:com.ykhw.sgsmjz"
for a in "$T"/aars/*.aar; do
  [ -e "$a" ] || continue
  n=$(basename "$a" .aar)
  d="$X/$n"
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  # Kotlin finds an AAR's top-level functions (extensions) through its META-INF/*.kotlin_module
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; }
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 rejects <id name="x"/> in values files
    find "$d/res" -path "*layout*" -name "*.xml" -exec sed -i "s/\"@id\//\"@+id\//g" {} +
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
    RES="$RES -S $d/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
python3 "$B/src/build/jetify.py" "$T/classes"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" $RES \
  --extra-packages "$PKGS" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
