#!/bin/bash
# Unpacks the AARs that the pom copies to <target>/aar-files (their classes join the output
# directory, since Maven puts no .aar on a classpath), then makes R.java for the app and every
# R package the code imports (one id space) and the resources apk that Robolectric reads.
# Called by the pom in generate-sources: aapt.sh <target dir>
set -e
target="$1"
cd "$(dirname "$0")/.."
gen="$target/generated-sources/r"
classes="$target/classes"
mkdir -p "$gen" "$classes"
# R packages that the code imports besides the manifest's own
pkgs="cn.com.comlibs:cn.com.jalmevan.myshop:cn.com.telsalia.transaction:cn.com.bravenix:cn.com.telsalia.purchase"
pkgs="$pkgs:cn.com.telsalia.article:cn.com.jalmevan.commony:cn.zalbetix.base.middle:cn.zalbetix.base.common:cn.com.jalmevan.app"
args=()
for f in "$target"/aar-files/*.aar; do
  d="$target/aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
    done
  fi
  if [ -d "$d/res" ]; then
    args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
# the app's assets (data files its code reads with getAssets) go into the same apk
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"
