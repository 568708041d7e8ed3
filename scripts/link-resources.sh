#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml). Unpacks the AARs that Maven copied to target/aars,
# jetifies the few built on the old support library, puts their classes on the class path (target/classes),
# and links the app's resources with every AAR's res/ through Debian's aapt: R.java for the app, every
# library package and every other R package that the sources import into target/generated-sources/r,
# and the resource APK that Robolectric loads into target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
JETIFY="io.github.scwang90.refresh-layout-kernel com.yalantis.ucrop com.alibaba.arouter-api"
# R packages that the sources import besides the manifest's package and the libraries' own.
SOURCE_R="com.palfish.reading.camp com.alvevel.business com.alvevel.base com.alvevel.media cn.cydevex.common_lib
com.mitenia.medialib com.obvalia.widget com.obvalia.utils app.resources res j3 com.umeng.umzid com.bun.miitmdid cn.weldalor.im"

mkdir -p $T/aar $T/classes $T/generated-sources/r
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
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
  for lib in "$dir"/libs/*.jar; do
    [ -f "$lib" ] && unzip -q -o "$lib" -d $T/classes
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither <attr format=".." name="android:x"/> in a styleable nor the <id name=".."/> shorthand.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
      -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' {} +
  fi
  touch "$dir/.done"
done

# Ids that material's layouts name before they declare them.
mkdir -p $T/aar/extra-res/values
cat > $T/aar/extra-res/values/ids.xml <<'XML'
<?xml version="1.0" encoding="utf-8"?>
<resources>
  <item type="id" name="material_clock_period_am_button"/>
  <item type="id" name="material_timepicker_ok_button"/>
</resources>
XML

res_args=(-S src/main/res)
packages=$SOURCE_R
for dir in $T/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    packages="$packages $(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
res_args+=(-S $T/aar/extra-res)
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
extra=$(echo $packages | tr ' ' '\n' | sort -u | grep -v '^$' | paste -sd: -)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW \
  "${res_args[@]}" "${asset_args[@]}" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
