#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml). Unpacks the AARs that Maven copied to target/aars,
# jetifies the few built on the old support library, puts their classes on the class path (target/aar-classes,
# copied into target/classes on every run, so that a clean of the compiled classes keeps them),
# and links the app's resources with every AAR's res/ through Debian's aapt2: R.java for the app, every
# library package and every other R package that the sources import into target/generated-sources/r,
# and the resource APK that Robolectric loads into target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
JETIFY="io.github.scwang90.refresh-layout-kernel com.yalantis.ucrop com.alibaba.arouter-api"
# R packages that the sources import besides the manifest's package and the libraries' own.
SOURCE_R="com.palfish.reading.camp com.alvevel.business com.alvevel.base com.alvevel.media cn.cydevex.common_lib
com.mitenia.medialib com.obvalia.widget com.obvalia.utils app.resources res j3 com.umeng.umzid com.bun.miitmdid cn.weldalor.im
com.alvevel.reading"

mkdir -p $T/aar $T/aar-classes $T/classes $T/generated-sources/r
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir"
  mkdir -p "$dir"
  src=$aar
  for j in $JETIFY; do
    if [[ $name == $j-* ]]; then
      java -cp "$T/jetifier/*" scripts/Jetify.java "$aar" "$T/aar/$name-jetified.aar"
      src=$T/aar/$name-jetified.aar
    fi
  done
  unzip -q -o "$src" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/aar-classes
  for lib in "$dir"/libs/*.jar; do
    [ -f "$lib" ] && unzip -q -o "$lib" -d $T/aar-classes
  done
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$dir/res.flat.zip"
  fi
  touch "$dir/.done"
done
cp -a $T/aar-classes/. $T/classes/

flats=()
packages=$SOURCE_R
for dir in $T/aar/*/; do
  [ -f "$dir/res.flat.zip" ] && flats+=(-R "$dir/res.flat.zip")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    packages="$packages $(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
# The app's resources go last so that they override the libraries'; res/values/public.xml pins the numeric ids
# that the code holds.
aapt2 compile --dir src/main/res -o $T/app-res.flat.zip
flats+=(-R $T/app-res.flat.zip)
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
extra=$(echo $packages | tr ' ' '\n' | sort -u | grep -v '^$' | paste -sd: -)
rm -rf $T/generated-sources/r/*
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${flats[@]}" "${asset_args[@]}" --java $T/generated-sources/r --extra-packages "$extra"
